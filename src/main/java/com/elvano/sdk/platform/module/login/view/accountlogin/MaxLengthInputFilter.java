/*
 * Input filter for GuestLoginView that caps the field at 20 characters. It rejects any edit that
 * would exceed the cap and shows a toast.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import com.elvano.sdk.platform.common.util.ToastUtils;

/** Limits guest account input to 20 characters and shows toast if exceeded. */
class MaxLengthInputFilter implements InputFilter {
  private final Context context;
  private final int maxLength;
  final GuestLoginView owner;

  MaxLengthInputFilter(GuestLoginView owner, Context context) {
    this.owner = owner;
    this.context = context;
    this.maxLength = 20;
  }

  @Override
  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    // Length after the edit is the current length, minus the replaced range, plus the inserted
    // range. For example, with 18 characters, replacing 1 with 4 gives 18-1+4=21, so the whole
    // insertion is rejected.
    int totalLength = dest.length() - (dend - dstart) + (end - start);
    if (totalLength > maxLength) {
      ToastUtils.showToast(context, "输入字数不能超过20");
      return "";
    }
    return null;
  }
}
