/*
 * Shows a safe space that stays behind a biometric check: either an auth panel or a
 * pull-to-refresh, tabbed ViewPager2 of device groups, both bound onto the same root view. Each
 * onResume reads HongDunDataManager.hongDunOpenValue. When the mode is on and the list is hidden,
 * changeAuthView starts the biometric flow. Success switches the layout and loads devices through
 * the activity-scoped view model into DeviceManager, then redraws the current page. The selected
 * group is kept in step across the view model's selection, ViewPager2 page changes and
 * GroupManager marks. initData must bind both sub-layouts, and initView must create
 * fragmentAdapter, before the observers, resume handling or page lookups touch them.
 */
package com.galtedex.hongdun.ui.activity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.util.dimen2px
import com.chad.library.adapter.base2.util.id2String
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.XPopupCallback
import com.fendarel.api.IProjectConfig
import com.ralrevel.account.pop.DialogPopup
import com.ralrevel.attach
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.GroupEntity
import com.ralrevel.common.DeviceType
import com.ralrevel.home.manager.DeviceManager
import com.ralrevel.home.manager.GroupManager
import com.ralrevel.home.ui.activity.HongDunSafeSpaceViewModel
import com.ralrevel.home.ui.adapter.BaseHomeDeviceAdapter
import com.ralrevel.home.ui.pop.guidance.HomeGuideController
import com.ralrevel.home.ui.wholeGroupEntity
import com.ralrevel.home.utils.ObserveUtil
import com.ralrevel.home.viewmodel.HomeShareViewModel
import com.ralrevel.widget.refresh.DefaultHeaderView
import com.ralrevel.widget.refresh.IRefreshLoadingView
import com.ralrevel.widget.refresh.LoadRefreshLayout
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.core.utils.storage.DHCacheHelper
import com.galtedex.hongdun.HongDunDataManager
import com.galtedex.hongdun.R
import com.galtedex.hongdun.biometric.BiometricAuthUtil
import com.galtedex.hongdun.databinding.FragmentHongdunSafespaceBinding
import com.galtedex.hongdun.databinding.LayoutHongdunSafeSpaceHomeAuthBinding
import com.galtedex.hongdun.databinding.LayoutHongdunSafeSpaceHomeListBinding
import com.galtedex.hongdun.ui.fragment.HongDunHomeDeviceFragment
import com.galtedex.hongdun.ui.fragment.HongDunHomeFragmentAdapter
import com.galtedex.protocol.IHomeFragment
import com.galtedex.protocol.router.scene.ISceneProvider
import com.galtedex.protocol.router.scene.SceneBean
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Registers itself as the LoadRefreshLayout listener in initView, so a pull on lryLoginLayout
 * reaches onRefresh; load-more is switched off there, which leaves onLoadMore and onFinishRefresh
 * empty.
 */
