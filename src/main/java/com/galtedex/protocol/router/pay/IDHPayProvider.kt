/*
 * Declares an ARouter-discoverable payment service that handles intents and starts payments.
 */
package com.galtedex.protocol.router.pay

import android.app.Activity
import android.content.Intent

import com.alibaba.android.arouter.facade.template.IProvider

interface IDHPayProvider : IProvider {
    fun handleIntent(intent: Intent)

    /**
     * Both pay calls report through promise, which takes two nullable strings.
     */
    fun onAliPay(activity: Activity, orderInfo: String, promise: (String?, String?) -> Unit)
    fun onWxPay(activity: Activity, orderInfo: DHPayBean, promise: (String?, String?) -> Unit)
}
