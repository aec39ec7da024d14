/*
 * Handles the server reply to a scanned QR code that should start a payment. A reply must pass
 * three gates in order: non-null with status 0, a JSON data payload whose required fields are
 * non-empty, and a payload account equal to the logged-in account's uuid. Only then is a level-3
 * analysis event sent and SdkManager.melleRelPay called with the parsed fields and payContext.
 * Each failed gate, any exception in the try block, and a network failure logs an error and sends
 * a ClientMonitorBean with subprofession "scan" through ClientMonitor.reportLogin.
 */
package com.elvano.sdk.platform.login;

import android.content.Context;
import android.text.TextUtils;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.sdk.platform.SdkManager;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.ClientMonitor;
import com.elvano.sdk.platform.common.util.ClientMonitorBean;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.entity.QrCodePayDataResponse;

import org.json.JSONObject;

class QrCodePayCallback extends RequestCallBack {
    final LoginManager presenter;
    /**
     * Passed unchanged as the first argument of melleRelPay; nothing else here reads it.
     */
    final String payContext;

    QrCodePayCallback(LoginManager presenter, String payContext) {
        this.presenter = presenter;
        this.payContext = payContext;
    }

    public void handleResponse(QrCodePayDataResponse payDataResponse) {
        // The base onSuccess runs on every reply before any gate can return.
        super.onSuccess(payDataResponse);
        // Gate one: a null reply or any nonzero status stops here with code 100087 and the generic
        // scan toast, without parsing the data.
        if (payDataResponse == null || payDataResponse.getStatus() != 0) {
            Logger.error((String)"\u89e3\u6790\u5185\u5bb9\u7684scan_type \u4e0d\u8bc6\u522b");
            ToastUtils.showToast((Context)SdkConfigManager.getInstance().getContext(), (String)"\u5f53\u524d\u5ba2\u6237\u7aef\u4e0d\u5141\u8bb8\u626b\u63cf\u8be5\u4e8c\u7ef4\u7801\uff0c\u8bf7\u6309\u7167\u63d0\u793a\u64cd\u4f5c");
            // Every failure bean is filled in the same order. Only the code, title, description
            // and detail differ: 100087 for a bad status or wrong account, 100086 for missing
            // fields or network failure, and 100088 for exceptions.
            ClientMonitorBean monitorBean = new ClientMonitorBean();
            {
                monitorBean.setSubProfession("scan");
            }
            {
                monitorBean.setExcType("server");
            }
            {
                monitorBean.setExcReason("developer");
            }
            {
                monitorBean.setExcCode("100087");
            }
            monitorBean.setExcTitle("\u626b\u63cf\u4e8c\u7ef4\u7801\u8fd4\u56de\u5931\u8d25");
            monitorBean.setExcDesc("\u626b\u63cf\u4e8c\u7ef4\u7801\u8fd4\u56de\u5931\u8d25");
            monitorBean.setExcDetail("\u5931\u8d25\u8be6\u60c5\uff1a \u89e3\u6790\u5185\u5bb9\u7684scan_type \u4e0d\u8bc6\u522b");
            ClientMonitor.getInstance().reportLogin((Context)SdkConfigManager.getInstance().getContext(), (ClientMonitorBean)monitorBean);
            return;
        }
        try {
            // If getData is not a valid JSON object, or any key read with getString or getInt is
            // absent, a JSONException jumps to the catch and the failure is reported as 100088.
            JSONObject jsonObject = new JSONObject(payDataResponse.getData());
            String account = jsonObject.getString("account");
            String opSid = jsonObject.getString("op_sid");
            String price = jsonObject.getString("price");
            String productId = jsonObject.getString("product_id");
            String productName = jsonObject.getString("product_name");
            String productDesc = jsonObject.getString("product_desc");
            // point_rate must convert to an int; a non-numeric string such as "abc" throws and
            // lands in the catch.
            int pointRate = jsonObject.getInt("point_rate");
            String pointName = jsonObject.getString("point_name");
            String orderTitle = jsonObject.getString("order_title");
            // role_id and custom_data are optional keys that default to "". Because roleId is in
            // the emptiness check below, a missing role_id is still rejected there, while a
            // missing custom_data is accepted.
            String roleId = jsonObject.has("role_id") ? jsonObject.getString("role_id") : "";
            String customData = jsonObject.has("custom_data") ? jsonObject.getString("custom_data") : "";
            // Gate two requires account, op_sid, price, product_id, product_name and role_id to be
            // non-empty. product_desc, point_name, order_title and custom_data are not checked.
            if (TextUtils.isEmpty((CharSequence)account) || TextUtils.isEmpty((CharSequence)opSid) || TextUtils.isEmpty((CharSequence)price) || TextUtils.isEmpty((CharSequence)productId) || TextUtils.isEmpty((CharSequence)productName) || TextUtils.isEmpty((CharSequence)roleId)) {
                Logger.error((String)"\u89e3\u6790\u5185\u5bb9\u7684scan_type \u4e0d\u8bc6\u522b");
                ToastUtils.showToast((Context)SdkConfigManager.getInstance().getContext(), (String)"\u5f53\u524d\u5ba2\u6237\u7aef\u4e0d\u5141\u8bb8\u626b\u63cf\u8be5\u4e8c\u7ef4\u7801\uff0c\u8bf7\u6309\u7167\u63d0\u793a\u64cd\u4f5c");
                ClientMonitorBean monitorBean = new ClientMonitorBean();
                {
                    monitorBean.setSubProfession("scan");
                }
                {
                    monitorBean.setExcType("server");
                }
                {
                    monitorBean.setExcReason("developer");
                }
                {
                    monitorBean.setExcCode("100086");
                }
                monitorBean.setExcTitle("\u626b\u63cf\u4e8c\u7ef4\u7801\u8bf7\u6c42\u5931\u8d25");
                monitorBean.setExcDesc("\u626b\u63cf\u4e8c\u7ef4\u7801\u8bf7\u6c42\u5931\u8d25");
                // The detail records, for each field, whether it was empty. For example,
                // "account:false,...,role_id:true" means only role_id was empty, so the failing
                // field can be read straight from the report.
                monitorBean.setExcDetail("\u5931\u8d25\u8be6\u60c5-\u626b\u7801\u652f\u4ed8\u5b57\u6bb5\u7f3a\u5931\uff1a\u3010account:" + TextUtils.isEmpty((CharSequence)account) + ",op_sid:" + TextUtils.isEmpty((CharSequence)opSid) + ",price:" + TextUtils.isEmpty((CharSequence)price) + ",product_id:" + TextUtils.isEmpty((CharSequence)productId) + ",product_name:" + TextUtils.isEmpty((CharSequence)productName) + ",role_id:" + TextUtils.isEmpty((CharSequence)roleId) + "\u3011");
                ClientMonitor.getInstance().reportLogin((Context)SdkConfigManager.getInstance().getContext(), (ClientMonitorBean)monitorBean);
                return;
            }
            // Gate three: the payment only starts for the account already logged in on this
            // client.
            Accounts accounts = SdkConfigManager.getInstance().getAccounts();
            // A null accounts short-circuits before getUuid, so a client with no login reports
            // "accountNull" in the detail instead of throwing.
            if (accounts == null || !accounts.getUuid().equals(account)) {
                ClientMonitorBean monitorBean = new ClientMonitorBean();
                {
                    monitorBean.setSubProfession("scan");
                }
                {
                    monitorBean.setExcType("server");
                }
                {
                    monitorBean.setExcReason("developer");
                }
                {
                    monitorBean.setExcCode("100087");
                }
                monitorBean.setExcTitle("\u626b\u63cf\u4e8c\u7ef4\u7801\u8fd4\u56de\u5931\u8d25");
                monitorBean.setExcDesc("\u626b\u63cf\u4e8c\u7ef4\u7801\u8fd4\u56de\u5931\u8d25");
                monitorBean.setExcDetail("\u5931\u8d25\u8be6\u60c5\uff1a\u652f\u4ed8\u5931\u8d25\uff0c\u626b\u7801\u5145\u503c\u8d26\u53f7\u9700\u4e0e\u767b\u5f55\u8d26\u53f7\u76f8\u540c,\u670d\u52a1\u7aef\u8fd4\u56de\u7528\u6237ID:" + account + ",\u5f53\u524d\u767b\u5f55\u7528\u6237ID:" + (accounts == null ? "accountNull" : accounts.getUuid()));
                ClientMonitor.getInstance().reportLogin((Context)SdkConfigManager.getInstance().getContext(), (ClientMonitorBean)monitorBean);
                // Unlike the other failure branches, this one reports to the monitor before
                // showing its toast, and its toast text is its own rather than the generic scan
                // toast.
                ToastUtils.showToast((Context)SdkConfigManager.getInstance().getContext(), (String)"\u652f\u4ed8\u5931\u8d25\uff0c\u626b\u7801\u5145\u503c\u8d26\u53f7\u9700\u4e0e\u767b\u5f55\u8d26\u53f7\u76f8\u540c");
                return;
            }
            // This event is sent before melleRelPay, so it is recorded even when the payment call
            // throws.
            AnalysisReporter.getInstance().reportLevel3("QrCodePayment", "\u626b\u7801\u652f\u4ed8", "11.1.2");
            // melleRelPay runs inside the try. Any exception it throws is also reported as 100088
            // and shows the scan toast.
            SdkManager.getInstance().melleRelPay(this.payContext, account, productId, productName, price, pointName, opSid, pointRate, roleId, orderTitle, productDesc, customData);
            // Reached only after melleRelPay returns normally.
            Logger.debug((String)"\u626b\u7801\u767b\u9646\u4e0a\u62a5\u6210\u529f");
        } catch (Exception e) {
            Logger.error((String)"\u89e3\u6790\u5185\u5bb9\u7684scan_type \u4e0d\u8bc6\u522b");
            ClientMonitorBean monitorBean = new ClientMonitorBean();
            {
                monitorBean.setSubProfession("scan");
            }
            {
                monitorBean.setExcType("server");
            }
            {
                monitorBean.setExcReason("developer");
            }
            {
                monitorBean.setExcCode("100088");
            }
            monitorBean.setExcTitle("\u626b\u63cf\u4e8c\u7ef4\u7801\u8c03\u7528\u5931\u8d25");
            monitorBean.setExcDesc("\u626b\u63cf\u4e8c\u7ef4\u7801\u8c03\u7528\u5d29\u6e83");
            monitorBean.setExcDetail("\u5931\u8d25\u8be6\u60c5\uff1a \u89e3\u6790\u5185\u5bb9\u7684scan_type \u4e0d\u8bc6\u522b exception:" + e);
            ClientMonitor.getInstance().reportLogin((Context)SdkConfigManager.getInstance().getContext(), (ClientMonitorBean)monitorBean);
            ToastUtils.showToast((Context)SdkConfigManager.getInstance().getContext(), (String)"\u5f53\u524d\u5ba2\u6237\u7aef\u4e0d\u5141\u8bb8\u626b\u63cf\u8be5\u4e8c\u7ef4\u7801\uff0c\u8bf7\u6309\u7167\u63d0\u793a\u64cd\u4f5c");
        }
    }

