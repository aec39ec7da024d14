/*
 * Displays a notice screen. The constructor pushes this model's class name onto SdkActivityStack
 * and builds a hint view. It fills the title from a serialized Action carried in the intent and
 * wires a close listener that receives this model.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.entity.Action;
import com.elvano.sdk.platform.login.SdkActivityStack;
import com.elvano.sdk.platform.module.ViewFactory;
import com.elvano.sdk.platform.module.base.BaseModel2;
import com.elvano.sdk.platform.module.login.view.contract.TextInputView;

/**
 * 公告模块
 */
public class BulletinModel extends BaseModel2 {

    private View.OnClickListener closeListener = new BulletinCloseClickListener(this);

    public BulletinModel(SdkActivity activity, final Intent intent) {
        super();
        SdkActivityStack.getInstance().push(BulletinModel.class.getName());
        this.activity = activity;

        TextInputView hintView = ViewFactory.getInstance().createHintView(activity);
        Action action = (Action) intent.getSerializableExtra("login_action");
        // Without a login_action extra, the title is left as the view factory created it.
        if (action != null) {
            hintView.setTitleText(action.getActionContent());
        }
        hintView.setOnActionClickListener(this.closeListener);
        activity.setContentView((View) hintView);
    }
}
