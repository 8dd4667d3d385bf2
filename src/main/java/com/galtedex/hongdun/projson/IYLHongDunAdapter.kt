/*
 * Defines the contract for querying and configuring safe-box device abilities and sentry mode,
 * with one call per operation. Each call returns a decoded response: the two query methods return
 * nullable CommonResp wrappers, while the two config methods return their own non-null response
 * types.
 */
package com.galtedex.hongdun.projson

import com.talberel.autonet.smbaccountandroid.bean.CommonResp
import com.talberel.autonet.ylhongdunspace.bean.ConfigDeviceAbilityParam
import com.talberel.autonet.ylhongdunspace.bean.ConfigDeviceAbilityResp
import com.talberel.autonet.ylhongdunspace.bean.ConfigSentryModeParam
import com.talberel.autonet.ylhongdunspace.bean.ConfigSentryModeResp
import com.talberel.autonet.ylhongdunspace.bean.QueryDeviceAbilityParam
import com.talberel.autonet.ylhongdunspace.bean.QueryDeviceAbilitybean
import com.talberel.autonet.ylhongdunspace.bean.QuerySentryModeBean
import com.talberel.autonet.ylhongdunspace.bean.QuerySentryModeParam

interface IYLHongDunAdapter {

    /**
     * 查询保险箱设备能力
     */
    @Throws(Exception::class)
    fun queryDeviceAbility(queryDeviceAbilityParam: QueryDeviceAbilityParam): CommonResp<QueryDeviceAbilitybean?>?
    /**
     * 配置保险箱设备能力
     */
    @Throws(Exception::class)
    fun configDeviceAbility(configDeviceAbilityParam: ConfigDeviceAbilityParam): ConfigDeviceAbilityResp
    /**
     * 查询哨兵模式
     */
    @Throws(Exception::class)
    fun querySentryMode(querySentryModeParam: QuerySentryModeParam): CommonResp<QuerySentryModeBean?>?

    /**
     * 配置哨兵模式
     */
    @Throws(Exception::class)
    fun configSentryMode(configSentryModeParam: ConfigSentryModeParam): ConfigSentryModeResp

}
