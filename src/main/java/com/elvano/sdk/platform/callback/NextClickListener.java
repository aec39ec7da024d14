/*
 * Two overloaded onClick methods, taking one or two strings; an implementer must define both.
 */
package com.elvano.sdk.platform.callback;

public interface NextClickListener{
	public void onClick(String n);
	public void onClick(String n,String m);
}
