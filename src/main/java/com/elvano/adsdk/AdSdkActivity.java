/*
 * Hosts a BaseModel subclass chosen by the class name in the "model" intent extra. The model is
 * built reflectively from this activity and the intent. The activity then forwards lifecycle
 * callbacks, saved state, activity results, permission results and back presses to it. The window
 * is set untitled, transparent and with the keyboard hidden, and a touch that reaches the decor
 * view hides the keyboard. If the model cannot be built, mBaseModel stays null, every forward is
 * skipped and back closes the activity as usual.
 */
package com.elvano.adsdk;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.elvano.adsdk.util.Tools;
import com.elvano.adsdk.view.BaseModel;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class AdSdkActivity extends FragmentActivity {
    public static final String MODEL_NAME = "model";

    private BaseModel mBaseModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is added, so this runs ahead of
        // creating the model.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Tools.hideKeyboard(AdSdkActivity.this);
                // Returning true consumes the touch, so the decor view does nothing with it beyond
                // hiding the keyboard.
                return true;
            }
        });
        // The model is built first so that it can receive onCreate, with any restored state, right
        // afterwards.
        initModelAndView();
        if (null != mBaseModel) {
            mBaseModel.onCreate(savedInstanceState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (null != mBaseModel) {
            mBaseModel.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != mBaseModel) {
            mBaseModel.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mBaseModel) {
            mBaseModel.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != mBaseModel) {
            mBaseModel.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // The keyboard is hidden while the window is still alive, before super.onDestroy; the
        // model is told after that.
        Tools.hideKeyboard(AdSdkActivity.this);
        super.onDestroy();
        if (null != mBaseModel) {
            mBaseModel.onDestroy();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != mBaseModel) {
            mBaseModel.onSaveInstanceState(outState);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != mBaseModel) {
            mBaseModel.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results go only to the model; with no model they are dropped.
        if (null != mBaseModel) {
            mBaseModel.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @SuppressWarnings("unchecked")
    private void initModelAndView() {
        Intent intent = getIntent();
        if (null != intent) {
            String model = intent.getStringExtra(MODEL_NAME);
            try {
                // The extra holds a fully qualified class name such as
                // Constants.PERMISSIONS_SD_HINT_MODEL.
                Class<? extends BaseModel> claz = (Class<? extends BaseModel>) Class.forName(model);
                // getConstructor finds only a public constructor whose parameters are exactly
                // (AdSdkActivity, Intent); a model without one ends in NoSuchMethodException.
                Constructor<? extends BaseModel> constructor = claz.getConstructor(AdSdkActivity.class, Intent.class);
                mBaseModel = constructor.newInstance(this, intent);
            } catch (ClassNotFoundException e) {
                // Each reflection failure is only printed, leaving mBaseModel null.
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        boolean consumeBack;
        if (null != mBaseModel) {
            // The model returns true to let the default back handling close the activity, or false
            // to keep it open.
            consumeBack = mBaseModel.onBackPressed();
        } else {
            consumeBack = true;
        }
        if (consumeBack) {
            super.onBackPressed();
        }
    }
}
