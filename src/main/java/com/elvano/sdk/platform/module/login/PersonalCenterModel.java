/*
 * Shows the account center view and pushes this class name onto SdkActivityStack before building
 * it. The title click copies the ID and the confirm button logs out, each through a listener that
 * holds this model. openModel always returns true.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.login.SdkActivityStack;
import com.elvano.sdk.platform.module.ViewFactory;
import com.elvano.sdk.platform.module.base.BaseModel2;
import com.elvano.sdk.platform.module.login.view.contract.LayoutFactoryView;

public class PersonalCenterModel extends BaseModel2 {

    LayoutFactoryView layoutFactoryView;

    private View.OnClickListener copyIdClickListener = new CopyIdClickListener(this);
    private View.OnClickListener logoutClickListener = new LogoutClickListener(this);

    public PersonalCenterModel(SdkActivity activity, Intent args) {
        // This class does not override getModel, so the entry pushed here is not popped by any
        // code shown in this class.
        SdkActivityStack.getInstance().push("com.elvano.sdk.platform.module.login.PersonalCenterModel");
        this.activity = activity;
        layoutFactoryView = ViewFactory.getInstance().createBindAccountView(activity);
        this.activity.setContentView((View) layoutFactoryView);
        layoutFactoryView.setOnTitleClickListener(copyIdClickListener);
        layoutFactoryView.setOnConfirmClickListener(logoutClickListener);
    }

    @Override
    public boolean openModel() {
        return true;
    }
}
