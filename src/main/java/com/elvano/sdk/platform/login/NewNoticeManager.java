/*
 * Polls for new messages on a java.util.Timer every five minutes. Each tick runs a
 * NoticeTimerTask, whose NoticeRequestCallback writes the result back through setHasNewNotice.
 * Polling starts only when the open-menu config exists, its value is not "0", and the device runs
 * API level 22 or higher.
 */
package com.elvano.sdk.platform.login;

import android.content.Context;
import android.os.Build;

import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.entity.InitConfig;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 消息管理器
 *
 */
public class NewNoticeManager {

    static String TAG = "NewNoticeManager";
    public static final int PAGE_SIZE = 10;

    private static NewNoticeManager instance;
    private static String appId;
    private static String sessionKey;
    private static String userId;
    private static int noticeCount;
    private boolean running = false;
    private Timer timer = null;
    private TimerTask timerTask = null;
    /**
     * The delay is in milliseconds, so the first poll runs 1 ms after start.
     */
    private int delay = 1;
    private int period = 5 * 60 * 1000;// 5分钟轮询

    boolean hasNewNotice = false;

    public static final synchronized NewNoticeManager getInstance() {
        if (null == instance) {
            instance = new NewNoticeManager();
        }
        return instance;
    }

    public void start(Context context) {
        InitConfig config = SdkConfigManager.getInstance().getOpenMenuMsg();
        if (config == null){
            return;
        }
        if("0".equals(config.getValue())){
            return;
        }
        if (Build.VERSION.SDK_INT < 22) {
            return;
        }

        // Cancelling any earlier timer and task first means calling start again replaces the
        // polling loop instead of adding a second one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        final String deviceId = DeviceUtils.getDeviceId(context);
        if (timerTask == null) {

            // The task keeps the application context, not the caller's context.
            timerTask = new NoticeTimerTask(this, deviceId, context.getApplicationContext());
        }
        timer = new Timer();
        timer.schedule(timerTask, delay, period);
    }

    public void setHasNewNotice(boolean hasNewNotice) {
        this.hasNewNotice = hasNewNotice;
    }

    public boolean getHasNewNotice() {
        return hasNewNotice;
    }

}
