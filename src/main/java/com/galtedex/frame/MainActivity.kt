/*
 * Hosts the app's bottom-tab main screen, where a ViewPager2 shows one fragment per TabBean that
 * FrameManager holds and a TabLayout builds a custom Lottie tab view for each page. initDataSMB
 * fills FrameManager with the home, message and my tabs and registers this activity as its frame
 * callback; initViewSMB then reads that list into the adapter and attaches the TabLayoutMediator.
 * Later FrameManager calls (onRefreshFrame, onRefreshTabBadge) replace the pages or toggle badges.
 * Login, logout and scene-switch events refresh the message-tab dot through PushMessageUtil.
 * onDestroy clears the shared tab list and unhooks the callbacks, the mediator and pending handler
 * work.
 */
package com.galtedex.frame

import com.alibaba.android.arouter.facade.annotation.Route
import android.Manifest
import android.animation.Animator
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.launcher.ARouter
import com.melrarix.dhtracelogger.DHTraceLogger
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.fendarel.SMBProviderManager
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.push.PushMessageUtil
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.core.utils.permission.PermissionX
import com.galtedex.frame.databinding.ActivityMainBinding
import com.galtedex.frame.router.FrameManager
import com.galtedex.frame.router.IFrameCallback
import com.galtedex.frame.start.AdAction
import com.galtedex.frame.start.HomeGuideAction
import com.galtedex.frame.start.ScoreAction
import com.galtedex.frame.start.UpgradeAction
import com.galtedex.protocol.IHomeFragment
import com.galtedex.protocol.TabBean
import com.galtedex.protocol.TabBean.TabBeanID.TAB_HOME
import com.galtedex.protocol.TabBean.TabBeanID.TAB_MESSAGE
import com.galtedex.protocol.TabBean.TabBeanID.TAB_MY
import com.galtedex.protocol.TabBean.TabBeanID.TAB_SHOPPING_MALL
import com.galtedex.protocol.router.login.IDHLoginProvider
import com.galtedex.protocol.router.scene.ISceneProvider
import com.galtedex.protocol.router.scene.SceneBean
import com.galtedex.protocol.router.scene.SceneImpl
import com.galtedex.protocol.user.IUserProviderCallback

@Route(path = "/frame/main")
class MainActivity : BaseActivity<ActivityMainBinding>(ActivityMainBinding::inflate), IFrameCallback, IUserProviderCallback{
    /**
     * Badge views keyed by tab name (nav.name), filled as tab views are built; a later tab with
     * the same name overwrites the earlier entry.
     */
    private val mTabViewMap = HashMap<String, View>()
    /**
     * True only for the 2000 ms after a first back press; a second press in that window finishes
     * the activity.
     */
    private var isFirstPress: Boolean = false
    private var mDHLoginProvider: IDHLoginProvider = SMBProviderManager.getUserProvider()
    private lateinit var mAdapter: ViewPage2Adapter
    private val MSG_CODE_SHOW_SCORE_DIALOG: Int = 1001

    //配置是否展示商城
    var bShowShoppingMall: Boolean = true
    /**
     * A tab index in the new intent switches pages before the home fragment hears of the intent,
     * so the home page may not be the one on screen.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        handleTabSelectIntent(intent)

        //通知首页Fragment处理新的Intent
        (mAdapter.getFragmentByTabId(TabBean.TabBeanID.TAB_HOME) as IHomeFragment?)?.onNewIntent()
    }

    /**
     * @desc ViewPage2适配器
     */
    inner class ViewPage2Adapter :
        FragmentStateAdapter(this@MainActivity) {

        //数据
        private val mFragmentList = arrayListOf<TabBean>()

        override fun getItemCount(): Int = mFragmentList.size

        /**
         * Ids come from the TabBean object's identity, not its content, so a new TabBean for the
         * same tab gets a new id and its fragment is rebuilt after notifyDataSetChanged.
         */
        override fun getItemId(position: Int): Long =
            System.identityHashCode(mFragmentList[position]).toLong()

        /**
         * Must use the same identity hash as getItemId, so FragmentStateAdapter can tell which
         * saved fragments still belong to the current list.
         */
        override fun containsItem(itemId: Long): Boolean =
            mFragmentList.any { System.identityHashCode(it).toLong() == itemId }

        /**
         * A TabBean whose fragment is null throws here when its page is first created.
         */
        override fun createFragment(position: Int): Fragment = mFragmentList[position].fragment!!

        //添加元素
        fun add(tabBean: TabBean): ViewPage2Adapter {
            mFragmentList.add(tabBean)
            return this
        }

        //添加一组元素
        fun addAll(tabBeanList: List<TabBean>): ViewPage2Adapter {
            mFragmentList.addAll(tabBeanList)
            return this
        }

        //清除数据
        fun clear(): ViewPage2Adapter {
            mFragmentList.clear()
            return this
        }

        /**
         * Throws IndexOutOfBoundsException for a position outside the list.
         */
        fun getNavBean(index: Int): TabBean {
            return mFragmentList[index]
        }

        /**
         * Returns the fragment of the first TabBean with that id, or null when no tab has it.
         */
        fun getFragmentByTabId(tabId: TabBean.TabBeanID): Fragment? {
            return mFragmentList.find { it.tabId == tabId }?.fragment
        }

        /**
         * Replaces the whole list and redraws every page; because ids are identity-based, only
         * TabBean objects kept from the old list keep their fragments.
         */
        fun onRefreshFrame(tabBeanList: List<TabBean>) {
            mFragmentList.clear()
            mFragmentList.addAll(tabBeanList)
            notifyDataSetChanged()
        }
    }

