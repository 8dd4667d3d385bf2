package com.lorreno.opensdk;

/**
 * 本地wifi配置
 */

public class LCOpenSDK_ConfigWifi
{
}
