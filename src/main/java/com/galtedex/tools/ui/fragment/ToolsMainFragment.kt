/*
 * Entry screen of the tools section. The title's back action closes the host activity, and the
 * reset-password row navigates to the auto Wi-Fi reset destination. The Wi-Fi check row starts
 * WifiCheckActivity. Listeners are attached from initView. getPermission asks for location and
 * boot permissions and goes to the same reset destination only when all of them are granted.
 */
package com.galtedex.tools.ui.fragment

import android.Manifest
import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.core.utils.permission.PermissionX
import com.galtedex.tools.R
import com.galtedex.tools.databinding.ToolsMainFragmentLayoutBinding
import com.galtedex.device.interfaces.OnItemTitleInterface
import com.galtedex.tools.ui.wifi_check.WifiCheckActivity

class ToolsMainFragment :
    BaseFragment<ToolsMainFragmentLayoutBinding>(ToolsMainFragmentLayoutBinding::inflate) {

    override fun initView() {
        initListener()
    }

    override fun initData() {
    }

    /**
     * 获取权限
     */
    private fun getPermission() {
        val perm = mutableListOf<String>()
        perm.add(Manifest.permission.ACCESS_FINE_LOCATION)
        perm.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        perm.add(Manifest.permission.RECEIVE_BOOT_COMPLETED)
        // Only the final result callback does anything, because the explain-reason and
        // forward-to-settings hooks are empty.
        PermissionX.init(this).permissions(perm)
            .onExplainRequestReason { scope, deniedList, beforeRequest ->

            }
            .onForwardToSettings { scope, deniedList ->

            }.request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    // This runs only when all three permissions are granted; any denial shows the
                    // toast instead.
                    NavHostFragment.findNavController(requireParentFragment())
                        .navigate(R.id.navigationToResetDevicePasswordAutoWifiFragment)
                } else {
                    toast(R.string.access_wifi_information_requires_location_information_permission)
                }
            }
    }

    private fun initListener() {
        fgViewBinding?.title?.setItemOnClickListener(object : OnItemTitleInterface {
            override fun onItemBackClick() {
                // Back closes the whole activity instead of popping a navigation stack.
                requireActivity().finish()
            }

            override fun onItemRefreshClick() {
            }

        })
        fgViewBinding?.clResetPassword?.clickWithTrigger {
            // Navigates directly, without going through the permission request in getPermission.
            NavHostFragment.findNavController(requireParentFragment())
                .navigate(R.id.navigationToResetDevicePasswordAutoWifiFragment)
        }

        fgViewBinding?.clWifiCheck?.clickWithTrigger {
            // Explicit intent built from the host activity as its context.
            val intent = Intent()
            intent.setClass(requireActivity(), WifiCheckActivity::class.java)
            startActivity(intent)
        }
    }

}
