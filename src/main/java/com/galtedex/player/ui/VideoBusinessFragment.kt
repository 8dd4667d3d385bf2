/*
 * Hosts three swipeable pages in a ViewPager2 under a bottom TabLayout with custom tab views, and
 * overlays function panels in a child container above them. Activity-scoped view models drive it:
 * initObserver collects their flows and turns each emission into a child fragment transaction, a
 * page switch, a dialog or a tab restyle. mPosition holds the current page and mPlayModel the
 * current play mode. handlePlayModel reads both to style the tabs, so it runs after either one
 * changes. The back callback from initData closes the cruise panel first, then the PTZ panel, and
 * only then passes back to the activity.
 */
package com.galtedex.player.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.melrarix.dhtracelogger.DHTraceLogger
import com.google.android.material.tabs.TabLayoutMediator
import com.ralrevel.constant.PlayModel
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.utils.ScreenUtils
import com.galtedex.core.utils.Utils
import com.galtedex.player.R
import com.galtedex.player.databinding.FragmentVideoBusinessBinding
import com.galtedex.player.ui.VideoHandlerShareViewModel.VideoUIFunction
import com.galtedex.player.ui.live.VideoLiveMainFragment
import com.galtedex.player.ui.live.ptzmenu.LivePTZRootFragment
import com.galtedex.player.ui.live.ptzmenu.cruise.CruiseAddFragment
import com.galtedex.player.ui.live.ptzmenu.focus.ZoomFocusFragment
import com.galtedex.player.ui.message.VideoMessageMainFragment
import com.galtedex.player.ui.playback.PlayBackMainFragment
import com.galtedex.player.ui.playback.download.PlaybackDownloadMainFragment
import com.galtedex.player.ui.playback.download.task.PlaybackDownloadTaskFragment
import com.galtedex.player.utils.FragmentAnimationUtils

import java.util.ArrayList

import kotlinx.coroutines.launch

/**
 * Screen content comes from BaseFragment through the inflated binding, which is reached as
 * fgViewBinding. initData, initView and initObserver are the setup hooks it overrides.
 */
class VideoBusinessFragment : BaseFragment<FragmentVideoBusinessBinding>(FragmentVideoBusinessBinding::inflate) {

    /**
     * Because activityViewModels is used, this is the same instance that other fragments in the
     * activity see.
     */
    internal val mVideoViewShareModel: VideoHandlerShareViewModel by activityViewModels()
    private val videoRecordShareViewModel: VideoRecordShareViewModel by activityViewModels()
    /**
     * A non-null value means a cruise-add panel was added to the function container. The back
     * handler relies on this to decide what to close.
     */
    internal var mCruiseAddFragment: CruiseAddFragment? = null
    private var mZoomFocusFragment: ZoomFocusFragment? = null


    /**
     * Taken from the first element of each uiScreenOrientation emission. It selects the height
     * argument given to the download task dialog.
     */
    internal var bLandscape = false

    var recordDownloadDialog: PlaybackDownloadMainFragment? = null

    var downloadTaskListDialog: PlaybackDownloadTaskFragment? = null

    internal val mTAG = "VideoBusinessFragment"

