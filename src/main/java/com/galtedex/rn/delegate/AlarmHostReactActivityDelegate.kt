/*
 * Lets a React Native screen run in a plain Activity or a FragmentActivity while taking its
 * ReactNativeHost from an application that implements IAlarmHostBase. Each constructor stores the
 * activity in one field and nulls the other; getContext returns whichever is set, and
 * getReactNativeHost reaches the application through getPlainActivity.
 */
package com.galtedex.rn.delegate

import android.app.Activity
import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.facebook.infer.annotation.Assertions
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.ReactNativeHost
import com.galtedex.rn.app.IAlarmHostBase

import java.util.Objects

open class AlarmHostReactActivityDelegate : ReactActivityDelegate {

    private val mActivity: Activity?
    private val mMainComponentName: String?
    private val mFragmentActivity: FragmentActivity?

    constructor(activity: Activity, mainComponentName: String?) : super(activity, mainComponentName) {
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
        // A null application throws NullPointerException with this message; an application not
        // implementing IAlarmHostBase fails the cast on the next line with ClassCastException.
        val application = Objects.requireNonNull(plainActivity.application, "null cannot be cast to non-null type com.galtedex.rn.app.IAlarmHostBase")
        val alarmHostBase = application as IAlarmHostBase
        // The !! throws NullPointerException when the application has no alarm host.
        return alarmHostBase.reactNativeAlarmHost!!
    }

    public override fun getContext(): Context {
        return if (mActivity != null) mActivity else Assertions.assertNotNull(mFragmentActivity)

    }
}
