package com.talberel.android.qrscan.base;

/**
 * @"description" 相机接口
 **/
public interface ICamera {
    /**
     * 启动相机预览。调用该函数之前需要调用设置回调接口，接收二维码结果
     */
    void startPreview();

    /**
     * 停止相机预览
     */
    void stopPreview();

    /**
     * 相机放大
     */
    void zoomIn();

    /**
     * 相机缩小
     */
    void zoomOut();

    /**
     * 设置扫描区域的点击点；外部根据扫描区域View设置 OnTouchListener，在onTouch中调用
     *
     * @param x 点击点的x坐标
     * @param y 点击点的y坐标
     */
    void startFocusAndMetering(float x, float y);

    /**
     * 手动放大或缩小相机
     *
     * @param ratio 缩放比例
     */
    void zoomTo(float ratio);

    /**
     * 是否启动闪光灯开关
     *
     * @param isSwitch true：启动， false：关闭
     */
    void enableTorch(boolean isSwitch);

    /**
     * 是否启动闪光灯
     */
    boolean isTorchEnabled();

    /**
     * 关闭相机预览，释放资源
     */
    void release();
}
