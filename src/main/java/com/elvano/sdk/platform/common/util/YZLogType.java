package com.elvano.sdk.platform.common.util;

/**
 * Kinds of extended data the game submits (SdkManager.submitExtendData).
 */
public enum YZLogType {
    CREATE_ROLE("create_role"),
    ENTER_GAME("enter_game");

    private final String name;

    YZLogType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
