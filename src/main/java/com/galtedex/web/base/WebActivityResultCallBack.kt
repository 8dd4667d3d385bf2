/*
 * Declares one no-argument callback, activityResultCallBack, for implementers to provide.
 */
package com.galtedex.web.base

interface WebActivityResultCallBack {
    fun activityResultCallBack()
}
