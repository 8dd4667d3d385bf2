package com.talberel.dhpay

import android.app.Activity
import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import com.galtedex.protocol.router.pay.IDHPayProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.talberel.yunruilite.testing.AppTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * J50: a web page's alipay reaches the pay provider at /dhpay/service; the payment stand-in
 * answers unpaid.
 */
@RunWith(AppTestRunner::class)
class J50PaymentTest {

    @Test
    fun aliPayAnswersUnpaid() {
        val pay = ARouter.getInstance().build("/dhpay/service").navigation() as IDHPayProvider
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var answer: Pair<String?, String?>? = null
        pay.onAliPay(activity, "out_trade_no=1") { code, msg -> answer = code to msg }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("4000" to "支付失败", answer)
    }
}
