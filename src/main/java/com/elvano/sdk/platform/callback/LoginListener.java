/*
 * No-op base class whose onClick takes four strings and ignores them unless overridden.
 */
package com.elvano.sdk.platform.callback;

public class LoginListener{
	public void onClick(String n,String a,String b,String c){
	}
}
