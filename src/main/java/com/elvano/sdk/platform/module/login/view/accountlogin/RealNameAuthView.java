/*
 * Builds the real-name verification panel: a regulatory notice, name and ID-number inputs, and two
 * buttons for switching account and submitting. createCustomView creates every child and stores
 * the inputs and buttons in fields, so the listener setters depend on it having run.
 * setSubRealListener hands the typed name and ID to the caller through SubmitClickListener.
 * setOnSubmitClickListener binds the switch-account button and the panel's close control to one
 * listener. Children sit in a RelativeLayout, and each row is placed below the previous one by
 * small numeric ids.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.SubRealListener;
import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.view.agreement.BasePanelView;
import com.elvano.sdk.platform.common.view.agreement.EditInputView;
import com.elvano.sdk.platform.login.LoginManager;
import com.elvano.sdk.platform.module.login.view.contract.RealNameView;

public class RealNameAuthView extends BasePanelView implements RealNameView {
    /**
     * These ids are used only for BELOW rules within the one RelativeLayout built in
     * createCustomView, so they must stay distinct from each other there.
     */
    private static final int ID_NOTICE = 1;
    private static final int ID_NAME_INPUT = 2;
    private static final int ID_CARD_INPUT = 3;

    /**
     * Package-visible so SubmitClickListener can read the current text when submit is clicked.
     */
    EditInputView nameInput;
    EditInputView idCardInput;
    private RelativeLayout switchAccountLayout;
    RelativeLayout submitLayout;

    public RealNameAuthView(Context context) {
        // Hides the base panel's back control right after the base constructor runs.
        super(context, LoginManager.getInstance().realNameState, "关闭身份认证页", "closeidentity");
        setBackVisible(false);
    }

    /**
     * Returns a pressed-aware color when the flag is true (0xFFFF8600 while pressed, 0xFFFFA600
     * otherwise) and white in both states when it is false. The empty state set matches any state,
     * so it must come after the pressed entry, because ColorStateList picks the first match.
     */
    private ColorStateList createTextColor(Context context, boolean pressed) {
        int[][] states = {{android.R.attr.state_pressed}, new int[0]};
        int[] colors = {0xFFFF8600, 0xFFFFA600};
        int[] normalColors = {0xFFFFFFFF, 0xFFFFFFFF};
        return new ColorStateList(states, pressed ? colors : normalColors);
    }

    /**
     * Besides picking the drawables, this adds rules to params: the switch-account button is
     * pinned to the left edge and the submit button to the right edge, each with a 25 dp margin. A
     * rule value of -1 is RelativeLayout.TRUE.
     */
    private Drawable createBackground(Context context, boolean switchAccount, RelativeLayout.LayoutParams params) {
        Drawable normal;
        Drawable pressed;
        if (switchAccount) {
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
            params.leftMargin = DensityUtil.dpToPx(context, 25);
            normal = DrawableUtils.loadDrawable(context, IconPaths.getRealNameChangeAccountPath());
            pressed = DrawableUtils.loadDrawable(context, IconPaths.getRealNameChangeAccountPressedPath());
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            params.rightMargin = DensityUtil.dpToPx(context, 25);
            normal = DrawableUtils.loadDrawable(context, IconPaths.getRealNameCommitPath());
            pressed = DrawableUtils.loadDrawable(context, IconPaths.getRealNameCommitPressedPath());
        }
        // The pressed drawable is passed first and the normal one second, the same order
        // MinorNoticeView uses for its close icon.
        return DrawableUtils.createStateDrawable(pressed, normal);
    }

    private RelativeLayout createButton(Context context, String text, int textColor, boolean switchAccount) {
        RelativeLayout outer = new RelativeLayout(context);
        TextView textView = new TextView(context);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        textParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(createTextColor(context, switchAccount));
        textView.setGravity(Gravity.CENTER);
        // Each button is 134 x 36 dp and sits 10 dp below the ID input.
        RelativeLayout.LayoutParams outerParams = new RelativeLayout.LayoutParams(DensityUtil.dpToPx(context, 134), DensityUtil.dpToPx(context, 36));
        outerParams.topMargin = DensityUtil.dpToPx(context, 10);
        outer.setBackground(createBackground(context, switchAccount, outerParams));
        outerParams.addRule(RelativeLayout.BELOW, ID_CARD_INPUT);
        // The params are attached here because createCustomView adds both buttons without passing
        // params. The BELOW rule needs the ID input (id 3) in the same parent.
        outer.setLayoutParams(outerParams);
        outer.addView(textView, textParams);
        return outer;
    }

    private TextView createContainer(Context context) {
        TextView view = new TextView(context);
        SpannableString span = new SpannableString("按国家新闻出版署《关于防止未成年人沉迷网络游戏工作的通知》要求，网络游戏用户进行实名认证后可进入游戏和充值。");
        LinkSpan linkSpan = new LinkSpan(this);
        // In this 54-character text, indices 36 to 53 (end exclusive) cover the clause from 用户
        // through 充值 and leave the closing full stop unstyled. Editing the sentence means
        // recomputing both indices.
        span.setSpan(linkSpan, 36, 53, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight keeps the link from flashing a colored background when tapped.
        view.setHighlightColor(0);
        view.setText(span);
        view.setTextColor(0xFFFFFFFF);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        view.setPadding(DensityUtil.dpToPx(context, 24), DensityUtil.dpToPx(context, 1), DensityUtil.dpToPx(context, 24), 0);
        // These LinearLayout params are replaced when createCustomView adds the view with
        // noticeParams.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return view;
    }

    @Override
    public View createCustomView(Context context, String... rest) {
        RelativeLayout root = new RelativeLayout(context);
        TextView notice = createContainer(context);
        notice.setId(ID_NOTICE);
        RelativeLayout.LayoutParams noticeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        noticeParams.leftMargin = DensityUtil.dpToPx(context, 10);
        noticeParams.rightMargin = DensityUtil.dpToPx(context, 10);
        noticeParams.topMargin = DensityUtil.dpToPx(context, 20);
        nameInput = new EditInputView(context, 0, 1);
        nameInput.setId(ID_NAME_INPUT);
        nameInput.addClearButton(context);
        nameInput.setHint("请输入姓名");
        nameInput.addLabel(context, "真实姓名：");
        nameInput.setInputType(InputType.TYPE_CLASS_TEXT);
        RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        nameParams.addRule(RelativeLayout.BELOW, ID_NOTICE);
        nameParams.topMargin = DensityUtil.dpToPx(context, 10);
        idCardInput = new EditInputView(context, 0, 1);
        idCardInput.setId(ID_CARD_INPUT);
        idCardInput.addClearButton(context);
        idCardInput.setHint("请输入身份证号");
        idCardInput.addLabel(context, "身份证号：");
        idCardInput.setInputType(InputType.TYPE_CLASS_TEXT);
        RelativeLayout.LayoutParams idParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        idParams.addRule(RelativeLayout.BELOW, ID_NAME_INPUT);
        idParams.topMargin = DensityUtil.dpToPx(context, 10);
        // Both buttons share the row under the ID input, and the left and right rules from
        // createBackground keep them apart.
        switchAccountLayout = createButton(context, "切换账号", 0xFFFFA600, true);
        submitLayout = createButton(context, "提交认证", 0xFFFFFFFF, false);
        root.addView(notice, noticeParams);
        root.addView(nameInput, nameParams);
        root.addView(idCardInput, idParams);
        root.addView(switchAccountLayout);
        root.addView(submitLayout);
        return root;
    }

    @Override
    public void showRealNameDialog(Context context, SubRealListener listener) {
    }

    @Override
    public void applyText(TextView textView, String text) {
    }

    @Override
    public void setSubRealListener(SubRealListener listener) {
        // This needs submitLayout from createCustomView. Each call installs a new
        // SubmitClickListener that replaces the previous one.
        submitLayout.setOnClickListener(new SubmitClickListener(this, listener));
    }

    @Override
    public void showToast(String toast, int duration) {
    }

    @Override
    public void showDialogMessage(String message, int duration, boolean isError) {
    }

    @Override
    public void setOptions(String[] options) {
    }

    @Override
    public void setOnSubmitClickListener(View.OnClickListener listener) {
        // Before createCustomView has run, the field is null and nothing is bound, including the
        // close control.
        if (switchAccountLayout != null) {
            switchAccountLayout.setOnClickListener(listener);
            setCloseListener(listener);
        }
    }

    @Override
    public void setVisible(boolean visible) {
    }
}
