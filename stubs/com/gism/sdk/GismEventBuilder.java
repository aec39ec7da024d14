package com.gism.sdk;

import com.gism.sdk.event.CustomGismEvent;

/**
 * Stand-in for the UC Gism SDK's event builders (not served by any registry).
 */
public class GismEventBuilder {

    public static CustomGismEvent.Builder onRegisterEvent() {
        return new CustomGismEvent.Builder("register");
    }

    public static CustomGismEvent.Builder onPayEvent() {
        return new CustomGismEvent.Builder("pay");
    }

    public static CustomGismEvent.Builder onUpgradeEvent() {
        return new CustomGismEvent.Builder("upgrade");
    }

    public static CustomGismEvent.Builder onRoleEVent() {
        return new CustomGismEvent.Builder("role");
    }

    public static CustomGismEvent.Builder onCustomEvent() {
        return new CustomGismEvent.Builder("custom");
    }
}
