/*
 * Inflates its binding through the base fragment; the data and view hooks are empty, adding no
 * behaviour.
 */
package com.galtedex.device

import com.galtedex.core.base.BaseFragment
import com.galtedex.device.databinding.FragmentDeviceLinkCloudBinding

class DeviceLinkCloudFragment : BaseFragment<FragmentDeviceLinkCloudBinding>(FragmentDeviceLinkCloudBinding::inflate) {
    override fun initData() {}

    override fun initView() {}
}
