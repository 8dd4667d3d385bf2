/*
 * Holds one process-wide IDataBridgeCenter that callers reach through the lazily created
 * singleton; it starts as a DefaultDataBridgeCenter and can be swapped at any time with
 * setCustomBridgeCenter.
 */
package com.ralrevel.home.datacenter

import com.ralrevel.datacenter.IDataBridgeCenter

/**
 * 数据中心配置类
 * 用于定义app模块的特殊数据桥接提供者
 */
class DataBridgeCenterConfig {
    /**
     * 自定义数据桥接提供者
     * 如果app模块需要特殊数据桥接实现，可以在此处设置
     */
    private var customDataBridgeCenter: IDataBridgeCenter = DefaultDataBridgeCenter()

    fun setCustomBridgeCenter(dataBridgeCenter: IDataBridgeCenter) {
        customDataBridgeCenter = dataBridgeCenter
    }

    fun getCustomBridgeCenter(): IDataBridgeCenter {
        return customDataBridgeCenter
    }

    companion object {
        /**
         * 获取单例实例
         */
        val getInstance: DataBridgeCenterConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DataBridgeCenterConfig()
        }
    }
}
