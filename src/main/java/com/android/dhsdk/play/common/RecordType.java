/*
 * Recording format codes passed as ints: DAV is 0 and MP4 is 1.
 */
package com.android.dhsdk.play.common;

/**
 * 录像类型
 */
public class RecordType {
    public static final int RECORDER_TYPE_DAV   = 0;                    // 录像类型DAV
    public static final int RECORDER_TYPE_MP4   = 1;                    // 录像类型MP4
}
