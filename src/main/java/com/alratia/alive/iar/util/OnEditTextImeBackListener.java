/*
 * Receives the field and its text when back is released before IME handling.
 */
package com.alratia.alive.iar.util;

public interface OnEditTextImeBackListener {
  void onImeBack(ExtendedAutoCompleteTextView editTextBack, String text);
}
