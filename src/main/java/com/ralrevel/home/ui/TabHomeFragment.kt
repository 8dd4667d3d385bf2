package com.ralrevel.home.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base2.util.markRed
import com.fendarel.Event
import com.fendarel.FlowEventBus
import com.fendarel.SMBProviderManager
import com.fendarel.api.IProjectConfig
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.bean.GroupEntity
import com.ralrevel.home.R
import com.ralrevel.home.bean.MarkHomePopItem
import com.ralrevel.home.bean.RefreshType
import com.ralrevel.home.databinding.FragmentTabHomeBinding
import com.ralrevel.home.databinding.LayoutHomeLoginBinding
import com.ralrevel.home.databinding.LayoutHomeLogoutBinding
import com.ralrevel.home.manager.DeviceManager
import com.ralrevel.home.manager.GroupManager
import com.ralrevel.home.projson.HomeAdapterImpl
import com.ralrevel.home.ui.adapter.BaseHomeDeviceAdapter
import com.ralrevel.home.ui.fragment.HomeDeviceFragment
import com.ralrevel.home.ui.fragment.HomeFragmentAdapter
import com.ralrevel.home.ui.pop.guidance.HomeGuideController
import com.ralrevel.home.ui.search.SMBSearchActivity
import com.ralrevel.home.utils.ObserveUtil
import com.ralrevel.home.viewmodel.HomeShareViewModel
import com.ralrevel.home.viewmodel.HomeViewModel
import com.ralrevel.widget.refresh.LoadRefreshLayout
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.core.utils.storage.getHomeBgRes
import com.galtedex.core.utils.storage.getSwitchViewValueIsLite
import com.galtedex.protocol.IHomeFragment
import com.galtedex.protocol.router.scene.ISceneListener
import com.galtedex.protocol.router.scene.ISceneProvider
import com.galtedex.protocol.router.scene.SceneBean
import com.galtedex.protocol.user.IUserProviderCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 首页 tab：登录后展示空间、分组标签与各分组的设备列表，未登录时展示登录引导
 */
