/*
 * Fetches the device's OAID through the mdid SDK and passes it to an AppIdsUpdater callback. The
 * constructor loads the native library. getDeviceIds first initialises the SDK certificate from an
 * asset file, retrying on later calls until that succeeds. It then starts the SDK with this object
 * as its listener and also calls onSupport itself, so the callback can run more than once.
 */
package com.taltavel.yad.core;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;
import com.taltavel.yad.util.DebugUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MiitHelper implements IIdentifierListener {
    /**
     * Becomes true only after InitCert succeeds; while it is false, each getDeviceIds call tries
     * the certificate again.
     */
    private boolean isCertInit = false;
    public static final String ASSET_FILE_NAME_CERT = ".cert.pem";
    public boolean isSDKLogOn = true;
    private AppIdsUpdater _listener;

    public MiitHelper(AppIdsUpdater callback) {
        // Loads the native library at construction; if the library cannot be found, the
        // constructor throws UnsatisfiedLinkError.
        System.loadLibrary("msaoaidsec");
        _listener = callback;
    }

    /**
     * 获取补充设备标识
     */
    public void getDeviceIds(Context context) {
        if (!isCertInit) {
            try {
                String pem = loadPemFromAssetFile(context);
                // Catching Error keeps a failure raised as an Error by the SDK or native code from
                // ending the call; isCertInit then stays false.
                isCertInit = MdidSdkHelper.InitCert(context, pem);
            } catch (Error error) {
                error.printStackTrace();
            }
            if (!isCertInit) {
                DebugUtils.println("getDeviceIds: 证书初始化失败");
            }
        }
        int errCode = 0;
        try {
            // This object is passed as the SDK's IIdentifierListener, so the SDK can call
            // onSupport as well. If InitSdk throws, errCode stays 0 and the final branch runs.
            errCode = MdidSdkHelper.InitSdk(context, isSDKLogOn, true, false, false, this);
        } catch (Exception e) {
            DebugUtils.println("调用 MdidSdkHelper.InitSdk 异常:" + e.getMessage());
        }
        // Every branch below, including a code of 0, differs only in the logged message, and each
        // one hands this freshly built IdSupplierImpl to onSupport.
        IdSupplierImpl idSupplier = new IdSupplierImpl();
        if (errCode == 1008616) {
            DebugUtils.println("证书未初始化或检查未通过");
            onSupport(idSupplier);
        } else if (errCode == 1008612) {
            DebugUtils.println("不支持的设备");
            onSupport(idSupplier);
        } else if (errCode == 1008613) {
            DebugUtils.println("加载配置文件出错");
            onSupport(idSupplier);
        } else if (errCode == 1008611) {
            DebugUtils.println("不支持的设备厂商");
            onSupport(idSupplier);
        } else if (errCode == 1008615) {
            DebugUtils.println("sdk调用出错");
            onSupport(idSupplier);
        } else {
            DebugUtils.println("未定义的错误");
            onSupport(idSupplier);
        }

    }

    @Override
    public void onSupport(IdSupplier id) {
        // A null supplier ends the call without notifying the listener.
        if (id == null) {
            return;
        }
        String oaid = id.getOAID();            // 匿名设备标识符

        if (_listener != null) {
            _listener.OnIdsAvalid(oaid);
        }
    }

    //根据资产文件名获取pem读取数据
    public static String loadPemFromAssetFile(Context context) {
        // The asset name is the package name followed by ".cert.pem", for example
        // com.example.app.cert.pem.
        String strFileName = context.getPackageName() + ASSET_FILE_NAME_CERT;
        DebugUtils.println("loadPemFromAssetFile fileName = " + strFileName);
        try {
            // 1. 获取assets资源管理器
            AssetManager assetManager = context.getAssets();
            // 2. 通过资源管理器获取一个inputStream
            try (InputStream in = assetManager.open(strFileName);
                 BufferedReader bufReader = new BufferedReader(new InputStreamReader(in))) {
            StringBuilder result = new StringBuilder();
            String line = null;
            while ((line = bufReader.readLine()) != null) {
                result.append(line);
                // Each line is re-terminated with '\n', since readLine strips the line breaks.
                result.append('\n');
            }
            return result.toString();
            }
        } catch (Exception e) {
            // Any failure, including a missing asset, is logged, and the method then returns an
            // empty string.
            Log.d("MiitHelper", "loadPemFromAssetFile failed");
        }
        return "";
    }

    public interface AppIdsUpdater {
        /**
         * Receives the OAID read from the supplier.
         */
        void OnIdsAvalid(String ids);
    }
}
