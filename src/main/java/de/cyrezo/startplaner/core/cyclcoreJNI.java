package de.cyrezo.startplaner.core;

/**
 * Every method is static, so callers need no instance; the paired long and wrapper arguments let
 * the native side find the object by address while the wrapper reference stays reachable for the
 * length of the call.
 */
public class cyclcoreJNI {
  /**
   * PhaseData exposes only reads: progress as a float, title as a String, and its step data as an
   * address rather than a Java object.
   */
  public final static native float PhaseData_getProgress(long jarg1, PhaseData jarg1_);
  public final static native long PhaseData_getStepData(long jarg1, PhaseData jarg1_);
  public final static native String PhaseData_getTitle(long jarg1, PhaseData jarg1_);
  public final static native long new_PhaseDataVector__SWIG_0();
  public final static native long new_PhaseDataVector__SWIG_1(long jarg1);
  /**
   * Sizes and capacities travel as long, while get and set take an int index, so an index beyond
   * the int range cannot be addressed from Java.
   */
  public final static native long PhaseDataVector_size(long jarg1, PhaseDataVector jarg1_);
  public final static native long PhaseDataVector_capacity(long jarg1, PhaseDataVector jarg1_);
  public final static native void PhaseDataVector_reserve(long jarg1, PhaseDataVector jarg1_, long jarg2);
  public final static native boolean PhaseDataVector_isEmpty(long jarg1, PhaseDataVector jarg1_);
  public final static native void PhaseDataVector_clear(long jarg1, PhaseDataVector jarg1_);
  public final static native void PhaseDataVector_add(long jarg1, PhaseDataVector jarg1_, long jarg2, PhaseData jarg2_);
  /**
   * Returns the element's address as a long instead of a wrapper object; the Java side decides
   * ownership when it wraps it.
   */
  public final static native long PhaseDataVector_get(long jarg1, PhaseDataVector jarg1_, int jarg2);
  public final static native void PhaseDataVector_set(long jarg1, PhaseDataVector jarg1_, int jarg2, long jarg3, PhaseData jarg3_);
  public final static native void delete_PhaseDataVector(long jarg1);
  /**
   * Fields of a native type are reached through _get and _set pairs, one pair per field, each
   * taking the owning object's address.
   */
  public final static native String QuestionWithSlider_questionText_get(long jarg1, QuestionWithSlider jarg1_);
  public final static native void QuestionWithSlider_questionText_set(long jarg1, QuestionWithSlider jarg1_, String jarg2);
  public final static native int QuestionWithSlider_questionIndex_get(long jarg1, QuestionWithSlider jarg1_);
  public final static native void QuestionWithSlider_questionIndex_set(long jarg1, QuestionWithSlider jarg1_, int jarg2);
  /**
   * Unlike the field pairs, slider value and answered state go through named getter and setter
   * methods of the native type.
   */
  public final static native float QuestionWithSlider_getSliderValue(long jarg1, QuestionWithSlider jarg1_);
  public final static native void QuestionWithSlider_setSliderValue(long jarg1, QuestionWithSlider jarg1_, float jarg2);
  /**
   * The selections field is a string vector, so its getter returns an address and its setter takes
   * the new vector as address plus wrapper.
   */
  public final static native long QuestionWithSlider_selections_get(long jarg1, QuestionWithSlider jarg1_);
  public final static native void QuestionWithSlider_selections_set(long jarg1, QuestionWithSlider jarg1_, long jarg2, StringVector jarg2_);
  public final static native boolean QuestionWithSlider_getHasAnswered(long jarg1, QuestionWithSlider jarg1_);
  public final static native void QuestionWithSlider_setHasAnswered(long jarg1, QuestionWithSlider jarg1_, boolean jarg2);
  public final static native boolean QuestionWithSlider_couldDeselect_get(long jarg1, QuestionWithSlider jarg1_);
  public final static native void QuestionWithSlider_couldDeselect_set(long jarg1, QuestionWithSlider jarg1_, boolean jarg2);
  public final static native boolean QuestionWithSlider_isDeselected_get(long jarg1, QuestionWithSlider jarg1_);
  public final static native void QuestionWithSlider_isDeselected_set(long jarg1, QuestionWithSlider jarg1_, boolean jarg2);
  public final static native int QuestionWithSlider_stepID_get(long jarg1, QuestionWithSlider jarg1_);
  public final static native void QuestionWithSlider_stepID_set(long jarg1, QuestionWithSlider jarg1_, int jarg2);
  /**
   * Creates a slider question with no arguments and returns its address; delete_QuestionWithSlider
   * releases it.
   */
  public final static native long new_QuestionWithSlider();
  public final static native void delete_QuestionWithSlider(long jarg1);
  /**
   * A Sliders object can only be built from a vector of slider questions, passed as address and
   * wrapper; no argument-free constructor is declared for it.
   */
  public final static native long new_Sliders(long jarg1, QuestionWithSliderVector jarg1_);
  public final static native String Sliders_getFeedback(long jarg1, Sliders jarg1_);
  /**
   * hasCompleteAnswered and getFeedback appear on Sliders, Quiz, CompanyMatrix,
   * PositionierungsTool and StrategieTool with the same shapes, a boolean and a String read by
   * address.
   */
  public final static native boolean Sliders_hasCompleteAnswered(long jarg1, Sliders jarg1_);
  public final static native long Sliders_getQuestions(long jarg1, Sliders jarg1_);
  public final static native String Sliders_title_get(long jarg1, Sliders jarg1_);
  public final static native void Sliders_title_set(long jarg1, Sliders jarg1_, String jarg2);
  public final static native int Sliders_stepID_get(long jarg1, Sliders jarg1_);
  public final static native void Sliders_stepID_set(long jarg1, Sliders jarg1_, int jarg2);
  public final static native void delete_Sliders(long jarg1);
  /**
   * Same vector operations as for PhaseDataVector, declared in a different order; the order has no
   * effect on linking, which JNI resolves by name and signature.
   */
  public final static native void QuestionWithSliderVector_clear(long jarg1, QuestionWithSliderVector jarg1_);
  public final static native long QuestionWithSliderVector_get(long jarg1, QuestionWithSliderVector jarg1_, int jarg2);
  public final static native void QuestionWithSliderVector_set(long jarg1, QuestionWithSliderVector jarg1_, int jarg2, long jarg3, QuestionWithSlider jarg3_);
  public final static native void QuestionWithSliderVector_add(long jarg1, QuestionWithSliderVector jarg1_, long jarg2, QuestionWithSlider jarg2_);
  public final static native long new_QuestionWithSliderVector__SWIG_0();
  public final static native long new_QuestionWithSliderVector__SWIG_1(long jarg1);
  public final static native void delete_QuestionWithSliderVector(long jarg1);
  public final static native long QuestionWithSliderVector_size(long jarg1, QuestionWithSliderVector jarg1_);
  public final static native long QuestionWithSliderVector_capacity(long jarg1, QuestionWithSliderVector jarg1_);
  public final static native void QuestionWithSliderVector_reserve(long jarg1, QuestionWithSliderVector jarg1_, long jarg2);
  public final static native boolean QuestionWithSliderVector_isEmpty(long jarg1, QuestionWithSliderVector jarg1_);
  /**
   * The int vector reads, writes and adds plain int values, not addresses, so no wrapper object is
   * created for its elements.
   */
  public final static native int IntVector_get(long jarg1, IntVector jarg1_, int jarg2);
  public final static native void IntVector_set(long jarg1, IntVector jarg1_, int jarg2, int jarg3);
  public final static native void IntVector_add(long jarg1, IntVector jarg1_, int jarg2);
  /**
   * Only an argument-free constructor is declared for IntVector and for StringVector, unlike the
   * other vector types.
   */
  public final static native long new_IntVector();
  public final static native void delete_IntVector(long jarg1);
  public final static native long IntVector_size(long jarg1, IntVector jarg1_);
  public final static native long IntVector_capacity(long jarg1, IntVector jarg1_);
  public final static native void IntVector_reserve(long jarg1, IntVector jarg1_, long jarg2);
  public final static native boolean IntVector_isEmpty(long jarg1, IntVector jarg1_);
  public final static native void IntVector_clear(long jarg1, IntVector jarg1_);
  /**
   * A quiz question carries category, title, selected index, question index and step ID as ints or
   * Strings, plus selections as a string vector and selectionValues as an int vector, both passed
   * by address.
   */
  public final static native int QuestionInQuiz_categoryID_get(long jarg1, QuestionInQuiz jarg1_);
  public final static native void QuestionInQuiz_categoryID_set(long jarg1, QuestionInQuiz jarg1_, int jarg2);
  public final static native String QuestionInQuiz_title_get(long jarg1, QuestionInQuiz jarg1_);
  public final static native void QuestionInQuiz_title_set(long jarg1, QuestionInQuiz jarg1_, String jarg2);
  public final static native int QuestionInQuiz_selectedIndex_get(long jarg1, QuestionInQuiz jarg1_);
  public final static native void QuestionInQuiz_selectedIndex_set(long jarg1, QuestionInQuiz jarg1_, int jarg2);
  public final static native long QuestionInQuiz_selections_get(long jarg1, QuestionInQuiz jarg1_);
  public final static native void QuestionInQuiz_selections_set(long jarg1, QuestionInQuiz jarg1_, long jarg2, StringVector jarg2_);
  public final static native long QuestionInQuiz_selectionValues_get(long jarg1, QuestionInQuiz jarg1_);
  public final static native void QuestionInQuiz_selectionValues_set(long jarg1, QuestionInQuiz jarg1_, long jarg2, IntVector jarg2_);
  /**
   * The answered state uses a getter and setter pair rather than field access, as
   * QuestionWithSlider does.
   */
  public final static native boolean QuestionInQuiz_getHasAnswered(long jarg1, QuestionInQuiz jarg1_);
  public final static native void QuestionInQuiz_setHasAnswered(long jarg1, QuestionInQuiz jarg1_, boolean jarg2);
  public final static native int QuestionInQuiz_questionIndex_get(long jarg1, QuestionInQuiz jarg1_);
  public final static native void QuestionInQuiz_questionIndex_set(long jarg1, QuestionInQuiz jarg1_, int jarg2);
  public final static native int QuestionInQuiz_stepID_get(long jarg1, QuestionInQuiz jarg1_);
  public final static native void QuestionInQuiz_stepID_set(long jarg1, QuestionInQuiz jarg1_, int jarg2);
  public final static native long new_QuestionInQuiz();
  public final static native void delete_QuestionInQuiz(long jarg1);
  /**
   * Quiz mirrors Sliders: built from a vector of quiz questions, with its questions returned as an
   * address.
   */
  public final static native long new_Quiz(long jarg1, QuestionInQuizVector jarg1_);
  public final static native String Quiz_getFeedback(long jarg1, Quiz jarg1_);
  public final static native boolean Quiz_hasCompleteAnswered(long jarg1, Quiz jarg1_);
  public final static native long Quiz_getQuestions(long jarg1, Quiz jarg1_);
  public final static native String Quiz_title_get(long jarg1, Quiz jarg1_);
  public final static native void Quiz_title_set(long jarg1, Quiz jarg1_, String jarg2);
  public final static native int Quiz_stepID_get(long jarg1, Quiz jarg1_);
  public final static native void Quiz_stepID_set(long jarg1, Quiz jarg1_, int jarg2);
  public final static native void delete_Quiz(long jarg1);
  public final static native void QuestionInQuizVector_clear(long jarg1, QuestionInQuizVector jarg1_);
  public final static native long QuestionInQuizVector_get(long jarg1, QuestionInQuizVector jarg1_, int jarg2);
  public final static native void QuestionInQuizVector_set(long jarg1, QuestionInQuizVector jarg1_, int jarg2, long jarg3, QuestionInQuiz jarg3_);
  public final static native void QuestionInQuizVector_add(long jarg1, QuestionInQuizVector jarg1_, long jarg2, QuestionInQuiz jarg2_);
  public final static native long new_QuestionInQuizVector__SWIG_0();
  public final static native long new_QuestionInQuizVector__SWIG_1(long jarg1);
  public final static native void delete_QuestionInQuizVector(long jarg1);
  public final static native long QuestionInQuizVector_size(long jarg1, QuestionInQuizVector jarg1_);
  public final static native long QuestionInQuizVector_capacity(long jarg1, QuestionInQuizVector jarg1_);
  public final static native void QuestionInQuizVector_reserve(long jarg1, QuestionInQuizVector jarg1_, long jarg2);
  public final static native boolean QuestionInQuizVector_isEmpty(long jarg1, QuestionInQuizVector jarg1_);
  /**
   * StepData returns its sliders, quiz, sub-steps and extra links as addresses; its texts come
   * back as Strings and the step ID as an int.
   */
  public final static native long StepData_getSliders(long jarg1, StepData jarg1_);
  public final static native long StepData_getQuiz(long jarg1, StepData jarg1_);
  public final static native long StepData_getSubSteps(long jarg1, StepData jarg1_);
  public final static native String StepData_getShortTitle(long jarg1, StepData jarg1_);
  public final static native String StepData_getTitle(long jarg1, StepData jarg1_);
  public final static native String StepData_getShortDescription(long jarg1, StepData jarg1_);
  public final static native String StepData_getBodyText(long jarg1, StepData jarg1_);
  public final static native int StepData_getStepID(long jarg1, StepData jarg1_);
  public final static native String StepData_getFeedback(long jarg1, StepData jarg1_);
  public final static native String StepData_getUserNote(long jarg1, StepData jarg1_);
  public final static native void StepData_setUserNote(long jarg1, StepData jarg1_, String jarg2);
  /**
   * Status crosses as a plain int in both directions, with no enum conversion in this class.
   */
  public final static native int StepData_getStatus(long jarg1, StepData jarg1_);
  public final static native void StepData_setStatus(long jarg1, StepData jarg1_, int jarg2);
  public final static native long StepData_getExtraLinks(long jarg1, StepData jarg1_);
  /**
   * hasOutputInPDF and hasFeedback are boolean queries with no argument besides the step's address
   * and wrapper.
   */
  public final static native boolean StepData_hasOutputInPDF(long jarg1, StepData jarg1_);
  public final static native boolean StepData_hasFeedback(long jarg1, StepData jarg1_);
  /**
   * The three tool fields of a step hold a CompanyMatrix, a StrategieTool and a
   * PositionierungsTool, read as addresses and written with address plus wrapper.
   */
  public final static native long StepData_aCompanyMatrix_get(long jarg1, StepData jarg1_);
  public final static native void StepData_aCompanyMatrix_set(long jarg1, StepData jarg1_, long jarg2, CompanyMatrix jarg2_);
  public final static native long StepData_aStrategieTool_get(long jarg1, StepData jarg1_);
  public final static native void StepData_aStrategieTool_set(long jarg1, StepData jarg1_, long jarg2, StrategieTool jarg2_);
  public final static native long StepData_aPositionierungsTool_get(long jarg1, StepData jarg1_);
  public final static native void StepData_aPositionierungsTool_set(long jarg1, StepData jarg1_, long jarg2, PositionierungsTool jarg2_);
  public final static native String StepData_snippetText_get(long jarg1, StepData jarg1_);
  public final static native void StepData_snippetText_set(long jarg1, StepData jarg1_, String jarg2);
  public final static native void StepData_clearAnswers(long jarg1, StepData jarg1_);
  /**
   * A to-do item exposes text, hasFinished and the two long fields createdDate and deadline as
   * _get and _set pairs.
   */
  public final static native String TodoItem_text_get(long jarg1, TodoItem jarg1_);
  public final static native void TodoItem_text_set(long jarg1, TodoItem jarg1_, String jarg2);
  public final static native long TodoItem_createdDate_get(long jarg1, TodoItem jarg1_);
  public final static native void TodoItem_createdDate_set(long jarg1, TodoItem jarg1_, long jarg2);
  public final static native boolean TodoItem_hasFinished_get(long jarg1, TodoItem jarg1_);
  public final static native void TodoItem_hasFinished_set(long jarg1, TodoItem jarg1_, boolean jarg2);
  public final static native long TodoItem_deadline_get(long jarg1, TodoItem jarg1_);
  public final static native void TodoItem_deadline_set(long jarg1, TodoItem jarg1_, long jarg2);
  /**
   * A to-do item is created from its text alone and identified afterwards through getID and setID;
   * save2DB returns nothing, so its signature reports no success or failure to Java.
   */
  public final static native long new_TodoItem(String jarg1);
  public final static native int TodoItem_getID(long jarg1, TodoItem jarg1_);
  public final static native void TodoItem_setID(long jarg1, TodoItem jarg1_, int jarg2);
  public final static native void TodoItem_save2DB(long jarg1, TodoItem jarg1_);
  public final static native void delete_TodoItem(long jarg1);
  public final static native void TodoItemVector_clear(long jarg1, TodoItemVector jarg1_);
  public final static native long TodoItemVector_get(long jarg1, TodoItemVector jarg1_, int jarg2);
  public final static native void TodoItemVector_set(long jarg1, TodoItemVector jarg1_, int jarg2, long jarg3, TodoItem jarg3_);
  public final static native void TodoItemVector_add(long jarg1, TodoItemVector jarg1_, long jarg2, TodoItem jarg2_);
  public final static native long new_TodoItemVector__SWIG_0();
  public final static native long new_TodoItemVector__SWIG_1(long jarg1);
  public final static native void delete_TodoItemVector(long jarg1);
  public final static native long TodoItemVector_size(long jarg1, TodoItemVector jarg1_);
  public final static native long TodoItemVector_capacity(long jarg1, TodoItemVector jarg1_);
  public final static native void TodoItemVector_reserve(long jarg1, TodoItemVector jarg1_, long jarg2);
  public final static native boolean TodoItemVector_isEmpty(long jarg1, TodoItemVector jarg1_);
  /**
   * Calculator holds company name, owner name and branch, and maps int keys to float inputs and
   * outputs; setInput4Key takes the key first, then the value.
   */
  public final static native String Calculator_getCompanyName(long jarg1, Calculator jarg1_);
  public final static native String Calculator_getOwnerName(long jarg1, Calculator jarg1_);
  public final static native void Calculator_setCompanyName(long jarg1, Calculator jarg1_, String jarg2);
  public final static native void Calculator_setOwnerName(long jarg1, Calculator jarg1_, String jarg2);
  public final static native int Calculator_getBranch(long jarg1, Calculator jarg1_);
  public final static native void Calculator_setBranch(long jarg1, Calculator jarg1_, int jarg2);
  public final static native void Calculator_setInput4Key(long jarg1, Calculator jarg1_, int jarg2, float jarg3);
  public final static native float Calculator_getInput4Key(long jarg1, Calculator jarg1_, int jarg2);
  public final static native float Calculator_getOutput4Key(long jarg1, Calculator jarg1_, int jarg2);
  /**
   * getInstance takes no address, so it is the only way shown here to obtain a Calculator; it
   * returns that object's address.
   */
  public final static native long Calculator_getInstance();
  /**
   * ExtraLinks keeps links, texts and hasIcon as three separate vectors, two of strings and one of
   * ints, each replaced whole through its setter.
   */
  public final static native long ExtraLinks_links_get(long jarg1, ExtraLinks jarg1_);
  public final static native void ExtraLinks_links_set(long jarg1, ExtraLinks jarg1_, long jarg2, StringVector jarg2_);
  public final static native long ExtraLinks_texts_get(long jarg1, ExtraLinks jarg1_);
  public final static native void ExtraLinks_texts_set(long jarg1, ExtraLinks jarg1_, long jarg2, StringVector jarg2_);
  public final static native long ExtraLinks_hasIcon_get(long jarg1, ExtraLinks jarg1_);
  public final static native void ExtraLinks_hasIcon_set(long jarg1, ExtraLinks jarg1_, long jarg2, IntVector jarg2_);
  public final static native String ExtraLinks_title_get(long jarg1, ExtraLinks jarg1_);
  public final static native void ExtraLinks_title_set(long jarg1, ExtraLinks jarg1_, String jarg2);
  public final static native long new_ExtraLinks();
  public final static native void delete_ExtraLinks(long jarg1);
  /**
   * CompanyMatrix holds two slider-question vectors as fields and stores text input by int index
   * in two groups, set as a String and read back as a long.
   */
  public final static native long CompanyMatrix_fixedSliders4StarkenSchwachen_get(long jarg1, CompanyMatrix jarg1_);
  public final static native void CompanyMatrix_fixedSliders4StarkenSchwachen_set(long jarg1, CompanyMatrix jarg1_, long jarg2, QuestionWithSliderVector jarg2_);
  public final static native long CompanyMatrix_fixedSliders4ChancenRisiken_get(long jarg1, CompanyMatrix jarg1_);
  public final static native void CompanyMatrix_fixedSliders4ChancenRisiken_set(long jarg1, CompanyMatrix jarg1_, long jarg2, QuestionWithSliderVector jarg2_);
  public final static native long CompanyMatrix_getUserInput4StarkSchwachen(long jarg1, CompanyMatrix jarg1_, int jarg2);
  public final static native long CompanyMatrix_getUserInput4ChancenRisiken(long jarg1, CompanyMatrix jarg1_, int jarg2);
  public final static native String CompanyMatrix_getFeedback(long jarg1, CompanyMatrix jarg1_);
  public final static native boolean CompanyMatrix_hasCompleteAnswered(long jarg1, CompanyMatrix jarg1_);
  public final static native void CompanyMatrix_setUserInput4StarkSchwachen(long jarg1, CompanyMatrix jarg1_, int jarg2, String jarg3);
  public final static native void CompanyMatrix_setUserInput4ChancenRisiken(long jarg1, CompanyMatrix jarg1_, int jarg2, String jarg3);
  public final static native int CompanyMatrix_stepID_get(long jarg1, CompanyMatrix jarg1_);
  public final static native void CompanyMatrix_stepID_set(long jarg1, CompanyMatrix jarg1_, int jarg2);
  public final static native long new_CompanyMatrix();
  public final static native void delete_CompanyMatrix(long jarg1);
  /**
   * PositionierungsTool returns its two slider vectors as addresses and reads and writes
   * WettBewerber entries by int index as Strings.
   */
  public final static native long PositionierungsTool_getSliders4Leistung(long jarg1, PositionierungsTool jarg1_);
  public final static native long PositionierungsTool_getSliders4Preis(long jarg1, PositionierungsTool jarg1_);
  public final static native String PositionierungsTool_getFeedback(long jarg1, PositionierungsTool jarg1_);
  public final static native String PositionierungsTool_getWettBewerber(long jarg1, PositionierungsTool jarg1_, int jarg2);
  public final static native boolean PositionierungsTool_hasCompleteAnswered(long jarg1, PositionierungsTool jarg1_);
  public final static native void PositionierungsTool_setWettBewerber(long jarg1, PositionierungsTool jarg1_, int jarg2, String jarg3);
  public final static native int PositionierungsTool_stepID_get(long jarg1, PositionierungsTool jarg1_);
  public final static native void PositionierungsTool_stepID_set(long jarg1, PositionierungsTool jarg1_, int jarg2);
  public final static native String PositionierungsTool_title_get(long jarg1, PositionierungsTool jarg1_);
  public final static native void PositionierungsTool_title_set(long jarg1, PositionierungsTool jarg1_, String jarg2);
  public final static native long new_PositionierungsTool();
  public final static native void delete_PositionierungsTool(long jarg1);
  /**
   * CoreProxy is reached through getCoreProxy, which takes no address; its other calls return
   * phase data, search results for a String query and the to-do list as addresses.
   */
  public final static native long CoreProxy_getPhaseDatas(long jarg1, CoreProxy jarg1_);
  public final static native long CoreProxy_getSearchResults(long jarg1, CoreProxy jarg1_, String jarg2);
  /**
   * makePDF and getInfoText take plain values, a String and an int or just an int, and back2Origin
   * takes only the proxy itself.
   */
  public final static native void CoreProxy_makePDF(long jarg1, CoreProxy jarg1_, String jarg2, int jarg3);
  public final static native String CoreProxy_getInfoText(long jarg1, CoreProxy jarg1_, int jarg2);
  public final static native void CoreProxy_back2Origin(long jarg1, CoreProxy jarg1_);
  public final static native long CoreProxy_getCoreProxy();
  /**
   * getTodoList takes a boolean chosen by the caller, and deleteTodoItem takes an int rather than
   * an item wrapper.
   */
  public final static native long CoreProxy_getTodoList(long jarg1, CoreProxy jarg1_, boolean jarg2);
  public final static native void CoreProxy_deleteTodoItem(long jarg1, CoreProxy jarg1_, int jarg2);
  /**
   * StrategieTool has one slider vector field plus the shared feedback and completion queries.
   */
  public final static native int StrategieTool_stepID_get(long jarg1, StrategieTool jarg1_);
  public final static native void StrategieTool_stepID_set(long jarg1, StrategieTool jarg1_, int jarg2);
  public final static native long StrategieTool_sliders_get(long jarg1, StrategieTool jarg1_);
  public final static native void StrategieTool_sliders_set(long jarg1, StrategieTool jarg1_, long jarg2, QuestionWithSliderVector jarg2_);
  public final static native String StrategieTool_getFeedback(long jarg1, StrategieTool jarg1_);
  public final static native boolean StrategieTool_hasCompleteAnswered(long jarg1, StrategieTool jarg1_);
  public final static native long new_StrategieTool();
  public final static native void delete_StrategieTool(long jarg1);
  /**
   * StepDataVector offers the same operations as the other object vectors.
   */
  public final static native void StepDataVector_clear(long jarg1, StepDataVector jarg1_);
  public final static native long StepDataVector_get(long jarg1, StepDataVector jarg1_, int jarg2);
  public final static native void StepDataVector_set(long jarg1, StepDataVector jarg1_, int jarg2, long jarg3, StepData jarg3_);
  public final static native void StepDataVector_add(long jarg1, StepDataVector jarg1_, long jarg2, StepData jarg2_);
  public final static native long new_StepDataVector__SWIG_0();
  public final static native long new_StepDataVector__SWIG_1(long jarg1);
  public final static native void delete_StepDataVector(long jarg1);
  public final static native long StepDataVector_size(long jarg1, StepDataVector jarg1_);
  public final static native long StepDataVector_capacity(long jarg1, StepDataVector jarg1_);
  public final static native void StepDataVector_reserve(long jarg1, StepDataVector jarg1_, long jarg2);
  public final static native boolean StepDataVector_isEmpty(long jarg1, StepDataVector jarg1_);
  /**
   * StringVector elements cross as Java Strings, so get returns a value rather than an address,
   * and set and add take no wrapper.
   */
  public final static native String StringVector_get(long jarg1, StringVector jarg1_, int jarg2);
  public final static native void StringVector_set(long jarg1, StringVector jarg1_, int jarg2, String jarg3);
  public final static native void StringVector_add(long jarg1, StringVector jarg1_, String jarg2);
  public final static native long new_StringVector();
  public final static native void delete_StringVector(long jarg1);
  public final static native long StringVector_size(long jarg1, StringVector jarg1_);
  public final static native long StringVector_capacity(long jarg1, StringVector jarg1_);
  public final static native void StringVector_reserve(long jarg1, StringVector jarg1_, long jarg2);
  public final static native boolean StringVector_isEmpty(long jarg1, StringVector jarg1_);
  public final static native void StringVector_clear(long jarg1, StringVector jarg1_);
  /**
   * ISystemTools differs from the other types: it can be implemented in Java and called from
   * native code through the SwigDirector_ callbacks below.
   */
  public final static native void delete_ISystemTools(long jarg1);
  public final static native String ISystemTools_getDocumentPath(long jarg1, ISystemTools jarg1_);
  public final static native String ISystemTools_getResourcePath(long jarg1, ISystemTools jarg1_, String jarg2);
  public final static native String ISystemTools_getDatabasePath(long jarg1, ISystemTools jarg1_, int jarg2);
  /**
   * getSystemTools and the staticSystemTools pair take no instance address, so they act on one
   * shared value; the setter takes the object to install as address and wrapper.
   */
  public final static native long ISystemTools_getSystemTools();
  public final static native String ISystemTools_getWritablePath(long jarg1, ISystemTools jarg1_);
  public final static native float ISystemTools_getDisplayWidth(long jarg1, ISystemTools jarg1_);
  public final static native long ISystemTools_staticSystemTools_get();
  public final static native void ISystemTools_staticSystemTools_set(long jarg1, ISystemTools jarg1_);
  /**
   * Two constructors: one with no argument, one that takes an existing ISystemTools as address and
   * wrapper.
   */
  public final static native long new_ISystemTools__SWIG_0();
  public final static native long new_ISystemTools__SWIG_1(long jarg1, ISystemTools jarg1_);

