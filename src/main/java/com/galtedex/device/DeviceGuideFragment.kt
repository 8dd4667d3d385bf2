/*
 * A fragment whose layout comes from the base class binding, with both setup hooks left empty.
 */
package com.galtedex.device

import com.galtedex.core.base.BaseFragment
import com.galtedex.device.databinding.FragmenDeviceGuideBinding

class DeviceGuideFragment : BaseFragment<FragmenDeviceGuideBinding>(FragmenDeviceGuideBinding::inflate) {
    override fun initData() {
    }

    override fun initView() {
    }
}