class HongDunSafeSpaceFragment :
    BaseFragment<FragmentHongdunSafespaceBinding>(FragmentHongdunSafespaceBinding::inflate),
    LoadRefreshLayout.LoadRefreshLayoutListener,
    IHomeFragment {


    companion object {
        private const val TAG: String = "HongDunSafeSpaceFragment"
    }

    /**
     * Scoped to the activity, so other fragments of the same activity share its device list call,
     * group selection and tip messages.
     */
    val mViewModel by activityViewModels<HongDunSafeSpaceViewModel>()

    val mShareViewModel by activityViewModels<HomeShareViewModel>()

    /**
     * Built on first read by the top-level createSceneProvider, then reused for this fragment's
     * lifetime.
     */
    internal val mSceneProvider: ISceneProvider by lazy {
        return@lazy createSceneProvider()
    }

    /**
     * Bound in initData onto the fragment binding's root, the same view tree the auth binding
     * uses; reading it before initData throws UninitializedPropertyAccessException.
     */
    internal lateinit var mLayoutHongdunSafeSpaceHomeListBinding: LayoutHongdunSafeSpaceHomeListBinding

    private lateinit var mLayoutHongdunSafeSpaceHomeAuthBinding: LayoutHongdunSafeSpaceHomeAuthBinding

    private var mSceneBean: SceneBean? = null
    private var mAccountTypeByScene: Int = -1
    private var firstOnResume: Boolean = true
    private var homeGuideController: HomeGuideController? = null

    /**
     * Last offset from the app bar listener: 0 when fully expanded, more negative as the bar
     * collapses.
     */
    private var appBarOffVerticalOffset: Int = 0

    /**
     * Created once, on first read, by createProjectConfig.
     */
    internal val projectConfig: IProjectConfig by lazy {
        return@lazy createProjectConfig()
    }

    /**
     * Set by initAdapter during initView. Its group list index equals the ViewPager2 page
     * position, which the select-group observer, the tab titles and the page lookups all depend
     * on.
     */
    private lateinit var fragmentAdapter: HongDunHomeFragmentAdapter

    override fun onNewIntent() {
        super.onNewIntent()
    }

    override fun initObserver() {

        viewLifecycleOwner.let {

            // Scans the pager's groups for the first entry whose groupId equals the selected one,
            // marks it in GroupManager and jumps to that page without animation. Example: pages
            // [whole, A, B] with selection B give position 2. A null selection compares against a
            // null groupId, so it matches only an entry whose groupId is null.
            mViewModel.observeSelectGroup(it) { groupEntity ->
                var position = -1
                fragmentAdapter.mutableList.forEachIndexed { index, roomDeviceGroupEntity ->
                    if (roomDeviceGroupEntity.groupId == groupEntity?.groupId && position == -1) {
                        position = index
                        GroupManager.markGroupSelect(roomDeviceGroupEntity.groupId)
                    }
                }
                // With no matching page, the current page is left as it is.
                if (position == -1) return@observeSelectGroup
                mLayoutHongdunSafeSpaceHomeListBinding.vp2.setCurrentItem(
                    position, false
                )
            }

            ObserveUtil.observePushMessage(it)
        }

        attach(resume = {
            if (firstOnResume) {
                firstOnResume = false
            }
        })

        // Runs in the fragment's lifecycleScope, so collection continues until the fragment itself
        // is destroyed; each emitted value becomes one short toast.
        lifecycleScope.launch {
            mViewModel.mTipState.collect {
                Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
            }
        }
    }


    /**
     * Both layout bindings wrap the same root view, so their views come from one tree; if
     * fgViewBinding is null, the cast to View throws.
     */
    override fun initData() {
        mLayoutHongdunSafeSpaceHomeListBinding =
            LayoutHongdunSafeSpaceHomeListBinding.bind(fgViewBinding?.root as View)
        mLayoutHongdunSafeSpaceHomeAuthBinding =
            LayoutHongdunSafeSpaceHomeAuthBinding.bind(fgViewBinding?.root as View)
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a flag changed elsewhere, such as in the settings page, takes
        // effect on return.
        resetHongDunModel()
    }

    /**
     * Only the off state changes the layout here. The on state keeps the current layout and leaves
     * the next step to changeAuthView, which calls dobiometricAuth while the device list is not
     * visible. So a resume with the mode off shows the auth panel with its open button, and a
     * resume with the mode on and the list hidden goes straight to the biometric flow.
     */
    private fun resetHongDunModel() {
        val hongDunOpenValue = HongDunDataManager.hongDunOpenValue
        if (!hongDunOpenValue) {
            changeHongdunModle(false)
        }
        changeAuthView(hongDunOpenValue)
    }


    /**
     * The pull-down header plays the named lottie asset.
     */
    private fun getRefreshLayoutHeaderView(): IRefreshLoadingView = DefaultHeaderView(
        context, "lottie_pull_down_refresh_global_textcolor_white.json"
    )

    override fun initView() {
        mLayoutHongdunSafeSpaceHomeListBinding.lryLoginLayout.setHeaderView(
            getRefreshLayoutHeaderView()
        )
        mLayoutHongdunSafeSpaceHomeListBinding.lryLoginLayout.setRefreshLayoutListener(this@HongDunSafeSpaceFragment)
        mLayoutHongdunSafeSpaceHomeListBinding.lryLoginLayout.setLoadMoreEnable(false)

        // Forwards each offset to shcl's listener, then fades the backgrounds of clGroupContaier
        // and vp2 as the bar collapses. The fade range is the app bar height minus the group
        // container height. Example: bar 600 px and container 200 px give a range of 400; offset
        // -100 gives alpha 255 - 25500 / 400 = 255 - 63 = 192, and offset -400 gives 0.
        mLayoutHongdunSafeSpaceHomeListBinding.shabl.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            mLayoutHongdunSafeSpaceHomeListBinding.shcl.listener.onOffsetChanged(
                appBarLayout,
                verticalOffset
            )
            appBarOffVerticalOffset = verticalOffset
            val measuredHeight = mLayoutHongdunSafeSpaceHomeListBinding.shabl.measuredHeight
            val ll_group_name_contaier_height =
                measuredHeight - mLayoutHongdunSafeSpaceHomeListBinding.clGroupContaier.measuredHeight
            DHTraceLogger.debug(
                "verticalOffset------",
                verticalOffset.toString() + "---" + ll_group_name_contaier_height
            )
            // Only a collapsing bar, with a negative offset, updates the alpha; as the offset
            // returns toward 0 the formula climbs back, so offset -1 gives 255 - 255 / 400 = 255.
            if (verticalOffset < 0) {
                mLayoutHongdunSafeSpaceHomeListBinding.clGroupContaier.background.alpha =
                    (255 - (Math.abs(verticalOffset) * 255) / ll_group_name_contaier_height)
                mLayoutHongdunSafeSpaceHomeListBinding.clGroupContaier.invalidate()

                mLayoutHongdunSafeSpaceHomeListBinding.vp2.background.alpha =
                    (255 - (Math.abs(verticalOffset) * 255) / ll_group_name_contaier_height)
                mLayoutHongdunSafeSpaceHomeListBinding.vp2.invalidate()
            }

        }

        )

        // Must come before TabLayoutMediator.attach below, whose tab strategy casts vp2.adapter to
        // HongDunHomeFragmentAdapter.
        initAdapter()

        // The help icon opens the guard tip without a countdown; the safe call skips this wiring
        // when the binding is null.
        fgViewBinding?.ivHelp?.clickWithTrigger {
            showHongDunGuardTipDialog()
        }


        fgViewBinding?.ivSetting?.clickWithTrigger {
            gotoHongdunSettingPage()
        }

        fgViewBinding?.ivBack?.clickWithTrigger {
            requireActivity().finish()
        }

        // All three auth views start the same biometric flow; changeAuthView later clears or
        // re-installs the listener on btHongdunOpen, depending on the mode.
        mLayoutHongdunSafeSpaceHomeAuthBinding.btHongdunOpen.clickWithTrigger {
            dobiometricAuth()
        }

        mLayoutHongdunSafeSpaceHomeAuthBinding.ivAuthCenter.clickWithTrigger {
            dobiometricAuth()
        }

        mLayoutHongdunSafeSpaceHomeAuthBinding.tvAuthCenter.clickWithTrigger {
            dobiometricAuth()
        }


        // The icon animation loads the named asset, starts playing and is set to repeat.
        mLayoutHongdunSafeSpaceHomeAuthBinding.lavIcon.setAnimation("lottie_play_biometric_open_icon.json")
        mLayoutHongdunSafeSpaceHomeAuthBinding.lavIcon.playAnimation()
        mLayoutHongdunSafeSpaceHomeAuthBinding.lavIcon.loop(true)

        mLayoutHongdunSafeSpaceHomeListBinding.tvPlayMultiCamera.clickWithTrigger(block = HongDunSafeSpaceMultiWindowClickListener)

        // The cast to TextView relies on the mediator below giving every tab a TextView as its
        // customView; selection and deselection only swap the text style.
        mLayoutHongdunSafeSpaceHomeListBinding.tl.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab ?: return
                (tab.customView as TextView).setTextAppearance(
                    requireContext(), R.style.HongDunHomeTabLayoutSelectedTextSize
                )
            }


            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab ?: return
                (tab.customView as TextView).setTextAppearance(
                    requireContext(), R.style.HongDunHomeTabLayoutNormalTextSize
                )
            }


            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })

        // Builds one single-line TextView per tab, ellipsized at the end and capped at 9 ems. Each
        // tab is titled with the groupName at the same index in the adapter list, so the tab order
        // follows that list.
        TabLayoutMediator(
            mLayoutHongdunSafeSpaceHomeListBinding.tl,
            mLayoutHongdunSafeSpaceHomeListBinding.vp2,
            object : TabLayoutMediator.TabConfigurationStrategy {
                override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                    tab.customView = TextView(requireActivity()).apply {
                        maxLines = 1
                        setSingleLine(true)
                        ellipsize = TextUtils.TruncateAt.END
                        background = ColorDrawable(Color.TRANSPARENT)
                        maxEms = 9
                        setTextAppearance(
                            requireContext(), R.style.HomeTabLayoutNormalTextSize
                        )
                        text =
                            (mLayoutHongdunSafeSpaceHomeListBinding.vp2.adapter as HongDunHomeFragmentAdapter).mutableList[position].groupName
                    }
                }
            }).attach()

        mLayoutHongdunSafeSpaceHomeListBinding.vp2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Page 0 is the whole-group entry: it gets its own mark, and any group selected in
                // GroupManager is cleared. Other pages swap the marks the other way round; an
                // index outside the list passes a null groupId to markGroupSelect.
                if (position == 0) {
                    wholeGroupEntity.markSelect()
                    GroupManager.findSelectGroup()?.clearMark()
                } else {
                    wholeGroupEntity.clearMark()
                    GroupManager.markGroupSelect(
                        fragmentAdapter.mutableList.getOrNull(
                            position
                        )?.groupId
                    )
                }
            }
        })

    }

    private fun initAdapter() {
        // Created with this fragment as host, so each group page is a child fragment; the pages
        // start from HongDunDataManager's default group data.
        fragmentAdapter = HongDunHomeFragmentAdapter(
            this,
            HongDunDataManager.getDefaultHongDunGroupData()
        )
        mLayoutHongdunSafeSpaceHomeListBinding.vp2.apply {
            adapter = fragmentAdapter
        }
        // Keeping up to three pages on each side alive lets findFragmentByTag still find nearby
        // pages after swipes.
        mLayoutHongdunSafeSpaceHomeListBinding.vp2.offscreenPageLimit = 3
    }


    /**
     * Stops the guard dialog countdown, so its ticks no longer update the confirm button once the
     * view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mCountDownTimer?.cancel()
        mCountDownTimer = null
    }

    /**
     * The current page reloads on its own. The pull indicator closes after a fixed one-second
     * delay, not when that reload ends.
     */
    override fun onRefresh() {

        getHongDunHomeDeviceFragment()?.refresh()

        lifecycleScope.launch {
            delay(1000)
            requireActivity().runOnUiThread {
                mLayoutHongdunSafeSpaceHomeListBinding.lryLoginLayout.finishRefresh()
            }
        }
    }

    override fun onFinishRefresh() {
    }

    override fun onLoadMore() {
    }

    /**
     * Attached to the coroutines started by refreshHomeData and getData; an uncaught throwable
     * there is logged with its stack trace instead of crashing the app.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        DHTraceLogger.debug(TAG, throwable.stackTraceToString())
    }

    /**
     * 重新获取全部数据
     */
    internal fun refreshHomeData(
        getSpaceInfo: Boolean = false,
        callback: (() -> Unit)? = null,
    ) {
        // The callback runs only after refreshDeviceList returns; if that call throws, the
        // callback is skipped and exceptionHandler logs the error.
        lifecycleScope.launch(exceptionHandler) {
            refreshDeviceList()
            callback?.invoke()
        }
    }

    /**
     * Logs a start time and the elapsed milliseconds around one device list fetch. The escaped
     * dollar puts a literal $ before the number, for example "diff time:$350".
     */
    private fun getData(getSpaceInfo: Boolean = true) {
        // On the main thread, as refreshDeviceList redraws the page; launchCatchFlow fetches on IO.
        lifecycleScope.launch(exceptionHandler) {
            val startTime = System.currentTimeMillis()
            DHTraceLogger.debug(msg = "TabHome getData startTime:$startTime")
            // The async block is awaited at once, so the fetch runs alone and the timing covers
            // only it; a throw inside it surfaces at await and goes to exceptionHandler.
            val refreshGroupAndDevice = async {
                refreshDeviceList()
            }
            refreshGroupAndDevice.await()
            DHTraceLogger.debug(
                msg = "TabHome getData end diff time:\$${System.currentTimeMillis() - startTime}"
            )
        }
    }

    /**
     * Each value the flow emits replaces DeviceManager's devices with a mutable copy, then redraws
     * the current page through refreshReal. Devices are still stored when no page fragment exists
     * yet. Failures go to HongDunSafeSpaceRefreshDeviceListErrorHandler through launchCatchFlow's
     * catchCallback.
     */
    private suspend fun refreshDeviceList() {
        DHTraceLogger.debug(msg = "获取设备列表开始...")
        launchCatchFlow({ mViewModel.getDeviceList() }, catchCallback = HongDunSafeSpaceRefreshDeviceListErrorHandler).collect {
            DHTraceLogger.debug(msg = "获取设备列表结束...")
            DeviceManager.setDevices(it.toMutableList())
            getHongDunHomeDeviceFragment()?.refreshReal()
        }
    }

    fun postHomeGuideConditionState() {
        val rv = getCurrentRV()
        if (rv != null) {
            val rvIsBaseHomeDeviceAdapter = rv.adapter is BaseHomeDeviceAdapter
            val itemCount = rv.adapter?.itemCount ?: 0
            val childCount = rv.childCount
            if (childCount > 0 && rvIsBaseHomeDeviceAdapter && itemCount > 0) {
                val baseHomeDeviceAdapter = rv.adapter as BaseHomeDeviceAdapter
                if (baseHomeDeviceAdapter.items.isEmpty()) {
                    return
                }
            }
        }
    }

    private fun showEmptyView() {
        mLayoutHongdunSafeSpaceHomeListBinding.vp2.visibility = View.GONE
        mLayoutHongdunSafeSpaceHomeListBinding.clGroupContaier.visibility = View.GONE
    }

    /**
     * 获取当前显示的rv
     */
    fun getCurrentRV(): RecyclerView? {
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, so the
        // current page is found by that tag. The result is null when the group list is empty, when
        // the current index is not below the item count, when the page has not been created yet,
        // or when the page returns no RecyclerView.
        var currentRv: RecyclerView? = null
        val currentItem = mLayoutHongdunSafeSpaceHomeListBinding.vp2.currentItem
        val itemCount = fragmentAdapter.itemCount
        if (!fragmentAdapter.mutableList.isNullOrEmpty() && currentItem < itemCount) {
            val fragment =
                childFragmentManager.findFragmentByTag("f" + fragmentAdapter.getItemId(mLayoutHongdunSafeSpaceHomeListBinding.vp2.currentItem)) as HongDunHomeDeviceFragment?
            currentRv = fragment?.getRV()
        }
        return currentRv
    }

    /**
     * Uses the same tag lookup as getCurrentRV but returns the page fragment itself. onRefresh and
     * refreshDeviceList use it, so neither touches a page when this returns null.
     */
    fun getHongDunHomeDeviceFragment(): HongDunHomeDeviceFragment? {
        var fragment: HongDunHomeDeviceFragment? = null
        val currentItem = mLayoutHongdunSafeSpaceHomeListBinding.vp2.currentItem
        val itemCount = fragmentAdapter.itemCount
        if (!fragmentAdapter.mutableList.isNullOrEmpty() && currentItem < itemCount) {
            fragment =
                childFragmentManager.findFragmentByTag("f" + fragmentAdapter.getItemId(mLayoutHongdunSafeSpaceHomeListBinding.vp2.currentItem)) as HongDunHomeDeviceFragment?
        }
        return fragment
    }

    private fun showNormalUI() {
        mLayoutHongdunSafeSpaceHomeListBinding.clGroupContaier.visibility = View.VISIBLE
        mLayoutHongdunSafeSpaceHomeListBinding.vp2.visibility = View.VISIBLE
    }


    /**
     * 获取权限
     */
    private fun hasPermission(): Boolean {
        return mAccountTypeByScene != 5
    }


    /**
     * 首页引导
     */
    private fun homeGuide() {
        if (homeGuideController != null) return

        val rv = getCurrentRV()
        if (rv != null) {
            val rvIsBaseHomeDeviceAdapter = rv.adapter is BaseHomeDeviceAdapter
            val itemCount = rv.adapter?.itemCount ?: 0
            val childCount = rv.childCount
            if (childCount > 0 && rvIsBaseHomeDeviceAdapter && itemCount > 0) {
                val baseHomeDeviceAdapter = rv.adapter as BaseHomeDeviceAdapter
                if (baseHomeDeviceAdapter.items.isNotEmpty()) {
                    val deviceEntity = baseHomeDeviceAdapter.items[0]
                    when (deviceEntity.getDeviceType()) {
                        DeviceType.NORMAL_IPC, DeviceType.NVR ->
                            rv.getChildAt(0).findViewById<View>(R.id.aciv_more)
                        else -> {}
                    }
                } else {
                    DHTraceLogger.debug(msg = "HomeFragment adapter 数据为空")
                }
            }
        }

        homeGuideController?.start()
    }

    private fun showDeviceList(visiable: Boolean) {
        mLayoutHongdunSafeSpaceHomeListBinding.lryLoginLayout.visibility =
            if (visiable) View.VISIBLE else View.GONE
    }

    private fun showAuthView(visibility: Boolean) {
        mLayoutHongdunSafeSpaceHomeAuthBinding.clAuth.visibility =
            if (visibility) View.VISIBLE else View.GONE
    }


    /**
     * When the mode is on, shows the auth icon and the biometric tip text and hides the open
     * button; when off, shows the open icon, the open tip and the button. Both branches also
     * change the bottom margin of llBiometric in place: 50 dp when on, 0 when off.
     */
    private fun changeAuthView(hongdunOpen: Boolean) {
        mLayoutHongdunSafeSpaceHomeAuthBinding.ivAuthCenter.setImageResource(
            if (hongdunOpen) R.mipmap.smb_hongdun_safe_space_icon_auth else R.mipmap.smb_hongdun_safe_space_icon_open
        )
        mLayoutHongdunSafeSpaceHomeAuthBinding.tvAuthCenter.text =
            if (hongdunOpen) getString(R.string.smb_hongdun_biomeric_open_tip_text)
            else R.string.smb_hongdun_open_tip_text.id2String()

        mLayoutHongdunSafeSpaceHomeAuthBinding.btHongdunOpen.visibility =
            if (!hongdunOpen) View.VISIBLE else View.GONE

        val params =
            mLayoutHongdunSafeSpaceHomeAuthBinding.llBiometric.layoutParams as ViewGroup.MarginLayoutParams

        if (hongdunOpen) {
            mLayoutHongdunSafeSpaceHomeAuthBinding.btHongdunOpen.visibility = View.GONE
            params.bottomMargin = R.dimen.dp_50.dimen2px()
            mLayoutHongdunSafeSpaceHomeAuthBinding.btHongdunOpen.setOnClickListener(null)
            // A visible list means the list layout is already showing, so a resume with the mode
            // on does not start the biometric flow again; otherwise the flow starts at once.
            if (mLayoutHongdunSafeSpaceHomeListBinding.lryLoginLayout.visibility == View.VISIBLE) {
                return
            }
            dobiometricAuth()
        } else {
            // The open button gets its click handler back here because the on branch removes it.
            mLayoutHongdunSafeSpaceHomeAuthBinding.btHongdunOpen.visibility = View.VISIBLE
            params.bottomMargin = 0
            mLayoutHongdunSafeSpaceHomeAuthBinding.btHongdunOpen.clickWithTrigger {
                dobiometricAuth()
            }
        }
    }

    /**
     *  改变鸿盾模式的状态布局
     */
    private fun changeHongdunModle(isHongDunOpen: Boolean) {
        // This method shows the auth panel and the device list one at a time, and the title bar
        // icons follow the list; the first-time guard dialog can appear only when the mode is
        // turned on.
        showFirstGuideDialog(isHongDunOpen)
        showAuthView(!isHongDunOpen)
        showDeviceList(isHongDunOpen)
        showTitleBar(isHongDunOpen)
    }

    private fun showFirstGuideDialog(isHongDunOpen: Boolean) {
        // Shows only while the cached flag is still false; showHongDunGuardTipFirstTimeDialog sets
        // it to true right after showing.
        if (!DHCacheHelper.get(
                "key_mmkv_hongdun_guard_dialog_is_opened",
                false
            ) && isHongDunOpen
        ) {
            showHongDunGuardTipFirstTimeDialog()
        }
    }

    /**
     * Hides the title, the setting icon and the help icon together, so they cannot be used while
     * the auth panel shows.
     */
    private fun showTitleBar(isShowList: Boolean) {
        fgViewBinding?.apply {
            tvTitle.visibility = if (isShowList) View.VISIBLE else View.GONE
            ivSetting.visibility = if (isShowList) View.VISIBLE else View.GONE
            ivHelp.visibility = if (isShowList) View.VISIBLE else View.GONE
        }
    }

    /**
     *  弹出鸿盾模式防护tip框
     */
    private fun showHongDunGuardTipFirstTimeDialog() {
        // The popup callback acts only on dismiss, cancelling the countdown so it stops once the
        // dialog closes. Both button actions are empty, so closing is left to the builder's
        // autoDismiss setting.
        val dialogView = XPopup.Builder(context).dismissOnTouchOutside(true).autoDismiss(true)
            .setPopupCallback(object : XPopupCallback {
                override fun onCreated(popupView: BasePopupView?) {
                }

                override fun beforeShow(popupView: BasePopupView?) {
                }

                override fun onShow(popupView: BasePopupView?) {
                }

                override fun onDismiss(popupView: BasePopupView?) {
                    mCountDownTimer?.cancel()
                    mCountDownTimer = null
                }

                override fun beforeDismiss(popupView: BasePopupView?) {
                }

                override fun onBackPressed(popupView: BasePopupView?): Boolean {
                    return false
                }

                override fun onKeyBoardStateChanged(
                    popupView: BasePopupView?,
                    height: Int,
                ) {
                }

                override fun onDrag(
                    popupView: BasePopupView?,
                    value: Int,
                    percent: Float,
                    upOrLeft: Boolean,
                ) {
                }

                override fun onClickOutside(popupView: BasePopupView?) {
                }
            }).asConfirm(
                R.string.smb_hongdun_guard_dialog_title.id2String(),
                R.string.smb_hongdun_guard_dialog_content.id2String(),
                R.string.smb_hongdun_guard_dialog_cancel.id2String(),
                R.string.smb_hongdun_guard_dialog_confirm.id2String(),
                {

                },
                {

                }, true, R.layout.view_hongdun_guarg_dialog
            )
        dialogView.show()
        // Stored as soon as the dialog shows, so closing it early still counts as seen.
        DHCacheHelper.set("key_mmkv_hongdun_guard_dialog_is_opened", true)

        // The confirm button is looked up in the popup's content view after show() and handed to
        // the countdown.
        val confifm = dialogView.popupContentView.findViewById<TextView>(R.id.tv_confirm)
        startCountdown(dialogView, confifm)
    }

    /**
     * Holds the running countdown of the first-time guard dialog; that dialog's dismissal and
     * onDestroyView both cancel and clear it.
     */
    internal var mCountDownTimer: CountDownTimer? = null

    /**
     * Same title and content as the first-time dialog, but it uses the
     * smb_hongdun_guard_dialog_i_know button text, has no countdown and leaves the cached flag
     * unchanged.
     */
    private fun showHongDunGuardTipDialog() {
        val dialogView = XPopup.Builder(context).dismissOnTouchOutside(true).autoDismiss(true)
            .asConfirm(
                R.string.smb_hongdun_guard_dialog_title.id2String(),
                R.string.smb_hongdun_guard_dialog_content.id2String(),
                R.string.smb_hongdun_guard_dialog_cancel.id2String(),
                R.string.smb_hongdun_guard_dialog_i_know.id2String(),
                {

                },
                {

                }, true, R.layout.view_hongdun_guarg_dialog
            )
        dialogView.show()
    }


    private fun startCountdown(view: ConfirmPopupView, confifm: TextView) {

        // Runs for 6 s with 1 s ticks; start() returns the same timer, so the field holds the
        // running one. Each tick disables the button and shows the seconds left by integer
        // division, so 5400 ms left gives "(5s)". onFinish enables the button again and restores
        // the plain label.
        mCountDownTimer = object : CountDownTimer(6000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                confifm.isEnabled = false
                confifm.text =
                    "${getString(R.string.smb_hongdun_guard_dialog_confirm)}(${millisUntilFinished / 1000}s)"
            }

            override fun onFinish() {
                confifm.isEnabled = true
                confifm.text = getString(R.string.smb_hongdun_guard_dialog_confirm)
            }
        }.start()
    }

    private fun showBiometricTipDialog() {
        // Shown when biometrics are off in HongDunDataManager; confirming opens the settings page
        // without the extra flag.
        val dialogContent =
            getString(R.string.smb_hongdun_biometric_systemt_out_dialog_content)
        val dialogConfirmTxt =
            getString(R.string.smb_hongdun_biometric_systemt_out_dialog_confirm)
        showDialog(dialogContent, ok = dialogConfirmTxt, confirmListener = {
            gotoBiometricSettingPage()
        })
    }


    /**
     * 生物识别验证
     */
    private fun dobiometricAuth() {
        // The biometric flag gates the whole flow: when it is off, only the tip dialog appears.
        // authError and authFail do nothing, so a failed or cancelled check leaves the auth panel
        // on screen.
        if (!HongDunDataManager.hongDunBiometricOpenValue) {
            showBiometricTipDialog()
            return
        } else {
            BiometricAuthUtil.doBiometricAuth(
                this@HongDunSafeSpaceFragment,
                object : BiometricAuthUtil.BiometricAuthCallBack {
                    override fun authSucess() {
                        // Successful authentication turns the mode on, then shows the list and
                        // title bar and hides the auth view. It may also show the first-time guard
                        // dialog. The space fetches its own device list, which redraws the page
                        // shown before it returns.
                        if (!HongDunDataManager.hongDunOpenValue) {
                            HongDunDataManager.hongDunOpenValue = true
                        }

                        changeHongdunModle(true)
                        getData()
                    }

                    override fun authError(errorCode: Int, errString: String) {
                    }

                    override fun authFail() {
                    }
                })

        }
    }

    /**
     * 跳转设置页
     */
    private fun gotoHongdunSettingPage() {
        // Nothing happens when the fragment has no context. It passes true, unlike
        // gotoBiometricSettingPage, which uses the launch default.
        context?.apply {
            HongDunSafeSpaceSettingActivity.launch(this, true)
        }
    }

    /**
     * 跳转生物识别设置页
     */
    private fun gotoBiometricSettingPage() {
        context?.apply {
            HongDunSafeSpaceSettingActivity.launch(this)
        }
    }

    /**
     * 自定义的dialog
     */
    private fun showDialog(
        message: String?,
        cancel: String = "取消",
        ok: String = "开通",
        cancelListener: (() -> Unit)? = null,
        confirmListener: () -> Unit,
    ) {

        // Outside taps and auto-dismiss are both off, so the popup closes only when DialogPopup
        // closes it. The cancel listener is optional, and the default title and button labels
        // apply unless the caller passes others.
        XPopup.Builder(context)
            .hasNavigationBar(true)
            .isDestroyOnDismiss(false)
            .hasBlurBg(false)
            .dismissOnTouchOutside(false).autoDismiss(false)
            .asCustom(
                DialogPopup(
                    requireContext(), "提示",
                    message.orEmpty(), cancel, ok,
                    cancelListener = OnCancelListener {
                        cancelListener?.invoke()
                    }, confirmListener = OnConfirmListener {
                        confirmListener.invoke()
                    })
            ).show()
    }

}

