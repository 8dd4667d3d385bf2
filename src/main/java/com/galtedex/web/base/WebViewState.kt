/*
 * Callbacks for page start, page finish, and a page error that has a title.
 */
package com.galtedex.web.base

interface WebViewState {
    fun onPageStart()
    fun onPageFinish()
    fun onPageError(title:String)
}
