/*
 * Shows the stop-device screen with verification turned off and empty data and view setup; the
 * research button is the only action, and it moves on to the reacquire-device screen.
 */
package com.galtedex.tools.ui.fragment

import androidx.navigation.fragment.NavHostFragment

import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.tools.R
import com.galtedex.tools.base.BaseNavigationFragment
import com.galtedex.tools.databinding.PowerOffRestartDeviceFragmentLayoutBinding

/**
 * 介绍:停机页面
 */
class PowerOffFragment : BaseNavigationFragment<PowerOffRestartDeviceFragmentLayoutBinding>(PowerOffRestartDeviceFragmentLayoutBinding::inflate) {
  override fun isNeedVerify(): Boolean {
    return false
  }

  override fun handleVerifySucess(status: Boolean, response: String) {}
  override fun initData() {}
  override fun initView() {}
  override fun initListener() {
    fgViewBinding?.buttonResearch?.clickWithTrigger{
      // Passes this fragment's own arguments on unchanged; requireArguments throws if the fragment
      // was opened without any.
      NavHostFragment.findNavController(this)
        .navigate(
          R.id.action_PowerOffFragment_to_ReacquireDeviceFragment,
          requireArguments()
        )
    }
  }
}
