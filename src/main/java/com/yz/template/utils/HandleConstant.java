/*
 * Integer message codes that tell the handler which entry point or bridge call a message carries;
 * JSWebObject sets INVOKE through INVOKE_BOOL as Message.what.
 */
package com.yz.template.utils;

public class HandleConstant {

    // 登录入口
    public static final int LOGIN = 0;
    // 退出入口
    public static final int LOGOUT = 1;
    // 支付入口
    public static final int PAY = 2;
    // 打开登录页
    public static final int OPENLOGINPAGE = 3;
    // 进入游戏
    public static final int ENTERGAME = 4;
    // 创建角色
    public static final int CREATEROLE = 5;
    // 角色升级
    public static final int LEVELUP = 6;
    // 打开主页
    public static final int OPENHOMEPAGE = 7;

	//打开广告闪屏
	public static final int SPLASH = 8;

    /**
     * 通用协议的桥接
     */
    public static final int INVOKE = 9;

    /**
     * Typed variants of INVOKE, one per JSWebObject bridge method; every code must stay distinct
     * so the handler can tell them apart.
     */
    public static final int INVOKE_STRING = 10;
    public static final int INVOKE_INT = 11;
    public static final int INVOKE_FLOAT = 12;
    public static final int INVOKE_BOOL = 13;

}
