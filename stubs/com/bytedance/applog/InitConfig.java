package com.bytedance.applog;

/**
 * Stand-in for the ByteDance AppLog SDK's start settings (not served by any registry): keeps the
 * app id, channel and logger; the other switches are accepted.
 */
public class InitConfig {
    final String appId;
    final String channel;
    ILogger logger;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setEnablePlay(boolean enable) {
    }

    public void setLogEnable(boolean enable) {
    }

    public void setImeiEnable(boolean enable) {
    }

    public void setMacEnable(boolean enable) {
    }

    public void setUriConfig(int uriConfig) {
    }

    public void setLogger(ILogger logger) {
        this.logger = logger;
    }

    public void setAutoStart(boolean autoStart) {
    }
}
