/*
 * Obtains the device OAID through MdidSdkHelper and hands it to an AppIdsUpdater. The constructor
 * loads the native msaoaidsec library only on non-x86 devices above API 29, then stores the
 * callback. getDeviceIds initialises the certificate once per successful instance and starts the
 * SDK with this object as its listener. For the listed failure codes it calls onSupport itself
 * with a newly built IdSupplierImpl. onSupport is therefore reached either from the SDK or from
 * getDeviceIds, and it forwards getOAID() to the listener.
 */
package com.elvano.adsdk.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;
import com.elvano.adsdk.oaid.OaIdUtils;
import com.elvano.bcore.base.BCoreLog;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 获取oaid
 */
public class MiitHelper implements IIdentifierListener {

    private static String TAG = "MiitHelper";
    private AppIdsUpdater _listener;
    /**
     * Set only by a successful InitCert. It stays false after a failure, so the next getDeviceIds
     * call retries the certificate step.
     */
    private boolean isCertInit = false;
    public boolean isSDKLogOn = true;

    public MiitHelper(AppIdsUpdater callback) {
        BCoreLog.d("CommAdSDKOver MiitHelper-Start");
        try {
            Class clazz = Class.forName("android.os.SystemProperties");
            // Reads the ro.product.cpu.abi system property by reflection, because SystemProperties
            // is a hidden platform class. The empty second argument is the default returned when
            // the property is absent.
            String abi = (String) clazz.getMethod("get", new Class[] { String.class, String.class }).invoke(clazz, new Object[] { "ro.product.cpu.abi", "" });
            if (abi != null && abi.contains("x86")) {
                //x86下不需要 动态加载库操作
                BCoreLog.d("CommAdSDKOver MiitHelper-oaid相关信息赋空");
            } else {
                boolean currentVersionSuit = false;
                // The library loads only when the ABI is not x86 and the API level is 30 or
                // higher.
                if (Build.VERSION.SDK_INT > 29) {//仅在 SDK 版本大于 29 时加载 so 库
                    currentVersionSuit = true;
                }
                BCoreLog.d("CommAdSDKOver MiitHelper-else, current sdkVersion > 29: " + currentVersionSuit);
                if (currentVersionSuit) {
                    BCoreLog.d("CommAdSDKOver MiitHelper-开始加载 so 库");
                    System.loadLibrary("msaoaidsec");
                }
            }
        } catch (Throwable e) {
            // Catching Throwable covers UnsatisfiedLinkError from the library load and reflection
            // failures alike, so the callback below is still stored.
            BCoreLog.d("CommAdSDKOver MiitHelper,loadLibrary 报错：" + e.getMessage());
        }

        _listener = callback;
        BCoreLog.d("CommAdSDKOver MiitHelper-End");
    }

    public static final String ASSET_FILE_NAME_CERT = ".cert.pem";

