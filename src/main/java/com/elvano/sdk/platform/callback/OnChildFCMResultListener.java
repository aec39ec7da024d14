/*
 * Delivers a boolean isChild flag together with a list of GuestModeFCMStatus entries in one call.
 */
package com.elvano.sdk.platform.callback;

import com.elvano.sdk.platform.entity.GuestModeFCMStatus;

import java.util.List;

public interface OnChildFCMResultListener {
    void onResult(boolean isChild, List<GuestModeFCMStatus> fcmStatuses);
}