  /**
   * Both take the Java object first; they link a Java ISystemTools implementation to its native
   * counterpart and set which side owns it, with weak_global choosing whether the native side
   * holds a weak or a strong reference to the Java object.
   */
  public final static native void ISystemTools_change_ownership(ISystemTools obj, long cptr, boolean take_or_release);
  public final static native void ISystemTools_director_connect(ISystemTools obj, long cptr, boolean mem_own, boolean weak_global);

  static {
    swig_module_init();
  }

  /**
   * These static methods are the targets native code calls to reach a Java ISystemTools; each
   * forwards to the matching instance method, so overrides in a Java subclass decide the result.
   */
  public static String SwigDirector_ISystemTools_getDocumentPath(ISystemTools self) {
    return self.getDocumentPath();
  }
  public static String SwigDirector_ISystemTools_getResourcePath(ISystemTools self, String file) {
    return self.getResourcePath(file);
  }
  /**
   * The database type arrives as an int and is turned into a DatabaseType by swigToEnum before the
   * Java method sees it.
   */
  public static String SwigDirector_ISystemTools_getDatabasePath(ISystemTools self, int _type) {
    return self.getDatabasePath(DatabaseType.swigToEnum(_type));
  }
  public static String SwigDirector_ISystemTools_getWritablePath(ISystemTools self) {
    return self.getWritablePath();
  }
  /**
   * The display width is returned to native code as the float the Java method gives.
   */
  public static float SwigDirector_ISystemTools_getDisplayWidth(ISystemTools self) {
    return self.getDisplayWidth();
  }
  /**
   * Declared private and called only from the static initializer above.
   */
  private final static native void swig_module_init();
}
