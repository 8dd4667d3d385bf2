package com.galtedex.play2.util

import com.galtedex.play2.bean.res.MessageBean
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 消息分条显示：同一小时的消息前插入一条只带 hour 的标题行（列表里 hour 不为空的就是标题行）
 */
object MessageUtil {

    /** 上一页最后一条消息所在的小时；加载下一页时同一小时不再重复插入标题 */
    private var lastHour: String? = null

    fun transform2SameHour(list: List<MessageBean>, bRefresh: Boolean): MutableList<MessageBean> {
        if (bRefresh) lastHour = null
        val format = SimpleDateFormat("HH:00", Locale.ENGLISH)
        val result = mutableListOf<MessageBean>()
        list.forEach {
            val hour = format.format(Date(it.createTime))
            if (hour != lastHour) {
                result.add(it.copy(messageId = "hour:$hour", bCheck = false, hour = hour))
                lastHour = hour
            }
            result.add(it)
        }
        return result
    }
}
