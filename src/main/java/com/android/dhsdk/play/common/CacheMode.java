package com.android.dhsdk.play.common;

/**
 * Cache mode of a player (IMediaPlay.setCacheMode); getMode() is the value handed to the SDK
 * player, the same values a camera's playCacheMode takes.
 */
public enum CacheMode {
    ;

    private final int mode;

    CacheMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
