/*
 * Hands out a fresh builder for setting up a grid action sheet.
 */
package com.talberel.huadesign.actionsheet

/**
 * ActionSheet的简易封装入口
 */
object HDActionSheet {

    /**
     * 网格类型ActionSheet的简易封装
     */
    fun gridSheet(): HDGridActionSheet.Builder {
        return HDGridActionSheet.Builder()
    }


}
