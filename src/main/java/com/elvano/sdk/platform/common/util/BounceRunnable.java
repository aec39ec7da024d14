/*
 * Runs one second after the drop-in ends and slides the tip from its resting offset back above the
 * window top over 500 ms. TipsWindow's dismiss listener is chained on so the window is removed
 * afterwards.
 */
package com.elvano.sdk.platform.common.util;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class BounceRunnable implements Runnable {
        final BounceAnimationListener owner;

        BounceRunnable(BounceAnimationListener owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            TranslateAnimation outAnimation = new TranslateAnimation(0, 0, owner.owner.offsetY, -owner.owner.screenWidth * 90 / 625);
            outAnimation.setDuration(500);
            outAnimation.setFillAfter(true);
            outAnimation.setAnimationListener(owner.owner.dismissListener);
            owner.owner.tipView.startAnimation(outAnimation);

        }
    }