    /**
     * A missing extra or a null intent gives -1; an index is used only if it is at least 0 and
     * below the FrameManager list size, e.g. 1 with three tabs selects the message page and 3 is
     * ignored.
     */
    private fun handleTabSelectIntent(intent: Intent?) {
        val index = intent?.getIntExtra("mainactivity_tab_index_intent", -1) ?: -1
        if (index > -1 && index < FrameManager.getTabBeanList().size) {
            //切换到指定的fragment
            actViewBinding.vpContent.setCurrentItem(index, false)
        }
    }

    /**
     * Fills the shared FrameManager list that initViewSMB reads, so it has to run first or the
     * pager starts with no pages.
     */
    override fun initDataSMB() {
        DHTraceLogger.debug(msg = "应用启动 跳转首页")
        // 首页Tab
        FrameManager.clearTabBeanList()
        // The list is cleared first so a recreated activity does not append a second set of three
        // tabs.
        val tabHome = SMBProviderManager.getTabHomeProvider().getTabBean()
        // 消息Tab
        val tabMessage = SMBProviderManager.getTabMessageProvider().getTabBean()
        // 我的
        val tabMy = SMBProviderManager.getTabMyProvider().getTabBean()

        FrameManager.addTabBean(tabHome)
        FrameManager.addTabBean(tabMessage)
        FrameManager.addTabBean(tabMy)

        // Registers this activity so FrameManager can call onRefreshFrame and onRefreshTabBadge.
        FrameManager.addFrameCallback(this)
    }

    /**
     * @desc 管理多个Tab
     */
    private lateinit var mTabLayoutMediator: TabLayoutMediator

