/*
 * Lets a React Native screen run in a plain Activity or a FragmentActivity while taking its
 * ReactNativeHost from an application that implements IElectricMonitorBase. getReactNativeHost
 * calls getPlainActivity, which casts getContext's result, then reads the host from that
 * activity's application.
 */
package com.galtedex.rn.delegate

import android.app.Activity
import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.facebook.infer.annotation.Assertions
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.ReactNativeHost
import com.galtedex.rn.app.IElectricMonitorBase

import java.util.Objects

open class ElectricMonitorReactActivityDelegate : ReactActivityDelegate {

    private val mActivity: Activity?
    private val mMainComponentName: String?
    private val mFragmentActivity: FragmentActivity?

    constructor(activity: Activity, mainComponentName: String?) : super(activity, mainComponentName) {
        // Only one activity field is set per constructor; the other stays null so getContext can
        // tell which constructor built the delegate.
        mActivity = activity
        mMainComponentName = mainComponentName
        mFragmentActivity = null
    }

    constructor(fragmentActivity: FragmentActivity, mainComponentName: String?) : super(
        fragmentActivity,
        mainComponentName
    ) {
        mFragmentActivity = fragmentActivity
        mMainComponentName = mainComponentName
        mActivity = null
    }

    public override fun getPlainActivity(): Activity {
        return context as Activity
    }


    override fun getReactNativeHost(): ReactNativeHost {
        val plainActivity = plainActivity
        // Throws NullPointerException with this message on a null application; the cast below
        // throws ClassCastException when the application lacks IElectricMonitorBase.
        val application = Objects.requireNonNull(plainActivity.application, "null cannot be cast to non-null type com.galtedex.rn.app.IElectricMonitorBase")
        val alarmHostBase = application as IElectricMonitorBase
        return alarmHostBase.getReactNativeElectricMonitorHost()
    }

    public override fun getContext(): Context {
        return if (mActivity != null) mActivity else Assertions.assertNotNull(mFragmentActivity)

    }
}
