package com.android.dahua.dhplaycomponent.common;

/*
 * Desc :  用于描述 STREAM 数据的传送模式
 */
public enum StreamMode {

    /**
     * UNCERTAINTY uses -1 so it never collides with a real mode value.
     */
    UNCERTAINTY(-1),/// 不确定

    P2P(0), // P2P方式
    MTS(1), // 内置解析
    MTS_TCP(2), // 内置解析-nvr模式
    /**
     * Mode values are not contiguous (3 is skipped), so compare with getMode instead of the
     * ordinal.
     */
    MTS_LHTS(4); // 内置解析-最大化模式

    private final int mode;

    public int getMode() {
        return mode;
    }

    private StreamMode(int _mode){
        mode = _mode;
    }
}
