/*
 * Stores the day the notice bar was closed as yyyyMMdd text, and shows the bar again once today's
 * date differs.
 */
package com.ralrevel.home.ui

import com.galtedex.core.utils.storage.DHCacheHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * SMB_Home:首页待办提示条的关闭记录，关闭后当天不再提示
 */
object MessageUnReadController {

    private const val KEY_NOTICE_CLOSE_DAY = "smb_home_notice_close_day"

    /**
     * Uses the default time zone, so a new day starts at local midnight.
     */
    private fun today(): String = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())

    /**
     * 记录用户已关闭提示条
     */
    fun markNoticeRequest() {
        DHCacheHelper.set(KEY_NOTICE_CLOSE_DAY, today())
    }

    /**
     * Also true when nothing was ever stored.
     */
    fun needShowNotice(): Boolean = DHCacheHelper.get(KEY_NOTICE_CLOSE_DAY, "") != today()
}
