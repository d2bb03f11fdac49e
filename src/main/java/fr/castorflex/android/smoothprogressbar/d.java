/*
 * Declares an empty final class with no fields or methods.
 */
package fr.castorflex.android.smoothprogressbar;

public final class d {

}
