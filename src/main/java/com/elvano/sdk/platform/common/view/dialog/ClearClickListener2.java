/*
 * Click handler that empties the owning InputFieldLayout's input field by clearing its editable
 * text in place.
 */
package com.elvano.sdk.platform.common.view.dialog;

import android.view.View;

class ClearClickListener2 implements View.OnClickListener {

	InputFieldLayout owner;

	ClearClickListener2(InputFieldLayout owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.inputText.getEditableText().clear();
	}
}
