/*
 * Holds the page URL that MainActivity.loadUrl opens in its WebView, plus action-name strings
 * whose values match funcName literals MainActivity sends to MelleRel, such as "login" and "pay".
 */
package com.yz.template;

public final class Constants {

    public static final String LOAD_URL = "https://cdn.studio.example/product-4007400/cdn1/web_native_android_remote/index.html?version=2.0.65";

    public static final String SPLASH = "splash";
    public static final String LOGIN = "login";
    public static final String PAY = "pay";
    public static final String OPENLOGINPAGE = "openLoginPage";
    public static final String OPENHOMEPAGE = "openHomePage";
    public static final String LOGOUT = "logout";
    public static final String ENTERGAME = "enterGame";
    public static final String CREATEROLE = "createRole";
    public static final String LEVELUP = "levelUp";
}
