/*
 * Two negative status codes, static but not final, so any code may reassign them.
 */
package com.elvano.sdk.platform.common.color;

public final class StatusConstants {

	public static int stateError = -2;
	public static int stateUnknown = -1;

}
