/*
 * Builds the panel shown after real-name verification: a heading, name and ID rows with values
 * aligned to the right, and a bottom button. createCustomView creates the views and stores the
 * value fields and the button, so fillInputs and setOnNextClickListener depend on it having run.
 * Rows are chained with BELOW rules inside a RelativeLayout using ids 1 and 2.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.view.agreement.BasePanelView;
import com.elvano.sdk.platform.common.view.agreement.Yz6XButton;
import com.elvano.sdk.platform.module.login.view.contract.InputFormView;

public class RealNameDoneView extends BasePanelView implements InputFormView {
    /**
     * ID_NAME_LABEL identifies the heading and ID_CARD_LABEL identifies the name row's caption.
     * The name row is placed below the first, and the ID row below the second.
     */
    private static final int ID_NAME_LABEL = 1;
    private static final int ID_CARD_LABEL = 2;

    private Yz6XButton doneButton;
    private TextView nameValueView;
    private TextView idCardValueView;

    public RealNameDoneView(Context context) {
        super(context);
    }

    private TextView createContainer(Context context) {
        TextView view = new TextView(context);
        view.setText("您已完成实名认证");
        view.setTextColor(0xFFFFFFFF);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setGravity(Gravity.CENTER_VERTICAL);
        // These LinearLayout margins are replaced by labelParams when createCustomView adds the
        // heading.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = DensityUtil.dpToPx(context, 25);
        params.leftMargin = DensityUtil.dpToPx(context, 23);
        params.bottomMargin = DensityUtil.dpToPx(context, 30);
        view.setLayoutParams(params);
        return view;
    }

    @Override
    public View createCustomView(Context context, String... rest) {
        // Shows the base panel's close control each time the content is built.
        setCloseVisible(true);
        TextView label = createContainer(context);
        label.setId(ID_NAME_LABEL);
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        labelParams.topMargin = DensityUtil.dpToPx(context, 40);
        labelParams.leftMargin = DensityUtil.dpToPx(context, 28);
        TextView nameText = new TextView(context);
        nameText.setId(ID_CARD_LABEL);
        nameText.setText("姓名：");
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        nameText.setTextColor(0xFFFFFFFF);
        RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        nameParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        nameParams.addRule(RelativeLayout.BELOW, ID_NAME_LABEL);
        // The 22 dp top margin matches nameValueParams so that caption and value line up as one
        // row, and the ID row likewise shares 13 dp.
        nameParams.topMargin = DensityUtil.dpToPx(context, 22);
        nameParams.leftMargin = DensityUtil.dpToPx(context, 28);
        TextView idText = new TextView(context);
        idText.setTextColor(0xFFFFFFFF);
        idText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        idText.setText("身份证号：");
        RelativeLayout.LayoutParams idParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        idParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        idParams.addRule(RelativeLayout.BELOW, ID_CARD_LABEL);
        idParams.topMargin = DensityUtil.dpToPx(context, 13);
        idParams.leftMargin = DensityUtil.dpToPx(context, 28);
        doneButton = new Yz6XButton(context);
        // The button is 282 x 40 dp, centered horizontally, and 40 dp above the bottom edge.
        RelativeLayout.LayoutParams doneParams = new RelativeLayout.LayoutParams(DensityUtil.dpToPx(context, 282), DensityUtil.dpToPx(context, 40));
        doneParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        doneParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        doneParams.bottomMargin = DensityUtil.dpToPx(context, 40);
        doneButton.setText("我知道了");
        doneButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        nameValueView = new TextView(context);
        nameValueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        nameValueView.setTextColor(0xFFFFFFFF);
        RelativeLayout.LayoutParams nameValueParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Value views are pinned to the right edge with 28 dp, mirroring the captions' 28 dp on
        // the left.
        nameValueParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        nameValueParams.addRule(RelativeLayout.BELOW, ID_NAME_LABEL);
        nameValueParams.topMargin = DensityUtil.dpToPx(context, 22);
        nameValueParams.rightMargin = DensityUtil.dpToPx(context, 28);
        idCardValueView = new TextView(context);
        idCardValueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The ID value uses a gray color, while the name value stays white.
        idCardValueView.setTextColor(0xFF777777);
        RelativeLayout.LayoutParams idValueParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        idValueParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        idValueParams.addRule(RelativeLayout.BELOW, ID_CARD_LABEL);
        idValueParams.topMargin = DensityUtil.dpToPx(context, 13);
        idValueParams.rightMargin = DensityUtil.dpToPx(context, 28);
        // Insertion order doesn't affect positions, since every child is placed by its rules.
        // Later children draw above earlier ones where they overlap.
        RelativeLayout view = new RelativeLayout(context);
        view.addView(label, labelParams);
        view.addView(nameText, nameParams);
        view.addView(idText, idParams);
        view.addView(nameValueView, nameValueParams);
        view.addView(idCardValueView, idValueParams);
        view.addView(doneButton, doneParams);
        return view;
    }

    @Override
    public void fillInputs(String name, String phone, String idCard) {
        // The name and ID number are shown exactly as passed, and the value views exist only after
        // createCustomView.
        nameValueView.setText(name);
        idCardValueView.setText(idCard);
    }

    @Override
    public void setOnNextClickListener(View.OnClickListener listener) {
        // Any earlier listener on the button is replaced.
        doneButton.setOnClickListener(listener);
    }

    @Override
    public void setNextEnabled(boolean enabled) {
        // Maps the flag onto the visibility of the base panel's back control and leaves the done
        // button unchanged.
        setBackVisible(enabled);
    }
}
