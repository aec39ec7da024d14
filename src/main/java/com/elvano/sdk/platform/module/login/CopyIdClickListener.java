/*
 * Copies the user ID shown as the title of the personal-center view to the clipboard, then shows a
 * toast.
 */
package com.elvano.sdk.platform.module.login;

import android.text.TextUtils;
import android.view.View;

import com.elvano.sdk.platform.common.util.ClipboardHelper;
import com.elvano.sdk.platform.common.util.ToastUtils;

class CopyIdClickListener implements View.OnClickListener {
    final PersonalCenterModel model;

    CopyIdClickListener(PersonalCenterModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // Returns with no toast when the view is missing or its title is null or empty.
        if (model.layoutFactoryView == null || TextUtils.isEmpty(model.layoutFactoryView.getTitle())) {
            return;
        }
        String userId = model.layoutFactoryView.getTitle();
        // Strips an "ID:" or "id:" marker, e.g. a title "ID:12345" becomes "12345". replace
        // removes every occurrence, not only a leading one, and other casings such as "Id:" are
        // kept.
        if (userId.contains("ID:")) {
            userId = userId.replace("ID:", "");
        }
        if (userId.contains("id:")) {
            userId = userId.replace("id:", "");
        }
        ClipboardHelper.getInstance(model.activity).setText(userId);
        ToastUtils.showToast(model.activity, "复制成功");
    }
}