    /**
     * Builds the pager from a snapshot of FrameManager's list; later changes reach the pager only
     * through onRefreshFrame.
     */
    override fun initViewSMB() {
        // 配置沉浸式
        ImmersionBar.with(this)
            .statusBarView(actViewBinding.statusBar)
            .fitsSystemWindows(false)
            .transparentStatusBar()
            .navigationBarColor(R.color.color_transparent)
            .statusBarDarkFont(true).init()

        //添加数据
        val pData = FrameManager.getTabBeanList()
        //创建适配器
        mAdapter = ViewPage2Adapter().addAll(pData)
        //设置适配器
        actViewBinding.vpContent.adapter = mAdapter
        //禁止用户滑动
        actViewBinding.vpContent.isUserInputEnabled = false
        // 设置对ViewPage2实施屏外预加载的限制
        actViewBinding.vpContent.offscreenPageLimit = 1
        //添加页面改变回调
        actViewBinding.vpContent.registerOnPageChangeCallback(mChangeCallback)
        // The default indicator is removed; the selected tab is shown by its playing Lottie icon
        // instead.
        actViewBinding.tlBottom.setSelectedTabIndicator(null)

        //初始化Tab选项卡
        mTabLayoutMediator = TabLayoutMediator(
            actViewBinding.tlBottom,
            actViewBinding.vpContent,
            true, false
        ) { tab, position ->
            //添加自定义视图
            val inflate =
                LayoutInflater.from(applicationContext).inflate(R.layout.navigation_item, null, false)
            // Inflated with a null parent, so the layout's root params come from the tab, not the
            // XML.
            tab.customView = inflate

            //视图初始化
            val tvTitle: TextView = inflate.findViewById(R.id.tv_tab_title)
            val lottieIcon: LottieAnimationView = inflate.findViewById(R.id.iv_tab)
            val ivTabTip: ImageView = inflate.findViewById(R.id.iv_tab_tip)
            val tabIndictor: View = inflate.findViewById(R.id.view_tip_num)
            val nav = mAdapter.getNavBean(position)

            // This map is what onRefreshTabBadge searches, so its key (the tab name) is the value
            // callers must pass as tabId.
            mTabViewMap[nav.name] = tabIndictor

            //动画初始化
            tvTitle.gravity = Gravity.CENTER
            tvTitle.text = nav.name
            //Lottie发生变化，但是显示不动,建议先设置 setAnimation():
            lottieIcon.setAnimation(nav.lottiePath)
            DHTraceLogger.debug(
                msg = "MainActivity position:" + position + ",lottie:" + nav.lottiePath
            )

            when (nav.tabId) {
                TAB_HOME -> {
                    // Only the home tab starts playing at creation, matching page 0 being selected
                    // first.
                    lottieIcon.playAnimation()
                    ivTabTip.setImageResource(R.mipmap.tabbar_home_normal)
                }

                TAB_MESSAGE -> {
                    ivTabTip.setImageResource(R.mipmap.tabbar_message_normal)
                }

                TAB_SHOPPING_MALL -> {
                    ivTabTip.setImageResource(R.mipmap.smb_icon_common_shop_24_n)
                }

                TAB_MY -> {
                    ivTabTip.setImageResource(R.mipmap.tabbar_me_normal)
                }

                else -> {
                    ivTabTip.setImageResource(R.mipmap.tabbar_home_normal)
                }
            }


            //lottie动画播放完以后。角标展示
            lottieIcon?.addAnimatorListener(object : Animator.AnimatorListener {
                // While an icon animates its static tip image is hidden; end or cancel (including
                // the cancel from onPageSelected) shows it again.
                override fun onAnimationStart(animation: Animator) {
                    ivTabTip?.visibility = View.GONE
                }

                override fun onAnimationEnd(p0: Animator) {
                    ivTabTip?.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(p0: Animator) {
                    ivTabTip?.visibility = View.VISIBLE
                }

                override fun onAnimationRepeat(p0: Animator) {
                }
            })

            //导航栏点击事件
            inflate.tag = pData[position].tabId
            // A logged-out tap on the message tab opens login instead of switching pages.
            inflate.clickWithTrigger {
                //未登录时点击消息Tab触发登录
                if (!SMBProviderManager.getUserProvider().isLogin() && (inflate.tag == TAB_MESSAGE)) {
                    SMBProviderManager.getUserProvider().startLoginActivity(this@MainActivity)
                } else {
                    //切换到对应Tab
                    var targetIndex = 0
                    // Page indexes are fixed per tab id rather than looked up in the adapter; with
                    // the shopping mall shown My maps to 3, otherwise to 2, and an unknown tag
                    // falls back to 0.
                    when (inflate.tag) {
                        TAB_HOME -> targetIndex = 0
                        TAB_MESSAGE -> targetIndex = 1
                        TAB_SHOPPING_MALL -> targetIndex = 2
                        TAB_MY -> targetIndex = if (bShowShoppingMall) 3 else 2
                    }
                    // Switches without smooth scroll, consistent with swiping being disabled.
                    actViewBinding.vpContent.setCurrentItem(targetIndex, false)
                }
            }
        }
        //绑定
        mTabLayoutMediator.attach()

        // 做一些和首页相关的操作
        actViewBinding.tlBottom.postDelayed(Runnable {
            // Built after a 200 ms delay and run as a chain: upgrade, then ad, then home guide,
            // then the score dialog only when checkScoreDialog allows it; each step is set
            // non-sync.
            val upgradeAction = UpgradeAction(this)
            upgradeAction.setIsSyncAction(false)

            val adAction = AdAction(this)
            adAction.setIsSyncAction(false)

            val homeGuideAction = HomeGuideAction()
            homeGuideAction.setIsSyncAction(false)

            upgradeAction.setNext(adAction)
            adAction.setNext(homeGuideAction)
            if (SMBProviderManager.getGalteDexSpaceProvider()
                    .checkScoreDialog(this@MainActivity)
            ) {
                homeGuideAction.setNext(ScoreAction(this))
            }

            // Starting the head is enough; each action hands on to the one set with setNext.
            upgradeAction.start()

        },
            200)

        //动态申请权限
        permission()

        // Subscribes to login and logout so the message dot follows the user state.
        mDHLoginProvider.addUserCallback(this)
        // Logged-out users get no dot refresh at startup; onUserLogin does it later.
        if (SMBProviderManager.getUserProvider().isLogin()) {
            PushMessageUtil.updateTabMessageDot(this)
        }

        //监听场景切换
        var action = ARouter.getInstance().build("/moduleSpace/event").navigation()
        (action as ISceneProvider).addSceneListener(mSceneImpl)


        // Logged after the whole setup, while the delayed action chain may still be pending.
        DHTraceLogger.debug(msg = "应用启动 首页加载结束")
    }

    /**
     * FrameManager's tab list and callback are shared state, so they are cleared here to keep a
     * stale activity from being called.
     */
    override fun onDestroy() {
        FrameManager.clearTabBeanList()
        FrameManager.removeFrameCallback()

        mTabLayoutMediator.detach()
        actViewBinding.vpContent.unregisterOnPageChangeCallback(mChangeCallback)
        //清除所有消息
        handler.removeCallbacksAndMessages(null)
        // Removing all handler work first drops a pending isFirstPress reset.
        super.onDestroy()
        DHTraceLogger.debug("MainActivity", "onDestroy")
    }

    /**
     * @desc 页面改变回调
     */
    private val mChangeCallback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            // Plays the selected tab's icon and stops every other one, resetting its progress to 0
            // so it restarts from the first frame when selected again.
            override fun onPageSelected(position: Int) {
                for (index in 0 until actViewBinding.tlBottom.tabCount) {
                    val tabAt = actViewBinding.tlBottom.getTabAt(index)
                    val iconTab = tabAt?.customView?.findViewById<LottieAnimationView>(R.id.iv_tab)
                    if (position == index) {
                        iconTab?.playAnimation()
                    } else {
                        iconTab?.cancelAnimation()
                        iconTab?.progress = 0f
                    }
                }
            }
        }

