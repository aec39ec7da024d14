/*
 * Opaque and translucent colors held as 0xAARRGGBB ints, where the top byte is alpha (FF is
 * opaque, 00 is transparent). Several names share one value; for example, COLOR_DEEP_ORANGE,
 * COLOR_DEEP_ORANGE_ALT and COLOR_DEEP_ORANGE_THIRD all hold 0xFFFF680F. Each is a separate
 * constant, so editing one leaves its twins unchanged. Because they are static final ints, the
 * values are inlined into compiled callers, which must be rebuilt after a change.
 */
package com.elvano.sdk.platform.common.color;

public final class Colors {
    public final static int COLOR_SKY_BLUE = 0xFF09A5FF;
    public final static int COLOR_ORANGE = 0xFFFFA72B;
    /**
     * Alpha 0x55 is 85 of 255, about 33% opacity, over the same orange as COLOR_ORANGE.
     */
    public final static int COLOR_TRANSLUCENT_ORANGE = 0x55FFA72B;
    public final static int COLOR_DEEP_ORANGE = 0xFFFF680F;
    /**
     * Alpha 0xB3 is 179 of 255, about 70%, which matches the suffix.
     */
    public final static int COLOR_TRANSLUCENT_BLACK_70 = 0xB3000000;
    public final static int COLOR_GRAY_LIGHT_WARM = 0xFFDEDCDC;
    public final static int COLOR_GRAY_MEDIUM = 0xFFA7A6AB;
    public final static int COLOR_GRAY_SILVER = 0xFFBCBCBC;
    public final static int COLOR_GRAY_PALE = 0xFFB5B3B4;
    public final static int COLOR_WHITE_SMOKE = 0xFFEDEDED;
    public final static int COLOR_DIM_GRAY = 0xFF6F6E6E;
    public final static int COLOR_STEEL_GRAY = 0xFF747474;
    public final static int COLOR_GRAY_ICE = 0xFFEBEBEB;
    public final static int COLOR_GRAY_SOFT = 0xFFD7D7D7;
    public final static int COLOR_BLACK = 0xFF000000;
    public final static int COLOR_GRAY = 0xFF888888;
    public final static int COLOR_SLATE = 0xFF707070;
    public final static int COLOR_GRAY_PEARL = 0xFFCECECE;
    /**
     * Same value as COLOR_DEEP_ORANGE.
     */
    public final static int COLOR_DEEP_ORANGE_ALT = 0xFFFF680F;
    public final static int COLOR_SAND = 0xFFED610F;
    public final static int COLOR_CHARCOAL = 0xFF333333;
    public final static int COLOR_SILVER_GRAY = 0xFFA9A9A9;
    /**
     * Same as COLOR_SAND; COLOR_SAND_THIRD repeats it again.
     */
    public final static int COLOR_SAND_ALT = 0xFFED610F;
    public final static int COLOR_BLACK_ALT = 0xFF000000;
    public final static int COLOR_DARK_GRAY = 0xFF444444;
    public final static int COLOR_GRAY_ALT = 0xFF888888;
    public final static int COLOR_AMBER = 0xFFF5A623;
    public final static int COLOR_GRAY_DARK = 0xFF4A4A4A;
    public final static int COLOR_ORANGE_BRIGHT = 0xFFF9A11B;
    public final static int COLOR_PALE_GRAY = 0xFFF5F5F5;
    public final static int COLOR_AMBER_ALT = 0xFFF5A623;
    /**
     * Same as COLOR_GRAY_DARK; COLOR_GRAY_DARK_THIRD repeats it too.
     */
    public final static int COLOR_GRAY_DARK_ALT = 0xFF4A4A4A;
    public final static int COLOR_GRAY_DEEP = 0xFF666666;
    public final static int COLOR_GRAY_WHITE = 0xFFF4F6F8;
    public final static int COLOR_RED_LIGHT = 0xFFE53A40;
    public final static int COLOR_ORANGE_LIGHT = 0xFFF8A032;
    public final static int COLOR_TANGERINE = 0xFFEF8F24;
    public final static int COLOR_GRAY_LIGHTER = 0xFFDDDDDD;
    /**
     * Differs from COLOR_TANGERINE only in green, 0x8E against 0x8F.
     */
    public final static int COLOR_TANGERINE_ALT = 0xFFEF8E24;
    public final static int COLOR_GOLD = 0xFFEDB70E;
    public final static int COLOR_GRAY_MID = 0xFFCCCCCC;
    public final static int COLOR_SOLID_WHITE = 0xFFFFFFFF;
    /**
     * Alpha 0x47 is 71 of 255, so this is white at about 28% opacity.
     */
    public final static int COLOR_TRANSLUCENT_WHITE = 0x47FFFFFF;
    public final static int COLOR_RED = 0xFFFF0000;
    public final static int COLOR_GREEN = 0xFF00FF00;
    public final static int COLOR_BLUE = 0xFF0000FF;
    public final static int COLOR_YELLOW = 0xFFFFFF00;
    public final static int COLOR_CYAN = 0xFF00FFFF;
    public final static int COLOR_MAGENTA = 0xFFFF00FF;
    /**
     * Alpha 0 makes the RGB bytes irrelevant, so this color is fully see-through.
     */
    public final static int COLOR_TRANSPARENT = 0x00000000;
    /**
     * Alpha 0x60 is 96 of 255, so this is black at about 38% opacity.
     */
    public final static int COLOR_TRANSLUCENT_DARK = 0x60000000;
    /**
     * Alpha 0xB0 is 176 of 255, about 69%, just under COLOR_TRANSLUCENT_BLACK_70.
     */
    public final static int COLOR_TRANSLUCENT_BLACK_DARK = 0xB0000000;
    /**
     * Alpha 0xC0 is 192 of 255, so this is yellow at about 75% opacity.
     */
    public final static int COLOR_TRANSLUCENT_YELLOW = 0xC0FFFF00;
    public final static int COLOR_PUMPKIN = 0xFFEC6C1B;
    public final static int COLOR_ORANGE_RED = 0xFFFF5F2E;
    public final static int COLOR_ORANGE_WARM = 0xFFFE8428;
    public final static int COLOR_MARIGOLD = 0xFFF79E1F;
    public final static int COLOR_ORANGE_RED_ALT = 0xFFFF5F2E;
    public final static int COLOR_GRAY_STEEL = 0xFF979797;
    public final static int COLOR_GRAY_NEUTRAL = 0xFF9B9B9B;
    public final static int COLOR_GRAY_DARK_THIRD = 0xFF4A4A4A;
    /**
     * Same as COLOR_CHARCOAL.
     */
    public final static int COLOR_CHARCOAL_ALT = 0xFF333333;
    public final static int COLOR_CRIMSON = 0xFFE71D36;
    public final static int COLOR_MINT = 0xFF79BD9A;
    public final static int COLOR_GRAY_NEUTRAL_ALT = 0xFF9B9B9B;
    public final static int COLOR_CARROT = 0xFFF57823;
    public final static int COLOR_APRICOT = 0xFFFFA145;
    public final static int COLOR_SAND_THIRD = 0xFFED610F;
    public final static int COLOR_VERMILION = 0xFFE0433A;
    /**
     * Same as COLOR_SOLID_WHITE; COLOR_WHITE_ALT repeats it again.
     */
    public final static int COLOR_WHITE = 0xFFFFFFFF;
    public final static int COLOR_FLAME = 0xFFFF6815;
    public final static int COLOR_GRAY_TAUPE = 0xFF595656;
    public final static int COLOR_LIGHT_GRAY = 0xFFCDCCCE;
    /**
     * COLOR_GRAY_NEUTRAL, its _ALT, this one and _FOURTH all hold 0xFF9B9B9B.
     */
    public final static int COLOR_GRAY_NEUTRAL_THIRD = 0xFF9B9B9B;
    public final static int COLOR_GRAY_NEUTRAL_FOURTH = 0xFF9B9B9B;
    public final static int COLOR_CORAL_RED = 0xFFF53D3D;
    public final static int COLOR_GOLDEN_ORANGE = 0xFFFFAE12;
    public final static int COLOR_EMERALD = 0xFF24C58E;
    public final static int COLOR_NEAR_BLACK = 0xFF1B1B1B;
    public final static int COLOR_WHITE_ALT = 0xFFFFFFFF;
    public final static int COLOR_PLATINUM = 0xFFD3D3D3;
    public final static int COLOR_PUMPKIN_LIGHT = 0xFFFF7D12;
    public final static int COLOR_DEEP_ORANGE_THIRD = 0xFFFF680F;
    public final static int COLOR_SUNFLOWER = 0xFFFFBC31;
    /**
     * Same as COLOR_ORANGE, the opaque base of COLOR_TRANSLUCENT_ORANGE.
     */
    public final static int COLOR_ORANGE_ALT = 0xFFFFA72B;
    /**
     * Differs from COLOR_FLAME only in red, 0xF6 against 0xFF.
     */
    public final static int COLOR_FLAME_DARK = 0xFFF66815;
    public final static int COLOR_GRAY_HALF = 0xFF808080;
    public final static int COLOR_GRAY_SLATE_DARK = 0xFF565656;
    public final static int COLOR_PEACH = 0xFFFFD395;
    public final static int COLOR_GRAPHITE = 0xFF414141;
    /**
     * Alpha 0xA0 is 160 of 255, so this is black at about 63% opacity.
     */
    public final static int COLOR_TRANSLUCENT_BLACK_LIGHT = 0xA0000000;
}
