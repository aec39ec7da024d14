/*
 * Runs a permission request in two stages. On create it reads the request type from the REQUEST
 * extra, clears PermissionConstant.isFinish and opens AdSdkActivity with the hint model for a
 * result under code 0x1f9. When that screen returns 0x195, dealPermission asks the system for the
 * permission matching the stored type; any other result finishes the activity. Once the system
 * answers for READ_PHONE_STATE, the activity sets RESULT_SUCCESS, marks isFinish true and
 * finishes.
 */
package com.elvano.adsdk;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.elvano.adsdk.util.AdLog;

public class PermissionActivity extends Activity {

    private String TAG = PermissionActivity.class.getName();
    private int requestType = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdLog.d(TAG,"onCreate");
        // When the extra is absent, REQUEST_CODE_DEFAULT is used; it matches no case in
        // dealPermission, so no permission is requested for it.
        requestType = getIntent().getIntExtra(PermissionConstant.REQUEST,PermissionConstant.REQUEST_CODE_DEFAULT);
        PermissionConstant.isFinish = false;

        //增加权限弹框
        Intent intent = new Intent(PermissionActivity.this, AdSdkActivity.class);
        intent.putExtra(AdSdkActivity.MODEL_NAME, Constants.PERMISSIONS_SD_HINT_MODEL);
        startActivityForResult(intent, 0x1f9);
    }

    private void dealPermission(int requestCode){
        switch (requestCode){
            case PermissionConstant.READ_PHONE_STATE:
                ActivityCompat.requestPermissions(PermissionActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, PermissionConstant.READ_PHONE_STATE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        AdLog.d(TAG,":onActivityResult|requestCode:"+requestCode+" ,resultCode:"+resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 0x195 from the hint screen opened under 0x1f9 leads on to the system
        // request; any other result for 0x1f9 finishes without one.
        if(requestCode == 0x1f9 && resultCode == 0x195){
            dealPermission(requestType);
        }else if(requestCode == 0x1f9){
            PermissionConstant.isFinish = false;
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        AdLog.d(TAG,":onRequestPermissionsResult|requestCode:"+requestCode+" ,grantResults:"+grantResults.length);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionConstant.READ_PHONE_STATE) {
            AdLog.d(TAG,"是否强制申请 READ_PHONE_STATE 权限 = "+PermissionConstant.isForce);
            // Success is set without looking at grantResults, so callers learn only that the
            // request finished.
            setResult(PermissionConstant.RESULT_SUCCESS);
            PermissionConstant.isFinish = true;
            finish();
        }
    }

    public void showPerSDCardTip(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AdSdkActivity.class);
        intent.putExtra(AdSdkActivity.MODEL_NAME, Constants.PERMISSION_SDCARD_MODEL);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onDestroy() {
        AdLog.d(TAG,"onDestroy");
        super.onDestroy();
    }
}
