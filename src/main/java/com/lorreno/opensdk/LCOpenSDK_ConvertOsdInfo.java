/*
 * Groups OSD entries in osdList with a separate count and font settings.
 */
package com.lorreno.opensdk;

/**
 * 转码/抓拍叠加的OSD信息
 */
public class LCOpenSDK_ConvertOsdInfo
{
    public boolean bDahuaFont;
    public String fontPath;
    public int osdCount;
    public LCOpenSDK_ConvertOsdDataInfo[] osdList;
}
