/*
 * Popup confirming a finished real-name check. It shows a header line, a rounded grey box with a
 * name row and an ID row, each with its label on the left and its value on the right, and a wide
 * confirm button at the bottom. createContentView builds these views and stores the two value
 * labels and the button in fields. fillInputs, setOnNextClickListener and setNextEnabled reach
 * those views through the fields, so those calls must come after it. fillInputs shows its account
 * argument as the name and its sendCode argument as the ID; the password argument is not shown.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.view.input.BasePopupView;
import com.elvano.sdk.platform.common.view.input.QzXButton;
import com.elvano.sdk.platform.module.login.view.contract.InputFormView;

public class RealNameDoneView extends BasePopupView implements InputFormView {
    /**
     * Ids that anchor the BELOW rules: the box sits under the header, and the ID row sits under
     * the name label.
     */
    private static final int ID_TITLE = 1;
    private static final int ID_NAME_LABEL = 2;
    /**
     * Null until createContentView assigns them.
     */
    private QzXButton confirmButton;
    private TextView nameValue;
    private TextView idValue;

    public RealNameDoneView(Context context) {
        super(context);
    }

    /**
     * Header text in 14sp dark grey, vertically centred.
     */
    private TextView createContainer(Context context) {
        TextView textContainer = new TextView(context);
        textContainer.setText("您已完成实名认证");
        textContainer.setTextColor(0xff313131);
        textContainer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textContainer.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DensityUtil.dpToPx(context, 25);
        layoutParams.leftMargin = DensityUtil.dpToPx(context, 23);
        layoutParams.bottomMargin = DensityUtil.dpToPx(context, 30);
        textContainer.setLayoutParams(layoutParams);
        return textContainer;
    }

    @Override
    public View createContentView(Context context, String... menu) {
        // The close control is shown and the title set before the body is built.
        setCloseVisible(true);
        setMessage("实名认证");
        TextView textContainer = createContainer(context);
        textContainer.setId(RealNameDoneView.ID_TITLE);
        RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        textLayoutParams.topMargin = DensityUtil.dpToPx(context, 20);
        // The header is aligned left with a 28dp margin, 20dp from the top of the body.
        textLayoutParams.leftMargin = DensityUtil.dpToPx(context, 28);


        TextView nameLabel = new TextView(context);
        // This id anchors both the ID label and the ID value, so the two rows line up by the name
        // label's height.
        nameLabel.setId(RealNameDoneView.ID_NAME_LABEL);
        nameLabel.setText("姓名：");
        nameLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        nameLabel.setTextColor(0xff313131);
        RelativeLayout.LayoutParams labelLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        labelLayout.topMargin = DensityUtil.dpToPx(context, 18);
        // 12dp in from the box's left edge and 18dp from its top.
        labelLayout.leftMargin = DensityUtil.dpToPx(context, 12);

        TextView idLabel = new TextView(context);
        idLabel.setTextColor(0xff313131);
        idLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        idLabel.setText("身份证号：");
        RelativeLayout.LayoutParams idLabelParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        idLabelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        // The second row sits 13dp under the name label.
        idLabelParams.addRule(RelativeLayout.BELOW, RealNameDoneView.ID_NAME_LABEL);
        idLabelParams.topMargin = DensityUtil.dpToPx(context, 13);
        idLabelParams.leftMargin = DensityUtil.dpToPx(context, 12);

        confirmButton = new QzXButton(context);
        // 282dp wide to match the box and 40dp tall, pinned 40dp above the body's bottom.
        RelativeLayout.LayoutParams submitParams = new RelativeLayout.LayoutParams(
                DensityUtil.dpToPx(context, 282), DensityUtil.dpToPx(context, 40));
        submitParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        submitParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        submitParams.bottomMargin = DensityUtil.dpToPx(context, 40);
        confirmButton.setText("我知道了");
        confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);


        nameValue = new TextView(context);
        nameValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        nameValue.setTextColor(0xff313131);
        RelativeLayout.LayoutParams nameValueParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Values align to the box's right edge with a 9dp margin; the name value shares the
        // label's 18dp top, so both land on one line.
        nameValueParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        nameValueParams.topMargin = DensityUtil.dpToPx(context, 18);
        nameValueParams.rightMargin = DensityUtil.dpToPx(context, 9);


        idValue = new TextView(context);
        idValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The ID value is a lighter grey than the name value.
        idValue.setTextColor(0xff777777);
        RelativeLayout.LayoutParams idValueParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        idValueParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        // Anchored to the name label rather than the name value, matching the ID label's rule.
        idValueParams.addRule(RelativeLayout.BELOW, RealNameDoneView.ID_NAME_LABEL);
        idValueParams.topMargin = DensityUtil.dpToPx(context, 13);
        idValueParams.rightMargin = DensityUtil.dpToPx(context, 9);

        // Root of the body; the header, box and button are added to it in that order.
        RelativeLayout rootView = new RelativeLayout(context);
        rootView.addView(textContainer, textLayoutParams);

        RelativeLayout inputContainer = new RelativeLayout(context);
        // Fixed 282x90dp box, 28dp from the left and 15dp under the header.
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
                DensityUtil.dpToPx(context, 282), DensityUtil.dpToPx(context, 90));
        containerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        containerParams.addRule(RelativeLayout.BELOW, RealNameDoneView.ID_TITLE);
        containerParams.leftMargin = DensityUtil.dpToPx(context, 28);
        containerParams.rightMargin = DensityUtil.dpToPx(context, 28);
        containerParams.topMargin = DensityUtil.dpToPx(context, 15);
        // Rounded rectangle with 8dp corners and a light grey fill.
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(0xfff3f4f6);
        background.setCornerRadius(DensityUtil.dpToPx(context, 8));
        inputContainer.setBackground(background);

        inputContainer.addView(nameLabel, labelLayout);
        inputContainer.addView(idLabel, idLabelParams);
        inputContainer.addView(nameValue, nameValueParams);
        inputContainer.addView(idValue, idValueParams);

        rootView.addView(inputContainer, containerParams);

        // The button is added last and aligned to the root's bottom.
        rootView.addView(confirmButton, submitParams);
        return rootView;
    }

    @Override
    public void fillInputs(String account, String password, String sendCode) {
        // The account argument goes to the name row and sendCode to the ID row.
        nameValue.setText(account);
        idValue.setText(sendCode);
    }

    @Override
    public void setOnNextClickListener(View.OnClickListener listener) {
        // Only the confirm button gets this listener.
        confirmButton.setOnClickListener(listener);
    }

    @Override
    public void setNextEnabled(boolean enabled) {
        // Maps the enabled flag onto the back control's visibility.
        setBackVisible(enabled);
    }

}
