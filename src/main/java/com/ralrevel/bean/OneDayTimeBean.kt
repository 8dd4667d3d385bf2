package com.ralrevel.bean

import java.io.Serializable

/**
 * 时间轴
 */
data class OneDayTimeBean(val hour: Int, val minute: Int, val second: Int) : Serializable {
}