// The fragment's steps, each carried out by its task class.

internal fun createSceneProvider(): ISceneProvider = HongDunSafeSpaceSceneProvider()

/**
 * Returns a new provider on every call; the lazy delegate on projectConfig is what keeps one per
 * fragment.
 */
internal fun createProjectConfig(): IProjectConfig = HongDunSafeSpaceProjectConfigProvider()

/**
 * Builds a space task for the given fragment and flag, then returns invoke()'s result at once,
 * which may be null.
 */
internal fun spaceTask(getSpaceInfo: Boolean, fragment: HongDunSafeSpaceFragment): SceneBean? =
    HongDunSafeSpaceSpaceTask(getSpaceInfo, fragment).invoke()

/**
 * Same pattern for groups; a null result is passed through unchanged.
 */
internal fun groupTask(fragment: HongDunSafeSpaceFragment): List<GroupEntity>? = HongDunSafeSpaceGroupTask(fragment).invoke()

/**
 * Unlike the space and group tasks, this one returns a non-null list.
 */
internal fun deviceListTask(fragment: HongDunSafeSpaceFragment): List<DeviceEntity> = HongDunSafeSpaceDeviceListTask(fragment).invoke()

/**
 * Hands all fetched pieces, each possibly null, and the optional callback to one task, then
 * invokes it.
 */
internal fun refreshHomeDataResult(
    fragment: HongDunSafeSpaceFragment,
    devices: List<DeviceEntity>?,
    groups: List<GroupEntity>?,
    spaceInfo: SceneBean?,
    callback: (() -> Unit)?,
) = HongDunSafeSpaceRefreshHomeDataTask(fragment, devices, groups, spaceInfo, callback).invoke()

/**
 * Inside the fragment, the bare name exceptionHandler resolves to the fragment's
 * CoroutineExceptionHandler property; this function is reached only when called with a fragment
 * argument.
 */
internal fun exceptionHandler(fragment: HongDunSafeSpaceFragment) = HongDunSafeSpaceExceptionHandlerTask(fragment).invoke()
