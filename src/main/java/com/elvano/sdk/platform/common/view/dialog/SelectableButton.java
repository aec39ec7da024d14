package com.elvano.sdk.platform.common.view.dialog;

import android.content.Context;
import android.widget.Button;

/**
 * DualButtonBar2.setButtonsSelected relies on the inversion below.
 */
public class SelectableButton extends Button {

	public SelectableButton(Context context) {
		super(context);
	}

	// Inverted: a selected button is clickable and drawn in the unselected state.
	@Override
	public void setSelected(boolean selected) {
		setClickable(selected);
		super.setSelected(!selected);
	}
}
