/*
 * WebView client for the SDK's payment and service pages. It drives the title bar from per-URL
 * settings and intercepts navigation to hand payment and close requests to native code. On each
 * page start it trims a stack of WebTitle entries back to the page's URL. It then reuses, inherits
 * or creates a title decoded from an extend_params query value and applies it through the page
 * control and the two button listeners. Load errors record the failing URL and switch to a local
 * error page, which reloadFailedPage can undo.
 */
package com.elvano.sdk.platform.module.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elvano.android.framework.BitmapUtils;
import com.elvano.android.framework.JsonUtils;
import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.login.PayManager;
import com.elvano.sdk.platform.module.web.control.WebPageControl;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

public class WebPageClient extends WebViewClient {
    public static final String CLOSE_WIN_ACTION = "closeWin";
    public static final String SUCCESS_PATH = "/result/status/0/";
    public static final String PAY_SUCCESS_PATH = "/支付成功/";
    public static final String FAIL_PATH = "/result/status/1/";
    public static final String PAY_FAIL_PATH = "/支付失败/";

    public static final String TEL_SCHEME = "tel:";

    private static final String EXTEND_PARAMS_KEY = "extend_params";
    /**
     * Title history with one entry per visited URL; the top entry is the title of the current
     * page.
     */
    private Stack<WebTitle> mTitleStack = new Stack<WebTitle>();
	Activity activity;
	WebView webView;
	/**
	 * Written by onReceivedError and read by ReloadPageTask; stays null until a load fails.
	 */
	String failedUrl;	// 加载失败的url，用于重新加载
	private WebPageControl mPageControl;
	private WebModel.LeftButtonListener mLeftListener;
	private WebModel.RightButtonListener mRightListener;
	/**
	 * Title of the page being shown; it is applied again when the page finishes loading.
	 */
	private WebTitle mWebTitle;
	private BitmapUtils mBitmapUtils;
    private String mPayType; // 页面类型，如 pay、customService

	public WebPageClient(Activity activity, WebPageControl pageControl, String payType) {
		this.activity = activity;
		this.mPageControl = pageControl;
		// The WebView comes from the page control, so the control must already hold it.
		this.webView = pageControl.getWebView();
        this.mPayType = payType;
    }

    /**
     * Pushes the title for a newly visited URL and fills unset parts from the previous title. A
     * URL without a parsable title reuses the previous title object itself, with its url
     * overwritten. A parsed title takes the previous left style when its own is null. It also
     * takes the previous right button when it has none or that button's style is null. lastTitle
     * must be non-null.
     */
    private WebTitle pushTitle(String url, WebTitle lastTitle) {
        WebTitle urlTitle = parseTitleFromUrl(url);
        if (null==urlTitle) {
            urlTitle = lastTitle;
        }

        LeftButton leftButton = urlTitle.getLeftButton();
        Integer leftStyle = leftButton.getStyle();
        if (null == leftStyle) {
            leftButton.setStyle(lastTitle.getLeftButton().getStyle());
        }

        RightButton rightButton = urlTitle.getRightButton();
        if (null==rightButton) {
            urlTitle.setRightButton(lastTitle.getRightButton());
        } else {
            if (null==rightButton.getStyle()) {
                urlTitle.setRightButton(lastTitle.getRightButton());
            }
        }
        urlTitle.setUrl(url);
        mTitleStack.push(urlTitle);
        return urlTitle;
    }

    /**
     * Maps the left style to button visibility. -1 follows history (see applyBackStyle), 0 hides
     * both, 1 shows back only, 2 shows close only and 3 shows both. Other values leave the bar
     * unchanged.
     */
    private void applyLeftButton(LeftButton leftButton) {
        if (null==leftButton) return;
        int leftStyle = leftButton.getStyle();
        if (leftStyle == -1) {
            applyBackStyle(leftButton);
        } else if (leftStyle == 0) {
            applyLeftButtonStyle(false, false, leftButton);
        } else if (leftStyle == 1) {
            applyLeftButtonStyle(true, false, leftButton);
        } else if (leftStyle == 2) {
            applyLeftButtonStyle(false, true, leftButton);
        } else if (leftStyle == 3) {
            applyLeftButtonStyle(true, true, leftButton);
        }
    }

    /**
     * Drives the right action: a non-empty title is shown as its label, and a non-empty icon path
     * is loaded and shown. An empty value hides that part.
     */
    private void setTitleAndIcon(final String title, final String iconPath) {
        mPageControl.setLabel(TextUtils.isEmpty(title) ? "" : title, !TextUtils.isEmpty(title));
        if (!TextUtils.isEmpty(iconPath)) {
            mPageControl.setIcon(DrawableUtils.loadDrawable(activity, iconPath), true);
        } else {
            mPageControl.setIcon((Drawable) null, false);
        }
    }

