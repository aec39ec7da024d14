/*
 * Runs one tick of the send-code countdown. While seconds remain it shows them, for example 59s,
 * 58s and so on, disables the button and posts itself again a second later. When the count reaches
 * zero it re-enables the button, restores its idle label and resets the countdown state for the
 * next run.
 */
package com.elvano.sdk.platform.common.view.agreement;

class CountdownRunnable implements Runnable {
    private final EditInputView v;

    CountdownRunnable(EditInputView v) {
        this.v = v;
    }

    @Override
    public void run() {
        if (v.sendCodeButton == null) {
            return;
        }
        if (v.countdownSeconds <= 0) {
            v.sendCodeButton.setText("获取验证码");
            v.sendCodeButton.setEnabled(true);
            v.countdownSeconds = 59;
            v.counting = false;
        } else {
            v.counting = true;
            StringBuilder sb = new StringBuilder();
            sb.append(v.countdownSeconds--).append("s");
            v.sendCodeButton.setText(sb.toString());
            v.sendCodeButton.setEnabled(false);
            v.handler.postDelayed(v.countdownRunnable, 1000);
        }
    }
}
