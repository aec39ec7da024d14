/*
 * Builds one shared holder for device identifiers: an OAID, an Elvano ID and an anti-fraud device
 * ID. The OAID and Elvano ID each have an init call and a getter. Both go through Tools helpers
 * that take a class name and a method name. Each getter returns an empty string when the call
 * yields null or throws. The anti-fraud ID is kept in shared preferences. initShumeiId registers
 * with the SmAntiFraud library only while nothing is stored, its server callback writes the ID,
 * and getShumeiId only reads the stored value, so it stays empty until that callback has succeeded
 * once.
 */
package com.elvano.openid.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ishumei.smantifraud.SmAntiFraud;
import com.elvano.openid.base.utils.OpenIdSharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class OpenIdSDK {

    private OpenIdSDK() {

    }


    /**
     * Lazy holder idiom: InstanceImpl is loaded, and mInstance created, on the first call, and JVM
     * class initialization guarantees a single instance without any locking.
     */
    public static OpenIdSDK getInstance() {
        return InstanceImpl.mInstance;
    }

    private static class InstanceImpl {
        private static final OpenIdSDK mInstance = new OpenIdSDK();
    }

    /** 初始化 OAID */
    public void initOAID(Context context, boolean isSdcFailed) {
        // When isSdcFailed is true nothing is initialized, and getOaid returns empty for the same
        // flag.
        if (!isSdcFailed) {
            Class<?> msaSdk = Tools.classLoading("com.elvano.analysis.ext.MSANewSdk");
            Tools.invokeOaid(msaSdk, context, "initMSA", null);
        }
    }

    public String getOaid(Context context, boolean isSdcFailed) {
        if (!isSdcFailed) {
            try {
                Class<?> msaSdk = Tools.classLoading("com.elvano.analysis.ext.MSANewSdk");
                Object callbackMethod = Tools.invokeOaid(msaSdk, context, "getOaid", null);
                // A null result maps to an empty string, and any Throwable raised inside the try
                // also yields empty, so callers never get null.
                if (callbackMethod == null) {
                    return "";
                }
                return callbackMethod.toString();
            } catch (Throwable e) {
                return "";
            }
        } else {
            return "";
        }
    }

    /** 初始化游族 ID */
    public void initElvanoId(Context context, boolean isSdcFailed) {
        Class<?> msaSdk = Tools.classLoading("com.elvano.openid.base.ElvanoSDK");
        // Unlike initOAID, isSdcFailed is not checked here but passed on to the helper. The fourth
        // argument is true for init and false in getElvanoId.
        Tools.invokeElvanoId(msaSdk, context, isSdcFailed, true, "initYZID");
    }

    /** 获取游族 ID */
    public String getElvanoId(Context context) {
        try {
            Class<?> msaSdk = Tools.classLoading("com.elvano.openid.base.ElvanoSDK");
            // Passes false for isSdcFailed whatever flag was given at init, so reading the ID
            // never depends on it.
            Object callbackMethod = Tools.invokeElvanoId(msaSdk, context, false, false, "getElvanoId");
            if (callbackMethod == null) {
                return "";
            }
            return callbackMethod.toString();
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Base host for the anti-fraud library; initShumeiId appends one path for data upload and
     * another for config fetch.
     */
    public static final String HOST = "https://fp-na-it-acc.fengkongcloud.com";
    /**
     * Passed unchanged to SmOption.setPublicKey.
     */
    public static final String PUBLIC_KEY = "MIIDOzCCAiOgAwIBAgIBMDANBgkqhkiG9w0BAQUFADA4MQswCQYDVQQGEwJDTjENMAsGA1UECwwEQ05DQjEaMBgGA1UEAwwRZS5iYW5rLmVjaXRpYy5jb20wHhcNMTgwMjExMDg0NTIyWhcNMzgwMjA2MDg0NTIyWjA4MQswCQYDVQQGEwJDTjENMAsGA1UECwwEQ05DQjEaMBgGA1UEAwwRZS5iYW5rLmVjaXRpYy5jb20wggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQCkF+2AicVKj7SaHw3dbJt3i6fkL1WfLw1WRqe8r8Cc7qJOshaqNvCzW1qRX6E5H/umtl1Uj99V07uewUFk96xY/+s/GuBnbGoSrcu3OAHDgEGuY5atZo+umIk7LufAif2VUcNGY3nWxGcig20ExO/6nAf/G3Xxo4QL8fBdPG/prOXxSvtJiPls1Qg9zzSgAH+HMCAINMsuJmzDQiTt6Me8k7YHts+jWQF7KF25plITcW1Qmy3Aw8qYjVhbHn8KTAEeuQhmM5RS6KP1Hu71q4DYOWcx44QThSbiAYwG1JQBBwM8XnBfVYMpr6Qi0owibNYoZ/S6xwfRFGB0W1HeG9WfAgMBAAGjUDBOMB0GA1UdDgQWBBT0iLEXY9HIKNy5DG4d72l+R7Nf1zAfBgNVHSMEGDAWgBT0iLEXY9HIKNy5DG4d72l+R7Nf1zAMBgNVHRMEBTADAQH/MA0GCSqGSIb3DQEBBQUAA4IBAQB5MWz1RGFG537rJCtHp+LqxR9iJSFsHiW3ZoLIAeyD0oJ69RcL2gE/TNWmE9zYUkd9TdNtXqxlNPpj1P1/+x781neWnGou/n/XFS82T5S339X3DIjHc/IqOzwnxEOKH2V0NmK9iKgx6H05Q9MMvUXFsL3QK2hDMAVY28roRiC4S1yfJJaA08DfvXZf6cVx1xfWl+ks57+3knkoWap1rjwh1RdGk5ChPbzD0AnAcWTMWRCbjuJnttlmWZnI1I6mhcQUKUEMoj8sR8m11YJ5woscYPsIle/rJOOosuMghczD1vRcg3eLUaWn1A5rsBa82RyxhiuYocEQVX59Hy6v3npT";

    /**
     * 初始化数美ID
     *
     * @param context 上下文对象
     */
    public void initShumeiId(final Context context, String gameId) {
        // A stored ID under this preferences file and key means an earlier onSuccess already ran,
        // so registration is skipped entirely. Getting a new ID requires clearing that value
        // first.
        String ID = OpenIdSharedPreferences.getSaveString(context, "elvano_device_id_sp_name", "shumei_id");
        if (!TextUtils.isEmpty(ID)) {
            Log.d("analysis", "SM不为空");
            return;
        }
        try {
            Log.d("analysis", "gameId = " + gameId);
            // If this check returns false, no option is built and only a failure log is written,
            // so the stored ID stays empty.
            boolean methodPresent = Tools.hasRequestMethod();
            if (methodPresent) {
                SmAntiFraud.SmOption option = new SmAntiFraud.SmOption();
                option.setOrganization("YOUR_SHUMEI_ORGANIZATION");  // 设置申请的ORGANIZATION
                option.setAppId(gameId); // 设置应用的appId
                option.setArea("fjny"); 
                option.setUrl(HOST + "/v3/profile/android");  //数据上传URL
                option.setConfUrl(HOST + "/v3/cloudconf"); //配置拉取URL
                option.setPublicKey(PUBLIC_KEY);
                // The imei and apps fields are excluded from what the library collects.
                Set<String> notCollect = new HashSet<>();
                notCollect.add("imei");
                notCollect.add("apps");
                option.setNotCollect(notCollect);
                SmAntiFraud.create(context, option);
                // The ID is only stored from onSuccess, so getShumeiId keeps returning empty until
                // this callback has run with a non-empty value.
                SmAntiFraud.registerServerIdCallback(new SmAntiFraud.IServerSmidCallback() {
                    @Override
                    public void onSuccess(String deviceId) {
                        // An empty deviceId is logged and not stored, which leaves the next
                        // initShumeiId call free to register again.
                        if (!TextUtils.isEmpty(deviceId)) {
                            // 将id存储到本地
                            OpenIdSharedPreferences.createSaveString(context, "elvano_device_id_sp_name", "shumei_id", deviceId);
                            Log.d("analysis", "SM onSuccess SDKVersion: " + SmAntiFraud.getSDKVersion());
                        } else {
                            Log.i("analysis", "SM faild, Id is null");
                        }
                    }

                    @Override
                    public void onError(int error) {
                        Log.i("analysis", "SM onError errorCode : " + error);
                    }
                });
                Log.i("analysis", "SM init end");
            } else {
                Log.i("analysis", "SM init faild");
            }
        } catch (Exception e) {
            // Exceptions from option setup, create or callback registration are logged here rather
            // than passed to the caller.
            e.printStackTrace();
            Log.i("analysis", "SM init faild");
        }
    }

    public String getShumeiId(Context context) {
        String smSeq = "";
        try {
            // Reads the same file and key that onSuccess writes. A Throwable is logged and leaves
            // the default empty string.
            smSeq = OpenIdSharedPreferences.getSaveString(context, "elvano_device_id_sp_name", "shumei_id");
        } catch (Throwable e) {
            Log.i("analysis", "getSM error: " + e.getMessage());
        }
        // Turns null into empty, so callers always receive a non-null string.
        return TextUtils.isEmpty(smSeq) ? "" : smSeq;
    }
}
