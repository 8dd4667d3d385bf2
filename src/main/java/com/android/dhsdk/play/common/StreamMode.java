/*
 * Stream modes, each with a fixed int code from getMode. UNCERTAINTY is -1, and code 3 is not
 * used.
 */
package com.android.dhsdk.play.common;

public enum StreamMode {
    UNCERTAINTY(-1),
    P2P(0),
    MTS(1),
    MTS_TCP(2),
    MTS_LHTS(4);

    private final int mode;
    public int getMode() {
        return this.mode;
    }

    private StreamMode(int m) {
        this.mode = m;
    }
}
