/*
 * Static coordinator for in-game payment. startRecharge opens a charge page built from the
 * logged-in account; that page can pass Alipay JSON to dealAlipayJson or a WeChat redirect to
 * handleWxRedirect, and WeChat plugin results come back through onWxPayResult. All state is
 * static, including the pending PayCallback, the out-trade number and the single running Alipay
 * task, so only one payment flow is tracked at a time. notifyPayFinished and notifyPayResult each
 * deliver one result to the PayCallback and then clear it, so later calls do nothing until
 * startRecharge sets a new callback.
 */
package com.elvano.sdk.platform.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.webkit.WebView;

import com.elvano.android.framework.DbUtils;
import com.elvano.android.framework.JsonUtils;
import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.android.framework.exception.DbException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.platform.callback.PayCallback;
import com.elvano.sdk.platform.common.color.ServerUrls;
import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.HttpSender;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.sendcode.Callback2;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.entity.AlipayResult;
import com.elvano.sdk.platform.entity.PayParams;
import com.elvano.sdk.platform.entity.WXPayParams;
import com.elvano.sdk.platform.module.plugin.PluginHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付管理类
 */
public class PayManager {

    /**
     * Message id that clearTimeout removes from timeoutHandler.
     */
    private static final int MSG_TIMEOUT = 291;

    /**
     * Handler whose MSG_TIMEOUT messages clearTimeout removes; clearTimeout also drops the
     * reference.
     */
    private static Handler timeoutHandler;

    /**
     * Guards the 4.4.3/4.4.4 path in handleWxRedirect, so its redirect page is loaded only once
     * while the class stays loaded; nothing resets it.
     */
    private static boolean firstLoad = true;

    /**
     * Value of the last order_id piece that handleWxRedirect found.
     */
    private static String wxOrderId;

    private static HandlerThread handlerThread;

    /**
     * Set by AlipayResultRunnable or notifyPayResult; notifyPayFinished reports success only when
     * this value is non-empty.
     */
    private static String outTradeNo;

    /**
     * Non-null while an Alipay payment is in progress; startAlipay ignores new requests until
     * AlipayTask or PayTimeoutTask sets it back to null.
     */
    static AsyncTask<PayParams, Void, AlipayResult> alipayTask = null;

    /**
     * The game's callback for the current recharge; set by startRecharge and cleared after the
     * first result is delivered.
     */
    private static PayCallback payCallback;

    /**
     * Listener for the current WeChat payment; set by startWxPay and cleared once a result has
     * been reported.
     */
    private static Callback2<String> wxPayListener;

    private PayManager() {
    }

