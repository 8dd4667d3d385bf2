/*
 * Shows the user's personal space and their team spaces, and lets them switch the active space,
 * open team pages, or refresh the list by pulling down. The starting SceneBean comes from the
 * fragment arguments, and later ones come from YLSpaceManager scene updates or from results of
 * YLSpaceViewModel.chooseSpace. Each new bean is stored in mSceneBean and then drawn by refreshUI.
 * A successful switch is written to YLSpaceManager, every scene listener is notified, and the host
 * popup is dismissed.
 */
package com.galtedex.space.ui.space

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.gyf.immersionbar.NotchUtils
import com.lxj.xpopup.core.BasePopupView
import com.fendarel.SMBProviderManager
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.ui.refresh.LoadRefreshLayout
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.protocol.router.login.IDHLoginProvider
import com.galtedex.protocol.router.scene.OrgBean
import com.galtedex.protocol.router.scene.SceneBean
import com.galtedex.protocol.router.scene.SceneImpl
import com.galtedex.protocol.user.IUserProviderCallback
import com.galtedex.space.R
import com.galtedex.space.databinding.FragmentYlSpaceBinding
import com.galtedex.space.router.YLSpaceManager
import com.galtedex.space.ui.adapter.SpaceListAdapter
import kotlinx.coroutines.launch

/**
 * popView is the popup hosting this fragment, if any. It is dismissed after a switch, after
 * opening the create or join pages, and on logout.
 */
