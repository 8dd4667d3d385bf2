/*
 * Builds the account-security settings screen: entries for password reset, account closing,
 * terminal management, biometric settings and binding or unbinding a WeChat account. Button
 * handlers call the ViewModel or open other screens. Results come back through three ViewModel
 * flows: the loading state, the unbind result and refreshed user info. The fragment collects these
 * in initObserver. The WeChat row is drawn once from the user info the ViewModel already holds,
 * then redrawn after each reload, whether started at launch, by pull-to-refresh or after a
 * successful unbind.
 */
package com.galtedex.my.ui.setting.secure

import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.lxj.xpopup.XPopup
import com.fendarel.SMBProviderManager
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.core.ui.refresh.LoadRefreshLayout
import com.galtedex.core.utils.DeviceAbilityHelper
import com.galtedex.my.R
import com.galtedex.my.databinding.FragmentAccountSecurityMyBinding
import com.galtedex.my.ui.setting.secure.close_account.CloseAccountPersonalActivity
import com.galtedex.my.ui.setting.secure.terminal.TerminalManagerStatusMyActivity
import com.galtedex.protocol.router.login.IDHLoginProvider
import com.galtedex.protocol.router.login.UserInfo
import kotlinx.coroutines.launch

class SecurityMyFragment : BaseFragment<FragmentAccountSecurityMyBinding>(FragmentAccountSecurityMyBinding::inflate),
    LoadRefreshLayout.LoadRefreshLayoutListener {
    /**
     * The viewModels delegate scopes the ViewModel to this fragment, so it outlives configuration
     * changes and is shared by every handler below.
     */
    val mViewModel by viewModels<SecurityMyViewModel> ()
    override fun initView() {
        fgViewBinding?.tvChangePassword?.setOnClickListener {
            // The login provider is looked up by router path on each tap; the cast throws if that
            // path resolves to something other than an IDHLoginProvider.
            val loginService = ARouter.getInstance().build("/user/service").navigation()
            (loginService as IDHLoginProvider)
                .navigationResetPwd(requireContext())
        }
        fgViewBinding?.tvCloseAccount?.setOnClickListener {
            val loginService = Intent(requireContext() , CloseAccountPersonalActivity::class.java)
            requireContext().startActivity(loginService)
        }
        fgViewBinding?.tvTerminalManagement?.setOnClickListener {
            val loginService = Intent(requireContext() , TerminalManagerStatusMyActivity::class.java)
            requireContext().startActivity(loginService)
        }
        fgViewBinding?.tvBiometricManagement?.setOnClickListener {
            // The safe call makes the tap do nothing when no provider is present.
            SMBProviderManager.hongDunSpaceProvider?.gotoHongDunSetting(requireContext())
        }
        // Shows the user info the ViewModel holds now, so the WeChat row is drawn before the
        // refresh started in initObserver completes.
        refreshWeiXin(mViewModel.getUserInfo())
        fgViewBinding?.tvWechatBind?.setOnClickListener {
            // The tap acts on the current bind state: a bound account asks for confirmation before
            // unbinding, and an unbound one starts binding at once.
            if (mViewModel.isWeiXinBind()){
                unbindDialog()
            }else{
                mViewModel.bindWeixin(requireContext())
            }
        }
        fgViewBinding?.lryLayout?.setRefreshLayoutListener(this) // 设置刷新监听
        fgViewBinding?.lryLayout?.setLoadMoreEnable(false) //不启用上拉加载更多功能
        initBiometricItem()
    }

    override fun initData() {

    }

    override fun initObserver() {
        super.initObserver()
        lifecycleScope.launch {
            // Each collector runs only while the fragment is at least STARTED. It is cancelled on
            // stop and relaunched on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED){
                mViewModel.loadingShow.collect{
                    if (it){
                        showLoading()
                    }else{
                        hideLoading()
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED){
                mViewModel.unbindResult.collect{
                    if (it){
                        toast("解绑成功")
                        // After a successful unbind, user info is reloaded; the new value reaches
                        // refreshWeiXin through refreshUI rather than being set here.
                        mViewModel.refreshUserInformation()
                    }else{
                        toast("解绑失败")
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED){
                mViewModel.refreshUI.collect{
                    refreshWeiXin(it)
                }
            }
        }
        // Starts the initial fetch, whose result is drawn by the refreshUI collector above.
        mViewModel.refreshUserInformation()
    }

    private fun refreshWeiXin(user: UserInfo?){
        // Ends the pull-to-refresh spinner for every result, including a null user.
        fgViewBinding?.lryLayout?.finishRefresh()
        // A null user is handled like an unbound account: the avatar row is hidden and the entry
        // offers binding.
        if (user != null && user.isWeixinBind){
            fgViewBinding?.layoutWeixin?.visibility = View.VISIBLE
            fgViewBinding?.ivHead?.let { Glide.with(it).load(user.weiXinHeadUrl).into(it) }
            // Falls back to a fixed label when the account is bound but has no nickname.
            fgViewBinding?.wechatName?.text = user.weiXinName ?: "已绑定"
            fgViewBinding?.tvWechatBind?.setRightText("")
        }else{
            fgViewBinding?.layoutWeixin?.visibility = View.GONE
            fgViewBinding?.tvWechatBind?.setRightText("去绑定")
        }
    }

    fun unbindDialog(){
        // The dialog closes only through its buttons. Confirming calls unbindWeixin, and its
        // outcome arrives through unbindResult.
        XPopup.Builder(context)
            .hasNavigationBar(true)
            .isDestroyOnDismiss(false)
            .hasBlurBg(false) //是否显示模糊背景
            .dismissOnTouchOutside(false) //点击外部是否消失
            .autoDismiss(false)
            .asCustom(
                DialogPopup(
                    requireContext() ,
                    "",
                    "是否解绑该微信账号？",
                    getString(R.string.tools_cancel) ,
                    "解绑" ,
                    R.color.neutral_fg_3_normal ,
                    R.color.brand_fg_2_normal ,
                    confirmListener = { mViewModel.unbindWeixin()} ,
                )
                    .apply { setTitleVisible(false) }
            )
            .show()
    }

    /**
     * Pull-to-refresh reloads user info. Load-more is turned off in initView, so onLoadMore stays
     * empty.
     */
    override fun onRefresh() {
        mViewModel.refreshUserInformation()
    }

    override fun onLoadMore() {

    }

    /**
     * 是否展示生物识别
     */
    private fun initBiometricItem() {
        // Joins both device lists with the first list's devices first, then keeps the last device
        // whose ability passes supportHongDun; if none passes, the result is null.
        val deviceEntity = SMBProviderManager.homeProvider.getAllHongDunDevices().toMutableList().apply {
            addAll(SMBProviderManager.homeProvider.getAllDevices())
        }.lastOrNull {
            DeviceAbilityHelper.supportHongDun(it.ability)
        }
        // The entry is hidden when no capable device exists or the provider reports no biometric
        // support; a null provider on its own does not hide it.
        val isGone = deviceEntity == null || SMBProviderManager.hongDunSpaceProvider?.isSupportBiologicalRecognition() == false
        fgViewBinding?.tvBiometricManagement?.visibility = if (isGone) View.GONE else View.VISIBLE
    }
}
