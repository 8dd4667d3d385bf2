/*
 * Click callbacks for the back and refresh controls, which the host implements.
 */
package com.galtedex.device.interfaces

interface OnItemTitleInterface{
    /**
     * 点击返回控件时回调
     * */
    fun onItemBackClick()

    /**
     * 当需要刷新时，刷新按钮点击时回调
     * */
    fun onItemRefreshClick()
}
