/*
 * Groups four boolean flags into one value with data-class equality and copy.
 */
package com.ralrevel.home.bean

data class HomeGuideConditionState(
    val hasOffset: Boolean,
    val hasDevices: Boolean,
    val isFirst: Boolean,
    val guideEnable: Boolean
)
