/*
 * Integer size constants that share values: three are 14, two are 12, two are 10, and size24 is
 * 24.
 */
package com.elvano.sdk.platform.common.color;

public class Dimens {

	public static final int size14A = 14;
	public static final int size14B = 14;
	public static final int size14C = 14;

	public static final int size12A = 12;

	public static final int size24 = 24;

	public static final int size10A = 10;
	public static final int size10B = 10;

	public static final int size12B = 12;

}
