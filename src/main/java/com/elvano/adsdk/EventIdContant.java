package com.elvano.adsdk;

/**
 * eventId常量
 */

public class EventIdContant {
    //启动游戏
    public static final String AD_OPEN = "ad_open";
    //退出游戏
    public static final String AD_EXIT = "ad_exit";
    //安装游戏
    public static final String AD_INSTALL = "ad_install";
    //注册
    public static final String AD_REGISTER = "ad_register";
    //登录
    public static final String AD_LOGIN = "ad_login";
    //创角
    public static final String AD_CREATROLE = "ad_createrole";
    //有效等级
    public static final String AD_EFFECTIVELEVEL = "ad_effectivelevel";
    //首次支付,即首次充值
    public static final String AD_FIRSTPAY = "ad_firstpay";
    //角色升级
    public static final String AD_LEVELUP = "ad_levelup";
    //角色付费
    public static final String AD_PAY = "ad_pay";
    //角色7天存留
    public static final String AD_7RETENTION = "ad_7retention";
    //打开fb的广告
    public static final String AD_FB_OPEN = "ad_fb_open";
    //FB_onlevel35事件
    public static final String AD_FB_ONLEVEL35 = "ad_FB_onlevel35";
    //Google_level40事件
    public static final String AD_GOOGLE_LEVEL40 = "ad_Google_level40";
    //FB_onlevel45事件
    public static final String AD_FB_ONLEVEL45 = "ad_FB_onlevel45";
    //checkpa开关事件
    public static final String AD_CHECKPA_OPEN = "ad_checkpa_open";
}
