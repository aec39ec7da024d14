package com.elvano.sdk.platform.common.view.sendcode;

/**
 * Result callback. Only onSuccess must be implemented; the error and countdown hooks default to
 * doing nothing.
 */
public abstract class Callback2<T> {
	
	public abstract void onSuccess(T object);
	
	public void onError(int status){
	}

	public void onErrorMessage(int status, String message){
	}

	public void onCountdown(int second){
	}

}
