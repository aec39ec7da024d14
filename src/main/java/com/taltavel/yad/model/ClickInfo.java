/*
 * Boxed Integer positions let either coordinate stay null.
 */
package com.taltavel.yad.model;

/**
 * 应用内点击信息
 */
public class ClickInfo {
    public String click_event;
    public Integer click_pos_x;
    public Integer click_pos_y;
}
