/*
 * Gathers carrier and connection details, storing the operator name, operator code and IP address
 * in Constants fields as a side effect. getNetworkType sorts the active connection into the
 * NetworkType enum from the NetworkInfo type and subtype. The telephony helper fetches
 * TelephonyManager from the application context held by AppUtils.
 */
package com.taltavel.yad.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.taltavel.yad.core.Constants;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class NetworkUtils {

    public enum NetworkType {
        NONE, WIFI, MOBILE_2G, MOBILE_3G, MOBILE_4G, OTHER
    }

    public static String getSIMOperatorName() {
        // The name and code are stored exactly as TelephonyManager returns them.
        Constants.SIMOperatorName = telephony().getSimOperatorName();
        return Constants.SIMOperatorName;
    }

    public static String getSIMOperatorCode() {
        Constants.SIMOperatorCode = telephony().getSimOperator();
        return Constants.SIMOperatorCode;
    }

    /**
     * 第一个非回环地址，useIPv4 时只取 IPv4
     */
    public static String getIPAddress(boolean useIPv4) {
        // Cleared first, so a failed or fruitless scan leaves an empty string rather than an
        // address from an earlier call.
        Constants.IPAddress = "";
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // With useIPv4 false, the first non-loopback address of any family wins, so
                    // the result can be an IPv6 address depending on interface order.
                    if (!address.isLoopbackAddress() && (!useIPv4 || address instanceof Inet4Address)) {
                        Constants.IPAddress = address.getHostAddress();
                        return Constants.IPAddress;
                    }
                }
            }
        } catch (Exception e) {
            DebugUtils.println("getIPAddress: " + e);
        }
        return Constants.IPAddress;
    }

    public static NetworkType getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) AppUtils.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing manager, no active network and a network that is not connected all count as
        // NONE.
        if (info == null || !info.isConnected()) {
            return NetworkType.NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.WIFI;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetworkType.OTHER;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkType.MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetworkType.MOBILE_4G;
            // Every mobile subtype not listed as 2G or LTE, including unknown and newer ones such
            // as NETWORK_TYPE_NR, is reported as 3G.
            default:
                return NetworkType.MOBILE_3G;
        }
    }

    private static TelephonyManager telephony() {
        return (TelephonyManager) AppUtils.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
    }
}
