/*
 * Contract mixing layout creation and text lookup. It builds a ListView container, a
 * RelativeLayout and a LinearLayout for a given Context. It also takes cancel, confirm and title
 * click listeners and resolves strings by key through three separate lookups.
 */
package com.elvano.sdk.platform.module.login.view.contract;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.Map;

public interface LayoutFactoryView {
    ListView createContainer(Context context);

    RelativeLayout createRelativeLayout(Context context);

    LinearLayout createLinearLayout(Context context);

    void setOnCancelClickListener(View.OnClickListener listener);

    void setOnConfirmClickListener(View.OnClickListener listener);

    void setOnTitleClickListener(View.OnClickListener listener);

    String getLocalizedText(String key);

    String getTitle();

    String getLabelText(String key);

    String getDisplayText(String key);

    /**
     * Builds a message from named parameters passed as a map from key to value.
     */
    String formatMessage(Map<String, Object> params);
}
