/*
 * Input filter that drops a whole inserted chunk if any character in it is not a letter or digit.
 * Otherwise it keeps the chunk unchanged.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.text.InputFilter;
import android.text.Spanned;

/** Filters input to allow only alphanumeric characters (for serial ID mode). */
class AlphanumericInputFilter implements InputFilter {
  final ActivationView owner;

  AlphanumericInputFilter(ActivationView owner) {
    this.owner = owner;
  }

  @Override
  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    for (int i = start; i < end; i++) {
      if (!Character.isLetterOrDigit(source.charAt(i))) {
        // Returning "" discards the entire insertion, so pasting "ab-1" inserts nothing; null
        // keeps the input as typed.
        return "";
      }
    }
    return null;
  }
}
