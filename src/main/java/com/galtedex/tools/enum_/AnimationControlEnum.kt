/*
 * Animation commands, each carrying a numeric code held in num.
 */
package com.galtedex.tools.enum_

/**
 * 动画控制
 */
enum class AnimationControlEnum(var num:Int) {
    START(1),
    PAUSE(2),
}
