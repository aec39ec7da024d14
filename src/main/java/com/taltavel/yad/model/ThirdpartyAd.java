/*
 * Each field uses a boxed type, so it can stay null.
 */
package com.taltavel.yad.model;

/**
 * 第三方广告信息（字段名即上报的 JSON 键）
 */
public class ThirdpartyAd {
    public String thirdparty_ad_id;
    public Long ad_show_time;
    public Long ad_view_time;
    public Integer is_finished;
}
