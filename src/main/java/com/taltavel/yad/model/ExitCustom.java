/*
 * Holds one field, last_login, as a Long that may be null.
 */
package com.taltavel.yad.model;

/**
 * 退出事件的附加信息
 */
public class ExitCustom {
    public Long last_login;
}
