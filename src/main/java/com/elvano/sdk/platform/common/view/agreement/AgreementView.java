/*
 * Builds a consent row: a check box at top-left and one line of text naming a user service
 * agreement, a login policy and, when asked for and a session exists, a privacy document named by
 * that session. Each named part is a span whose tap is passed on to a callback the host sets
 * through the setters. A touch listener marks the span under the finger as pressed on touch down
 * and releases it on touch up, and the text view's own handling then takes the tap. The host reads
 * or drives consent through isChecked, setChecked and the check-change listener.
 */
package com.elvano.sdk.platform.common.view.agreement;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.view.shape.SelectableSpan;
import com.elvano.sdk.platform.entity.PreVerifyResult2;

import java.io.IOException;

public class AgreementView extends RelativeLayout {

    /**
     * Ids given to the label row and the check box; being static, every instance uses the same
     * values, and checkBoxId keeps its default of 0.
     */
    private static int layoutId = 1, checkBoxId,contentId = 2;
    private TextView titleView, subtitleView, linkView, extraView, hintView, messageView;

    CheckBox checkBox;

    /**
     * Host callbacks for the three link spans; null means a tap on that span does nothing. They
     * are read at click time, so they may be set after construction.
     */
    View.OnClickListener agreementClickListener = null;

    View.OnClickListener policyClickListener = null;
    View.OnClickListener extraClickListener = null;

    private int screenWidth;

    public AgreementView(Context context) {
        this(context, 0);
    }

    /**
     * A showHint above 0 gives the view MATCH_PARENT width and WRAP_CONTENT height; otherwise no
     * params are set here.
     */
    public AgreementView(Context context, int showHint) {
        this(context, showHint, false);
    }

    /**
     * showExtra adds the third link only when SdkConfigManager also holds a session.
     */
    public AgreementView(Context context, int showHint, boolean showExtra) {
        super(context);
        initView(context, showExtra);
        if (showHint > 0) {
            LayoutParams params = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            setLayoutParams(params);
        }
    }

