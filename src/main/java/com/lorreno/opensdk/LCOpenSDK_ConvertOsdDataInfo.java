/*
 * A public-field holder with no behaviour, used as one entry of LCOpenSDK_ConvertOsdInfo.osdList.
 */
package com.lorreno.opensdk;

/**
 * 一条OSD：位置、颜色、旋转角度、字体大小和文字
 */
public class LCOpenSDK_ConvertOsdDataInfo
{
    public int x;
    public int y;
    public int r;
    public int g;
    public int b;
    public int alpha;
    public int rotateAngle;
    public int fontX;
    public int fontY;
    public String szOsdData;
}
