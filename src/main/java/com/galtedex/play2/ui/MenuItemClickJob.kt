/*
 * Runs the view model's menu item click and, if it throws, logs the exception message instead of
 * letting it reach the caller.
 */
package com.galtedex.play2.ui

import android.content.Context
import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.play.bean.MultiWindowBottomMenuItem

/**
 * 菜单项点击, 异常时记录日志
 */
 fun VideoPlayViewModel.menuItemClickWithTrigger(context: Context, childPosition: Int, item: MultiWindowBottomMenuItem){
    try {
        menuItemClick(context, childPosition, item)
    } catch (e: Exception) {
        DHTraceLogger.debug(
            msg = "menuItemClick failed..." + "e:" + e.message
        )
    }
}
