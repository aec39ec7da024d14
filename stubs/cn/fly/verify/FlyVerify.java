// Stand-in for MobTech's one-tap sign-in FlyVerify (cn.fly.verify), which no package registry
// serves. The number comes from the device's SIM (TelephonyManager). The pre-verification gives it
// masked; the verification gives a token that is the Base64 of the number, for the app server to
// turn back into the number, as the operator's gateway would.
package cn.fly.verify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import cn.fly.FlySDK;
import cn.fly.verify.common.callback.OperationCallback;
import cn.fly.verify.common.exception.VerifyException;
import cn.fly.verify.pure.entity.PreVerifyResult;
import cn.fly.verify.pure.entity.VerifyResult;

import java.util.UUID;

public class FlyVerify {

    private static TelephonyManager telephony() throws Exception {
        Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        return (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * Answers on the main thread, or reports why one-tap sign-in cannot run.
     */
    private static <T> void answer(final OperationCallback<T> callback, final boolean verify) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @SuppressWarnings({"unchecked", "MissingPermission"})
            @Override
            public void run() {
                if (!FlySDK.isPolicyGranted()) {
                    callback.onFailure(new VerifyException(6119140, "privacy policy not granted"));
                    return;
                }
                String number;
                String operator;
                try {
                    TelephonyManager tm = telephony();
                    number = tm.getLine1Number();
                    operator = tm.getSimOperatorName();
                } catch (Exception e) {
                    callback.onFailure(new VerifyException(6119001, "no phone number: " + e));
                    return;
                }
                if (TextUtils.isEmpty(number) || number.length() < 7) {
                    callback.onFailure(new VerifyException(6119001, "no phone number on the SIM"));
                    return;
                }
                if (verify) {
                    String token = Base64.encodeToString(number.getBytes(), Base64.NO_WRAP);
                    callback.onComplete((T) new VerifyResult(UUID.randomUUID().toString(), token, operator));
                } else {
                    String masked = number.substring(0, 3) + "****" + number.substring(number.length() - 4);
                    callback.onComplete((T) new PreVerifyResult(masked, operator));
                }
            }
        });
    }

    /**
     * The form SdkManager looks up by reflection before it calls the two-argument one.
     */
    public static void preVerify(OperationCallback<PreVerifyResult> callback) {
        answer(callback, false);
    }

    public static void preVerify(OperationCallback<PreVerifyResult> callback, boolean useCache) {
        answer(callback, false);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void verify(OperationCallback callback) {
        answer(callback, true);
    }
}