    /**
     * @desc 布局改变回调
     */
    override fun onRefreshFrame() {
        // Takes FrameManager's current list and swaps it into the adapter in one step.
        val data = FrameManager.getTabBeanList()
        mAdapter.onRefreshFrame(data)
    }

    /**
     * Only the first entry whose key equals tabId is changed; a tipNum of 0 or less makes the
     * badge INVISIBLE, so it keeps its space in the tab layout.
     */
    override fun onRefreshTabBadge(tabId: String, tipNum: Int) {
        mTabViewMap.entries.forEach {
            if (it.key == tabId) {
                //设置角标
                it.value?.visibility = if (tipNum > 0) View.VISIBLE else View.INVISIBLE
                return
            }
        }
    }

    /**
     * @desc 双击退出应用
     */
    override fun onBackPressed() {
        // First press arms the flag and shows a toast; the handler clears the flag after 2000 ms,
        // so only a second press within that window calls super.
        if (isFirstPress) {
            super.onBackPressed()
        } else {
            isFirstPress = true
            ToastUtils.showShortText(this, "再按一次退出应用")
            handler.postDelayed(Runnable { isFirstPress = false }, 2000)
        }
    }

    /**
     * 申请通知权限
     */
    fun permission() {
        // The current notification state is only logged; on SDK 33 and above the
        // POST_NOTIFICATIONS request runs whatever it returned.
        val notificationEnable = PermissionX.areNotificationsEnabled(this)
        DHTraceLogger.debug(msg = "MainActivity notificationEnable:" + notificationEnable)
        // Below SDK 33 no request is made and the method ends after the log.
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            PermissionX.init(this)
                .permissions(Manifest.permission.POST_NOTIFICATIONS)
                .onExplainRequestReason { scope, deniedList, beforeRequest ->
                }
                .onForwardToSettings { scope, deniedList ->
                }
                .request { allGranted: Boolean, grantedList: MutableList<String>, deniedList: MutableList<String> ->
                    if (allGranted) {
                        DHTraceLogger.debug(msg = "通知权限已开启")
                    } else {
                        // Shown when any requested permission is denied; the empty explain and
                        // settings callbacks add no other handling.
                        toast("请开启通知权限")
                    }
                }
        }
    }

    /**
     * Bound to the main looper and used only for delayed runnables; handleMessage does nothing
     * with messages.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
        }
    }

    /**
     * A fresh login refreshes the message-tab dot for the new user.
     */
    override fun onUserLogin() {
        //增加触发刷新处理
        PushMessageUtil.updateTabMessageDot(this)
    }

    /**
     * Logout clears the dot, which the scene listener and startup refresh only set while logged
     * in.
     */
    override fun onUserLogout() {
        //清除Tab消息角标
        PushMessageUtil.cleanTabMessageDot()
    }

    private val mSceneImpl: SceneImpl = object : SceneImpl() {
        override fun onSwitchSceneListener(scene: SceneBean) {
            // A scene switch refreshes the dot only for a logged-in user; otherwise it does
            // nothing.
            if (mDHLoginProvider.isLogin()) {
                //这里刷新下tab的角标内容
                PushMessageUtil.updateTabMessageDot(this@MainActivity)
            }
        }
    }
}
