/*
 * Base ARouter provider type that also hands out the application Context.
 */
package com.fendarel.api

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface IBaseProvider: IProvider {
    fun getAPPContext(): Context
}
