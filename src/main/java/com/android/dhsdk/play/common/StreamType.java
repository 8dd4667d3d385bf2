/*
 * Maps stream types to int codes and back. eMain is 1, and each later constant takes the previous
 * code plus one, so eAssert is 2 and eThird is 3.
 */
package com.android.dhsdk.play.common;

/**
 * 码流类型：主码流，子码流，三码流
 */
public enum StreamType {

    /**
     * 主码流
     */
    eMain(1),

    /**
     * 子码流
     */
    eAssert,

    /**
     * 三码流
     */
    eThird;

    private int value;

    StreamType() {
        this(Counter.next);
    }

    StreamType(int value) {
        this.value = value;
        // The counter lives in a nested class because an enum constructor cannot read the enum's
        // own static fields.
        Counter.next = value + 1;
    }

    /**
     * 码流类型 转换 int
     */
    public static int parseToInt(StreamType streamType) {
        return streamType.value;
    }

    /**
     * 码流类型 转换 int
     */
    public int getValue() {
        return value;
    }

    /**
     * int 转换 码流类型
     */
    public static StreamType getValue(int value) {
        for (StreamType streamType : StreamType.values()) {
            if (streamType.value == value) {
                return streamType;
            }
        }
        // Returns null for any code other than 1, 2 or 3, such as 0.
        return null;
    }

    static class Counter {
        static int next = 0;
    }
}
