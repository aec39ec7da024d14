/*
 * Answers a WebView's file-input requests by opening a system chooser and later feeding the picked
 * file back to the page. The openFileChooser overloads store a single-URI callback under
 * REQUEST_IMAGE; onShowFileChooser stores the array callback under REQUEST_VIDEO whatever types
 * the page accepts. launchChooser checks camera and storage permission, then builds one chooser
 * from a gallery pick plus each matching camera app, and on its image branch first fixes the file
 * the camera should write to. The host activity must forward its results to onActivityResult,
 * which picks the returned URI or the camera file, calls the stored callback once and clears it.
 */
package com.elvano.sdk.platform.module.web;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.elvano.sdk.platform.common.util.FileUtils;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.PermissionHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SdkWebChromeClient extends WebChromeClient {
    /**
     * The request code also selects the callback: 1 for the single-URI callback, 2 for the array
     * callback.
     */
    private static final int REQUEST_IMAGE = 1;
    private static final int REQUEST_VIDEO = 2;
    /**
     * Appended to the external storage root to form the camera output folder.
     */
    private static final String PICTURE_DIR = "/Picture";
    /**
     * Set by the openFileChooser overloads and cleared after a REQUEST_IMAGE result is delivered.
     */
    private ValueCallback<Uri> fileCallback;
    /**
     * Set by onShowFileChooser and cleared after a REQUEST_VIDEO result is delivered.
     */
    private ValueCallback<Uri[]> fileCallbacks;
    private Activity activity;
    /**
     * Camera output path; set only on the image branch of launchChooser and read back in
     * onActivityResult.
     */
    private String imagePath;

    /**
     * The activity is used to check and request permissions, start the chooser and resolve file
     * paths; chooser results come back to it, not to this client.
     */
    public SdkWebChromeClient(Activity activity) {
        this.activity = activity;
    }

    private void launchChooser(int reqCode, String type) {
        try {
            // Without the permissions, the request (code 105) is started and the pending callback
            // is answered at once with an empty result; no chooser opens on this call.
            if (!PermissionHelper.hasCameraAndStoragePermission(activity)) {
                ActivityCompat.requestPermissions(activity, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 105);
                // The empty answer follows the request code: an empty array for the array
                // callback, null for the single one.
                if (reqCode == REQUEST_VIDEO) {
                    if (fileCallbacks != null) {
                        fileCallbacks.onReceiveValue(new Uri[]{});
                    }
                } else if (fileCallback != null) {
                    fileCallback.onReceiveValue(null);
                }
                return;
            }
            if (type.contains("video/*")) {
                try {
                    List<Intent> cameraIntents = new ArrayList<>();
                    PackageManager packageManager = activity.getPackageManager();
                    final Intent captureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    // Each activity that can handle video capture gets its own explicit intent,
                    // offered beside the gallery picker.
                    List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
                    for (ResolveInfo res : listCam) {
                        String packageName = res.activityInfo.packageName;
                        final Intent intent = new Intent(captureIntent);
                        intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                        intent.setPackage(packageName);
                        cameraIntents.add(intent);
                    }
                    final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    galleryIntent.setType("video/*");
                    final Intent chooserIntent = Intent.createChooser(galleryIntent, "Video Chooser");
                    // EXTRA_INITIAL_INTENTS places the camera apps next to the content picker in
                    // one chooser.
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
                    activity.startActivityForResult(chooserIntent, reqCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File file = new File(Environment.getExternalStorageDirectory() + PICTURE_DIR);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // A timestamped name, such as pic_ followed by the current millis and .jpg,
                    // gives each capture a new file; the path is kept for onActivityResult.
                    imagePath = file.getAbsolutePath() + "/pic_" + System.currentTimeMillis() + ".jpg";
                    Uri uri;
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N){
                        final File file1 = new File(imagePath);
                        if (!file1.exists()) {
                            try {
                                Logger.debug("create result:"+file1.createNewFile());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        uri = FileProvider.getUriForFile(activity, activity.getPackageName() +".fileprovider", file1);
                    }else{
                        uri = Uri.fromFile(new File(imagePath));
                    }
                    List<Intent> cameraIntents = new ArrayList<>();
                    PackageManager packageManager = activity.getPackageManager();
                    List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
                    for (ResolveInfo res : listCam) {
                        String packageName = res.activityInfo.packageName;
                        final Intent intent = new Intent(captureIntent);
                        intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                        intent.setPackage(packageName);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // Each camera intent is told to write its photo to uri, which points at
                        // imagePath.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        cameraIntents.add(intent);
                    }
                    final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    galleryIntent.setType("image/*");
                    final Intent chooserIntent = Intent.createChooser(galleryIntent, "Image Chooser");
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
                    // The result comes back through the activity to onActivityResult with the same
                    // request code.
                    activity.startActivityForResult(chooserIntent, reqCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // Any failure while building or starting the chooser is only printed; no callback is
            // called from here.
            e.printStackTrace();
        }
    }

    /**
     * The host activity must call this with its own result arguments; request codes other than 1
     * and 2 are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Defaults to the camera file; an "imagePath" string extra in the returned intent takes
        // its place.
        String returnPath = imagePath;
        if (intent != null && intent.getStringExtra("imagePath") != null) {
            returnPath = intent.getStringExtra("imagePath");
        }
        if (requestCode == REQUEST_IMAGE) {
            if (null == fileCallback) {
                return;
            }
            // A data URI is taken only for RESULT_OK with an intent; a cancel gives null.
            Uri image = intent != null && resultCode == Activity.RESULT_OK ? intent.getData() : null;
            Logger.debug("result:" + image);
            if (image != null) {
                String path = FileUtils.getPath(activity, image);
                if (!TextUtils.isEmpty(path)) {
                    image = Uri.parse("file://" + path);
                }
            }
            // 没有返回数据时，使用拍照保存的文件
            if (image == null && resultCode == Activity.RESULT_OK &&
                    (intent == null || !"inline-data".equals(intent.getAction()))) {
                // Results whose intent action is "inline-data" never reach this fallback;
                // otherwise the stored path is sent only if that file exists.
                if (returnPath != null && new File(returnPath).exists()) {
                    Logger.debug("处理拍照请求");
                    image = Uri.parse("file://" + returnPath);
                }
            }
            long t = System.currentTimeMillis();
            // Null here tells the page the pick ended with no file.
            fileCallback.onReceiveValue(image);
            // Cleared so a later result with this code returns early at the null check.
            fileCallback = null;
            Logger.error("test" + String.valueOf(System.currentTimeMillis() - t));
        } else if (requestCode == REQUEST_VIDEO) {
            if (null == fileCallbacks) {
                return;
            }
            // Same rule as the image branch, but the URI is passed on without path conversion.
            Uri video = intent != null && resultCode == Activity.RESULT_OK ? intent.getData() : null;
            if (video == null && resultCode == Activity.RESULT_OK &&
                    (intent == null || !"inline-data".equals(intent.getAction()))) {
                // imagePath is set only when launchChooser took its image branch, which
                // onShowFileChooser reaches for non-video accept types.
                if (returnPath != null && new File(returnPath).exists()) {
                    Logger.debug("file exit & path:" + returnPath);
                    video = Uri.parse("file://" + returnPath);
                }
            }
            if (video != null) {
                Logger.debug("imagePathCallback:" + video.getPath());
                // A one-element array on success, an empty array otherwise.
                fileCallbacks.onReceiveValue(new Uri[]{video});
            } else {
                Logger.debug("imagePathCallback:null");
                fileCallbacks.onReceiveValue(new Uri[]{});
            }
            fileCallbacks = null;
        }
    }

    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        this.fileCallback = uploadMsg;
        launchChooser(REQUEST_IMAGE, acceptType);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        this.fileCallback = uploadMsg;
        launchChooser(REQUEST_IMAGE, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback,
                                     FileChooserParams fileChooserParams) {
        String typeStr = Arrays.toString(fileChooserParams.getAcceptTypes());
        this.fileCallbacks = valueCallback;
        launchChooser(REQUEST_VIDEO, typeStr);
        // Returning true claims the request; WebView then waits for fileCallbacks to be answered.
        return true;
    }
}
