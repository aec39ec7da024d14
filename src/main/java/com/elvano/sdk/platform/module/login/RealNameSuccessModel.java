/*
 * Shows the completed real-name details page. The constructor pushes this model onto
 * SdkActivityStack, reads name, ID type and ID number from the intent, fills a form view with them
 * and installs it as the activity's content. getModel later pops the stack, pairing with that
 * push.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.login.SdkActivityStack;
import com.elvano.sdk.platform.module.ViewFactory;
import com.elvano.sdk.platform.module.base.BaseModel2;
import com.elvano.sdk.platform.module.login.view.contract.InputFormView;

public class RealNameSuccessModel extends BaseModel2 {


    public RealNameSuccessModel(SdkActivity activity, Intent data) {
        SdkActivityStack.getInstance().push(RealNameSuccessModel.class.getName());
        this.activity = activity;
        Intent intent = data;
        String name = intent.getStringExtra("real_name");
        String idCard = intent.getStringExtra("real_card");
        int idType = intent.getIntExtra("id_type", 1);
        InputFormView realNameSuccessView = ViewFactory.getInstance().createBindPhoneView(activity);
        // The next button is enabled only when this page is not the stack root and
        // isPreviousEquals reports a match for this model and PersonalCenterModel.
        if(!SdkActivityStack.getInstance().isRoot() && SdkActivityStack.getInstance().isPreviousEquals(RealNameSuccessModel.class.getName(),PersonalCenterModel.class.getName())){
            realNameSuccessView.setNextEnabled(true);
        }
        realNameSuccessView.fillInputs(name,idTypeName(idType),idCard);
        // confirmClickListener is an instance field initializer, which Java runs before the
        // constructor body, so it is already set here even though it is declared further down.
        realNameSuccessView.setOnNextClickListener(confirmClickListener);
        this.activity.setContentView((View) realNameSuccessView);

    }


    /**
     * Maps the numeric ID type to its display name. Unknown values such as 0 or 6 fall to the
     * default and show the ID-card label, the same result as the intent default of 1.
     */
    private String idTypeName(int idTyoe) {
        String itName = "身份证";
        switch (idTyoe) {
            case 1:
                itName = "身份证";
                break;
            case 2:
                itName = "港澳台居民往来内地通行证";
                break;
            case 3:
                itName = "港澳台身份证";
                break;
            case 4:
                itName = "护照";
                break;
            case 5:
                itName = "军人/警察身份证";
                break;
            default:
                break;
        }
        return itName;
    }

    /**
     * 确认并关闭实名认证view的点击监听器
     */
    private View.OnClickListener confirmClickListener = new RealNameSuccessClickListener(this);

    @Override
    protected String getModel() {
        return SdkActivityStack.getInstance().pop();
    }
}
