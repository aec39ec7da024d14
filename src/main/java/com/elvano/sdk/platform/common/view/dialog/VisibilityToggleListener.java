/*
 * Click handler for the toggle icon of InputFieldLayout: it reads the icon's tag (1 normal, 2
 * toggled), shows the other icon and reports the new state to the optional OnToggleListener.
 */
package com.elvano.sdk.platform.common.view.dialog;

import android.content.Context;
import android.view.View;

class VisibilityToggleListener  implements View.OnClickListener {
InputFieldLayout.OnToggleListener listener;
InputFieldLayout owner;
Context context;
VisibilityToggleListener(InputFieldLayout owner,Context context,InputFieldLayout.OnToggleListener listener) {
	super();
	this.owner = owner;
	this.context = context;
	this.listener = listener;
}

@Override
public void onClick(View v) {
	// The tag is stored as an Integer, so it is read back through toString and parsed.
	int tag = Integer.parseInt(owner.eyeIcon.getTag().toString());
	if (tag == 1) {
		owner.showToggledIcon(context);
		if (listener != null) {
			listener.onToggle(2);
		}
	} else {
		owner.showNormalIcon(context);
		if (listener != null) {
			listener.onToggle(1);
		}
	}
}

}