    private TextView createWhiteText(Context context, String message) {
        TextView textView = new TextView(context);
        textView.setText(message);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * Builds the check box and a horizontal row holding one spannable label, then adds both to
     * this layout with top-aligned rules.
     */
    private void initView(Context context, boolean showExtra) {
        screenWidth = DensityUtil.getScreenWidth(context);

        checkBox = createCheckBox(context);
        checkBox.setId(checkBoxId);
        LayoutParams checkBoxParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        checkBoxParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,TRUE);
        checkBoxParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,TRUE);
        LinearLayout layout = new LinearLayout(context);
        layout.setId(layoutId);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,TRUE);
        // Both children align to the parent's top, so this margin alone keeps the text clear of
        // the box. At the 18dp icon size it leaves about 5dp between them.
        layoutParams.leftMargin = DensityUtil.dip2px(context,23f);

         TextView labelView;
        String string = null;
        String extraString = null;
        PreVerifyResult2 session = SdkConfigManager.getInstance().getSession();
        // The extra document name is read from the session only in this branch, so extraString
        // stays null otherwise.
        if (session!=null && showExtra) {
            extraString = session.getPrivacyName();
            string = "我已阅读并同意"+DeviceUtils.formatText("%s用户服务协议")+"、登录政策和"+extraString;
        } else {
             string = "我已阅读并同意"+DeviceUtils.formatText("%s用户服务协议")+"和登录政策";

        }
        labelView = new TextView(context);
        SpannableString spannableString = new SpannableString(string);
        // Each link part gets a colour span and a clickable span that changes colour while pressed
        int index = string.indexOf(DeviceUtils.formatText("%s用户服务协议"));
        int length = DeviceUtils.formatText("%s用户服务协议").length();
        spannableString.setSpan(new ForegroundColorSpan(0xfffea50d),index,index+length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new SelectableSpan(0xfffea50d,0xffff7900,new UserAgreementClickListener()),index,index+length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        index = string.indexOf("登录政策");
        // 登录政策 is 4 characters long, which matches this literal length.
        length = 4;
        spannableString.setSpan(new ForegroundColorSpan(0xffff7900),index,index+length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new SelectableSpan(0xfffea50d,0xffff7900,new PolicyClickListener()),index,index+length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Skipped when there is no extra name, so only two links are clickable in that case.
        if(showExtra && extraString!=null) {
            index = string.indexOf(extraString);
            length = extraString.length();
            spannableString.setSpan(new ForegroundColorSpan(0xffff7900), index, index + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new SelectableSpan(0xfffea50d,0xffff7900,new ExtraClickListener()),index,index+length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setLinkTouchListener(labelView);
        labelView.setText(spannableString);
        // The spans respond to taps only with a movement method such as LinkMovementMethod
        // installed.
        labelView.setMovementMethod(LinkMovementMethod.getInstance());
        // The touch listener sets a selection over the pressed span, and a transparent highlight
        // keeps that selection from being painted as a block.
        labelView.setHighlightColor(Color.TRANSPARENT);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        layout.addView(labelView);
        addView(checkBox,checkBoxParams);
        addView(layout,layoutParams);
        setGravity(Gravity.CENTER);

    }

    /**
     * Marks the clickable spans under the finger as pressed on touch down and releases them on touch up.
     */
    private class LinkTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View widget, MotionEvent event) {
            // Views that are not a TextView, and any other action, fall through to return false
            // with nothing changed.
            if(widget instanceof TextView) {
                TextView tv = (TextView) widget;
                Spannable content = (Spannable) tv.getText();
                // DOWN and UP are handled against the touched spans. CANCEL clears the selection and
                // unpresses every span, and MOVE passes through without changing any pressed state.
                int action = event.getAction();
                if (action == MotionEvent.ACTION_CANCEL) {
                    Selection.removeSelection(content);
                    for (SelectableSpan span : content.getSpans(0, content.length(), SelectableSpan.class))
                        span.setSelected(false);
                    tv.invalidate();
                }
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
                    // Turns the touch point into text-layout coordinates. A touch at x=50 with
                    // 10px total left padding and no scroll maps to x=40.
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    x -= tv.getTotalPaddingLeft();
                    y -= tv.getTotalPaddingTop();
                    x += tv.getScrollX();
                    y += tv.getScrollY();

                    Layout layout = tv.getLayout();
                    // Picks the line under y, then the character offset nearest x on that line,
                    // which is what getSpans is queried with.
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);
                    // Only SelectableSpan instances count; the colour spans at the same range are
                    // not returned.
                    SelectableSpan[] spans = content.getSpans(off, off, SelectableSpan.class);
                    if (spans.length != 0) {
                        if (action == MotionEvent.ACTION_DOWN) {
                            for (SelectableSpan span : spans) {
                                span.setSelected(true);
                            }
                        } else if (action == MotionEvent.ACTION_UP) {
                            for (SelectableSpan span : spans) {
                                span.setSelected(false);
                            }
                        }
                        // Selects the range of the first span found, and the invalidate redraws it
                        // with its new pressed state.
                        Selection.setSelection(content, content.getSpanStart(spans[0]), content.getSpanEnd(spans[0]));
                        tv.invalidate();
                        return false;
                    } else {
                        // A down or up outside every link clears the selection and unpresses all
                        // spans, so no link is left drawn as pressed.
                        Selection.removeSelection(content);
                        spans = content.getSpans(0,content.length(),SelectableSpan.class);
                        for (SelectableSpan span : spans)
                            span.setSelected(false);
                    }
                }
            }
            // Returning false lets the TextView handle every event itself, including the movement
            // method that performs the click.
            return false;
        }
    }
    private void setLinkTouchListener(TextView labelView) {
        labelView.setOnTouchListener(new LinkTouchListener());
    }
    /**
     * Passes the tap to the host callback with a null view, so a host listener must not depend on
     * its argument.
     */
    private class UserAgreementClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (agreementClickListener != null)
                agreementClickListener.onClick(null);
        }
    }
    private class PolicyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (policyClickListener != null)
                policyClickListener.onClick(null);
        }
    }
    private class ExtraClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (extraClickListener != null)
                extraClickListener.onClick(null);
        }
    }
    private TextView createAgreementLabel(Context context) {
        TextView textView = new TextView(context);
        textView.setText("我已阅读并同意");
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private TextView createLinkText(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(DrawableUtils.createColorStateList(0xffff7900, 0xfffea50d));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(checkClickListener);
        return textView;
    }

    private View.OnClickListener checkClickListener = new CheckClickListener();

    private TextView createPolicyLink(Context context) {
        TextView textView = new TextView(context);
        textView.setText("登录政策");
        textView.setTextColor(DrawableUtils.createColorStateList(0xffff7900, 0xfffea50d));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(checkClickListener);
        return textView;
    }

    /**
     * Creates an unchecked box whose button is an 18dp square checkable drawable built from the
     * checked and unchecked icon paths.
     */
    private CheckBox createCheckBox(Context context) {
        CheckBox checkBox = new CheckBox(context);
        int checkSize = DensityUtil.dip2px(context,18f);

        try {
            Drawable drawable = DrawableUtils.loadCheckableDrawable(context,
                            IconPaths.getCboxCheckedPath(),
                            IconPaths.getCboxUncheckedPath(), checkSize, checkSize);
            checkBox.setButtonDrawable(drawable);
        } catch (IOException e) {
            e.printStackTrace();
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(checkSize, checkSize);
        params.rightMargin = DensityUtil.dip2px(context, 7f);
        checkBox.setLayoutParams(params);
        checkBox.setPadding(0,0,0,0);
        checkBox.setChecked(false);
        return checkBox;
    }

    /**
     * titleView, subtitleView and messageView may be null. setTitleColor, setSubtitleColor and
     * setTitle skip null views, and setCheckVisible does not touch messageView while it is null.
     */
    public void setTitleColor(int color) {
        if (titleView != null)
            titleView.setTextColor(color);
    }

    public void setSubtitleColor(int color) {
        if (subtitleView != null)
            subtitleView.setTextColor(color);
    }

    public boolean isChecked(){
        return checkBox.isChecked();
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    /**
     * CompoundButton keeps a single listener, so this replaces any set earlier.
     */
    public void setCheckChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        checkBox.setOnCheckedChangeListener(listener);
    }

    public void setTitle(String title) {
        if (titleView != null)
            titleView.setText(title);
    }

    /**
     * Only hides: passing true leaves the current visibility as it is, so a hidden box stays
     * hidden.
     */
    public void setCheckVisible(boolean flag) {
        if (!flag) {
            checkBox.setVisibility(GONE);
            if (titleView != null)
                titleView.setVisibility(GONE);
            if (messageView != null)
                messageView.setText("");
        }
    }

    public void setAgreementClickListener(View.OnClickListener clickListener) {
        this.agreementClickListener = clickListener;
    }

    public void setPolicyClickListener(View.OnClickListener clickListener) {
        this.policyClickListener = clickListener;
    }

    public void setExtraClickListener(View.OnClickListener clickListener) {
        this.extraClickListener = clickListener;
    }

    /**
     * Inverts the current checked state, so a view carrying this listener acts like a tap on the
     * box.
     */
    private class CheckClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            checkBox.setChecked(!checkBox.isChecked());
        }
    }

    /**
     * Sets 6dp above and below and sets the left and right padding to 0.
     */
    public void setVerticalPadding(Context context) {
        setPadding(0, DensityUtil.dip2px(context, 6f), 0, DensityUtil.dip2px(context, 6f));
    }
}
