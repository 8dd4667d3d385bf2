/*
 * Lets a React Native screen hosted by either a plain Activity or a FragmentActivity take its
 * ReactNativeHost from the application, which must implement IAddressBookBase. getReactNativeHost
 * goes through getPlainActivity, which casts getContext's result, to reach the activity's
 * application.
 */
package com.galtedex.rn.delegate

import android.app.Activity
import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.facebook.infer.annotation.Assertions
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.ReactNativeHost
import com.galtedex.protocol.router.login.IDHLoginProvider
import com.galtedex.rn.app.IAddressBookBase

import java.util.Objects

open class AddressBookReactActivityDelegate : ReactActivityDelegate {

    private val mActivity: Activity?
    private val mMainComponentName: String?
    private val mFragmentActivity: FragmentActivity?

    constructor(activity: Activity, mainComponentName: String?) : super(activity, mainComponentName) {
        // Each constructor sets exactly one of the two activity fields, so getContext always finds
        // one of them non-null.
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

    // region DH_Account
    private var mDHLoginProvider: IDHLoginProvider? = null
    // endregion

    public override fun getPlainActivity(): Activity {
        // This cast holds for both constructors because FragmentActivity extends Activity.
        return context as Activity
    }


    override fun getReactNativeHost(): ReactNativeHost {
        val plainActivity = plainActivity
        // Throws NullPointerException with this message when the activity has no application; the
        // cast below throws ClassCastException if the application does not implement
        // IAddressBookBase.
        val application =
            Objects.requireNonNull(
                plainActivity.application,
                "null cannot be cast to non-null type com.galtedex.rn.app.IAddressBookBase"
            )
        return (application as IAddressBookBase).getReactNativeAddressBookHost()
    }

    public override fun getContext(): Context {
        return if (mActivity != null) mActivity else Assertions.assertNotNull(mFragmentActivity)

    }
}