    /**
     * 设置左侧按钮样式
     *
     * @param isShowBack 是否显示返回按钮
     * @param isShowClose 是否显示关闭按钮
     */
    private void applyLeftButtonStyle(boolean isShowBack, boolean isShowClose, LeftButton leftButton) {
        // Close visibility is passed first and back second.
        mPageControl.setCloseAndBackVisible(isShowClose, isShowBack);
        leftButton.setShowBack(isShowBack);
        leftButton.setShowClose(isShowClose);
        if (null != leftButton) {
            mLeftListener.setLeftButton(leftButton);
        }
    }

    /**
     * For style -1, close is always shown and back only while the WebView has history, so the
     * first page offers close alone.
     */
    private void applyBackStyle(LeftButton leftButton) {
        if (webView.canGoBack()) {
            applyLeftButtonStyle(true, true, leftButton);
        } else {
            applyLeftButtonStyle(false, true, leftButton);
        }
    }

    /**
     * Applies a whole title: left buttons, right action, bar visibility and bar colour. A head
     * value of 0 hides the bar; any other value leaves it as it is.
     */
    private void applyTitle(WebTitle webTitle) {
        if (null==webTitle) return;

        LeftButton leftButton = webTitle.getLeftButton();
        applyLeftButton(leftButton);

        applyRightButton(webTitle);

        String title = webTitle.getTitle();
        TextUtils.isEmpty(title);

        Integer head = webTitle.getHead();
        if (head == 0) {
            mPageControl.setBarVisible(false);
        }

        String headBgColor = webTitle.getHeadBgColor();
        // One SDK type from the game config forces a fixed bar colour instead of the page's own
        // colour.
        if (SdkConfigManager.getInstance().getGameConfig()!=null&&"ChiYou".equals(SdkConfigManager.getInstance().getGameConfig().getSdkType())) {
            mPageControl.setTitle("#EDB70E");
        }else {
            mPageControl.setTitle(headBgColor);
        }
    }

    private void updateTitleForUrl(String url)
    {
        WebTitle lastTitle = null;
        if (mTitleStack.size() > 0) {
            lastTitle = mTitleStack.get(mTitleStack.size()-1);
        }

        // An empty stack creates the root title. A URL equal to the top entry's URL reuses that
        // entry, as after trimTitleStack has returned to it. Any other URL pushes a new title that
        // inherits from the top.
        if(mTitleStack.empty()) {
            mWebTitle = createTitle(url);
        } else if (url.equals(lastTitle.getUrl())) {
            mWebTitle = lastTitle;
        } else if (!url.equals(lastTitle.getUrl())) {
            mWebTitle = pushTitle(url, lastTitle);
        }

        applyTitle(mWebTitle);
    }

    /**
     * Pops every entry above the one that matches toUrl, using WebTitle's equality; when nothing
     * matches, the stack is left alone. For a stack A, B, C with toUrl matching A, index is 0, so
     * C and then B are popped.
     */
    private void trimTitleStack(String toUrl) {
        WebTitle title = new WebTitle(toUrl);
        int index = mTitleStack.indexOf(title);
        while (index >= 0 && mTitleStack.size() > index+1) {
            mTitleStack.pop();
        }
    }

    // 标题栈为空时，为url创建第一个title
    private WebTitle createTitle(String url) {
        // The root title defaults the left style to -1 (close, plus back once there is history)
        // and the right button to style 0 (no action) when the URL does not set them.
        WebTitle webTitle = parseTitleFromUrl(url);
        if (null==webTitle) {
            webTitle = new WebTitle();
        }

        // URLs containing ulink get a fixed title, whatever extend_params says.
        if (url.contains("ulink")) {
            webTitle.setTitle("游恋");
        }

        LeftButton leftButton = webTitle.getLeftButton();
        Integer leftStyle = leftButton.getStyle();
        if (null == leftStyle) {
            leftButton.setStyle(-1);
        }

        RightButton rightButton = webTitle.getRightButton();
        if (null == rightButton) {
            rightButton = new RightButton();
            rightButton.setStyle(0);
            webTitle.setRightButton(rightButton);
        }

        webTitle.setUrl(url);
        mTitleStack.push(webTitle);
        return webTitle;
    }

