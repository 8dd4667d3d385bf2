/*
 * Keeps the Context handed to attachBaseContext in a static field, so code without its own Context
 * can reach it.
 */
package com

import android.app.Application
import android.content.Context

open class BaseApp : Application() {

    companion object {
        @JvmStatic
        lateinit var context: Context
    }


    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        context = base
    }
}
