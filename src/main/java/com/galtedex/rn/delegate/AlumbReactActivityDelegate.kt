/*
 * Lets a React Native screen run in a plain Activity or a FragmentActivity while taking its
 * ReactNativeHost from an application that implements IAlbumBase. The constructors fill one
 * activity field each; getContext prefers mActivity, and getPlainActivity casts the result, which
 * holds because FragmentActivity extends Activity.
 */
package com.galtedex.rn.delegate

import android.app.Activity
import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.facebook.infer.annotation.Assertions
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.ReactNativeHost
import com.galtedex.rn.app.IAlbumBase

import java.util.Objects

open class AlumbReactActivityDelegate : ReactActivityDelegate {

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
        // Fails with NullPointerException if the application is null, and with ClassCastException
        // on the next line if it does not implement IAlbumBase.
        val application = Objects.requireNonNull(plainActivity.application, "null cannot be cast to non-null type com.galtedex.rn.app.IAlbumBase")
        val alarmHostBase = application as IAlbumBase
        // The !! turns a missing album host into NullPointerException.
        return alarmHostBase.getReactNativeAlbumHost()!!
    }

    public override fun getContext(): Context {
        return if (mActivity != null) mActivity else Assertions.assertNotNull(mFragmentActivity)

    }
}
