/*
 * Static helpers for request settings: the environment suffix from the game config and the last
 * path segment of a URL.
 */
package com.elvano.sdk.platform.common.util;

import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.common.config.SdkConfigManager;

/**
 * 接口工具类
 */
public final class RequestUtils {
    /**
     * 获取当前环境参数
     *
     * @return 当前环境参数，为空表示生产环境
     */
    public static String getRequestEnvironment() {
        GameConfig gameConfig = SdkConfigManager.getInstance().getGameConfig();
        if (gameConfig == null) {
            return "";
        }
        String buildType = gameConfig.getCurrentRequestType();

        String environment = "";
        // QA maps to "qa" and PRV to "prv", each with a warning log; any other value, null, or a
        // missing config gives "" for production.
        if ("QA".equals(buildType) || "PRV".equals(buildType))
            Logger.error("请注意：当前请求非正式环境");

        if ("QA".equals(buildType))
            environment = "qa";
        else if ("PRV".equals(buildType))
            environment = "prv";

        return environment;
    }

    /**
     * 获取网址链接后缀
     *
     * @param url 目标url
     * @return 链接后缀
     */
    public static String getLastUrlSegment(String url) {
        if (url == null) {
            Logger.error("parse url but url is null");
            return null;
        }
        // split drops trailing empty parts, so "a/b/" gives "b" and "/a" gives "a", while "abc"
        // and "/" give null.
        String urlSplit[] = url.split("/");
        if (urlSplit.length <= 1) {
            Logger.error("url do not contain /");
            return null;
        }
        if (urlSplit[urlSplit.length - 1] != null) {
            return urlSplit[urlSplit.length - 1];
        } else {
            Logger.error("url last is /");
            return null;
        }
    }

}
