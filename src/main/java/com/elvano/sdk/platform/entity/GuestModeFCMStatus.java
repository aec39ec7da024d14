/*
 * Holds one status entry from the guest-mode response: an account string plus six int values,
 * is_adult, is_fcm, fcm_status, remaining_time, game_time and is_warning, each with a get/set
 * pair. Field and accessor names keep the underscores, e.g. getRemaining_time(), and unset ints
 * stay 0. Nothing here interprets the numbers; callers decide what each value means.
 */
package com.elvano.sdk.platform.entity;

public class GuestModeFCMStatus {

    private String account;
    private int is_adult;
    private int is_fcm;
    private int fcm_status;
    private int remaining_time;
    private int game_time;
    private int is_warning;

    public String getAccount() {
        return account;
    }

    public int getFcm_status() {
        return fcm_status;
    }

    public int getGame_time() {
        return game_time;
    }

    public int getIs_adult() {
        return is_adult;
    }

    public int getIs_fcm() {
        return is_fcm;
    }

    public int getIs_warning() {
        return is_warning;
    }

    public int getRemaining_time() {
        return remaining_time;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setFcm_status(int fcm_status) {
        this.fcm_status = fcm_status;
    }

    public void setGame_time(int game_time) {
        this.game_time = game_time;
    }

    public void setIs_adult(int is_adult) {
        this.is_adult = is_adult;
    }

    public void setIs_fcm(int is_fcm) {
        this.is_fcm = is_fcm;
    }

    public void setIs_warning(int is_warning) {
        this.is_warning = is_warning;
    }

    public void setRemaining_time(int remaining_time) {
        this.remaining_time = remaining_time;
    }
}
