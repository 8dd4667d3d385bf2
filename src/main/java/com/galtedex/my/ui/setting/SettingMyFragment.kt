/*
 * Shows a settings screen whose rows open account security, notification, device alarm, permission
 * and about screens, and which displays and clears a cache size. initData fetches a login provider
 * through ARouter. initView uses that provider to hide the account-only rows and wires the click
 * handlers. initObserver collects the view model's flows to update the cache label and the loading
 * indicator. Cache size and deletion are started in lifecycleScope coroutines, and their results
 * come back only through those flows.
 */
package com.galtedex.my.ui.setting

import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.my.R
import com.galtedex.my.databinding.FragmentSettingMyBinding
import com.galtedex.my.ui.about.MyAboutActivity
import com.galtedex.my.ui.setting.alarm.DeviceAlarmMyActivity
import com.galtedex.my.ui.setting.notification.NotificationSettingActivity
import com.galtedex.my.ui.setting.permissions.SystemPermissionsActivity
import com.galtedex.my.ui.setting.secure.SecurityMyActivity
import com.galtedex.protocol.router.login.IDHLoginProvider
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class SettingMyFragment :
    BaseFragment<FragmentSettingMyBinding>(FragmentSettingMyBinding::inflate) {
    private val mViewModel: SettingMyViewModel by viewModels()
    /**
     * Set in initData and read in initView, so initData must run first; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mDHLoginProvider: IDHLoginProvider

    override fun initData() {
        // The cast throws if navigation returns null or an object that is not an IDHLoginProvider,
        // so the route must resolve to that provider.
        mDHLoginProvider = ARouter.getInstance()
            .build("/user/service").navigation() as IDHLoginProvider
    }

    override fun initView() {
        // For logged-out users the account security, account and notification rows are hidden;
        // their listeners are still attached below, but the hidden views cannot be tapped.
        if (!mDHLoginProvider.isLogin()) {
            fgViewBinding?.tvAccountSecurityLayout?.visibility = View.GONE
            fgViewBinding?.tvAccount?.visibility = View.GONE
            fgViewBinding?.tvNotifierProPlusLayout?.visibility = View.GONE
        }
        fgViewBinding?.tvAccountSecurity?.setOnClickListener {
            requireContext().startActivity(
                Intent(
                    requireContext(),
                    SecurityMyActivity::class.java
                )
            )
        }
        fgViewBinding?.tvNotifierProPlus?.setOnClickListener {
            requireContext().startActivity(
                Intent(
                    requireContext(),
                    NotificationSettingActivity::class.java
                )
            )
        }
        fgViewBinding?.tvMyDeviceWarning?.setOnClickListener {
            requireContext().startActivity(Intent(requireContext(), DeviceAlarmMyActivity::class.java))
        }
        fgViewBinding?.tvPrivilege?.setOnClickListener {
            requireContext().startActivity(
                Intent(
                    requireContext(),
                    SystemPermissionsActivity::class.java
                )
            )
        }
        fgViewBinding?.tvAbout?.setOnClickListener {
            requireContext().startActivity(Intent(requireContext(), MyAboutActivity::class.java))
        }
        //清理缓存
        fgViewBinding?.tvListBtnClearCache?.setOnClickListener {
            val rightText = fgViewBinding?.tvListBtnClearCache?.rightText?.toString()
            // Only the exact text "0.00MB", which is also what a successful deletion writes, skips
            // the dialog; any other label, including a differently formatted zero, opens it.
            if (rightText == "0.00MB") return@setOnClickListener
            // A new popup is built on every tap; the trailing lambda given to DialogPopup starts
            // the deletion, whose progress and outcome come back through the flows collected in
            // initObserver.
            val popupTip =
                XPopup.Builder(context)
                    .hasNavigationBar(true)
                    .isDestroyOnDismiss(false)
                    .hasBlurBg(false)
                    .dismissOnTouchOutside(false)
                    .autoDismiss(false)
                    .asCustom(
                        DialogPopup(
                            requireContext(), "",
                            getString(R.string.my_clear_data_tip),
                            getString(R.string.tools_cancel),
                            getString(R.string.my_clear_data_btn),
                            R.color.neutral_fg_3_normal,
                            R.color.brand_fg_2_normal
                        ) {
                            //清理缓存
                            lifecycleScope.launch {
                                // Success is read from deleteSharedFlow, not from this call, so
                                // anything deleteCaches returns is ignored here.
                                mViewModel.deleteCaches()
                            }
                        }.apply {
                            setTitleVisible(false)
                        })
            popupTip.show()
        }
        // 读取当前缓存大小
        lifecycleScope.launch {
            // The result arrives through cachesSharedFlow; collectors are started in initObserver,
            // and it replays the last size to them.
            mViewModel.getCachesSize()
        }
    }

    override fun initObserver() {
        super.initObserver()
        // Each flow gets its own coroutine because collect suspends for as long as the flow runs,
        // so a second collect in the same coroutine would never start.
        lifecycleScope.launch {
            mViewModel.cachesSharedFlow.collect {
                fgViewBinding?.tvListBtnClearCache?.setRightText(it)
            }
        }
        //显示loading
        lifecycleScope.launch {
            // Every emission toggles the indicator: true shows it, false hides it.
            mViewModel.showLoadingFlow.collect { it ->
                if (it) {
                    showLoading()
                } else {
                    hideLoading()
                }
            }
        }
        //删除缓存
        lifecycleScope.launch {
            mViewModel.deleteSharedFlow.collect {
                if (it) {
                    // A false emission changes neither the label nor shows a toast; on true the
                    // label is set directly to "0.00MB", which also makes the next clear-cache tap
                    // return early.
                    fgViewBinding?.tvListBtnClearCache?.setRightText("0.00MB")
                    toast(R.string.my_clear_data_success)
                }
            }
        }
    }
}
