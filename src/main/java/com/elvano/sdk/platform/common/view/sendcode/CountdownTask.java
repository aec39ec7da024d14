package com.elvano.sdk.platform.common.view.sendcode;

/**
 * Runs once a second on the view's Handler: it shows and decrements the view's shared countdown
 * and reposts itself, or switches to the resend state once the count reaches zero.
 */
class CountdownTask implements Runnable {
	
	private final SendCodeView sendCodeView;

	CountdownTask(SendCodeView view){
		sendCodeView = view;
	}
	
	@Override
	public void run() {
		if (sendCodeView.countdown <= 0) {
			sendCodeView.setState(SendCodeView.STATE_RESEND);
		} else {
			sendCodeView.resendButton.setText(sendCodeView.countdown-- + "秒后重发");
			sendCodeView.handler.postDelayed(sendCodeView.countdownTask, 1000);
		}
	}
	
}
