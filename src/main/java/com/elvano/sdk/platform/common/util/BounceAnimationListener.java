/*
 * Once the tip's drop-in animation ends, this waits one second and then starts the slide-out. It
 * shares TipsWindow's handler, creating it lazily on the thread that delivers the animation
 * callback, and passes itself to BounceRunnable.
 */
package com.elvano.sdk.platform.common.util;

import android.os.Handler;
import android.view.animation.Animation;

class BounceAnimationListener implements Animation.AnimationListener {
        final TipsWindow owner;

        BounceAnimationListener(TipsWindow owner) {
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

            if (owner.handler == null) {
                owner.handler = new Handler();
            }
            owner.handler.postDelayed(new BounceRunnable(this), 1000);

        }
    }
