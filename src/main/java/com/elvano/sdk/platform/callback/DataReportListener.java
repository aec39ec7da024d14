/*
 * Each report call carries an event id, a type, a name and string parameters.
 */
package com.elvano.sdk.platform.callback;

import java.util.Map;

/**
 * 由宿主实现的数据上报通道
 */
public interface DataReportListener {
    void report(String eventId, String reportType, String reportName, Map<String, String> params);
}
