/*
 * Handles a tap on a row of LoginMethodDialog's account-type list. The tapped position is passed
 * to the adapter's setSelectedIndex, and a label is pulled out of the row's text. By that label,
 * the click either calls LoginMethodDialog.showPrivacyDialog with a login key or goes straight to
 * the host's account, phone-verify or local-number listener.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.view.View;
import android.widget.AdapterView;

import com.elvano.sdk.platform.module.login.view.yz6.adapter.IconTextAdapter;

/**
 * 账号类型弹窗列表点击回调。
 */
class AccountTypeItemClickListener implements AdapterView.OnItemClickListener {

    final LoginMethodDialog host;
    final IconTextAdapter selectionCallback;

    AccountTypeItemClickListener(LoginMethodDialog host, IconTextAdapter selectionCallback) {
        this.host = host;
        this.selectionCallback = selectionCallback;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The selection is updated before parsing, so a row whose text does not match still
        // becomes the selected one.
        selectionCallback.setSelectedIndex(position);
        // Row text is expected as key=label,,rest, and only the piece after the first "=" is kept.
        // For example, "x=QQ登录,,icon" gives text "QQ登录,,icon". Text with no "=", or with nothing
        // after it, leaves text empty and nothing is dispatched.
        String item = parent.getItemAtPosition(position).toString();
        String text = "";
        if (item.contains("=")) {
            String[] arra = item.split("=");
            if (arra.length >= 2) {
                text = arra[1];
            }
        }
        String[] pie = null;
        if (text.contains(",,")) {
            pie = text.split(",,");
        }
        // Two pieces are required. String.split drops trailing empty strings, so "QQ登录,," yields a
        // single piece and the tap does nothing beyond the selection.
        if (pie != null && pie.length >= 2) {
            switch (pie[0]) {
                case "TapTap":
                    LoginMethodDialog.showPrivacyDialog(host, "tapLogin");
                    break;
                case "月千雪账号":
                case "游族账号":
                case "绮卓账号":
                    // The three account labels share one path. When the listener is null, the tap
                    // only changes the selection.
                    if (host.accountListener != null) {
                        host.accountListener.onClick(view);
                    }
                    break;
                case "QQ登录":
                    LoginMethodDialog.showPrivacyDialog(host, "qqLogin");
                    break;
                case "微信登录":
                    LoginMethodDialog.showPrivacyDialog(host, "wxLogin");
                    break;
                case "快速体验":
                    LoginMethodDialog.showPrivacyDialog(host, "guest");
                    break;
                case "手机验证":
                    if (host.phoneVerifyListener != null) {
                        host.phoneVerifyListener.onClick(view);
                    }
                    break;
                case "本机号码":
                    if (host.localNumberListener != null) {
                        host.localNumberListener.onClick(view);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
