/*
 * Contract for a view listing LoginDeviceBean entries. It has item-click and more-click listeners
 * and a switch for showing or hiding the list.
 */
package com.elvano.sdk.platform.module.login.view.contract;

import android.view.View;

import com.elvano.sdk.platform.entity.LoginDeviceBean;

import java.util.List;

public interface EntityListView {
    void setEntities(List<LoginDeviceBean> entities);

    void setOnItemClickListener(View.OnClickListener listener);

    void setOnMoreClickListener(View.OnClickListener listener);

    void setListVisible(boolean visible);
}
