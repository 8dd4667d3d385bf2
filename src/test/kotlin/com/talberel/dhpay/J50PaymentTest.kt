/*
 * Drives the Alipay entry points and checks what they hand back. Two tests fetch the provider
 * routed at /dhpay/service through ARouter and capture its callback's code and message. The third
 * calls the React Native module with a proxy Promise that records each settle call. Every test
 * idles the main looper before asserting, so answers posted there arrive first.
 */
package com.talberel.dhpay

import android.app.Activity
import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.galtedex.protocol.router.pay.IDHPayProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.talberel.yunruilite.testing.AppTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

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
        // The callback stores its pair in a local var; if it never runs, answer stays null and the
        // assertion reports a mismatch.
        pay.onAliPay(activity, "out_trade_no=1") { code, msg -> answer = code to msg }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("4000" to "支付失败", answer)
    }

    @Test
    fun aliPayWithoutOrderAnswersFailure() {
        val pay = ARouter.getInstance().build("/dhpay/service").navigation() as IDHPayProvider
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var answer: Pair<String?, String?>? = null
        // An empty order string gets the same code and message as a filled one.
        pay.onAliPay(activity, "") { code, msg -> answer = code to msg }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("4000" to "支付失败", answer)
    }

    @Test
    fun reactNativeAliPayWithoutOrderRejects() {
        val settled = mutableListOf<Pair<String, Any?>>()
        // The proxy answers every Promise method by recording its name and first argument (null
        // when there are none) and returning null, so resolve and reject calls both land in
        // settled in call order.
        val promise = Proxy.newProxyInstance(Promise::class.java.classLoader, arrayOf(Promise::class.java)) { _, m, args ->
            settled += m.name to args?.firstOrNull(); null } as Promise
        RNReactNativeDhpayModule(ReactApplicationContext(RuntimeEnvironment.getApplication())).onAliPay("", promise)
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one call is expected, a reject whose first argument is "2"; a resolve or a
        // second call would change the list.
        assertEquals(listOf("reject" to "2"), settled)
    }
}
