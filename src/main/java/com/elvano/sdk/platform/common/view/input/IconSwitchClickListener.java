/*
 * Flips the owner's trailing switch icon on each click, reading the icon's tag to learn the
 * current state, and reports the new state to an optional listener.
 */
package com.elvano.sdk.platform.common.view.input;

import android.content.Context;
import android.view.View;

class IconSwitchClickListener implements View.OnClickListener {

    final VerifyCodeInputView owner;
    final Context context;
    final com.elvano.sdk.platform.common.view.input.VerifyCodeInputView.IconSwitchListener listener;
    IconSwitchClickListener(VerifyCodeInputView owner, Context context, com.elvano.sdk.platform.common.view.input.VerifyCodeInputView.IconSwitchListener listener) {
        this.owner = owner;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Tag 1 means the on image is showing. The owner's apply methods write 1 or 2, so the
        // value passed to the listener is the tag just set: 2 after switching off and 1 after
        // switching on.
        if (Integer.parseInt(owner.switchIcon.getTag().toString()) == 1){
            VerifyCodeInputView.switchIconOff(owner, this.context);
            if (this.listener == null){
                return;
            }
            this.listener.onIconSwitched(2);
        } else {
            VerifyCodeInputView.switchIconOn(owner, this.context);
            if (this.listener == null){
                return;
            }
            this.listener.onIconSwitched(1);
        }
    }
}