class YLSpaceListFragment (val popView: BasePopupView? = null) : BaseFragment<FragmentYlSpaceBinding>(FragmentYlSpaceBinding::inflate),
    BaseQuickAdapter.OnItemClickListener<OrgBean>, LoadRefreshLayout.LoadRefreshLayoutListener, IUserProviderCallback {

    companion object{
        /**
         * Argument key under which the caller puts the initial SceneBean parcelable.
         */
        const val SPACE_LIST_KEY = "space_list"
        const val NOTCH_HUA_WEI = "com.huawei.android.util.HwNotchSizeUtil"
    }
    private lateinit var mAdapter:SpaceListAdapter
    /**
     * The scene currently shown. It is null until arguments or an update supply one.
     */
    private var mSceneBean:SceneBean?=null
    private val mDHLoginProvider:IDHLoginProvider by lazy {
        SMBProviderManager.getUserProvider()
    }
    private val mViewModel:YLSpaceViewModel by viewModels()
    override fun initData() {
        mSceneBean = arguments?.getParcelable(SPACE_LIST_KEY)
        // The listener is registered here and removed in onDestroy, so scene updates reach this
        // fragment for its whole lifetime, not just while its view exists.
        YLSpaceManager.addSceneListener(mSceneImpl)
    }
    private val mSceneImpl = object : SceneImpl() {
        override fun updateSceneListener(scene: SceneBean?) {
            mSceneBean = scene
            refreshUI()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        YLSpaceManager.removeSceneCallback(mSceneImpl)
    }


    override fun initView() {
        mDHLoginProvider.addUserCallback(this)
        fgViewBinding?.tvMySpace ?.setOnClickListener {
            // chooseSpace swaps a null or empty id for this same personal companyId, so a missing
            // id still targets the personal space.
            val cid = mSceneBean?.toC?.companyId
            chooseSpace(cid)
        }
        fgViewBinding?.tvMyTeamIv?.setOnClickListener {
            //跳转到我的团队
            SMBProviderManager.getH5Provider().launchMyTeam()
        }
        fgViewBinding?.tvCreateTeam?.setOnClickListener {
            //跳转到创建团队
            SMBProviderManager.getH5Provider().launchTeamCreate()
            popView?.dismiss()
        }
        fgViewBinding?.tvJoinTeam?.setOnClickListener {
            //跳转到加入团队
            SMBProviderManager.getH5Provider().launchTeamJoin()
            popView?.dismiss()
        }
        fgViewBinding?.lryLayout?.setLoadMoreEnable(false)
        fgViewBinding?.lryLayout?.setRefreshLayoutListener(this)
        mAdapter = SpaceListAdapter()
        mAdapter.setEmptyViewEnable(true)
        mAdapter.setEmptyViewLayout(requireContext(),R.layout.layout_event_msg_empty)
        mAdapter.setOnItemClickListener(this)
        // Both ids fall back to an empty string when the item or field is null, so the team-manage
        // page is always launched.
        mAdapter.addOnItemChildClickListener(R.id.iv_more){ adapter, view, position ->
            //去团队管理
            SMBProviderManager.getH5Provider().launchTeamManage(adapter.getItem(position)?.companyId?:"",adapter.getItem(position)?.spaceBelong?:"")
        }
        refreshUI()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mDHLoginProvider.removeFrameCallback(this)
    }

    override fun onResume() {
        super.onResume()
        // Posting waits until the view has been laid out, so getLocationOnScreen in getY returns
        // the real position.
        view?.post { resetStatusBarPaddingHeight() }
    }
    /**
     * Pushes the root down when it starts inside the notch area. For example, a notch height of 80
     * with the root at y 30 gives a topMargin of 50. If y is 80 or more, nothing changes.
     */
    private fun resetStatusBarPaddingHeight() {
        // 获取状态栏高度
        val statusBarHeight: Int = NotchUtils.getNotchHeight(activity)
        // 获取 PopupWindow 的 y 坐标
        val y = getY()
        // 如果状态栏高度大于 PopupWindow 的 y 坐标，则计算出 paddingHeight
        if (statusBarHeight > y) {
            val paddingHeight: Int = statusBarHeight - y
            // 设置 PopupWindow 的 topMargin 属性
            val layoutParams = fgViewBinding?.root?.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = paddingHeight
            fgViewBinding?.root?.layoutParams = layoutParams
        }
    }
    /**
     * Returns the root's on-screen top edge. It returns 0 when the binding is gone, because the
     * array keeps its default values.
     */
    private fun getY(): Int {
        val location = IntArray(2)
        fgViewBinding?.root?.getLocationOnScreen(location)
        return location[1]
    }

    /**
     * Redraws everything from mSceneBean. It is called from initView, from scene updates and after
     * each chooseSpace result, so it must tolerate a null bean.
     */
    internal fun refreshUI(){
        fgViewBinding?.tvMySpace?.isSelected = (mSceneBean?.toC?.selected?:false)
        // A null or empty team list hides the team header, the team icon and the list together.
        val visibility = if (mSceneBean?.toB.isNullOrEmpty()) View.GONE else View.VISIBLE
        fgViewBinding?.tvMyTeamName?.visibility = visibility
        fgViewBinding?.tvMyTeamIv?.visibility = visibility
        fgViewBinding?.rcvList?.visibility = visibility
        fgViewBinding?.rcvList?.layoutManager = LinearLayoutManager(requireContext())
        fgViewBinding?.rcvList?.adapter = mAdapter
        // With a null bean the adapter is not resubmitted, so the counts below use whatever items
        // it already holds.
        if(mSceneBean == null){
            DHTraceLogger.debug(msg = "scene bean is null")

        }else{
            //更新列表
            mAdapter.submitList(mSceneBean?.toB?: listOf())
        }
        //UI 修改
        val isCreateFull = mAdapter.getItems().filter { it.spaceBelong == "mine"
        }.size >= 6
        // Each role is capped at 6 teams. With 6 items marked "joined", Join Team is disabled;
        // with 5, it stays enabled.
        val isJoinFull = mAdapter.getItems().filter { it.spaceBelong == "joined"
        }.size >= 6
        // The click listener set in initView is not removed here; the button only becomes
        // unclickable and greyed out.
        if(isCreateFull){
            fgViewBinding?.tvCreateTeam?.isClickable = false
            fgViewBinding?.tvCreateTeam?.setTextColor(resources.getColor(R.color.neutral_fg_disabled))
            fgViewBinding?.tvCreateTeam?.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.mipmap.ic_team_create_disable),null,null,null)
        }else{
            fgViewBinding?.tvCreateTeam?.isClickable = true
            fgViewBinding?.tvCreateTeam?.setTextColor(resources.getColor(R.color.neutral_fg_2_normal))
            fgViewBinding?.tvCreateTeam?.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.mipmap.ic_team_create),null,null,null)
        }
        if(isJoinFull){
            fgViewBinding?.tvJoinTeam?.isClickable = false
            fgViewBinding?.tvJoinTeam?.setTextColor(resources.getColor(R.color.neutral_fg_disabled))
            fgViewBinding?.tvJoinTeam?.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.mipmap.ic_team_join_disable),null,null,null)
        }else{
            fgViewBinding?.tvJoinTeam?.isClickable = true
            fgViewBinding?.tvJoinTeam?.setTextColor(resources.getColor(R.color.neutral_fg_2_normal))
            fgViewBinding?.tvJoinTeam?.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.mipmap.ic_team_join),null,null,null)
        }
    }

    override fun onClick(adapter: BaseQuickAdapter<OrgBean, *>, view: View, position: Int) {
        // A tapped team row switches to that team's companyId.
        val item = adapter.getItems()[position]
        val cid = item.companyId
        chooseSpace(cid)
    }

    /**
     * Pull-to-refresh asks the view model with a null id, which reloads the current space rather
     * than switching to another one.
     */
    override fun onRefresh() {
        getData()
    }

    override fun onLoadMore() {

    }

    private fun getData(){
        lifecycleScope.launch {
            launchCatchFlow({
                mViewModel.chooseSpace(null)
            }, {
            }, {
                // The refresh indicator is ended from here, whatever the outcome of the request.
                fgViewBinding?.lryLayout?.finishRefresh()
            }){
                it.printStackTrace()
            }.collect {
                YLSpaceManager.setCurrentSpaceInfo(it)
                SMBProviderManager.getGalteDexSpaceProvider().updateSpace(it)
                // Listeners are notified and the popup closed only when isNew reports a change.
                // Either way, the result is stored and drawn afterwards.
                if(mSceneBean?.isNew(it) == true){
                    YLSpaceManager.getSceneListenerList().forEach { listener -> it?.let { bean -> listener.onSwitchSceneListener(bean) } }
                    popView?.dismiss()
                }else{
                    DHTraceLogger.debug(msg = "YLSpaceListFragment 选中空间未更新")
                }
                mSceneBean = it
                refreshUI()
            }
        }
    }

    private fun chooseSpace(cid:String?){
        lifecycleScope.launch {
            launchCatchFlow({
                // A null or empty cid falls back to the personal space's companyId.
                mViewModel.chooseSpace(if(cid.isNullOrEmpty()) mSceneBean?.toC?.companyId else cid)
            }, {
                showLoading()
            }, {
                hideLoading()
            }){
                it.printStackTrace()
            }.collect {
                YLSpaceManager.setCurrentSpaceInfo(it)
                // The bean stays nullable here, and listeners are skipped when it is null. A null
                // result still reaches mSceneBean, and refreshUI will then log it and keep the old
                // list.
                YLSpaceManager.getSceneListenerList().forEach { listener ->  it?.let { bean -> listener.onSwitchSceneListener(bean) }
                }
                mSceneBean = it
                popView?.dismiss()
                refreshUI()
            }
        }
    }

    override fun onUserLogin() {
    }

    /**
     * Logging out closes the hosting popup so that stale spaces are not left on screen.
     */
    override fun onUserLogout() {
        popView?.dismiss()
    }
}
