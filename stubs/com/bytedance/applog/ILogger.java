package com.bytedance.applog;

/**
 * Stand-in for the ByteDance AppLog SDK's logger callback (not served by any registry).
 */
public interface ILogger {
    void log(String msg, Throwable throwable);
}
