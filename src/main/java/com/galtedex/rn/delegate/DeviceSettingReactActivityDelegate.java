/*
 * Provides a React Native activity delegate whose ReactNativeHost comes from the application's
 * device-setting host, for either a plain Activity or a FragmentActivity.
 */
package com.galtedex.rn.delegate;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.facebook.infer.annotation.Assertions;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactNativeHost;
import com.galtedex.rn.app.IDeviceSettingBase;

public class DeviceSettingReactActivityDelegate extends ReactActivityDelegate {
    /**
     * Exactly one of mActivity and mFragmentActivity is assigned, depending on which constructor
     * ran.
     */
    private final @Nullable
    Activity mActivity;
    private final @Nullable FragmentActivity mFragmentActivity;
    private final @Nullable
    String mMainComponentName;

    public DeviceSettingReactActivityDelegate(Activity activity, @Nullable String mainComponentName) {
        super(activity, mainComponentName);
        mActivity = activity;
        mMainComponentName = mainComponentName;
        mFragmentActivity = null;
    }

    public DeviceSettingReactActivityDelegate(final FragmentActivity fragmentActivity, @Nullable String mainComponentName) {
        super(fragmentActivity, mainComponentName);
        mFragmentActivity = fragmentActivity;
        mMainComponentName = mainComponentName;
        mActivity = null;
    }

    @Override
    protected ReactNativeHost getReactNativeHost() {
        // Requires the Application to implement IDeviceSettingBase; otherwise this cast throws
        // ClassCastException.
        return ((IDeviceSettingBase) getPlainActivity().getApplication()).getReactNativeDeviceSetting();
    }

    @Override
    public Context getContext() {
        if (mActivity != null) {
            return mActivity;
        }
        // assertNotNull throws if neither activity field was set.
        return Assertions.assertNotNull(mFragmentActivity);
    }

    @Override
    public Activity getPlainActivity() {
        return ((Activity) getContext());
    }
}
