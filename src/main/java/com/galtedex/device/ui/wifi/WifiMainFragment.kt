/*
 * A fragment that inflates FragmentSearchMainBinding and sets up no views or data; newInstance
 * stores the given bundle, even a null one, as its arguments.
 */
package com.galtedex.device.ui.wifi

import android.os.Bundle
import com.galtedex.core.base.BaseFragment
import com.galtedex.device.databinding.FragmentSearchMainBinding

class WifiMainFragment :
    BaseFragment<FragmentSearchMainBinding>(FragmentSearchMainBinding::inflate) {



    override fun initView() {
    }

    override fun initData() {
    }



    companion object {
        fun newInstance(bundle: Bundle?) = WifiMainFragment().apply {
            arguments = bundle
        }
    }
}
