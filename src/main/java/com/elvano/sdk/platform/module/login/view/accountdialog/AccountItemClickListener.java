/*
 * Turns a tap on a login-method list row into an action on LoginMethodDialog. The row is marked as
 * selected, then its text is parsed for a login-method label. Depending on the label, the tap
 * either goes to one of the dialog's click listeners or calls LoginMethodDialog.showDialog with a
 * key such as "guest" or "qqLogin". Rows whose text doesn't parse to at least two parts are only
 * highlighted.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.view.View;
import android.widget.AdapterView;

import com.elvano.sdk.platform.module.login.view.qz.items.OptionAdapter;

class AccountItemClickListener implements AdapterView.OnItemClickListener {
    final OptionAdapter listener;
    final LoginMethodDialog helper;

    AccountItemClickListener(LoginMethodDialog helper, OptionAdapter listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter is told about the selection before parsing, so the highlight changes even
        // when the row maps to no action.
        listener.setSelectedIndex(position);
        // 获取点击项的标记
        String data = parent.getItemAtPosition(position).toString();
        // 分割标记文本（格式为"显示文本=value"）
        String[] parts = data.contains("=") ? data.split("=") :"".split("=");
        String value = parts.length >= 2 ? parts[1] : "";
        String[] res=null;
        // res stays null unless value holds ",,". Java's split drops trailing empty strings, so
        // "QQ登录,," yields only ["QQ登录"] and nothing happens.
        if(value.contains(",,")){
            res=value.split(",,");
        }
        // 根据value中的登录方式执行不同操作
        if (res!=null&&res.length >= 2) {
            // Example: the text "QQ=QQ登录,,1" gives value "QQ登录,,1" and res ["QQ登录","1"], which
            // opens the dialog with "qqLogin". An unknown label falls through with no action.
            switch (res[0]) {
                case "本机号码":
                    if (this.helper.accountListener != null) {
                        this.helper.accountListener.onClick(view);
                    }
                    break;
                case "快速体验":
                    LoginMethodDialog.showDialog(helper, "guest");
                    break;
                case "账号密码":
                    if (this.helper.localNumberListener != null) {
                        this.helper.localNumberListener.onClick(view);
                    }
                    break;
                case "手机验证":
                    if (this.helper.phoneListener != null) {
                        this.helper.phoneListener.onClick(view);
                    }
                    break;
                case "QQ登录":
                    LoginMethodDialog.showDialog(helper, "qqLogin");
                    break;
                case "微信登录":
                    LoginMethodDialog.showDialog(helper, "wxLogin");
                    break;
                case "TapTap":
                    LoginMethodDialog.showDialog(helper, "tapLogin");
                    break;
            }
        }
    }
}
