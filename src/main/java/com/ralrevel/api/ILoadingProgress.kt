/*
 * Contract for showing a loading indicator over an activity and hiding it again.
 */
package com.ralrevel.api

import androidx.fragment.app.FragmentActivity

interface ILoadingProgress {

    fun showLoading(activity: FragmentActivity, tip: String? = null, cancelable: Boolean = false)

    fun hideLoading()

}
