/*
 * Tears down the tip window when the slide-out animation ends. It detaches TipsWindow's container
 * only while it is still attached and prints any removal failure. It always clears the container
 * reference, so the next show starts fresh.
 */
package com.elvano.sdk.platform.common.util;

import android.view.animation.Animation;

class DismissAnimationListener implements Animation.AnimationListener {
    final TipsWindow owner;

    DismissAnimationListener(TipsWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (owner.windowManager != null && owner.container != null
                && owner.container.getParent() != null) {
            try {
                owner.windowManager.removeViewImmediate(owner.container);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        owner.container = null;
    }
}
