/*
 * One entry in an Event's data list: event type, id, timestamp and IP, plus optional sections
 * attached through setters.
 */
package com.taltavel.yad.model;

public class EventData {

    public String et;
    public String eid;
    public Long ts;
    public String ip;
    private Device device;
    private Identity identity;
    private Pay pay;
    private ThirdpartyAd thirdparty_ad;
    private ClickInfo click_info;
    /**
     * Typed as Object so any structure can be attached; Gson writes it according to its runtime
     * type.
     */
    private Object ulink_info;
    private Object pr;
    private Operate operate;

    /**
     * Rejects a null ts with IllegalArgumentException carrying "ts: null"; a null et, eid or ip is
     * simply left unset.
     */
    public EventData(String et, String eid, Long ts, String ip) {
        if (ts == null) {
            throw new IllegalArgumentException("ts: " + ts);
        }

        if (et != null) {
            this.et = et;
        }

        if (eid != null) {
            this.eid = eid;
        }

        this.ts = ts;

        if (ip != null) {
            this.ip = ip;
        }
    }

    /**
     * Leaves ts null as well, bypassing the check in the other constructor.
     */
    public EventData() {
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }

    public void setPay(Pay pay) {
        this.pay = pay;
    }

    public void setThirdpartyAd(ThirdpartyAd thirdparty_ad) {
        this.thirdparty_ad = thirdparty_ad;
    }

    public void setClickInfo(ClickInfo click_info) {
        this.click_info = click_info;
    }

    /**
     * Stores into ulink_info, which is the name Gson writes.
     */
    public void setUnlinkInfo(Object ulink_info) {
        this.ulink_info = ulink_info;
    }

    public void setPr(Object pr) {
        this.pr = pr;
    }

    public void setOperate(Operate operate) {
        this.operate = operate;
    }
}
