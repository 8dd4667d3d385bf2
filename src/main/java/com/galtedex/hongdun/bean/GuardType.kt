package com.galtedex.hongdun.bean

/**
 * Arming state of a device. UNKNOW is the default until a state is known.
 */
enum class GuardType {
    UNKNOW, //未知
    OPEN, //布防
    CLOSE //撤防
}
