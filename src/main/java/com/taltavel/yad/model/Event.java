/*
 * Top-level report envelope that identifies the game and build, carries a signature over the
 * timestamp and game id, and collects EventData entries in a lazily created list. The ten-argument
 * constructor copies non-null arguments and then signs, and EventFormedRequest turns the whole
 * object into JSON.
 */
package com.taltavel.yad.model;

import com.taltavel.yad.core.Config;
import com.taltavel.yad.util.EncryptUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 上报事件描述
 */

public class Event {

    public Long ts;
    public Integer gameId;
    public String bizid;
    public Integer opid;
    public String game_version;
    public String key;
    public Integer apptype;
    public String bundle_id;
    public Integer platformId;
    /**
     * Filled from Config.SDK_VERSION at construction, even by the no-argument constructor.
     */
    public String source = Config.SDK_VERSION;
    public String debug;
    public String sign;
    /**
     * Private but still written by Gson, which reads fields by reflection; it stays null until
     * data is added.
     */
    private List<EventData> data;

    /**
     * Leaves every field except source null and does not sign; call calcSign after setting ts and
     * gameId.
     */
    public Event() {
    }

    public Event(Long ts, Integer gameId, String bizid, Integer opid, String game_version
            , String key, Integer apptype, String bundle_id, Integer platformId, String debug) {
        if (ts != null) {
            this.ts = ts;
        }

        if (gameId != null) {
            this.gameId = gameId;
        }

        if (bizid != null) {
            this.bizid = bizid;
        }

        if (opid != null) {
            this.opid = opid;
        }

        if (game_version != null) {
            this.game_version = game_version;
        }

        if (key != null) {
            this.key = key;
        }

        if (apptype != null) {
            this.apptype = apptype;
        }

        if (bundle_id != null) {
            this.bundle_id = bundle_id;
        }

        if (platformId != null) {
            this.platformId = platformId;
        }

        if (debug != null) {
            this.debug = debug;
        }

        // Runs last so it sees the ts and gameId copied above.
        calcSign();
    }

    public void addData(EventData data) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }

        // A null argument is stored as a null element.
        this.data.add(data);
    }

    public void addData(List<EventData> data) {
        // A null or empty list is ignored and does not create the backing list.
        if ((data != null) && (data.size() != 0)) {
            if (this.data == null) {
                this.data = new ArrayList<>();
            }

            this.data.addAll(data);
        }
    }

    public void calcSign() {
        if ((ts != null) && (gameId != null)) {
            // Concatenation starts with a Long plus "", so the numbers are joined as text: ts 1000
            // and gameId 12 give "100012", followed by the constant suffix, before hashing. If
            // either is null, sign keeps its previous value.
            sign = EncryptUtils.getMD5EncryptedString(ts + "" + gameId + "YOUR_SIGN_SECRET");
        }
    }
}
