/*
 * Hosts a full-screen WebView game page and bridges it to the MelleRel SDK. Startup shows numbered
 * splash images from assets, two seconds each, while MelleRel initializes; the page URL loads only
 * once both have finished, in either order. Script calls reach the main thread as Handler
 * messages, each one is forwarded to a MelleRel invoke variant, and the result is sent back by
 * evaluating a JavaScript function. Every MelleRel callback is also pushed to the page through
 * commonProtocol. Activity lifecycle events are forwarded to MelleRel.lifecycle.
 */
package com.yz.template;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.mellerel.bcore.platform.internal.common.screenutil.NotchScreenManager;
import com.mellerel.openapi.OnMelleRelListener;
import com.mellerel.openapi.MelleRel;
import com.elvano.bcore.base.BCoreLog;
import com.yz.template.utils.JSWebObject;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {

    private WebView webView = null;
    /**
     * Runs on the main thread; the JS bridge object and the splash timer both post work through
     * it.
     */
    private Handler handler = null;
    private RelativeLayout backgroundLayout = null;
    /**
     * Index of the next splash asset to try: 0 loads splash0.png. It goes back to 0 once an asset
     * is missing.
     */
    private int count = 0;// 闪屏页计算器
    /**
     * Set by the init callback. Together with isSplash it gates loadUrl, so the page loads only
     * after both are true.
     */
    private boolean isInit = false;
    /**
     * 是否播放完闪屏
     */
    private boolean isSplash = false;

    /**
     * Order matters: views must exist before the WebView setup and the splash, and the handler
     * must exist before initWebView passes it to JSWebObject and before showBackground posts its
     * timer.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        initView();

        initMelleRel();

        initHandler();

        initWebView();

        //显示第一张闪屏
        showBackground();
    }

    private void initView() {
        //刘海屏设备全屏显示
        NotchScreenManager.getInstance().setDisplayInNotch(this);
        // 背景图
        backgroundLayout = findViewById(R.id.content_splash);
        // WebView
        webView = (WebView) findViewById(R.id.content_webView);
    }

    /**
     * Dispatches by msg.what. Values 9 to 13 read moduleName, funcName and parameters from the
     * message data, and 8 advances the splash. Unknown values are ignored.
     */
    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 9:// void invoke(JS), JSON
                        invoke(msg);
                        break;

                    case 10:// String invokeString(JS), JSON
                        invokeString(msg);
                        break;

                    case 11:// int invokeInt(JS), JSON
                        invokeInt(msg);
                        break;

                    case 12:// Float invokeFloat(JS), JSON
                        invokeFloat(msg);
                        break;

                    case 13:// boolean invokeBool(JS), JSON
                        invokeBool(msg);
                        break;

                    case 8:// 下一张闪屏
                        showBackground();
                        break;
                }

                // Returning false also lets the Handler's own handleMessage run, which does
                // nothing here.
                return false;
            }
        });
    }


    private void initWebView() {
        // 去掉滚动条
        webView.setPadding(0, 0, 0, 0);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);

        // Below Android N the WebView uses no extra layer; from N on it is hardware-backed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            webView.setLayerType(View.LAYER_TYPE_NONE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        //webView Settings
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);// 开启DOM storage功能(对LocalStorage的支持)
        webSettings.setJavaScriptEnabled(true);// 打开h5页面的js支持
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// JS自动开启新窗口
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDatabaseEnabled(true);// 数据库允许进行存储功能
        webSettings.setSupportZoom(true);// 支持缩放功能
        // 设置自适应屏幕，两者合用
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 允许http和https混合内容
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webSettings.setUseWideViewPort(true);    // 将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true);   // 缩放至屏幕的大小
        webSettings.setRenderPriority(WebSettings.RenderPriority.LOW);

        //H5SDK 注入H5与Native交互协议JSWebObject 实现@JavascriptInterface js调用native
        // JSWebObject为协议具体实现类 H5SDK js调用时的最终callBack方法
        webView.addJavascriptInterface(new JSWebObject(this.handler, this), "H5SDK");

        // Remote debugging of the page is on only when the app is built with the debuggable flag.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        // WebViewClient
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                BCoreLog.d("shouldOverrideUrlLoading|加载的uri为：" + request.getUrl());
                // Only logs the URL and keeps the default loading decision.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                BCoreLog.d("onReceivedError|failingUrl：" + request.getUrl());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    BCoreLog.d("onReceivedError|errorCode：" + error.getErrorCode());
                    BCoreLog.d("onReceivedError|description：" + error.getDescription());
                }
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                String url = webView.getUrl();
                BCoreLog.d("WebViewActivity:setWebChromeClient|加载的URL为：" + url + ",进度为：" + progress);
                // The guard keeps the splash visible while the WebView has no URL yet, so the
                // background is hidden only when the page reaches 100% progress.
                if (TextUtils.isEmpty(url))
                    return;
                if (100 == progress) {
                    HideBackground();
                }
            }
        });
    }

    /**
     * Calls the page's global commonProtocol(module, func, result) with all three arguments quoted
     * as JS strings.
     */
    private void commonProtocolCallback(String moduleName, String funcName, String result) {
        String _jsFunction = String.format("javascript:commonProtocol(%s, %s, %s)", jsString(moduleName),
                jsString(funcName), jsString(result));
        loadJs(_jsFunction);
    }

    /**
     * A null result is passed to format unquoted and prints as the JS literal null, so the page
     * can tell it apart from the string "null".
     */
    private void invokeStringCallback(String moduleName, String funcName, String parameters, String result) {
        String _jsFunction = String.format("javascript:invokeString(%s, %s, %s, %s)", jsString(moduleName),
                jsString(funcName), jsString(parameters), result == null ? null : jsString(result));
        loadJs(_jsFunction);
    }

    /**
     * The result is put in as a raw JS literal, not quoted, for example "5" becomes invokeInt("m",
     * "f", "{}", 5). The float and bool callbacks below work the same way.
     */
    private void invokeIntCallback(String moduleName, String funcName, String parameters, String result) {
        String _jsFunction = String.format("javascript:invokeInt(%s, %s, %s, %s)", jsString(moduleName),
                jsString(funcName), jsString(parameters), result);
        loadJs(_jsFunction);
    }

    private void invokeFloatCallback(String moduleName, String funcName, String parameters, String result) {
        String _jsFunction = String.format("javascript:invokeFloat(%s, %s, %s, %s)", jsString(moduleName),
                jsString(funcName), jsString(parameters), result);
        loadJs(_jsFunction);
    }

    private void invokeBoolCallback(String moduleName, String funcName, String parameters, String result) {
        String _jsFunction = String.format("javascript:invokeBool(%s, %s, %s, %s)", jsString(moduleName),
                jsString(funcName), jsString(parameters), result);
        loadJs(_jsFunction);
    }

    /**
     * Uses JSON quoting to build a JS string literal: hi becomes "hi", embedded quotes and
     * backslashes are escaped, and null becomes "null".
     */
    private static String jsString(String value) {
        return JSONObject.quote(String.valueOf(value));
    }


    /**
     * evaluateJavascript runs the code in the current page with no result callback; the leading
     * "javascript:" is simply part of the code string.
     */
    private void loadJs(String jsCode) {
        BCoreLog.d("jsCode = " + jsCode);

        this.webView.evaluateJavascript(jsCode, null);
    }

    /**
     * Registers a listener for all MelleRel events. Every event goes to the page first, then
     * platform/init and platform/exit get extra native handling.
     */
    private void initMelleRel() {
        // 初始化SDK
        MelleRel.init(this, new OnMelleRelListener() {
            @Override
            public void onMelleRel(String moduleName, String funcName, String result) {
                BCoreLog.d("onMelleRel: moduleName = " + moduleName);
                BCoreLog.d("onMelleRel: funcName = " + funcName);
                BCoreLog.d("onMelleRel: result = " + result);
                // Sent before the init and exit checks, so the page sees those events too.
                commonProtocolCallback(moduleName, funcName, result);

                // 根据moduleName、funcName处理游戏内逻辑
                if ("platform".equals(moduleName) && "init".equals(funcName)) {
                    //初始化回调
                    init(result);
                    return;
                }

                if ("platform".equals(moduleName) && "exit".equals(funcName)) {
                    //退出游戏
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.optInt("code");
                        // The process exits only when the exit result has code 1; any other code
                        // or unparsable JSON leaves the game running.
                        if (code == 1) {
                            System.exit(0);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return;
                }
            }
        });
    }


    /**
     * Shows splash images one by one from assets. Each success schedules message 8, which calls
     * this method again two seconds later, and the first missing or unreadable image ends the
     * sequence.
     */
    private void showBackground() {
        // Post-increment uses the current index and moves count forward: with splash0.png and
        // splash1.png present, the calls load 0 and 1, and the third call fails on splash2.png.
        int splashCount = count++;
        BCoreLog.d("splashCount");
        try (InputStream splashStream = getAssets().open("splash" + splashCount + ".png")) {
            Drawable drawable = Drawable.createFromResourceStream(getResources(), null,
                    splashStream, "splash" + splashCount + ".png");
            backgroundLayout.setBackground(drawable);
            // 2秒后显示下一张闪屏
            handler.sendEmptyMessageDelayed(8, 2000);
        } catch (Exception e) {
            // Any failure here, including a missing first image, marks the splash as done and
            // tries to load the page. No further message 8 is scheduled, so the chain stops.
            BCoreLog.d("未找到闪屏 开始加载页面");
            count = 0;
            isSplash = true;
            loadUrl();
            e.printStackTrace();
        }
    }

    /**
     * Called from onProgressChanged at 100% progress, which uncovers the WebView behind the splash
     * layout.
     */
    private void HideBackground() {
        BCoreLog.d("HideBackground");
        backgroundLayout.setVisibility(View.GONE);
    }

    /**
     * Handles the platform/init result: code 1 sets isInit and tries to load the page, and any
     * other code ends the process.
     */
    private void init(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // optInt returns 0 when "code" is missing, so a result without a code counts as a
            // failure and exits.
            int code = jsonObject.optInt("code");
            if (code == 1) { //初始化成功
                BCoreLog.d("初始化成功");
                isInit = true;
                loadUrl();
            } else {
                BCoreLog.d("初始化失败，请重启游戏：" + code + ", " + jsonObject.optString("msg"));
                System.exit(0);
            }
        } catch (Exception e) {
            // If the result is not valid JSON, neither branch runs: isInit stays false and the
            // page never loads from this path.
            e.printStackTrace();
        }
    }

    /**
     * Handles message 9. It calls MelleRel.invoke with no reply to the page.
     */
    private void invoke(Message msg) {
        String moduleName = msg.getData().getString("moduleName");
        String funcName = msg.getData().getString("funcName");
        String parameters = msg.getData().getString("parameters");
        BCoreLog.d("invoke: moduleName = " + moduleName + ", funcName =" + funcName + ", parameters = " + parameters);

        // Empty or missing parameters mean a null map; if the JSON does not parse, the call still
        // goes out with a null map instead of being dropped.
        if (TextUtils.isEmpty(parameters)) {
            MelleRel.invoke(moduleName, funcName, null);
        } else {
            try {
                JSONObject json = new JSONObject(parameters);
                Map<String, Object> parametersMap = jsonToMap(json);
                MelleRel.invoke(moduleName, funcName, parametersMap);
            } catch (Exception e) {
                e.printStackTrace();
                MelleRel.invoke(moduleName, funcName, null);
            }
        }
    }

    /**
     * Handles message 10. Its result, which may be null, is returned to the page along with the
     * original parameters string.
     */
    private void invokeString(Message msg) {
        String moduleName = msg.getData().getString("moduleName");
        String funcName = msg.getData().getString("funcName");
        String parameters = msg.getData().getString("parameters");
        String result = null;

        if (TextUtils.isEmpty(parameters)) {
            result = MelleRel.invokeString(moduleName, funcName, null);
        } else {
            try {
                JSONObject json = new JSONObject(parameters);
                Map<String, Object> parametersMap = jsonToMap(json);
                result = MelleRel.invokeString(moduleName, funcName, parametersMap);
            } catch (Exception e) {
                e.printStackTrace();
                result = MelleRel.invokeString(moduleName, funcName, null);
            }
        }
        invokeStringCallback(moduleName, funcName, parameters, result);//回调
    }


    /**
     * Handles message 11. The result starts at 0 but is always replaced by one of the invokeInt
     * branches before the callback.
     */
    private void invokeInt(Message msg) {
        String moduleName = msg.getData().getString("moduleName");
        String funcName = msg.getData().getString("funcName");
        String parameters = msg.getData().getString("parameters");
        int result = 0;

        if (TextUtils.isEmpty(parameters)) {
            result = MelleRel.invokeInt(moduleName, funcName, null);
        } else {
            try {
                JSONObject json = new JSONObject(parameters);
                Map<String, Object> parametersMap = jsonToMap(json);
                result = MelleRel.invokeInt(moduleName, funcName, parametersMap);
            } catch (Exception e) {
                e.printStackTrace();
                result = MelleRel.invokeInt(moduleName, funcName, null);
            }
        }

        invokeIntCallback(moduleName, funcName, parameters, String.valueOf(result));//回调
    }


    /**
     * Handles message 12. A null Float turns into the text "null" and reaches the page as the JS
     * literal null.
     */
    private void invokeFloat(Message msg) {
        String moduleName = msg.getData().getString("moduleName");
        String funcName = msg.getData().getString("funcName");
        String parameters = msg.getData().getString("parameters");
        Float result = null;

        if (TextUtils.isEmpty(parameters)) {
            result = MelleRel.invokeFloat(moduleName, funcName, null);
        } else {
            try {
                JSONObject json = new JSONObject(parameters);
                Map<String, Object> parametersMap = jsonToMap(json);
                result = MelleRel.invokeFloat(moduleName, funcName, parametersMap);
            } catch (Exception e) {
                e.printStackTrace();
                result = MelleRel.invokeFloat(moduleName, funcName, null);
            }
        }

        invokeFloatCallback(moduleName, funcName, parameters, String.valueOf(result));//回调
    }


    /**
     * Handles message 13. The result reaches the page as the JS literal true or false.
     */
    private void invokeBool(Message msg) {
        String moduleName = msg.getData().getString("moduleName");
        String funcName = msg.getData().getString("funcName");
        String parameters = msg.getData().getString("parameters");
        boolean result = false;

        if (TextUtils.isEmpty(parameters)) {
            result = MelleRel.invokeBool(moduleName, funcName, null);
        } else {
            try {
                JSONObject json = new JSONObject(parameters);
                Map<String, Object> parametersMap = jsonToMap(json);
                result = MelleRel.invokeBool(moduleName, funcName, parametersMap);
            } catch (Exception e) {
                e.printStackTrace();
                result = MelleRel.invokeBool(moduleName, funcName, null);
            }
        }

        invokeBoolCallback(moduleName, funcName, parameters, String.valueOf(result));//回调
    }

    /**
     * json转为HashMap
     */
    public Map<String, Object> jsonToMap(JSONObject jsonObj) {
        // Converts a JSONObject into a HashMap for MelleRel. Nested objects become nested maps,
        // while other values such as JSONArray or JSONObject.NULL stay as they are.
        Map<String, Object> map = new HashMap<>();
        Iterator iterator = jsonObj.keys();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            Object value = jsonObj.opt(key);
            if (value instanceof JSONObject) {
                // Recursion example: {"a":{"b":1},"c":[1]} becomes {a={b=1}, c=[1]}, where c is
                // still a JSONArray.
                value = jsonToMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }

    /**
     * Called from both the init callback and the end of the splash. Whichever finishes second
     * passes the check; for example, init success during splash1 does nothing, and the later
     * missing splash2.png then loads the page.
     */
    private void loadUrl() {
        //判断是否已初始化以及是否播放完闪屏动画
        if (!isInit || !isSplash) {
            return;
        }

        // 加载url
        webView.loadUrl(Constants.LOAD_URL);
    }


    /**
     * 登录
     */
    private void login() {
        // Sends platform/login with no parameters; the outcome arrives later through the MelleRel
        // listener.
        MelleRel.invoke("platform", "login", null);
    }

    /**
     * 登出
     */
    private void logout() {
        MelleRel.invoke("platform", "logout", null);
    }

    /**
     * 支付
     */
    private void pay(Object param) {
        // param's string form must be JSON. Each of the eight keys is copied as a string, and a
        // missing key becomes "".
        BCoreLog.d("pay start | " + param.toString());
        Map<String, Object> parameters = new HashMap<String, Object>();

        // 支付数据
        try {
            JSONObject jsonObject = new JSONObject(param.toString());
            parameters.put("price", jsonObject.optString("price"));
            parameters.put("productId", jsonObject.optString("productId"));
            parameters.put("productName", jsonObject.optString("productName"));
            parameters.put("productDesc", jsonObject.optString("productDesc"));
            parameters.put("pointRate", jsonObject.optString("pointRate"));
            parameters.put("pointName", jsonObject.optString("pointName"));
            parameters.put("orderTitle", jsonObject.optString("orderTitle"));
            parameters.put("payExtra", jsonObject.optString("payExtra"));
        } catch (Exception e) {
            // If the JSON fails to parse, the map stays empty and the pay call below still goes
            // out.
            e.printStackTrace();
        }

        MelleRel.invoke("platform", "pay", parameters);
    }


    /**
     * 打开登录界面
     */
    private void openLoginPage() {
        MelleRel.invoke("platform", "openLoginPage", null);
    }

    /**
     * 打开平台首页
     */
    private void openHomePage() {
        MelleRel.invoke("platform", "openHomePage", null);
    }


    /**
     * enterGame, createRole and levelUp copy the same eight role fields as strings and differ only
     * in the funcName sent.
     */
    private void enterGame(Object param) {
        BCoreLog.d("enterGame start | " + param.toString());
        Map<String, Object> parameters = new HashMap<String, Object>();
        // 上报数据
        try {
            JSONObject jsonObject = new JSONObject(param.toString());
            parameters.put("role_id", jsonObject.optString("role_id"));
            parameters.put("role_name", jsonObject.optString("role_name"));
            parameters.put("level", jsonObject.optString("level"));
            parameters.put("vip_grade", jsonObject.optString("vip_grade"));
            parameters.put("server_id", jsonObject.optString("server_id"));
            parameters.put("server_name", jsonObject.optString("server_name"));
            parameters.put("opSid", jsonObject.optString("opSid"));
            parameters.put("roleCreateTime", jsonObject.optString("roleCreateTime"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        MelleRel.invoke("platform", "enterGame", parameters);
    }


    /**
     * Same parsing as enterGame: missing keys become "", and a parse failure still sends an empty
     * map.
     */
    private void createRole(Object param) {
        BCoreLog.d("createRole start | " + param.toString());
        Map<String, Object> parameters = new HashMap<String, Object>();

        // 上报数据
        try {
            JSONObject jsonObject = new JSONObject(param.toString());
            parameters.put("role_id", jsonObject.optString("role_id"));
            parameters.put("role_name", jsonObject.optString("role_name"));
            parameters.put("level", jsonObject.optString("level"));
            parameters.put("vip_grade", jsonObject.optString("vip_grade"));
            parameters.put("server_id", jsonObject.optString("server_id"));
            parameters.put("server_name", jsonObject.optString("server_name"));
            parameters.put("opSid", jsonObject.optString("opSid"));
            parameters.put("roleCreateTime", jsonObject.optString("roleCreateTime"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        MelleRel.invoke("platform", "createRole", parameters);
    }


    /**
     * Same eight role fields as enterGame and createRole, sent as platform/levelUp.
     */
    private void levelUp(Object param) {
        BCoreLog.d("levelUp start | " + param.toString());
        Map<String, Object> parameters = new HashMap<String, Object>();

        // 上报数据
        try {
            JSONObject jsonObject = new JSONObject(param.toString());
            parameters.put("role_id", jsonObject.optString("role_id"));
            parameters.put("role_name", jsonObject.optString("role_name"));
            parameters.put("level", jsonObject.optString("level"));
            parameters.put("vip_grade", jsonObject.optString("vip_grade"));
            parameters.put("server_id", jsonObject.optString("server_id"));
            parameters.put("server_name", jsonObject.optString("server_name"));
            parameters.put("opSid", jsonObject.optString("opSid"));
            parameters.put("roleCreateTime", jsonObject.optString("roleCreateTime"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        MelleRel.invoke("platform", "levelUp", parameters);
    }


    /**
     * 退出游戏
     */
    private void exitGame() {
        // Only asks MelleRel to exit; the process ends in the exit callback, and only when that
        // result has code 1.
        MelleRel.invoke("platform", "exit", null);
    }

    /**
     * The back key is routed to the SDK's exit flow instead of the default activity finish.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            BCoreLog.i("Main onBackPressed");
            exitGame();
            // Returning true consumes the key, so the activity is not closed here.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Each lifecycle override calls super first, then forwards the same event to
     * MelleRel.lifecycle.
     */
    @Override
    protected void onStart() {
        super.onStart();
        MelleRel.lifecycle.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        MelleRel.lifecycle.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MelleRel.lifecycle.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MelleRel.lifecycle.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        MelleRel.lifecycle.onRestart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MelleRel.lifecycle.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        MelleRel.lifecycle.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        MelleRel.lifecycle.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MelleRel.lifecycle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MelleRel.lifecycle.onDestroy();
    }

    /**
     * Permission results also go to MelleRel.lifecycle, after the base class has handled them.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MelleRel.lifecycle.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