    @SuppressWarnings("deprecation")
    private static void releaseWebView(WebView webView) {
        return;
    }

    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' || c == '"' || c == '\'' || c == '<' || c == '>' || c == '&' || c == '/'
                    || c < 0x20 || c == 0x2028 || c == 0x2029) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }


    /**
     * Builds the charge page URL: the configured base URL plus the request parameters as a query
     * string. Returns "" when no account can be found or the base URL is empty.
     */
    private static String buildPayUrl(Context context, String money, String goods, String outOrderId, String extras,
                                      String originalPrice) {
        Accounts accounts = SdkConfigManager.getInstance().getAccounts();
        if (accounts == null) {
            // Falls back to the first row of the local accounts table, ordered by login_time, when
            // the config manager holds no account; a database error just leaves accounts null.
            try {
                accounts = DbUtils.create(context.getApplicationContext(), "yzsdk.db")
                        .findFirst(Selector.from(Accounts.class).orderBy("login_time", true));
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        if (accounts == null) {
            ToastUtils.showToast(context, "获取数据异常");
            return "";
        }

        GameConfig gameConfig = SdkConfigManager.getInstance().getGameConfig();
        RequestParams params = new RequestParams();
        params.addBodyParameter("app_id", gameConfig.getAppId());
        params.addBodyParameter("sessionId", accounts.getSessionId());
        params.addBodyParameter("sequence", String.valueOf(accounts.getSequence()));
        // The ticket is computed from the params object and the session key at this point, after
        // app_id, sessionId and sequence are already in it; keep this order when adding or moving
        // fields.
        params.addBodyParameter("ticket", DeviceUtils.getTicket(params, accounts.getSessionKey()));
        params.addBodyParameter("out_order_id", outOrderId);
        String channel = gameConfig.getChannel();
        if (!TextUtils.isEmpty(channel)) {
            params.addBodyParameter("channel_id", channel);
        }

        params.addBodyParameter("noSdkTopBar", "1");

        if (accounts != null) {
            params.addBodyParameter("to_uuid", accounts.getUuid());
        }

        params.addBodyParameter("device_id", DeviceUtils.getDeviceId(context));
        params.addBodyParameter("money", money);
        params.addBodyParameter("goods", goods);
        params.addBodyParameter("use_alipay_sdk", "1");
        params.addBodyParameter("version", SdkConfigManager.getInstance().getSdkVersion());
        params.addBodyParameter("extras", extras);
        params.addBodyParameter("original_price", originalPrice);

        String baseUrl = SdkConfigManager.getInstance().getGameChargeUrl().getValue();

        if (TextUtils.isEmpty(baseUrl)) {
            return "";
        }
        // The separator passed to params.toString is "&" when the base URL already contains "?",
        // otherwise "?". For example, base "pay" gets "?" and base "pay?x=1" gets "&".
        return baseUrl + params.toString(baseUrl.contains("?") ? "&" : "?");
    }

    /**
     * Decides the outcome from outTradeNo alone: a non-empty value is success with that number, an
     * empty one is failure with -1. The number and the callback are then cleared, so a second call
     * does nothing.
     */
    public static void notifyPayFinished() {
        clearTimeout();
        if (payCallback == null) {
            return;
        }

        if (TextUtils.isEmpty(outTradeNo)) {
            payCallback.payResult(-1, "pay failure", null);
        } else {
            payCallback.payResult(0, "pay success", outTradeNo);
        }
        outTradeNo = null;
        payCallback = null;
    }

    /**
     * Only results with request code 666666 are handled. Result code 22 counts as success;
     * otherwise the intent's status and msg are used when msg is non-empty, or a generic failure
     * carrying the result code is reported. Every handled branch ends with the listener cleared.
     */
    public static void onWxPayResult(int requestCode, int resultCode, Intent data) {
        Logger.info("wxpayResult");
        if (requestCode == 666666) {
            Logger.info("wxpay result: " + resultCode + ", " + data);
            Callback2<String> mwxlistner = wxPayListener;
            if (mwxlistner == null) {
                Logger.info("wxpay listener is null");
                return;
            }
            if (resultCode == 22) {
                mwxlistner.onSuccess(null);
            }
            else if (data != null) {
                // status defaults to -1 when the intent carries no such extra.
                int status = data.getIntExtra("status", -1);
                String msg = data.getStringExtra("msg");
                Logger.debug("wxpay result: " + status + ", " + msg);
                if (!TextUtils.isEmpty(msg)) {
                    wxPayListener.onErrorMessage(status, msg);
                    wxPayListener = null;
                    return;
                }
                else {
                    wxPayListener.onErrorMessage(resultCode, "微信支付失败");
                }
            }
            else {
                wxPayListener.onErrorMessage(resultCode, "微信支付失败");
            }
            wxPayListener = null;
        }
    }

    /**
     * 在后台线程触发支付宝支付
     */
    public static void startAlipay(Activity activity, PayParams payParams, Callback2<String> callback) {
        Logger.debug("alipay " + payParams.toString());
        // Only one Alipay task runs at a time: a call made while alipayTask is non-null returns
        // without starting anything and without calling the callback.
        if (alipayTask != null) {
            return;
        }

        // new Handler() binds to the calling thread's Looper, so this method must be called on a
        // thread that has one. After 2000 ms PayTimeoutTask sets alipayTask to null whether or not
        // the task has finished, which lets a later call start again.
        new Handler().postDelayed(new PayTimeoutTask(), 2000);

        alipayTask = new AlipayTask(activity, callback, payParams);
        // THREAD_POOL_EXECUTOR runs the task in parallel with other AsyncTasks instead of on the
        // serial default executor.
        alipayTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, payParams);
    }

    /**
     * Stores the listener first, then clears it if the plugin is missing (after showing an install
     * dialog) or fails to launch (after reporting -1). On a successful launch the result arrives
     * later through onWxPayResult.
     */
    public static void startWxPay(Activity activity, WXPayParams wxPayParams, Callback2<String> callback) {
        wxPayListener = callback;
        Logger.info("微信支付开始: mwxlistner=" + wxPayListener);
        PluginHandler pluginHandler = PluginHandler.getInstance();
        if (!pluginHandler.isPluginInstalled(activity)) {
            wxPayListener = null;
            pluginHandler.showPluginDialog(activity,
                    "您尚未安装\"云帆安全插件\"，请安装后再支付或使用其他方式支付。"
                    , "使用其他方式支付");
            return;
        }
        // The plugin activity is started with the WXPAY action and the payment parameters as a
        // map.
        boolean result = pluginHandler.launchPluginActivity(activity, "android.intent.action.WXPAY", wxPayParams.toMap());

        if (!result) {
            //通知前端结果
            if (wxPayListener != null) {
                wxPayListener.onErrorMessage(-1, "调用\"云帆安全插件\"失败");
                wxPayListener = null;
            }
        }
    }

    /**
     * Parses the page's JSON into PayParams and starts Alipay with an AlipayWebCallback, so on
     * success the WebView loads the order's success URL. Null inputs, parse exceptions and a null
     * parse result are all dropped without any callback.
     */
    public static void dealAlipayJson(Activity activity, String alipayJson, WebView wv) {
        if (activity == null || wv == null || alipayJson == null) {
            return;
        }
        Logger.debug("dealAlipayJson alipay: " + alipayJson);
        try {
            PayParams pp = JsonUtils.parseObject(alipayJson, PayParams.class);
            if (pp != null) {
                PayManager.startAlipay(activity, pp, new AlipayWebCallback(activity, pp, wv));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startRecharge(Context context, String money, String goods, String outOrderId,
                                     String extras, String originalPrice, PayCallback callback) {
        // Stores the game's callback for a later notify call, opens the charge URL through
        // SdkBaseProxy, and then sends three analysis events.
        payCallback = callback;
        SdkBaseProxy.getInstance().show(context, buildPayUrl(context, money, goods, outOrderId, extras, originalPrice),
                false, -1, "show", false, "pay");
        AnalysisReporter.getInstance().reportLevel1("Recharge", "充值", "9");
        AnalysisReporter.getInstance().reportLevel2("WebRecharge", "网页充值", "9.1");
        AnalysisReporter.getInstance().reportLevel3("OpenWebRecharge", "打开网页充值", "9.1.1");
    }

    public static void setOutTradeNo(String outTradeNo) {
        PayManager.outTradeNo = outTradeNo;
    }

    /**
     * Success needs a non-empty outTradeNo and a status other than "0". For example, ("1","A1")
     * reports success with A1, while ("0","A1") or ("1","") report failure. When no callback is
     * pending, the number stays stored.
     */
    public static void notifyPayResult(String status, String outTradeNo) {
        clearTimeout();
        PayManager.outTradeNo = outTradeNo;
        if (payCallback == null) {
            return;
        }

        if (!TextUtils.isEmpty(outTradeNo) && !"0".equals(status)) {
            payCallback.payResult(0, "pay success", PayManager.outTradeNo);
        } else {
            payCallback.payResult(-1, "pay failure", null);
        }
        PayManager.outTradeNo = null;
        payCallback = null;
    }

    @SuppressWarnings("deprecation")
    public static boolean handleWxRedirect(WebView webView, String url) {
        String serverUrl = ServerUrls.getRefererUrl();
        String[] params = url.split("&");
        if (url.contains("order_id") && params.length >= 2) {
            //保存截取到的order_id, 以便于其他地方使用
            for (String and : params) {
                if (and.contains("order_id")) {
                    // Keeps everything after the first '=', and a later matching piece overwrites
                    // an earlier one. For example, "x&order_id=42" gives 42; a piece with no '='
                    // is kept whole, because indexOf returns -1 and the start index becomes 0.
                    wxOrderId = and.substring(and.indexOf("=") + 1, and.length());
                }
            }
            Logger.info("wx order id " + wxOrderId);

            try {
                // On Android 4.4.3 and 4.4.4 the Referer is set by loading a small page with
                // serverUrl as its base URL, whose script redirects to the escaped URL; other
                // versions pass Referer as an extra header.
                if ("4.4.3".equals(android.os.Build.VERSION.RELEASE) || "4.4.4".equals(android.os.Build.VERSION.RELEASE)) {
                    Logger.debug("result setRefer 4.4 " + serverUrl);
                    if (firstLoad) {
                        webView.loadDataWithBaseURL(serverUrl, "<script>window.location.href=\"" + escapeJsString(url) + "\";</script>", "text/html", "utf-8", null);
                        firstLoad = false;
                    }
                } else {
                    Logger.debug("result setRefer " + serverUrl);
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("Referer", serverUrl);
                    webView.loadUrl(url, extraHeaders);
                    return true;
                }
            } finally {
                // The finally block runs on both version paths, including the early return true.
                releaseWebView(webView);
            }
        } else {
            //proccess error
            Logger.error("微信支付，获取订单号失败!!!");
            // The outcome is decided by notifyPayFinished from whatever out-trade number is
            // already stored.
            notifyPayFinished();
            return true;
        }

        return false;
    }


    /**
     * Both notify methods call this first; it removes pending timeout messages and drops the
     * handler, so a repeated call does nothing.
     */
    public static void clearTimeout() {
        if (timeoutHandler != null) {
            timeoutHandler.removeMessages(MSG_TIMEOUT);
            timeoutHandler = null;
        }
    }

    /**
     * 上报扫码支付
     *
     * @param qrcodeId
     */
    public static void reportScanPay(String qrcodeId, String status) {

        // Requires AccountManager2 to be initialized; otherwise it shows a toast and sends
        // nothing. The server's answer is only logged by PayReportCallback.
        if (!AccountManager2.getInstance().isInitialized()) {
            ToastUtils.showToast(SdkConfigManager.getInstance().getContext(), "授权失败，请稍后重试");
            Logger.error("云帆sdk未初始化");
            return;
        }
        Logger.info("支付的qrcode_id为：" + qrcodeId);
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", qrcodeId);
        params.addBodyParameter("status", status);
        DeviceUtils.signParams(params);
        new HttpSender().sendRequest(HttpRequest.HttpMethod.POST, ServerUrls.getScanPayReportUrl(),
                params, new PayReportCallback());
    }
}
