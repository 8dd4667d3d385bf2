package com.melrarix.dhtracelogger.listener

import java.util.Objects

/**
 * 上传完成监听
 */
interface CompletionListener {

    /**
     * 读取完成
     */
    fun onCompletion(response: Objects?, error: Error?)

}
