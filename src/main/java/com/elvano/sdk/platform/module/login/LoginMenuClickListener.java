/*
 * Maps a button name from the login menu to the matching model login method. "next" instead reads
 * the account and password fields and asks for code verification.
 */
package com.elvano.sdk.platform.module.login;

import android.text.TextUtils;

import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.util.DeviceUtils;

class LoginMenuClickListener implements SingleDataClickListener {

    private SelectModelNew model;

    LoginMenuClickListener(SelectModelNew model) {
        this.model = model;
    }

    @Override
    public void onClick(String button) {
        // A string switch throws NullPointerException on a null name; unknown names match no case
        // and do nothing.
        switch (button) {
            case "tapLogin":
                model.onTapTapLogin();
                break;
            case "qqLogin":
                model.onQqLogin();
                break;
            case "wxLogin":
                model.onWeChatLogin();
                break;
            case "guest":
                model.onGuestLogin();
                break;
            case "prinoDorAccountLogin":
                model.onElvaNoLogin();
                break;
            case "mobLogin":
                model.onMobileLogin();
                break;
            case "next":
                // For "next", the account field holds the phone and the password field holds the
                // code, which are passed to verifyCode in code, phone order.
                String phone = model.loginView.getAccount();
                String sValue = model.loginView.getPassword();
                // Verification is skipped with no feedback from this listener when DeviceUtils
                // rejects the phone or the code is empty.
                if (DeviceUtils.isPhoneValid(model.activity, phone) && !TextUtils.isEmpty(sValue)) {
                    model.verifyCode(sValue, phone);
                }
                break;
        }
    }
}//end class
