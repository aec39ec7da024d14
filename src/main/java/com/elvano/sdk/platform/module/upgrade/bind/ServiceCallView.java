/*
 * Builds a service-contact panel: a greeting, an explanatory warning and a next-page button. The
 * two labels carry their own margins, computed with scaleToScreen, while the button uses fixed dp
 * sizes. setNextPageListener, setUnreceivedText and setButtonText all touch views made in
 * createCustomView, so it must run before them.
 */
package com.elvano.sdk.platform.module.upgrade.bind;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.CallListener;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.view.agreement.BasePanelView;
import com.elvano.sdk.platform.common.view.agreement.Yz6XButton;
import com.elvano.sdk.platform.module.upgrade.contract.ServiceCallContract;

public class ServiceCallView extends BasePanelView implements ServiceCallContract {

    private Yz6XButton nextButton;
    private TextView warningView;

    public ServiceCallView(Context context) {
        super(context, 5, "返回上一级", "recctveri",
                8, "关闭客服申诉", "closecallcentre");
    }

    @Override
    public View createCustomView(Context context, String... params) {
        setBackVisible(true);
        // Both labels set their layout params themselves, so addView is called without params for
        // them.
        View labelView = createContainer(context);
        warningView = createWarningView(context);
        nextButton = new Yz6XButton(context);

        // 282 by 40 dp, centred horizontally, 30 dp below the warning.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                (DensityUtil.dpToPx(context, 282), DensityUtil.dpToPx(context, 40));
        layoutParams.topMargin = DensityUtil.dpToPx(context, 30);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

        nextButton.setText("下一页");
        nextButton.setTopMargin(0);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(labelView);
        linearLayout.addView(warningView);
        linearLayout.addView(nextButton, layoutParams);

        return linearLayout;
    }

    /**
     * Width matches the parent, with left, right and top margins of 50, 44 and 40 units passed
     * through scaleToScreen.
     */
    public TextView createContainer(Context context) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.leftMargin = scaleToScreen(50);
        params.rightMargin = scaleToScreen(44);
        params.topMargin = scaleToScreen(40);
        TextView label = new TextView(context);
        label.setLayoutParams(params);
        label.setTextColor(Color.WHITE);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        label.setText("尊敬的玩家，您好");
        return label;
    }

    @Override
    public void setNextPageListener(CallListener callback) {
        nextButton.setOnClickListener(new ServiceCallClickListener(this, callback));
    }

    /**
     * Same margins as the greeting plus a 10-unit bottom margin, which sits above the button's own
     * 30 dp top margin.
     */
    public TextView createWarningView(Context context) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.leftMargin = scaleToScreen(50);
        params.rightMargin = scaleToScreen(44);
        params.topMargin = scaleToScreen(40);
        params.bottomMargin = scaleToScreen(10);
        TextView label = new TextView(context);
        label.setLayoutParams(params);
        label.setTextColor(Color.WHITE);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        label.setText("如果您无法正常接收短信,为了您的账号安全，请联系客服，提供您近期的登录和充值及身份证信息等凭证以申诉更换手机号。");
        return label;
    }

    @Override
    public void setUnreceivedText(String value) {
        warningView.setText(value);
    }

    @Override
    public void setButtonText(String text) {
        nextButton.setText(text);
    }
}
