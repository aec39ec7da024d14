/*
 * Assembles the scanning screen as a FrameLayout that stacks, in add order, a full-size camera
 * SurfaceView, the ViewfinderView overlay, an initially invisible PhoneView and the Toolbar on
 * top. It only creates views. The getters hand these children to other code, which drives the
 * preview, overlay and hint.
 */
package com.elvano.sdk.platform.third.zxing.view;

import android.content.Context;
import android.view.SurfaceView;
import android.widget.FrameLayout;

public class ScanLayout extends FrameLayout {
    private SurfaceView surfaceView;
    private ViewfinderView viewfinderView;
    private PhoneView phoneView;
    private Toolbar toolbar;
    public ScanLayout(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // Order matters: FrameLayout draws later children over earlier ones, so the preview goes
        // first and the toolbar last to stay visible and touchable above the overlay.
        surfaceView = createSurfaceView();
        addView(surfaceView);
        viewfinderView = createViewfinderView();
        addView(viewfinderView);
        phoneView = createPhoneView();
        addView(phoneView);
        toolbar = createToolbar();
        addView(toolbar);
    }

    private SurfaceView createSurfaceView() {
        SurfaceView surfaceView = new SurfaceView(getContext());
        FrameLayout.LayoutParams surfaceParams = new FrameLayout.LayoutParams(-1, -1);
        surfaceView.setLayoutParams(surfaceParams);
        // Gravity 17 (CENTER) is set after setLayoutParams, but on the same params object, so it
        // still takes effect.
        surfaceParams.gravity = 17;
        return surfaceView;
    }

    private ViewfinderView createViewfinderView() {
        ViewfinderView viewfinderView = new ViewfinderView(getContext());
        FrameLayout.LayoutParams viewfinderParams = new FrameLayout.LayoutParams(-2, -2);
        viewfinderView.setLayoutParams(viewfinderParams);
        return viewfinderView;
    }

    private PhoneView createPhoneView() {
        PhoneView phoneView = new PhoneView(getContext());
        FrameLayout.LayoutParams phoneParams = new FrameLayout.LayoutParams(-2, -2);
        phoneView.setLayoutParams(phoneParams);
        // Visibility 4 is INVISIBLE: the hint keeps its layout space but is not drawn until other
        // code shows it.
        phoneView.setVisibility(4);
        return phoneView;
    }

    private Toolbar createToolbar() {
        Toolbar toolbar = new Toolbar(getContext());
        FrameLayout.LayoutParams toolbarParams = new FrameLayout.LayoutParams(-1, -2);
        toolbar.setLayoutParams(toolbarParams);
        return toolbar;
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public PhoneView getPhoneView() {
        return phoneView;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

}
