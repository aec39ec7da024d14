/*
 * Singleton that gets a plugin APK onto the device and starts it. One path copies an APK from
 * assets to a cache directory. The other downloads a URL through DownloadManager to a file with a
 * temporary suffix, recording the download id and its path both in the static pendingDownloads map
 * and in a preferences file. On completion, DownloadReceiver looks up the path by id, in memory
 * first and then in preferences, renames the file to its final name and calls installApk.
 */
package com.elvano.sdk.platform.module.plugin;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.elvano.sdk.platform.common.util.AccountSdCache;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.PermissionHelper;
import com.elvano.sdk.platform.common.util.PreferenceHelper;
import com.elvano.sdk.platform.common.util.RequestUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 插件安装处理器
 */
public class PluginHandler {

    /** 等待下载完成的apk，key是<code>downloadManage</code>所标识，值为下载后的路径 */
    private static Map<Long, String> pendingDownloads = new HashMap<>();
    private PluginDialog dialog;

    private PluginHandler() {
    }

    /**
     * The holder class loads on the first call, so the instance is created lazily, and JVM class
     * initialization makes that creation thread-safe.
     */
    public static final PluginHandler getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 拷贝assets中的文件到缓存目录
     *
     * @param activity  context
     * @param assetName assets中的文件名
     * @return 拷贝后的路径，失败时为null
     */
    String copyAssetToCache(Activity activity, String assetName) {
        String targetPath = null;
        // From N on, the file goes to internal cache; before N, external storage must be mounted
        // and the external cache is used, otherwise null is returned at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File dir = activity.getCacheDir();
            if (dir != null && dir.exists()) {
                targetPath = dir.getPath();
            }
        } else {
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                return null;
            }
            File dir = activity.getExternalCacheDir();
            if (dir != null) {
                targetPath = dir.getPath();
            }
        }
        targetPath += File.separator + assetName;
        Logger.info("拷贝目录：" + targetPath);
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            AssetManager assets = activity.getAssets();
            is = assets.open(assetName);
            File file = new File(targetPath);
            // If the file already exists, the output stream truncates it, so an earlier copy is
            // overwritten.
            file.createNewFile();
            fos = new FileOutputStream(file);
            byte[] buf = new byte[1024];
            int count;
            while ((count = is.read(buf)) > 0) {
                fos.write(buf, 0, count);
            }
            // Streams are closed here before the path is returned; the finally block closes them
            // again quietly, which also covers the IOException path.
            fos.close();
            is.close();
            return targetPath;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fos);
            closeQuietly(is);
        }
        return null;
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Returns null for an empty or missing path, the new path when the rename succeeds, and the
     * original path when renameTo fails.
     */
    static String renameApk(String apkPath) {
        Logger.info("rename apk " + apkPath);
        if (TextUtils.isEmpty(apkPath)) {
            Logger.error("apkPath 是 null");
            return null;
        }
        if (!new File(apkPath).exists()) {
            Logger.error("apk " + apkPath + " 不存在");
            return null;
        }
        File old = new File(apkPath);
        // 格式: name_elvano.apk -> name.apk
        File dst = new File(apkPath.substring(0, apkPath.indexOf("_elvano.apk")) + ".apk");
        if (!dst.exists()) {
            dst.getParentFile().mkdirs();
            try {
                dst.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Logger.info("old :" + old + " goal :" + dst);
        if (old.renameTo(dst)) {
            return dst.getAbsolutePath();
        } else {
            Logger.error("重命名失败，需要检查");
        }
        return old.getAbsolutePath();
    }

    static void installApk(Context context, String apkPath) {
        if (TextUtils.isEmpty(apkPath)) {
            Logger.error("安装apk时，文件路径为null");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets this start an activity from the non-Activity context passed by
        // DownloadReceiver.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From N on, the installer gets a content URI from the FileProvider registered as the
            // package name plus .fileprovider, along with a read grant; getUriForFile throws if no
            // such provider covers the file.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(apkPath));
        } else {
            uri = Uri.parse("file://" + apkPath);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 下载apk
     *
     * @param activity {@link Activity}
     * @param url      下载地址
     */
    public void downloadApk(Activity activity, String url) {
        if (!PermissionHelper.requestStoragePermission(activity)) {
            Logger.error("下载失败！无sd卡权限");
            return;
        }
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            Logger.error("无sd卡挂载");
            return;
        }
        File apkDir = new File(AccountSdCache.getApkPath(activity));
        if (!apkDir.exists()) {
            apkDir.mkdirs();
        }
        // Example: a URL ending in game.apk gives a final file game.apk and a temporary name with
        // the suffix inserted before .apk, both in the same directory.
        String apkName = RequestUtils.getLastUrlSegment(url);
        if (apkName == null || !apkName.endsWith(".apk")) {
            Logger.error("url链接获取文件名时为空，或者文件名不是以apk结尾的");
            return;
        }
        File apk = new File(apkDir, apkName);
        String tempApkName = apkName.substring(0, apkName.indexOf(".apk")) + "_elvano.apk";
        File tempApk = new File(apkDir, tempApkName);
        Logger.debug("需要下载的文件" + tempApkName);
        // A finished file is installed at once. A temporary file counts as in progress only if
        // this process recorded it, so once the map is lost the download is queued again.
        if (apk.exists()) {
            installApk(activity, apk.getAbsolutePath());
            Logger.info("路径" + apk.getAbsolutePath() + "已存在，现在进行安装");
            return;
        } else if (tempApk.exists() && pendingDownloads.containsValue(tempApk.getAbsolutePath())) {
            Logger.info("文件" + tempApkName + "正在下载");
            ToastUtils.showToast(activity, "游戏正在下载中......");
            return;
        }
        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        if (dm == null) {
            Logger.error("downloadManager是null");
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDestinationUri(Uri.fromFile(tempApk));
        long downloadId = dm.enqueue(request);
        pendingDownloads.put(downloadId, tempApk.getAbsolutePath());
        Logger.info("downloadId " + downloadId);
        // The id is also saved in the preferences file so DownloadReceiver can still find the path
        // when the in-memory map is empty.
        PreferenceHelper.putStringInFile(activity, "apk", downloadId + "", tempApk.getAbsolutePath());
    }

    public void showPluginDialog(Activity activity, String itemName, String packageType) {
        dialog = new PluginDialog(activity);
        dialog.updateText(itemName, packageType);
        dialog.setConfirmListener(new InstallClickListener(this, activity));
        dialog.show();
    }

    public boolean isPluginInstalled(Activity activity) {
        if (activity == null) {
            return false;
        }
        // Scans every installed package for the plugin package at version code 101 or higher; a
        // null activity or an empty list gives false.
        List<PackageInfo> packages = activity.getPackageManager().getInstalledPackages(0);
        if (packages != null && !packages.isEmpty()) {
            for (PackageInfo packageInfo : packages) {
                if ("com.elvano.sdk.platform".equals(packageInfo.packageName) && packageInfo.versionCode >= 101) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 启动插件
     *
     * @param activity context
     * @param action   要跳转的动作
     * @param params   附加到Intent的参数
     * @return 是否找到匹配的Activity
     */
    public boolean launchPluginActivity(Activity activity, String action, Map<String, String> params) {
        // The intent is limited to the plugin package and CATEGORY_DEFAULT. The first matching
        // activity becomes the explicit target, and each params entry becomes a string extra.
        Intent i = new Intent();
        i.setPackage("com.elvano.sdk.platform");
        i.addCategory(Intent.CATEGORY_DEFAULT);
        i.setAction(action);
        PackageManager pm = activity.getPackageManager();
        List<ResolveInfo> resolveActivities = pm.queryIntentActivities(i, 0);
        if (resolveActivities == null || resolveActivities.isEmpty()) {
            return false;
        }
        ResolveInfo info = resolveActivities.iterator().next();
        i.setComponent(new ComponentName("com.elvano.sdk.platform", info.activityInfo.name));
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                i.putExtra(entry.getKey(), entry.getValue());
            }
        }
        // The caller's onActivityResult must check request code 666666 to receive this result.
        activity.startActivityForResult(i, 666666);
        return true;
    }

    private static class InstanceHolder {
        private static final PluginHandler INSTANCE = new PluginHandler();
    }

    public static class DownloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.info("DownloadReceiver onReceive " + intent);
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                Logger.debug("DownloadReceiver " + id);
                // On a memory hit, the file is renamed and installed, and then the entry is
                // dropped.
                if (pendingDownloads.containsKey(id)) {
                    String apkPath = renameApk(pendingDownloads.get(id));
                    installApk(context, apkPath);
                    pendingDownloads.remove(id);
                } else {
                    Logger.info("接收到下载完成的提示了，但是内存中不存在，可能是因为中途重启游戏了");
                    // This fallback covers ids saved before the map was lost; the preference entry
                    // is removed after installing.
                    String path = PreferenceHelper.getStringFromFile(context, "apk", id + "");
                    if (!TextUtils.isEmpty(path)) {
                        Logger.info("在sp中找到了id为" + id + "的包，并且路径为" + path);
                        installApk(context, renameApk(path));
                        PreferenceHelper.removeFromFile(context, "apk", id + "");
                    } else {
                        Logger.info("sp和内存中都没有找到id为" + id + "的包");
                    }
                }
            } else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())) {
                // 点击下载通知时不做处理
            }
        }
    }
}
