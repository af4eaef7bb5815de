/*
 * Wraps a record holding a title, two string lists and an integer list. The record is either
 * created and owned through the no-arg constructor or passed in as a handle with an ownership
 * flag. Each setter and getter forwards to cyclcoreJNI. Getters return list wrappers without
 * ownership, or null for a zero handle.
 */
package de.cyrezo.startplaner.core;

public class ExtraLinks {
  public ExtraLinks(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ExtraLinks obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // Only an owning wrapper calls delete_ExtraLinks. Clearing the flag first stops an
        // explicit call and the later finalize call from both releasing the record.
        cyclcoreJNI.delete_ExtraLinks(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setTitle(String value) {
    cyclcoreJNI.ExtraLinks_title_set(swigCPtr, this, value);
  }

  public String getTitle() {
    return cyclcoreJNI.ExtraLinks_title_get(swigCPtr, this);
  }

  public void setTexts(StringVector value) {
    cyclcoreJNI.ExtraLinks_texts_set(swigCPtr, this, StringVector.getCPtr(value), value);
  }

  public StringVector getTexts() {
    long cPtr = cyclcoreJNI.ExtraLinks_texts_get(swigCPtr, this);
    return (cPtr == 0) ? null : new StringVector(cPtr, false);
  }

  public void setLinks(StringVector value) {
    cyclcoreJNI.ExtraLinks_links_set(swigCPtr, this, StringVector.getCPtr(value), value);
  }

  public StringVector getLinks() {
    long cPtr = cyclcoreJNI.ExtraLinks_links_get(swigCPtr, this);
    return (cPtr == 0) ? null : new StringVector(cPtr, false);
  }

  public void setHasIcon(IntVector value) {
    cyclcoreJNI.ExtraLinks_hasIcon_set(swigCPtr, this, IntVector.getCPtr(value), value);
  }

  public IntVector getHasIcon() {
    long cPtr = cyclcoreJNI.ExtraLinks_hasIcon_get(swigCPtr, this);
    return (cPtr == 0) ? null : new IntVector(cPtr, false);
  }

  public ExtraLinks() {
    // Marks the newly created object as owned, so delete and finalize release it.
    this(cyclcoreJNI.new_ExtraLinks(), true);
  }

  protected boolean swigCMemOwn;
  private long swigCPtr;
}
