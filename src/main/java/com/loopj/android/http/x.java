package com.loopj.android.http;

/**
 * Simple static methods to be called at the start of your own methods to verify correct arguments
 * and state.
 */
class x {

  /**
   * Ensures the truth of an expression involving one or more parameters to the calling method.
   *
   * @param expression a boolean expression
   * @param message    error message
   * @throws AssertionError if {@code expression} is false
   */
  public static void a(boolean expression, String message) {
    // A false expression raises AssertionError, an Error rather than an exception, so ordinary
    // catch (Exception) blocks will not stop it.
    if (!expression) {
      throw new AssertionError(message);
    }
  }

  /**
   * Ensures that an object reference passed as a parameter to the calling method is not null.
   *
   * @param reference an object reference
   * @return the non-null reference that was validated
   * @throws IllegalArgumentException if {@code reference} is null
   */
  public static <T> T a(T reference, String message) {
    // Returns the reference unchanged so the check can wrap an assignment; a null message still
    // builds the text "null should not be null!".
    if (reference == null) {
      throw new IllegalArgumentException(message + " should not be null!");
    }
    return reference;
  }
}
