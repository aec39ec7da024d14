/*
 * Holds four int size values; sizeLarge and sizeXLarge both equal 44.
 */
package com.elvano.sdk.platform.common.color;

public class SizeConstants {

    public SizeConstants() {}

    public static final int sizeSmall = 28;

    public static final int sizeMedium = 30;

    public static final int sizeLarge = 44;

    public static final int sizeXLarge = 44;
}
