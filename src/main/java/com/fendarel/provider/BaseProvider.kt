package com.fendarel.provider

import android.content.Context
import com.fendarel.api.IBaseProvider

/**
 * Base of the ARouter providers: keeps the context ARouter hands to init, for the provider's own
 * use (context) and for callers (getAPPContext).
 */
abstract class BaseProvider : IBaseProvider {

    lateinit var context: Context

    override fun init(context: Context) {
        this.context = context
    }

    override fun getAPPContext(): Context = context
}
