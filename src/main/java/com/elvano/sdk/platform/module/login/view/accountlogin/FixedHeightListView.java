/*
 * Caps a ListView's height: when fixedHeight is not negative, onMeasure swaps the parent's height
 * spec for AT_MOST fixedHeight, so a short list wraps its rows and a long one scrolls within the
 * cap.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.content.Context;
import android.widget.ListView;

class FixedHeightListView extends ListView {

	final int fixedHeight;

	final AccountPickerView owner;

	FixedHeightListView(AccountPickerView owner, Context context, int height) {
		super(context);
		this.owner = owner;
		this.fixedHeight = height;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int newHeightSpec = heightMeasureSpec;

		if (fixedHeight > -1) {
			newHeightSpec = MeasureSpec.makeMeasureSpec(fixedHeight, MeasureSpec.AT_MOST);
		}

		super.onMeasure(widthMeasureSpec, newHeightSpec);
	}

}
