/*
 * Gives the guard type a successful toggle moves to: OPEN and CLOSE swap, while UNKNOW stays
 * UNKNOW.
 */
@file:JvmName("HongDunBigHomeDeviceAdapterKt")

package com.galtedex.hongdun.ui.adapter

import com.galtedex.hongdun.bean.GuardType

internal fun getConfigChangeType(currConfigType: GuardType): GuardType {
    return when (currConfigType) {
        GuardType.UNKNOW -> GuardType.UNKNOW
        GuardType.OPEN -> GuardType.CLOSE
        GuardType.CLOSE -> GuardType.OPEN
    }
}