    /**
     * 获取OaId
     */
    public void getDeviceIds(Context context) {
        AdLog.d(TAG, "getDeviceIds");
        //优先使用已保存的证书内容，否则读取asset目录下的 .cert.pem 文件
        if (!isCertInit) {
            AdLog.d(TAG,"getDeviceIds 证书只需初始化一次");
            try {
                // A certificate saved under preferences file oa_id_update, key oa_id_file_content,
                // takes precedence over the bundled asset file.
                String oaIdContent = OaIdUtils.getSaveString(context, "oa_id_update", "oa_id_file_content");
                if (TextUtils.isEmpty(oaIdContent)) {
                    AdLog.d(TAG, "getDeviceIds: oaIdContent 为空，开始加载 Assets 目录下配置的证书");
                    oaIdContent = loadPemFromAssetFile(context);
                }
                AdLog.d(TAG, "getDeviceIds oaIdContent");

                //第一个参数是：Context 第二个参数是：证书信息内容字符串
                isCertInit = MdidSdkHelper.InitCert(context, oaIdContent);

            } catch (Error e) {
                // Only Error is caught here, such as a class-loading error from the SDK. An
                // Exception from InitCert would leave getDeviceIds.
                AdLog.d(TAG, "getDeviceIds oaIdContent error:" + e.getMessage());
            }
            if (!isCertInit) {
                AdLog.d(TAG, "getDeviceIds: 证书初始化失败");
            }
        }

        // If InitSdk throws, the code is treated as an sdk call error so the listener still gets
        // an answer.
        int errCode = 0;
        try {
            // This object is passed as the listener, so the SDK can deliver its supplier through
            // onSupport.
            errCode = MdidSdkHelper.InitSdk(context, isSDKLogOn, true, false, false, this);
        } catch (Exception e) {
            AdLog.d(TAG, "调用 MdidSdkHelper.InitSdk 异常:" + e.getMessage());
            // Maps any exception onto the code used below for an SDK call error, so that branch
            // still answers the listener.
            errCode = 1008615;
        }

        AdLog.d(TAG, "getDeviceIds MdId code is " + errCode + ", msg：" + oaIdCodeMsg(errCode));

        //自定义失败即调 onSupport 方法
        IdSupplier dealWithCustomError = new IdSupplierImpl();

        if (errCode == 1008616) {
            //证书未初始化或者证书无效，调用失败
            AdLog.d(TAG, "证书未初始化或检查未通过");
            onSupport(dealWithCustomError);
        } else if (errCode == 1008612) {
            //不支持的设备
            AdLog.d(TAG, "不支持的设备");
            onSupport(dealWithCustomError);
        } else if (errCode == 1008613) {
            //加载配置文件出错
            AdLog.d(TAG, "加载配置文件出错");
            onSupport(dealWithCustomError);
        } else if (errCode == 1008611) {
            //不支持的设备厂商
            AdLog.d(TAG, "不支持的设备厂商");
            onSupport(dealWithCustomError);
        } else if (errCode == 1008615) {
            //sdk 调用出错
            AdLog.d(TAG, "sdk调用出错");
            onSupport(dealWithCustomError);
        } else if (errCode == 1008614) {
            //获取接口是异步的，结果会在回调中返回
            AdLog.d(TAG, "获取接口是异步的");
        } else if (errCode == 1008610) {
            //获取接口是同步的
            AdLog.d(TAG, "获取接口是同步的");
        } else {
            // Unlisted codes make no onSupport call, and neither do the asynchronous and
            // synchronous codes above. In those cases the listener hears back only if the SDK
            // calls onSupport.
            AdLog.d(TAG,"未定义的错误:"+errCode);
        }
    }


    @Override
    public void onSupport(IdSupplier idSupplier) {

        // A null supplier is dropped without a call, so the listener hears nothing.
        if (idSupplier == null) {
            return;
        }

        String Oaid = idSupplier.getOAID();
        AdLog.d("MiitHelper", "oaid:" + Oaid);
        if (_listener != null) {
            // The OAID is passed on unchecked, so it may be null or empty when the supplier has
            // none.
            _listener.OnIdsAvalid(Oaid);
        }
    }

    /*
     * 加载证书内容字符串
     */
    public static String loadPemFromAssetFile(Context context) {
        // The asset name is the package name plus .cert.pem, e.g. com.example.app.cert.pem for
        // package com.example.app.
        String fileName = context.getPackageName() + ASSET_FILE_NAME_CERT;
        AdLog.d(TAG, "loadPemFromAssetFile fileName = " + fileName);
        try (InputStream in = context.getAssets().open(fileName);
             BufferedReader bf = new BufferedReader(new InputStreamReader(in))) {
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = bf.readLine()) != null) {
                sb.append(line);
                // Newlines are kept because PEM text is line-structured, unlike the separator-free
                // join in JsonUtil.readFileToString.
                sb.append('\n');
            }
            return sb.toString();
        } catch (Exception e) {
            Log.d("MiitHelper", "loadPemFromAssetFile failed");
        }
        // Any read failure yields an empty string, and getDeviceIds then passes that to InitCert
        // as the certificate.
        return "";
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(String Oaid);
    }

    /**
     * Codes outside the listed set give an empty string, so the log line shows no message for
     * them.
     */
    private String oaIdCodeMsg(int codeNum) {
        String msg = "";
        switch (codeNum) {
            case 1008616:
                msg = "证书未初始化或证书无效";
                break;
            case 1008612:
                msg = "不支持的设备";
                break;
            case 1008613:
                msg = "加载配置文件出错";
                break;
            case 1008611:
                msg = "不支持的厂商";
                break;
            case 1008615:
                msg = "sdk 调用出错";
                break;
            case 1008614:
                msg = "调用成功，获取接口是异步的";
                break;
            case 1008610:
                msg = "调用成功，获取接口是同步的";
                break;

        }
        return msg;
    }
}
