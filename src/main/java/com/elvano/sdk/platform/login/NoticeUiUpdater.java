package com.elvano.sdk.platform.login;

/**
 * Runnable posted to the UI thread after each message poll.
 */
class NoticeUiUpdater implements Runnable {
	final NoticeRequestCallback owner;

	NoticeUiUpdater(NoticeRequestCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// 此处不做任何界面更新
	}
}
