/*
 * Holds the device, network and attribution values of a report as public fields, filled once by
 * the constructor and attached to EventData through setDevice. Most arguments are copied only when
 * non-null, so a null leaves the field's default in place. The fingerprint, client and Huawei
 * fields are normalised instead, so null or empty input becomes "0" or an empty string and those
 * fields are never null.
 */
package com.taltavel.yad.model;

import android.text.TextUtils;

/**
 * 设备信息
 */

public class Device {
    public String idfa;
    public String idfv;
    public String imei;
    public String oaid;
    public String yzid;
    public String ua;
    public String android_id;
    public String device_name;
    public String device_type;
    public String device_factory;
    public String device_model;
    public String os_version;
    public String network;
    public String operator;
    public String operator_code;
    public String language;
    public Integer width;
    public Integer height;
    public Integer cps_id;
    // gdt 平台id
    public Integer gdt_cps_id = 0;
    /**
     * Initialisers run in declaration order, so this copies gdt_cps_id's starting value of 0;
     * after that the two ids are separate fields and the constructor may set either one alone.
     */
    public Integer toutiao_cps_id = gdt_cps_id;
    public String kuaishou_cps_id;
    public String install_at;
    // 指纹库id
    public String fingerprint_id;
    // 华为基础能力
    public String hw_trackid;
    public String hw_referrer_ex;
    public String hw_enter_ag_time;
    public String hw_start_download_time;
    public String hw_installed_finish_time;
    public String client_id;
    /**
     * The argument order differs from the field order: the Huawei times come as enter,
     * installed-finish, start-download, then track id and referrer, and the gdt, toutiao and
     * kuaishou ids come last, so positional callers must follow this parameter list.
     */
    public Device(String idfa, String idfv, String imei, String oaid, String yzid,
                  String ua, String android_id, String device_name, String device_type,
                  String device_factory, String device_model, String os_version,
                  String network, String operator, String operator_code, String language,
                  Integer width, Integer height, Integer cps_id, String install_at,
                  String fingerprintId, String clientId, String hwEnterAgTime,
                  String hwInstalledFinishTime, String hwStartDownloadTime,String hwTrackId,
                  String hwReferrerEx,Integer gdt_cps_id,Integer toutiao_cps_id,String kuaishou_cps_id) {
        // Each null check below keeps the field's default rather than storing null: null for most
        // fields, 0 for gdt_cps_id and toutiao_cps_id.
        if (idfa != null) {
            this.idfa = idfa;
        }

        if (idfv != null) {
            this.idfv = idfv;
        }

        if (imei != null) {
            this.imei = imei;
        }

        if (oaid != null) {
            this.oaid = oaid;
        }

        if (yzid != null) {
            this.yzid = yzid;
        }

        if (ua != null) {
            this.ua = ua;
        }

        if (android_id != null) {
            this.android_id = android_id;
        }

        if (device_name != null) {
            this.device_name = device_name;
        }

        if (device_type != null) {
            this.device_type = device_type;
        }

        if (device_factory != null) {
            this.device_factory = device_factory;
        }

        if (device_model != null) {
            this.device_model = device_model;
        }

        if (os_version != null) {
            this.os_version = os_version;
        }

        if (network != null) {
            this.network = network;
        }

        if (operator != null) {
            this.operator = operator;
        }

        if (operator_code != null) {
            this.operator_code = operator_code;
        }

        if (language != null) {
            this.language = language;
        }

        if (width != null) {
            this.width = width;
        }

        if (height != null) {
            this.height = height;
        }

        if (cps_id != null) {
            this.cps_id = cps_id;
        }

        // A null keeps the 0 default; passing 5 stores 5 and leaves toutiao_cps_id unchanged.
        if (gdt_cps_id != null){
            this.gdt_cps_id = gdt_cps_id;
        }

        if (toutiao_cps_id != null){
            this.toutiao_cps_id = toutiao_cps_id;
        }

        if (kuaishou_cps_id != null){
            this.kuaishou_cps_id = kuaishou_cps_id;
        }

        if (install_at != null) {
            this.install_at = install_at;
        }

        // Unlike the fields above, these use TextUtils.isEmpty, so both null and "" are replaced:
        // an empty fingerprintId becomes "0".
        this.fingerprint_id = !TextUtils.isEmpty(fingerprintId)?fingerprintId:"0";
        this.client_id = !TextUtils.isEmpty(clientId)?clientId:"0";
        this.hw_enter_ag_time = !TextUtils.isEmpty(hwEnterAgTime)?hwEnterAgTime:"0";
        this.hw_installed_finish_time = !TextUtils.isEmpty(hwInstalledFinishTime)?hwInstalledFinishTime:"0";
        this.hw_start_download_time = !TextUtils.isEmpty(hwStartDownloadTime)?hwStartDownloadTime:"0";
        // The track id and referrer fall back to an empty string rather than "0".
        this.hw_trackid = !TextUtils.isEmpty(hwTrackId)?hwTrackId:"";
        this.hw_referrer_ex = !TextUtils.isEmpty(hwReferrerEx)?hwReferrerEx:"";

    }
}