    @Override
    public void onFailure(HttpException httpException, String msg) {
        super.onFailure(httpException, msg);
        Logger.error((String)"\u89e3\u6790\u5185\u5bb9\u7684scan_type \u4e0d\u8bc6\u522b");
        ToastUtils.showToast((Context)SdkConfigManager.getInstance().getContext(), (String)"\u5f53\u524d\u5ba2\u6237\u7aef\u4e0d\u5141\u8bb8\u626b\u63cf\u8be5\u4e8c\u7ef4\u7801\uff0c\u8bf7\u6309\u7167\u63d0\u793a\u64cd\u4f5c");
        ClientMonitorBean clientMonitorBean = new ClientMonitorBean();
        {
            clientMonitorBean.setSubProfession("scan");
        }
        {
            clientMonitorBean.setExcType("server");
        }
        {
            clientMonitorBean.setExcReason("developer");
        }
        {
            clientMonitorBean.setExcCode("100086");
        }
        clientMonitorBean.setExcTitle("\u626b\u63cf\u4e8c\u7ef4\u7801\u8fd4\u56de\u5931\u8d25");
        clientMonitorBean.setExcDesc("\u626b\u63cf\u4e8c\u7ef4\u7801\u8fd4\u56de\u5931\u8d25");
        clientMonitorBean.setExcDetail("\u5931\u8d25\u8be6\u60c5-\u89e3\u6790\u5185\u5bb9\u7684 scan_type \u4e0d\u8bc6\u522b\uff1a\u3010" + msg + "\u3011");
        ClientMonitor.getInstance().reportLogin((Context)SdkConfigManager.getInstance().getContext(), (ClientMonitorBean)clientMonitorBean);
    }

    @Override
    public void onSuccess(Object object) {
        // Entry from the request framework. A non-null payload of another type throws
        // ClassCastException here, while null reaches gate one.
        this.handleResponse((QrCodePayDataResponse)object);
    }
}
