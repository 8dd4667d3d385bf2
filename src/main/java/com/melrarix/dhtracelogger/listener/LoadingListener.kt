/*
 * Callback pair a caller uses to show and hide loading.
 */
package com.melrarix.dhtracelogger.listener

interface LoadingListener {

    /**
     * 显示loading
     */
    fun showLoading()

    /**
     * 隐藏loading
     */
    fun hideLoading()
}
