package com.elvano.sdk.platform.common.view.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.view.shape.RoundRectDrawable;

/**
 * 注销
 * Unregister dialog view with warning message and two buttons
 */
public class UnregisterDialogView extends ScrollView {

    private DualButtonBar buttonPanel;
    private TextView messageView;

    private RealNameView checkBoxView;
    private int screenWidth;

    /**
     * Package-private so the click listeners can read them. They are read on every click, so a
     * callback set after construction still takes effect.
     */
    CancelCallback cancelCallback;
    ConfirmCallback confirmCallback;

    public UnregisterDialogView(Context context){
        super(context);
        setupView(context);
    }

    /**
     * screenWidth must be set before buildLayout, because the message view and the container take
     * their sizes from it.
     */
    private void setupView(Context context) {
        this.screenWidth = DensityUtil.getScreenWidth(context);
        View contentView = buildLayout(context);
        addView(contentView);
    }

    /**
     * Children stack top to bottom: real-name view, message, button bar. By default the right
     * button calls confirmCallback and the left button calls cancelCallback.
     */
    private View buildLayout(Context context) {
        checkBoxView = new RealNameView(context);
        checkBoxView.setBackVisible(false);
        messageView = createMessageView(context);
        messageView.setText("您确定要注销账号吗？");

        buttonPanel = new DualButtonBar(context);
        buttonPanel.setRightText("确定");
        buttonPanel.setLeftText("取消");
        buttonPanel.setRightClickListener(new ConfirmClickListener(this));
        buttonPanel.setLeftClickListener(new CancelClickListener(this));

        LinearLayout container = createContainer(context);
        container.addView(checkBoxView);
        container.addView(messageView);
        container.addView(buttonPanel);
        return container;
    }

    private TextView createMessageView(Context context) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(0xff1b1b1b);
        // Text size and bottom padding are both 30/600 of the screen width, e.g. 36 px on a 720 px
        // screen.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenWidth * 30 / 600);
        textView.setLayoutParams(params);
        textView.setPadding(0, 0, 0, this.screenWidth * 30 / 600);
        return textView;
    }

    private LinearLayout createContainer(Context context) {
        LinearLayout container = new LinearLayout(context);
        container.setBackgroundDrawable(new RoundRectDrawable(context, 0xffffffff));
        container.setOrientation(LinearLayout.VERTICAL);
        // The container is as wide as the screen and centred in the scroll view.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        container.setLayoutParams(params);
        return container;
    }

    /**
     * Set callback for cancel action
     * @param listener click listener
     */
    public void setCancelListener(OnClickListener listener) {
        // This replaces the default CancelClickListener, so the CancelCallback no longer fires
        // from the left button.
        Logger.error("listener");
        buttonPanel.setLeftClickListener(listener);
    }

    /**
     * Set callback for cancel action
     * @param callback callback object
     */
    public void setCancelCallback(CancelCallback callback){
        // Null is allowed; the click listener checks for it before calling.
        cancelCallback = callback;
    }

    /**
     * Set callback for confirm action
     * @param callback callback object
     */
    public void setConfirmCallback(ConfirmCallback callback){
        confirmCallback = callback;
    }

    /**
     * Set warning message text
     * @param text message text
     */
    public void setMessage(String text){
        messageView.setText(text);
    }

    /**
     * Set button labels
     * @param leftButton left button text
     * @param rightButton right button text
     */
    public void setButtonTexts(String leftButton, String rightButton) {
        buttonPanel.setLeftText(leftButton);
        buttonPanel.setRightText(rightButton);
    }

    /**
     * Set callback for confirm action
     * @param listener click listener
     */
    public void setConfirmListener(OnClickListener listener) {
        // This replaces the default ConfirmClickListener, so the ConfirmCallback no longer fires
        // from the right button.
        buttonPanel.setRightClickListener(listener);
    }

    /**
     * Callback for cancel action
     */
    public static class CancelCallback {
        /**
         * Called when cancel button is clicked
         */
        public void onCancel() {
        }
    }

    /**
     * Callback for confirm action
     */
    public static class ConfirmCallback {
        /**
         * Called when confirm button is clicked
         */
        public void onConfirm() {
        }
    }
}