    /**
     * 从主页Url中获取参数
     *
     * @param url 主页Url
     * @return 主页参数列表
     */
    private Map<String, String> parseQueryParams(String url) {
        // indexOf returns -1 when there is no '?', so start is 0 and the method returns null; a
        // '?' as the last character also returns null. Each term needs a non-empty key and value:
        // for ?x=1&y=&=3 only x=1 is kept. Values are not decoded here.
        int start = url.indexOf('?') + 1;
        if (start > 0 && start < url.length()) {
            String query = url.substring(start);
            String[] terms = query.split("&");
            Map<String, String> params = new HashMap<String, String>();
            for (String term : terms) {
                int index = term.indexOf("=");
                if (index > 0 && index + 1 < term.length()) {
                    params.put(term.substring(0, index), term.substring(index + 1));
                }
            }
            return params;
        }
        return null;
    }

    /**
     * Reads a title from the extend_params query value, which holds Base64-encoded JSON. Returns
     * null when the URL is empty, lacks the key or has no query. Any failure while decoding or
     * parsing the value also yields null.
     */
    protected WebTitle parseTitleFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (!url.contains(EXTEND_PARAMS_KEY)) {
            return null;
        }

        String decodedUrl;
        try {
            // '+' is escaped to '%2B' first, so URLDecoder keeps it as '+' instead of turning it
            // into a space, which would corrupt the Base64 text.
            decodedUrl = URLDecoder.decode(url.replace("+", "%2B"), "UTF-8");
            Map<String, String> params = parseQueryParams(decodedUrl);
            if (params == null) {
                return null;
            }
            String extendParams = params.get(EXTEND_PARAMS_KEY);
            try {
                WebTitle obj = JsonUtils.parseObject(Base64.decode(extendParams, Base64.DEFAULT), WebTitle.class);
                return obj;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } catch (UnsupportedEncodingException e1) {
            return null;
        }
    }

	/**
	 * Tells the pay flow it has ended, then closes the page's activity.
	 */
	public void closeActivity() {
        PayManager.notifyPayFinished();
		activity.finish();
	}

	/**
	 * Both listeners must be set before the first page starts, because applyTitle passes buttons
	 * to them without a null check.
	 */
	public void setLeftButtonListener(WebModel.LeftButtonListener listener){
		mLeftListener = listener;
	}

	public void setRightButtonListener(WebModel.RightButtonListener listener){
		mRightListener = listener;
	}

	/**
	 * 设置右侧按钮样式
	 *
	 *   样式说明：
	 *    0：没有
	 *    1：显示更多图标
	 *    2：显示按钮文本
	 *    3: 显示图片
	 *    4：图标"＄"
	 *    5：分享图标
	 */
	public void applyRightButton(WebTitle webTitle) {

        // A style not listed here leaves the previous right action on screen.
        RightButton rightButton = webTitle.getRightButton();

        if(rightButton!=null){
            Integer style = rightButton.getStyle();
            if (2 == style) {
                setTitleAndIcon(rightButton.getText(), "");
            } else if ( 0 == style) {
                setTitleAndIcon("", "");
            } else if (5 == style) {
                setTitleAndIcon("", IconPaths.getWebSharePath());
            } else if (1 == style){
                setTitleAndIcon("", IconPaths.getWebMorePath());
            } else if (4 == style) {
                setTitleAndIcon("", IconPaths.getWebDollarPath());
            } else if ( 3 == style) {
                // Style 3 shows the more icon first; BitmapUtils then loads the button's image
                // into that same icon view.
                setTitleAndIcon("", IconPaths.getWebMorePath());
                // Created on first use and reused for later pages.
                if (null == mBitmapUtils) {
                    mBitmapUtils = new BitmapUtils(activity);
                }
                mBitmapUtils.display(mPageControl.getIconView(), rightButton.getImage());
            }
        }
        // Reached even when the title has no right button; in that case the listener receives
        // null.
        mRightListener.setRightButton(rightButton);
	}

	public void reloadFailedPage() {
		// Posts the reload to the UI thread, so callers need not be on it.
		activity.runOnUiThread(new ReloadPageTask(this));
	}

    @Override
    public void onPageFinished(WebView webView,String str)
    {
        super.onPageFinished(webView,str);
        // Applying the title again here makes style -1 re-check canGoBack after the load has
        // completed.
        applyTitle(mWebTitle);
        mPageControl.setActionVisible(false);
        mPageControl.setBarVisibility(true, true);
    }

