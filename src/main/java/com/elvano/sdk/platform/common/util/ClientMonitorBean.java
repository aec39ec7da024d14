/*
 * Holds the text fields of one client quality report. Each field starts as "" and is set through
 * plain setters before the bean goes to ClientMonitor.reportLogin or reportPay. report copies
 * every getter into a JSON field with a matching snake_case key and logs toString before sending.
 */
package com.elvano.sdk.platform.common.util;

/**
 * 质量监控数据结构
 */
public class ClientMonitorBean {


    /**
     * Fields left unset are sent as empty strings rather than left out of the report.
     */
    private String mSubProfession = "";//子行为【微信登录：wx，初始化：init，登录：login等】
    /**
     * ElvanoWXActivity reports a failed WeChat sign-in with type "server" and reason "developer".
     */
    private String mExcType = "";// 问题类型【客户端：client，服务端：server，其他：other】
    private String mExcReason = "";// 问题原因
    /**
     * ElvanoWXActivity uses "100090" for a failed WeChat sign-in.
     */
    private String mExcCode = "";//问题错误码，自定义
    private String mExcThirdCode = "";//问题三方错误码
    private String mExcTitle = "";//异常标题
    private String mExcDesc= "";//异常描述
    /**
     * ElvanoWXActivity puts WeChat's errStr here inside a fixed prefix and brackets.
     */
    private String mExcDetail = "";//异常详情
    private String mExcNote= "";//问题备注【自定义】
    /**
     * The three extern fields are copied to extern1 to extern3 in the report.
     */
    private String mExtern1 = "";//预留字段
    private String mExtern2 = "";//保留字段【预留字段】
    private String mExtern3 = "";//保留字段【预留字段】


    public String getSubProfession() {
        return mSubProfession;
    }

    /**
     * 子行为【微信登录：wx，初始化：init，登录：login等】
     * @param subProfession
     */
    public void setSubProfession(String subProfession) {
        // Setters store the argument as given, with no check; a null here replaces the default "".
        this.mSubProfession = subProfession;
    }

    public String getExcType() {
        return mExcType;
    }

    /**
     * 问题类型【客户端：client，服务端：server，其他：other】
     * @param mExcType
     */
    public void setExcType(String mExcType) {
        this.mExcType = mExcType;
    }

    /**
     * 问题原因
     */
    public String getExcReason() {
        return mExcReason;
    }

    public void setExcReason(String mExcReason) {
        this.mExcReason = mExcReason;
    }


    public String getExcCode() {
        return mExcCode;
    }

    /**
     * 异常问题错误码【自定义】
     * @param mExcCode
     */
    public void setExcCode(String mExcCode) {
        // Stored as a string and sent unchanged under exc_code.
        this.mExcCode = mExcCode;
    }

    public String getExcThirdCode() {
        return mExcThirdCode;
    }

    /**
     * 第三方错误码【无则不填】
     * @param mExcThirdCode
     */
    public void setExcThirdCode(String mExcThirdCode) {
        // ElvanoWXActivity passes WeChat's numeric errCode here as a string.
        this.mExcThirdCode = mExcThirdCode;
    }


    public String getExcTitle() {
        return mExcTitle;
    }

    /**
     * 异常标题
     * @param mExcTitle
     */
    public void setExcTitle(String mExcTitle) {
        this.mExcTitle = mExcTitle;
    }

    public String getExcDesc() {
        return mExcDesc;
    }

    /**
     * 异常描述
     * @param mErrorReport
     */
    public void setExcDesc(String mErrorReport) {
        // The parameter name differs, but the value lands in mExcDesc and is sent as exc_desc.
        this.mExcDesc = mErrorReport;
    }


    public String getExcDetail() {
        return mExcDetail;
    }

    /**
     * 问题详情【错误提示信息】
     * @param mExcDetail
     */
    public void setExcDetail(String mExcDetail) {
        this.mExcDetail = mExcDetail;
    }

    public String getExcNote() {
        return mExcNote;
    }

    /**
     * 问题备注
     * @param mExcNote
     */
    public void setExcNote(String mExcNote) {
        this.mExcNote = mExcNote;
    }


    /**
     * 预留字段
     */
    public String getExtern1() {
        return mExtern1;
    }

    public void setExtern1(String extern1) {
        this.mExtern1 = extern1;
    }

    /**
     * 保留字段【预留字段】
     */
    public String getExtern2() {
        return mExtern2;
    }

    public void setExtern2(String extern2) {
        this.mExtern2 = extern2;
    }

    /**
     * 保留字段【预留字段】
     */
    public String getExtern3() {
        return mExtern3;
    }

    public void setExtern3(String extern3) {
        this.mExtern3 = extern3;
    }

    @Override
    public String toString() {
        // The log text names the class YZClientMonitoringBean and uses the m-prefixed field names,
        // which differ from the JSON keys that report sends, such as exc_code.
        return "YZClientMonitoringBean{" +
                "mSubProfession='" + mSubProfession + '\'' +
                ", mExcType='" + mExcType + '\'' +
                ", mExcReason='" + mExcReason + '\'' +
                ", mExcCode='" + mExcCode + '\'' +
                ", mExcThirdCode='" + mExcThirdCode + '\'' +
                ", mExcTitle='" + mExcTitle + '\'' +
                ", mExcDesc='" + mExcDesc + '\'' +
                ", mExcDetail='" + mExcDetail + '\'' +
                ", mExcNote='" + mExcNote + '\'' +
                ", mExtern1='" + mExtern1 + '\'' +
                ", mExtern2='" + mExtern2 + '\'' +
                ", mExtern3='" + mExtern3 + '\'' +
                '}';
    }
}
