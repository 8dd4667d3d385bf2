/*
 * Int codes 0 to 4 that classify the glasses detected on a face, with 0 meaning unknown. The class
 * has no instance fields and serves only as a namespace for these constants.
 */
package com.example.demo_sdk.entity;

import java.io.Serializable;

@SuppressWarnings("DefaultFileTemplate")
public class EM_FACEDETECT_GLASSES_TYPE implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int EM_FACEDETECT_GLASSES_UNKNOWN = 0; // 未知
    public static final int EM_FACEDETECT_WITH_GLASSES = 1; // 戴眼镜
    public static final int EM_FACEDETECT_WITHOUT_GLASSES = 2; // 无眼镜
    public static final int EM_FACEDETECT_SUN_GLASSES = 3; // 太阳镜
    public static final int EM_FACEDETECT_BLACKFRAME_GLASSES = 4; // 黑框眼镜
}
