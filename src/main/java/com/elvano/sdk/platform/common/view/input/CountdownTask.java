/*
 * Runs one tick of the owner's code countdown. While countdown is positive, it shows that number,
 * decrements it, disables the button and reschedules itself one second later. At zero it restores
 * the fixed label, re-enables the button and clears counting.
 */
package com.elvano.sdk.platform.common.view.input;

class CountdownTask implements Runnable {

    final VerifyCodeInputView owner;
    CountdownTask(VerifyCodeInputView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.codeButton == null){
            return;
        }
        if (owner.countdown <= 0){
            owner.codeButton.setText("获取验证码");
            owner.codeButton.setEnabled(true);
            owner.countdown = 59;
            owner.counting = false;
        } else {
            owner.counting = true;
            owner.codeButton.setText(owner.countdown-- + "s");
            owner.codeButton.setEnabled(false);
            owner.handler.postDelayed(owner.countdownTask, 1000L);
        }
    }
}
