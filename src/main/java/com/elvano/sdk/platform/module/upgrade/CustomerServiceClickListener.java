/*
 * Click handler for the customer-service button of FindSmsTipModel: records the event, shows a
 * toast and copies the model's failMessage to the clipboard. buildTipText sets that text to the
 * configured service value when one exists; otherwise the default message is copied.
 */
package com.elvano.sdk.platform.module.upgrade;

import com.elvano.sdk.platform.callback.CallListener;
import com.elvano.sdk.platform.common.util.ClipboardHelper;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.ToastUtils;

class CustomerServiceClickListener extends CallListener {
    final FindSmsTipModel model;

    CustomerServiceClickListener(FindSmsTipModel model) {
        this.model = model;
    }

    @Override
    public void onClick() {
        EventReporter.reportChangeMobile(model.activity, "客服申诉", "callcentre");
        ToastUtils.showToast(model.activity, "已复制，请打开QQ添加企业客服");
        ClipboardHelper.getInstance(model.activity).setText(model.failMessage);
    }
}