class TabHomeFragment : BaseFragment<FragmentTabHomeBinding>(FragmentTabHomeBinding::inflate),
    LoadRefreshLayout.LoadRefreshLayoutListener, IHomeFragment, IUserProviderCallback, ISceneListener {

    companion object {
        private const val TAG = "TabHomeFragment"

        /**
         * 首页是否有弹窗（新手引导等）正在展示
         */
        var isAllDialogShow = false
    }

    val mViewModel: HomeViewModel by viewModels(TabHomeFragmentOwnerProducer(this))

    val mShareViewModel: HomeShareViewModel by activityViewModels()

    val mSceneProvider: ISceneProvider by lazy(SceneProviderGetter)

    val projectConfig: IProjectConfig by lazy(ProjectConfigGetter)

    val pushController: PushMessageController by lazy(PushControllerCreator)

    lateinit var mLayoutHomeLoginBinding: LayoutHomeLoginBinding

    private var mLayoutHomeLogoutBinding: LayoutHomeLogoutBinding? = null

    lateinit var fragmentAdapter: HomeFragmentAdapter

    var mSceneBean: SceneBean? = null

    var mCurrentSwitchViewValueIsLite: Boolean = false

    var mHongDunBiometricResultLauncher: ActivityResultLauncher<Intent>? = null

    private var homeGuideController: HomeGuideController? = null

    private val exceptionHandler = ExceptionHandlerElement(this)

    override fun initData() {
        SMBProviderManager.getUserProvider().addUserCallback(this)
        mSceneProvider.addSceneListener(this)
        mSceneBean = mSceneProvider.getCurrentSpaceInfo()
        mCurrentSwitchViewValueIsLite = getSwitchViewValueIsLite(requireContext(), mSceneBean)
        mHongDunBiometricResultLauncher = HongDunSpaceProviderGetter()
            ?.getHongDunAuthInterceptorActivityResultLauncher(this) { pass ->
                if (pass == true) {
                    pushController.judgeSpace(requireActivity()) { _, _ -> }
                }
            }
    }

    override fun initView() {
        fgViewBinding?.clHomeRoot?.setBackgroundResource(getHomeBgRes(mCurrentSwitchViewValueIsLite))
        if (DHLoginProviderGetter().isLogin()) {
            showLoginView()
        } else {
            showLogoutView()
        }
    }

    override fun initObserver() {
        val owner = viewLifecycleOwner
        val state = Lifecycle.State.CREATED
        mViewModel.observeSelectGroup(owner) { groupEntity: GroupEntity? ->
            if (!::fragmentAdapter.isInitialized) return@observeSelectGroup
            val position = fragmentAdapter.mutableList.indexOfFirst { it.groupId == groupEntity?.groupId }
            if (position == -1) return@observeSelectGroup
            mLayoutHomeLoginBinding.vp2.setCurrentItem(position, false)
        }
        mViewModel.homeGuideStart.observe(owner) { start ->
            if (start == true) showHomeGuide(this)
        }
        ObserveUtil.observePushMessage(owner)
        lifecycleScope.launch { mViewModel.mTipState.collect(ToastCollector(this@TabHomeFragment)) }
        lifecycleScope.launch { observeAddDeviceSuccess(false, owner, state) }
        lifecycleScope.launch { observeRefreshDeviceList(false, owner, state, this@TabHomeFragment) }
        lifecycleScope.launch { observeRefreshDeviceListByAnim(false, owner, state, this@TabHomeFragment) }
        lifecycleScope.launch { observeGroupRefreshEvent(false, owner, state, this@TabHomeFragment) }
        lifecycleScope.launch { observeGroupAddEvents(false, owner, state, this@TabHomeFragment) }
        lifecycleScope.launch { observeGroupModify(owner, state, false) }
        lifecycleScope.launch { observeGroupRemove(owner, state, false) }
        lifecycleScope.launch { observeHomeGuide(false, owner, state) }
        lifecycleScope.launch { observeScrollToTop(false, owner, state) }
        lifecycleScope.launch { RefreshHomeDeviceObserver(false, owner, state, this@TabHomeFragment).invoke() }
    }

    override fun onResume() {
        super.onResume()
        if (DHLoginProviderGetter().isLogin()) {
            lifecycleScope.launch(exceptionHandler) { UnReadPointTask(this@TabHomeFragment)() }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        SMBProviderManager.getUserProvider().removeFrameCallback(this)
        mSceneProvider.removeSceneListener(this)
    }

    /**
     * 登录态：空间、分组、设备列表
     */
    private fun showLoginView() {
        val root = fgViewBinding?.clHomeRoot ?: return
        root.removeAllViews()
        mLayoutHomeLogoutBinding = null
        mLayoutHomeLoginBinding = LayoutHomeLoginBinding.inflate(layoutInflater, root)
        val binding = mLayoutHomeLoginBinding
        binding.lryLoginLayout.setRefreshLayoutListener(this)
        binding.lryLoginLayout.setLoadMoreEnable(false)
        binding.shcl.setFragment(this)
        binding.shabl.addOnOffsetChangedListener(binding.shcl.listener)
        binding.tvSpace.text = mSceneBean?.let { spaceName(it) } ?: ""
        binding.tvSpace.clickWithTrigger {
            mSceneBean?.let { mSceneProvider.showSceneListView(it, requireActivity()) }
        }
        binding.ssv.clickWithTrigger {
            SMBSearchActivity.launch(requireActivity(), mSceneBean?.getCurrentCompanyId() ?: "")
        }
        binding.ivMessage.clickWithTrigger {
            SMBProviderManager.getMessageProvider().goToMessageCenter()
        }
        binding.ivAddDevice.clickWithTrigger { showAddDevicePop(it) }
        binding.clAddDeviceContainer.llLoginBtnContainer.clickWithTrigger { showAddDevicePop(it) }
        binding.ivGroupsSetting.clickWithTrigger { showGroupPop(it) }
        binding.tvPlayMultiCamera.clickWithTrigger { mViewModel.multiWindowPreviewClick(requireContext()) }
        binding.ivHongDunSafeBox.visibility =
            if (HongDunSpaceProviderGetter()?.getHongDunSafeBoxSwitch() == true) View.VISIBLE else View.GONE
        binding.ivHongDunSafeBox.clickWithTrigger { HongDunSpaceProviderGetter()?.gotoHongDunSpace(requireContext()) }
        initAdapter()
        mSceneBean?.let { updateFunctionView(it) }
        // A push tapped before the main screen ran is handled once the first load is done, as onNewIntent does.
        refreshHomeData(true) { onNewIntent() }
    }

    /**
     * 未登录态：登录引导
     */
    private fun showLogoutView() {
        val root = fgViewBinding?.clHomeRoot ?: return
        root.removeAllViews()
        val binding = LayoutHomeLogoutBinding.inflate(layoutInflater, root)
        mLayoutHomeLogoutBinding = binding
        binding.actvLogin.clickWithTrigger { DHLoginProviderGetter().startLoginActivity(requireContext()) }
        binding.llLoginBtnContainer.clickWithTrigger { DHLoginProviderGetter().startLoginActivity(requireContext()) }
        binding.llLoginBtnDeviceImageContainer.clickWithTrigger { DHLoginProviderGetter().startLoginActivity(requireContext()) }
    }

    private fun initAdapter() {
        fragmentAdapter = HomeFragmentAdapter(this, GroupManager.getCompatGroupData())
        val binding = mLayoutHomeLoginBinding
        binding.vp2.adapter = fragmentAdapter
        binding.vp2.offscreenPageLimit = 3
        TabLayoutMediator(binding.tl, binding.vp2) { tab, position ->
            tab.customView = TextView(requireActivity()).apply {
                maxLines = 1
                setSingleLine(true)
                ellipsize = TextUtils.TruncateAt.END
                background = ColorDrawable(Color.TRANSPARENT)
                maxEms = 9
                setTextAppearance(requireContext(), R.style.HomeTabLayoutNormalTextSize)
                text = fragmentAdapter.mutableList[position].groupName
            }
        }.attach()
        binding.tl.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                (tab?.customView as? TextView)?.setTextAppearance(requireContext(), R.style.HomeTabLayoutSelectedTextSize)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                (tab?.customView as? TextView)?.setTextAppearance(requireContext(), R.style.HomeTabLayoutNormalTextSize)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        binding.vp2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // 第 0 页是“全部”分组
                if (position == 0) {
                    wholeGroupEntity.markSelect()
                    GroupManager.findSelectGroup()?.clearMark()
                } else {
                    wholeGroupEntity.clearMark()
                    GroupManager.markGroupSelect(fragmentAdapter.mutableList.getOrNull(position)?.groupId)
                }
            }
        })
    }

    private fun showAddDevicePop(anchor: View) {
        SMBProviderManager.getAPPBridgeProvider().homeAddDeviceIconClick(requireContext(), anchor)
    }

    private fun showGroupPop(anchor: View) {
        val normalItems = SMBProviderManager.getAPPBridgeProvider().buildPopItems(requireContext(), mShareViewModel.isBigCardMode())
        val groupItems = GroupManager.getCompatGroupData().map { MarkHomePopItem(it) }
        SMBProviderManager.getAPPBridgeProvider().showPopWindow(
            requireContext(), normalItems, 0, groupItems, anchor, PopItemClickListener(this)
        )
    }

    private fun spaceName(scene: SceneBean): String {
        val companyId = scene.getCurrentCompanyId()
        return scene.toB?.find { it.companyId == companyId }?.companyName ?: scene.toC.companyName ?: ""
    }

    private fun updateFunctionView(scene: SceneBean) {
        if (!projectConfig.isSupportSpace()) return
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_function, mSceneProvider.getFunctionFragment(scene))
            .commitAllowingStateLoss()
    }

    /**
     * 重新获取空间、分组与设备
     */
    fun refreshHomeData(getSpaceInfo: Boolean = false, callback: (() -> Unit)? = null) {
        lifecycleScope.launch(Dispatchers.IO + exceptionHandler) {
            RefreshHomeDataTask(getSpaceInfo, this@TabHomeFragment, callback).refresh(this)
        }
        lifecycleScope.launch(exceptionHandler) { getUnReadNum(this@TabHomeFragment) }
        lifecycleScope.launch(Dispatchers.IO + exceptionHandler) { getNoticesTask(this@TabHomeFragment) }
    }

    /**
     * 只刷新设备列表
     */
    suspend fun refreshDeviceList() {
        launchCatchFlow({ mViewModel.getDeviceList() }, catchCallback = RefreshDeviceListErrorLogger).collect {
            DeviceManager.setDevices(it.toMutableList())
            mShareViewModel.refreshDeviceListByMode()
            if (needShowEmptyView()) showEmptyView() else refreshUI(RefreshType.REFRESH_LIST)
        }
    }

    fun updateSceneBean(sceneBean: SceneBean) {
        mSceneBean = sceneBean
        if (::mLayoutHomeLoginBinding.isInitialized) {
            mLayoutHomeLoginBinding.tvSpace.text = spaceName(sceneBean)
            updateFunctionView(sceneBean)
        }
    }

    /**
     * 空间变化后：刷新空间名、功能区，重新拉取分组与设备
     */
    fun handleSceneUpdate(sceneBean: SceneBean) {
        updateSceneBean(sceneBean)
        if (!::mLayoutHomeLoginBinding.isInitialized) return
        GroupManager.clear()
        DeviceManager.clear()
        fragmentAdapter.mutableList = GroupManager.getCompatGroupData()
        fragmentAdapter.notifyDataSetChanged()
        refreshHomeData(false)
    }

    fun showEmptyView() {
        val binding = mLayoutHomeLoginBinding
        binding.nsvEmpty.visibility = View.VISIBLE
        binding.vp2.visibility = View.GONE
        binding.clGroupContaier.visibility = View.GONE
    }

    /**
     * 根据刷新类型刷新分组标签与设备页
     */
    fun refreshUI(type: RefreshType) {
        val binding = mLayoutHomeLoginBinding
        binding.nsvEmpty.visibility = View.GONE
        binding.vp2.visibility = View.VISIBLE
        binding.clGroupContaier.visibility = View.VISIBLE
        val groups = GroupManager.getCompatGroupData()
        if (type == RefreshType.INIT || fragmentAdapter.mutableList.map { it.groupId } != groups.map { it.groupId }) {
            fragmentAdapter.mutableList = groups
            fragmentAdapter.notifyDataSetChanged()
        }
        FlowEventBus.post(Event.RefreshHomeDevice)
    }

    /**
     * 获取当前显示的rv
     */
    fun getCurrentRV(): RecyclerView? {
        if (!::fragmentAdapter.isInitialized) return null
        val currentItem = mLayoutHomeLoginBinding.vp2.currentItem
        if (fragmentAdapter.mutableList.isEmpty() || currentItem >= fragmentAdapter.itemCount) return null
        val fragment = childFragmentManager.findFragmentByTag("f" + fragmentAdapter.getItemId(currentItem))
        return (fragment as? HomeDeviceFragment)?.getRV()
    }

    /**
     * 未读消息红点
     */
    suspend fun checkShowUnReadPoint() {
        launchCatchFlow({ HomeAdapterImpl.get().getUnReadNum() }).collect { map ->
            if (::mLayoutHomeLoginBinding.isInitialized) {
                mLayoutHomeLoginBinding.ivMessage.markRed(map.values.sum() > 0)
            }
        }
    }

    /**
     * 待办通知数（续费提醒）
     */
    suspend fun getNotices() {
        launchCatchFlow({ mSceneProvider.getNotices() }).collect { notices ->
            // 各类待办的数量之和
            val count = notices.orEmpty().values.sumOf { (it as? Number)?.toInt() ?: 0 }
            lifecycleScope.launch(Dispatchers.Main) {
                if (::mLayoutHomeLoginBinding.isInitialized) {
                    mLayoutHomeLoginBinding.hbv.visibility =
                        if (count > 0 && MessageUnReadController.needShowNotice()) View.VISIBLE else View.GONE
                    mLayoutHomeLoginBinding.hbv.setCount(count)
                }
            }
        }
    }

    /**
     * 新手引导条件：消息图标可见且当前列表有设备
     */
    fun postHomeGuideConditionState() {
        val adapter = getCurrentRV()?.adapter as? BaseHomeDeviceAdapter
        mViewModel.setHomeGuideConditionState(
            mLayoutHomeLoginBinding.ivMessage.visibility == View.VISIBLE,
            adapter?.items?.isNotEmpty() == true
        )
    }

    fun showHomeGuide(fragment: TabHomeFragment) {
        if (homeGuideController != null || !::mLayoutHomeLoginBinding.isInitialized) return
        val rv = fragment.getCurrentRV()
        homeGuideController = HomeGuideController(
            requireContext(),
            mLayoutHomeLoginBinding.ivMessage,
            rv?.getChildAt(0)?.findViewById(R.id.aciv_more),
            mLayoutHomeLoginBinding.ivGroupsSetting,
            mShareViewModel.isBigCardMode()
        ) {
            isAllDialogShow = false
            NewbieGuideDismiss()
        }
        homeGuideController?.start()
    }

    override fun onNewIntent() {
        if (!DHLoginProviderGetter().isLogin()) return
        pushController.judgeSpace(requireActivity(), mHongDunBiometricResultLauncher) { scene, pushMessageBean ->
            handleSceneUpdate(scene)
            refreshHomeData(false, RefreshUiPushAction(pushMessageBean, this))
        }
    }

    override fun onRefresh() {
        refreshGroupAndDevice(this, true)
    }

    override fun onFinishRefresh() {}

    override fun onLoadMore() {}

    override fun onUserLogin() {
        lifecycleScope.launch(Dispatchers.Main) {
            mSceneBean = mSceneProvider.getCurrentSpaceInfo()
            if (isAdded && fgViewBinding != null) showLoginView()
        }
    }

    override fun onUserLogout() {
        lifecycleScope.launch(Dispatchers.Main) {
            GroupManager.clear()
            DeviceManager.clear()
            if (isAdded && fgViewBinding != null) showLogoutView()
        }
    }

    override fun onSwitchSceneListener(scene: SceneBean) {
        lifecycleScope.launch(Dispatchers.Main) { handleSceneUpdate(scene) }
    }

    override fun updateSceneListener(scene: SceneBean?) {
        lifecycleScope.launch(Dispatchers.Main) { scene?.let { updateSceneBean(it) } }
    }

    override fun onSceneAddOrDeleteListener(sceneId: String) {
        lifecycleScope.launch(Dispatchers.Main) { refreshHomeData(true) }
    }

    override fun onH5SceneChangeListener(companyId: String) {
        lifecycleScope.launch(exceptionHandler) { SceneChangeListenerTask(this@TabHomeFragment, companyId)() }
    }
}

internal suspend fun addDeviceSuccessAction(value: Event.AddDeviceSuccess, fragment: TabHomeFragment) =
    AddDeviceSuccessRefresh(value, fragment)()

internal suspend fun refreshDeviceListAction(fragment: TabHomeFragment) = RefreshDeviceListTask(fragment)()

internal fun groupRefreshAction(value: Event, fragment: TabHomeFragment) = fragment.handleGroupRefresh(value)

internal fun handleExceptionOnMain(fragment: TabHomeFragment, exception: Throwable) = showExceptionToast(fragment, exception)
