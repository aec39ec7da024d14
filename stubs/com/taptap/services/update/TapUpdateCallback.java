// Stand-in for TapTap's TapUpdateCallback (com.taptap.services.update), which no package registry
// serves.
package com.taptap.services.update;

public interface TapUpdateCallback {
    void onCancel();
}