    override fun initData() {


        // Because the callback is registered with this fragment as lifecycle owner, it only
        // receives back presses while the fragment is started.
        activity?.onBackPressedDispatcher?.addCallback(
            this@VideoBusinessFragment,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    when {
                        (mCruiseAddFragment != null) -> handleChangeUI(VideoUIFunction.HOME_CRUISE)
                        (mLivePTZRootFragment != null)  -> handleChangeUI(VideoUIFunction.HOME_FUNCTION)
                        else -> {
                            // The callback is disabled before the activity's back handling is
                            // called, so the same callback does not catch this press again and
                            // loop.
                            isEnabled = false
                            activity?.onBackPressed()
                        }
                    }
                }
            })

    }

    private  val mActiveColor = Color.parseColor("#000000")

    private  val mNormalColor = Color.parseColor("#7d7d7d")

    /**
     * The selected tab's text size, 17 against 16 for the others. handlePlayModel applies both
     * sizes.
     */
    private  val mActiveSize = 17f

    private  val mNormalSize = 16f


    override fun initView() {

        // Pages are built lazily through lambdas. The order they are added fixes tab indexes 0, 1
        // and 2, which getTabIndex and handlePlayModel assume.
        val horizontalAdapter: ViewPage2Adapter = ViewPage2Adapter(this).apply {
            add(NavBean("实时") { VideoLiveMainFragment() })
            add(NavBean("消息") { VideoMessageMainFragment() })
            add(NavBean("录像") { PlayBackMainFragment() })
        }
        fgViewBinding?.vpContent?.adapter = horizontalAdapter
        fgViewBinding?.vpContent?.registerOnPageChangeCallback(mChangeCallback)
        // With the indicator removed, selection is shown only through tab backgrounds, text color,
        // size and weight.
        fgViewBinding?.tlBottom?.setSelectedTabIndicator(null)

        // The mediator calls this lambda once per page to build each tab. The !! operators throw
        // if the binding is already gone.
        mTabLayoutMediator = TabLayoutMediator(fgViewBinding?.tlBottom!!, fgViewBinding?.vpContent!!) { tab, position ->
            val tv = TextView(requireActivity()).apply {
                gravity = Gravity.CENTER
            }
           // A ColorStateList uses the first state set that matches. The selected state is listed
           // before the empty catch-all, so selected tabs get mActiveColor and all others get
           // mNormalColor.
           val colorList =  ColorStateList(arrayOf(intArrayOf(android.R.attr.state_selected),intArrayOf(),),
                    intArrayOf(mActiveColor,mNormalColor))

            tv.text = horizontalAdapter.getNavBean(position).name
            tv.textSize = mNormalSize
            tv.setTextColor(colorList)

            // These starting backgrounds match page 0 selected in live mode. handlePlayModel
            // replaces them whenever the page or the mode changes.
            when(position){
                0 -> tv.setBackgroundResource(R.mipmap.tab_live_select_round)
                1 -> tv.setBackgroundResource(R.mipmap.tab_msg_half_left)
                2 -> tv.setBackgroundResource(R.mipmap.tab_record_normal_round)
            }

            tab.customView = tv
        }
        // attach is called after the adapter is set, because that is when the tabs are created
        // from the adapter's pages.
        mTabLayoutMediator.attach()

    }

    /**
     * This is lateinit, so the detach call in onDestroyView would throw if initView had never run.
     */
    private lateinit var mTabLayoutMediator: TabLayoutMediator

    /**
     * Starts at 0 to match the first page ViewPager2 shows.
     */
    private var mPosition = 0
    private var mPlayModel: PlayModel = PlayModel.Live

    private val mChangeCallback = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            // Selecting the page that is already current is ignored, so the tabs are not restyled
            // for nothing.
            if (mPosition == position) {
                return
            }
            // Leaving recorded playback by moving to page 0 switches back to live. For example,
            // mPlayModel is CloudRecord and position is 0: the mode becomes Live and the view
            // model is told. Moving to page 1 or 2 keeps the record mode.
            if (mPlayModel == PlayModel.AlarmRecord || mPlayModel == PlayModel.LocalRecord || mPlayModel == PlayModel.CloudRecord) {
                if (position == 0) {
                    mPlayModel = PlayModel.Live
                    // The view model calls run inside a launched coroutine, while mPlayModel is
                    // updated at once. So the handlePlayModel call below already styles the tabs
                    // for Live.
                    lifecycleScope.launch {
                        mVideoViewShareModel.handlePlayModelChange(PlayModel.Live)
                        mVideoViewShareModel.resetByRecordPlay(true)
                    }
                }
            }
            mPosition = position
            handlePlayModel()
        }

    }


    /**
     * ViewPager2 适配器
     */
    class ViewPage2Adapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        private val mFragmentList: MutableList<NavBean> = ArrayList()
        override fun getItemCount(): Int {
            return mFragmentList.size
        }

        override fun createFragment(position: Int): Fragment {
            // Each call builds a new fragment, as a page removed earlier may be asked for again.
            return mFragmentList[position].fragment()
        }

        /**
         * Returns the adapter itself so that add calls can be chained inside apply.
         */
        fun add(fragment: NavBean): ViewPage2Adapter {
            mFragmentList.add(fragment)
            return this
        }

        fun getNavBean(index: Int): NavBean {
            return mFragmentList[index]
        }

    }

    /**
     * name becomes the tab's text. The lambda is called on every createFragment, so each call
     * yields a new page fragment.
     */
    data class NavBean(val name: String, val fragment: () -> Fragment)

    private  var mLivePTZRootFragment: LivePTZRootFragment? = null


    /**
     * Holds 500 until the view is measured. It is handed to the download dialogs as their height
     * argument.
     */
    var height = 500



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 使用 post 确保在View布局完成后获取高度
        view.post {
            // Posting waits until layout has run. If the view is gone, half the screen height is
            // used instead, for example 1000 on a 2000 px screen.
            height = getView()?.height ?: (ScreenUtils.getScreenHeight(Utils.getContext()) * 0.5f).toInt()

        }
    }

    @SuppressLint("RestrictedApi")
    override fun initObserver() {
        super.initObserver()

        // Each flow is collected in its own coroutine, because collect suspends for as long as the
        // flow keeps running. A second collect in the same launch would never start.
        lifecycleScope.launch {
            mVideoViewShareModel.uiVideoUIFunction.collect {
                handleChangeUI(it)
            }
        }


        lifecycleScope.launch {
            mVideoViewShareModel.uiPlayModelChange.collect {
                // When this changes the page, mChangeCallback runs, which updates mPosition and
                // restyles the tabs. For example, CloudRecord maps to index 2.
                fgViewBinding?.vpContent?.setCurrentItem(getTabIndex(it))
            }
        }



        lifecycleScope.launch {
            // Each emission is a pair: an action, plus an optional second value whose extras
            // become the cruise panel's arguments. Only ADD_CRUISE is acted on here.
            mVideoViewShareModel.uiVideoUIFunctionArgs.collect {
                val beginTransaction = childFragmentManager.beginTransaction()
                FragmentAnimationUtils.bottomToTop(beginTransaction)
                if (it.first == VideoUIFunction.ADD_CRUISE) {
                    mCruiseAddFragment = CruiseAddFragment().apply {
                        it.second?.let {
                            arguments = it.extras
                        }
                    }
                    // commitAllowingStateLoss does not throw after the state has been saved, but
                    // the change may then be missing when the state is restored.
                    beginTransaction.add(
                        R.id.fl_function_container,
                        mCruiseAddFragment!!, "CruiseAddFragment"
                    ).show(mCruiseAddFragment!!).commitAllowingStateLoss()
                }
            }
        }

        lifecycleScope.launch {
            // This is a second collector of the same flow as the one above. It records the mode
            // and restyles the tabs. AlarmRecord moves to page 1, and CloudRecord or LocalRecord
            // move to page 2.
            mVideoViewShareModel.uiPlayModelChange.collect {
                DHTraceLogger.debug(mTAG, "uiMessageChangePlayModel 当前播放的类型->" + it)
                mPlayModel = it
                handlePlayModel()

                when (it) {
                    PlayModel.AlarmRecord -> {
                        fgViewBinding?.vpContent?.setCurrentItem(1,true)
                    }

                    PlayModel.CloudRecord,  PlayModel.LocalRecord ->{
                        fgViewBinding?.vpContent?.setCurrentItem(2,true)
                    }
                    else -> {
                    }
                }

            }
        }

        lifecycleScope.launch {
            videoRecordShareViewModel.goRecordList.collect {
                // Any open download dialog is dismissed first, so only one is shown. The pair's
                // two values are stored as the dialog's date and record-type arguments.
                recordDownloadDialog?.dismissAllowingStateLoss()
                this@VideoBusinessFragment.recordDownloadDialog = PlaybackDownloadMainFragment().apply {
                    isCancelable = true
                    val bundle = Bundle().apply {
                        this@VideoBusinessFragment.view?.let {
                            val h2 = it.height
                            // The height is only stored when this fragment's view exists, and the
                            // value is the field kept by the measuring code.
                            putInt("PlaybackDownloadTaskFragmentHeight", this@VideoBusinessFragment.height)
                        }
                        putSerializable("PLAY_BACK_DATE", it.first)
                        putSerializable("PLAY_BACK_RECORD_TYPE", it.second)
                    }
                    arguments = bundle
                }
                recordDownloadDialog?.show(
                    childFragmentManager,
                    "recordDownloadDialog"
                )

            }
        }

        lifecycleScope.launch {
            videoRecordShareViewModel.goDownloadTaskList.collect {
                // true opens a new task-list dialog. false dismisses the current one and clears
                // the reference.
                if(it) {
                    downloadTaskListDialog?.dismissAllowingStateLoss()
                    this@VideoBusinessFragment.downloadTaskListDialog = PlaybackDownloadTaskFragment().apply {
                        isCancelable = true
                        val bundle = Bundle()
                        // In landscape the dialog receives 0 as its height. In portrait it
                        // receives the measured height.
                        if(bLandscape){
                            this@VideoBusinessFragment.view?.let {
                                it.width
                                bundle.putInt("PlaybackDownloadTaskFragmentHeight", 0)
                            }
                        }else{
                            this@VideoBusinessFragment.view?.let {
                                it.height
                                bundle.putInt("PlaybackDownloadTaskFragmentHeight", this@VideoBusinessFragment.height)
                            }
                        }
                        arguments = bundle
                    }
                    downloadTaskListDialog?.show(
                        childFragmentManager,
                        "PlaybackDownloadTaskFragment"
                    )
                } else {
                    downloadTaskListDialog?.dismissAllowingStateLoss()
                    downloadTaskListDialog = null
                }
            }
        }

        lifecycleScope.launch {
            // On a change of orientation, both dialogs are closed and the height is measured again
            // after the next layout.
            mVideoViewShareModel.uiScreenOrientation.collect {
                bLandscape = it.first
                recordDownloadDialog?.dismissAllowingStateLoss()
                downloadTaskListDialog?.dismissAllowingStateLoss()
                DHTraceLogger.debug(mTAG, "uiScreenOrientation ${bLandscape}" + "当前播放什么类型->" + mVideoViewShareModel.playModel)
                view?.post {
                    this@VideoBusinessFragment.height = getView()?.height ?: (ScreenUtils.getScreenHeight(Utils.getContext()) * 0.5f).toInt()
                    // A zero height is replaced by half the screen. For example, a screen 1080 px
                    // high gives 540.
                    if(this@VideoBusinessFragment.height == 0) {
                        this@VideoBusinessFragment.height = (ScreenUtils.getScreenHeight(Utils.getContext()) * 0.5f).toInt()
                    }
                }
            }
        }
    }


    /**
     * Each branch uses one transaction with the bottom-to-top animation set up here and commits it
     * at most once. The TASK_DOWNLOAD branch leaves it uncommitted.
     */
    internal fun handleChangeUI(ui: VideoUIFunction) {
        val beginTransaction = childFragmentManager.beginTransaction()
        FragmentAnimationUtils.bottomToTop(beginTransaction)

        when(ui){
            VideoUIFunction.HOME_PTZ_FUNCTION -> {
                fgViewBinding?.flFunctionContainer?.visibility = View.VISIBLE
                // The PTZ panel is added only on the first request. Later requests just show the
                // existing one.
                if(mLivePTZRootFragment == null) {
                    mLivePTZRootFragment = LivePTZRootFragment()
                    beginTransaction.add(
                        R.id.fl_function_container,
                        mLivePTZRootFragment!!, "LivePTZRootFragment")
                }
                beginTransaction.show(mLivePTZRootFragment!!).commitAllowingStateLoss()
            }
            // Removes all three panels in a single transaction and clears their references. The
            // next HOME_PTZ_FUNCTION therefore creates a fresh PTZ panel. The container's
            // visibility is left unchanged.
            VideoUIFunction.HOME_FUNCTION -> {
                mCruiseAddFragment?.let {
                    beginTransaction.remove(it)
                }
                mCruiseAddFragment = null
                mLivePTZRootFragment?.let {
                    beginTransaction.remove(it)
                }
                mZoomFocusFragment?.let {
                    beginTransaction.remove(it)
                }
                beginTransaction.commitAllowingStateLoss()
                mZoomFocusFragment = null
                mLivePTZRootFragment = null
            }
            // Only the cruise panel is removed, so the PTZ panel stays. The back handler uses this
            // when the cruise panel is open.
            VideoUIFunction.HOME_CRUISE -> {
                mCruiseAddFragment?.let {
                    beginTransaction.remove(it).commitAllowingStateLoss()
                }
                mCruiseAddFragment = null
            }
            // Unlike the arguments flow, this path creates the cruise panel without arguments.
            VideoUIFunction.ADD_CRUISE -> {
                mCruiseAddFragment = CruiseAddFragment()
                beginTransaction.add(
                    R.id.fl_function_container,
                    mCruiseAddFragment!!,"CruiseAddFragment").show(mCruiseAddFragment!!).commitAllowingStateLoss()
            }
            // This goes through the shared view model, so the goDownloadTaskList collector is the
            // code that opens the dialog.
            VideoUIFunction.TASK_DOWNLOAD -> {
                lifecycleScope.launch {
                    videoRecordShareViewModel.navToDownloadTaskList(true)
                }
            }
            // A new zoom-focus panel is added on each request.
            VideoUIFunction.HOME_ZOOM_FOCUS  -> {
                fgViewBinding?.flFunctionContainer?.visibility = View.VISIBLE
                mZoomFocusFragment = ZoomFocusFragment()
                beginTransaction.add(
                    R.id.fl_function_container,
                    mZoomFocusFragment!!, "ZoomFocusFragment").show(mZoomFocusFragment!!).commitAllowingStateLoss()
            }
            else ->{
                DHTraceLogger.info(mTAG,"handleChangeUI other....")
            }
        }



    }


    override fun onDestroyView() {
        // Both are released before super.onDestroyView, while the binding can still be reached.
        mTabLayoutMediator.detach()
        fgViewBinding?.vpContent?.unregisterOnPageChangeCallback(mChangeCallback)
        super.onDestroyView()
    }

    /**
     * The when over PlayModel must cover every value, so adding a PlayModel value stops this from
     * compiling until it is mapped. Only AlarmRecord maps to 1, and only CloudRecord and
     * LocalRecord map to 2.
     */
    internal fun getTabIndex(playModel: PlayModel): Int {
        return when (playModel) {
            PlayModel.Live -> 0
            PlayModel.Normal -> 0
            PlayModel.Loading -> 0
            PlayModel.Fail -> 0
            PlayModel.AlarmRecord -> 1
            PlayModel.Record -> 0
            PlayModel.CloudRecord ->  2
            PlayModel.LocalRecord ->  2
            PlayModel.Talking -> 0
        }
    }


    /**
     * Walks every tab. The selected tab gets bold 17sp text and the others get normal 16sp.
     * Backgrounds of all three tabs are set only in the branch for the selected position, based on
     * whether mPlayModel is Live.
     */
    internal fun handlePlayModel() {
        val tabCount = fgViewBinding?.tlBottom?.tabCount ?: 0
        for (i in 0 until  tabCount) {
            // Uses !! because i is always below tabCount, which comes from the same TabLayout.
            val tab = fgViewBinding?.tlBottom?.getTabAt(i)!!
            val customView = tab.customView as TextView?
            if (tab.position == mPosition) {
                customView?.textSize = mActiveSize
                customView?.typeface = Typeface.DEFAULT_BOLD
                when(mPosition){
                    1 ->{
                        // With page 1 selected, tab 0's label and its half background depend on
                        // live mode, and tab 2 gets a matching half background.
                        customView?.setBackgroundResource(R.mipmap.tab_msg_select)

                        val tabAt = fgViewBinding?.tlBottom?.getTabAt(0)!!.customView as TextView?
                        if(mPlayModel == PlayModel.Live){
                            tabAt?.text = "实时"
                            tabAt?.setBackgroundResource(R.mipmap.tab_live_half_round)
                        }else{
                            tabAt?.text = "回实时"
                            tabAt?.setBackgroundResource(R.mipmap.tab_live_half)

                        }

                        fgViewBinding?.tlBottom?.getTabAt(2)!!.customView?.setBackgroundResource(if(mPlayModel == PlayModel.Live)R.mipmap.tab_record_half_round else  R.mipmap.tab_record_half)
                    }
                    2 -> {
                        val backgroundRes = if(mPlayModel == PlayModel.Live)R.mipmap.tab_record_select_round else  R.mipmap.tab_record_select
                        customView?.setBackgroundResource(backgroundRes)

                        val tabAt0 = fgViewBinding?.tlBottom?.getTabAt(0)!!
                        val tabAt = tabAt0.customView as TextView?
                        if(mPlayModel == PlayModel.Live){
                            tabAt?.text = "实时"
                            tabAt?.setBackgroundResource(R.mipmap.tab_live_half_round)
                        }else{
                            tabAt?.text = "回实时"
                            tabAt?.setBackgroundResource(R.mipmap.tab_live_half)
                        }
                        // This replaces the background set just above on the same view. For
                        // example, with position 2 and CloudRecord, tab 0 ends up with the second
                        // label and the tab_normal background.
                        tabAt0.customView?.setBackgroundResource(if(mPlayModel == PlayModel.Live) R.mipmap.tab_live_normal_round else   R.mipmap.tab_normal)
                        fgViewBinding?.tlBottom?.getTabAt(1)!!.customView?.setBackgroundResource( R.mipmap.tab_msg_half_right)

                    }
                    0 -> {
                        customView?.apply {
                            if(mPlayModel == PlayModel.Live){
                                text = "实时"
                                setBackgroundResource(R.mipmap.tab_live_select_round)
                            }else{
                                text = "回实时"
                                setBackgroundResource(R.mipmap.tab_live_select)
                            }
                        }
                        fgViewBinding?.tlBottom?.getTabAt(1)!!.customView?.setBackgroundResource(R.mipmap.tab_msg_half_left)
                        fgViewBinding?.tlBottom?.getTabAt(2)!!.customView?.setBackgroundResource(if(mPlayModel == PlayModel.Live)R.mipmap.tab_record_normal_round else  R.mipmap.tab_normal)

                    }
                }
            } else {
                // Unselected tabs only have their text reset here, because their backgrounds were
                // already set by the selected tab's branch.
                customView?.textSize = mNormalSize
                customView?.typeface = Typeface.DEFAULT
            }
        }
    }


}
