package com.reyun.tracking.sdk;

/**
 * Stand-in for the Reyun Tracking SDK's start settings (not served by any registry).
 */
public class InitParameters {
    public String appKey;
    public String channelId;
    public String oid;
    public String oaid;
    public String assetFileName;
    public String oaidLibraryString;
}
