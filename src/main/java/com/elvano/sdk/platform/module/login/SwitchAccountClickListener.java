/*
 * Switches accounts from the real-name screen. It reports the switch with the current
 * realNameState and logs out with that same state. It then resets LoginManager.state to 0 and
 * closes the activity.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.login.LoginManager;

class SwitchAccountClickListener implements View.OnClickListener {
    final RealNameModel model;

    SwitchAccountClickListener(RealNameModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        EventReporter.reportLoginByType(this.model.activity, LoginManager.getInstance().realNameState, "切换账号登录",
                "switchaccount");
        AnalysisReporter.getInstance().reportLevel3("CloseAuthentication", "关闭实名认证", "10.7.4");
        LoginManager.getInstance().logout(this.model.activity, LoginManager.getInstance().realNameState);
        // Only state is reset here; realNameState is passed to logout and left unchanged by this
        // listener.
        LoginManager.getInstance().state = 0;
        this.model.activity.finish();
    }
}
