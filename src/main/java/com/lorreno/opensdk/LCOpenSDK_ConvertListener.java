package com.lorreno.opensdk;

/**
 * 转码监听器
 */
public interface LCOpenSDK_ConvertListener
{
    /**
     * 转码结束
     *
     * @param index  (setIndex设置的序号)
     * @param result (0 成功，其他失败)
     */
    void onConvertResult(int index, int result);
}