    @Override
    public void onPageStarted(WebView webView,String str,Bitmap bitmap)
    {
        super.onPageStarted(webView,str,bitmap);
        // While loading, both bar parts are hidden and the action is shown; onPageFinished
        // reverses this.
        mPageControl.setBarVisibility(false, false);
    	mPageControl.setActionVisible(true);
        // Trimming must come before the update, so that returning to an earlier URL reuses its
        // title instead of pushing a copy.
        trimTitleStack(str);
        updateTitleForUrl(str);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode,
                                String description, String failingUrl) {
        // Kept for reloadFailedPage, because the WebView's own URL is about to become the error
        // page.
        this.failedUrl = failingUrl;
        Logger.error("onReceivedError=" + failingUrl + ", errorCode:" + errorCode + ", description" + description);

        // Posting through a Handler on the current thread's looper switches to the error page
        // after this callback returns, not inside it.
        new Handler().postDelayed(new ShowErrorPageTask(this), 1);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
        // Any certificate error cancels the load instead of proceeding.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.error("shouldOverrideUrlLoading=" + url);
        if (!TextUtils.isEmpty(url)) {
            // Non-Alipay URLs are percent-decoded, so the Chinese segments of the success and fail
            // paths can match. Alipay URLs stay encoded for the app they launch.
            if (!url.startsWith("alipays:") && !url.startsWith("alipay")) {
                try {
                    url = URLDecoder.decode(url, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            if (url.startsWith("yzsdk://alipay")) {
                Logger.error("shouldOverrideUrlLoading:uri={" + url);
                // Splits only on the first '?', so the JSON payload may itself contain '?'. A URL
                // with no payload is still consumed, with no action taken.
                String[] parts = url.split("[?]", 2);
                if (parts.length == 2) {
                    String jsonData = parts[1];
                    PayManager.dealAlipayJson(activity, jsonData, webView);
                }
                return true;
            }

            // Records an Alipay trade when the URL carries the success status with a message;
            // loading still continues.
            if (url.contains("status/0/message")) {
                PayManager.setOutTradeNo("alipay");
            }

            if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                try {
                    Uri uri = Uri.parse(url);
                    Logger.error("shouldOverrideUrlLoading:uri=" + uri);
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (Exception e) {
                    new AlertDialog.Builder(activity)
                            .setMessage("未检测到支付宝客户端，请安装后重试。")
                            .setPositiveButton("立即安装",new AlipayInstallListener(this))
                            .setNegativeButton("取消",null)
                            .show();
                }
                return true;
            }

            // When the launch succeeds, the WeChat app takes over and the page stays. If it cannot
            // be launched, a toast is shown, the pay flow ends and the activity closes.
            if (url.startsWith("weixin://")) {
                try {
                    Uri weixinUri = Uri.parse(url);
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, weixinUri));
                    return true;
                } catch (Exception e) {
                    ToastUtils.showToast(activity, "请先安装微信客户端");
                }
                PayManager.notifyPayFinished();
                activity.finish();
                return true;
            }

            // Matches anywhere in the URL. The close is reported for pay and customer-service
            // pages. A type=1 query then reports a scan payment with its order_id, and any other
            // case ends the pay flow. The activity closes in every case.
            if (url.contains(CLOSE_WIN_ACTION))
            {
                // 点击web上关闭按钮来关闭自己时打点

                if ("pay".equals(mPayType)) {
                    AnalysisReporter.getInstance().reportLevel3("CloseWebRecharge", "关闭网页充值", "9.1.2");
                } else if ("customService".equals(mPayType)) {
                    AnalysisReporter.getInstance().reportLevel3("CloseCustomerService", "关闭客服", "8.1.2");
                }

                if (url.contains("?")) {
                    Uri uri = Uri.parse(url);
                    String type = uri.getQueryParameter("type");
                    String orderId = uri.getQueryParameter("order_id");
                    if ("1".equals(type)) {
                        PayManager.reportScanPay(orderId, type);
                    } else {
                        PayManager.notifyPayFinished();
                    }
                } else {
                    PayManager.notifyPayFinished();
                }

                activity.finish();
                return true;
            }


            // Both the status segment and the success segment must appear. The order number is
            // recorded and the page still loads.
            if (url.contains(SUCCESS_PATH) && url.contains(PAY_SUCCESS_PATH))
            {
                PayManager.setOutTradeNo("orderId");
                return false;
            }

            // A matching fail page is only logged, then loaded like any other URL.
            if (url.contains(FAIL_PATH) && url.contains(PAY_FAIL_PATH))
            {
                Logger.info("pay failed");
            }
        }
        // tel: links are handed to whatever app views them; launch failures are swallowed, and the
        // URL is consumed either way.
        if(url.startsWith(TEL_SCHEME)){
            try{
                Intent mIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                activity.startActivity(mIntent);
            }catch (Throwable e){
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }
}
