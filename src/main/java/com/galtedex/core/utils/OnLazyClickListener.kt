/*
 * Routes clicks to onLazyClick only when clickEnable() allows it; null views are ignored.
 */
package com.galtedex.core.utils

import android.view.View

interface OnLazyClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        v?.run {
            if (clickEnable()) {
                onLazyClick(v)
            }
        }
    }

    fun onLazyClick(v: View?)
}
