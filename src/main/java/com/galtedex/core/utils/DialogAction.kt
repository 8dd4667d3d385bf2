/*
 * A chain step that never advances itself; subclasses call doNext when done.
 */
package com.galtedex.core.utils

import androidx.fragment.app.FragmentActivity

open class DialogAction(val activity: FragmentActivity) : AbsAction() {
    init {
        setIsSyncAction(false)
    }

    open fun preInit() {

    }

    override fun handle() {
    }
}
