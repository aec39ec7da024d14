package com.bun.miitmdid.core;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.pojo.IdSupplierImpl;

import java.util.UUID;

/**
 * Stand-in for the MSA OAID SDK (not served by any registry): the certificate must be PEM text;
 * with it, InitSdk hands the listener an OAID made from the device's build fingerprint and Android
 * id and returns 1008610 (answered at once); without it, it returns 1008616.
 */
public class MdidSdkHelper {
    private static boolean certInit;

    public static boolean InitCert(Context context, String cert) {
        certInit = cert != null && cert.contains("-----BEGIN CERTIFICATE-----");
        Log.d("MdidSdkHelper", "InitCert " + certInit);
        return certInit;
    }

    public static int InitSdk(Context context, boolean isLogOn, boolean isGetOAID, boolean isGetVAID,
                              boolean isGetAAID, IIdentifierListener listener) {
        if (!certInit) {
            return 1008616;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        listener.onSupport(new IdSupplierImpl(UUID.nameUUIDFromBytes((Build.FINGERPRINT + "/" + androidId).getBytes()).toString()));
        return 1008610;
    }
}
