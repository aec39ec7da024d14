package com.yz.template;

/**
 * 颜色
 *
 */
public final class Color {

    /**
     * 透明
     */
    public static final int TRANSPARENT = 0x00000000;

    /**
     * 背景灰
     */
    public static final int BACKGROUND_GRAY = 0xFFB1BFC2;

    /**
     * 错误提示文案
     */
    public static final int ERROR_HINT_CYAN = 0xFF59C4BC;
}
