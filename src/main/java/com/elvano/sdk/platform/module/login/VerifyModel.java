/*
 * Shows an auto-login progress page for a saved account passed in the intent under "account". One
 * second later it runs AccountLoginRunnable to log that account in, and it reports the auto-login
 * to analytics right away. For type 11 accounts the displayed name has its third-party prefix
 * removed and the view's busy state is turned off.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.module.ViewFactory;
import com.elvano.sdk.platform.module.base.BaseModel2;
import com.elvano.sdk.platform.module.login.view.contract.ProgressView;

public class VerifyModel extends BaseModel2 {

    public VerifyModel(SdkActivity activity, Intent data) {
        this.activity = activity;
        ProgressView progressView = ViewFactory.getInstance().createUserCenterView(activity);
        this.activity.setContentView((View) progressView);
        Intent intent = data;
        Accounts accounts = (Accounts) intent.getSerializableExtra("account");
        String username = accounts.getUsername();
        Logger.debug("VerifyModel account.getType() = " + accounts.getType());
        // The prefix defaults to wxuser unless the name contains qquser or tapuser. replace
        // removes every occurrence of the prefix, so "qquser42" is shown as "42".
        if (accounts.getType() == 11) {
            String prefix = "wxuser";
            if (username.contains("qquser")) {
                prefix = "qquser";
            }else if (username.contains("tapuser")){
                prefix = "tapuser";
            }
            username = username.replace(prefix, "");
            progressView.setBusy(false);
        }

        progressView.setStatusText(username);
        Logger.debug("VerifyModel username = " + username);
        //延时一秒，进行自动登录
        Handler handler = new Handler();
        // The no-argument Handler is bound to the looper of the thread constructing the model, so
        // the runnable runs on that thread after the 1000 ms delay.
        handler.postDelayed(new AccountLoginRunnable(this,accounts), 1000);
        LoginEventReporter.getInstance().reportAutoLogin(accounts);
    }

    @Override
    public boolean openModel() {
        return true;
    }
}
