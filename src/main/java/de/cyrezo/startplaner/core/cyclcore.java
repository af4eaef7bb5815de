/*
 * Declares an empty class with no fields, methods or constructors.
 */
package de.cyrezo.startplaner.core;

public class cyclcore {

}
