/*
 * Shows the personal tab: a header that switches between a logged-in view and a guest view, entry
 * rows that open settings, help, account, order, share, team and album screens, and a grid of
 * tools supplied by the view model. initView wires the clicks and starts two collectors. One
 * collector pushes the tool list into the adapter. The other re-renders the header whenever user
 * info is emitted. Each refreshUI call also asks the view model to reload tools for the current
 * login state, which the first collector then delivers, while onResume fetches user info only when
 * logged in.
 */
package com.galtedex.my.ui

import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.melrarix.dhtracelogger.DHTraceLogger
import com.bumptech.glide.Glide
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.fendarel.SMBProviderManager
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.ui.span.RecycleGridDivider
import com.galtedex.core.utils.BuildTypeCore
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.core.utils.launchCollectCatchFlow
import com.galtedex.my.R
import com.galtedex.my.adapter.ToolMyAdapter
import com.galtedex.my.bean.ToolData
import com.galtedex.my.databinding.FragmentTabMyBinding
import com.galtedex.my.help.HelpAndFeedbackActivity
import com.galtedex.my.ui.account.AccountManagerActivity
import com.galtedex.my.ui.setting.SettingMyActivity
import com.galtedex.my.ui.test.DevTestActivity
import com.galtedex.protocol.router.login.UserInfo
import kotlinx.coroutines.launch

/**
 * 个人页
 */
class TabMyFragment :
    BaseFragment<FragmentTabMyBinding>(FragmentTabMyBinding::inflate),
    BaseQuickAdapter.OnItemClickListener<ToolData> {

    // 初始化ViewModel
    private val mTabViewModel: TabMyViewModel by viewModels()
    /**
     * Assigned only in initView, and used by the tool-list collector started there, so it must not
     * be read before initView runs.
     */
    lateinit var mAdapter: ToolMyAdapter // 功能适配器

    override fun initData() {
        mTabViewModel.init()
        DHTraceLogger.debug("TabMyFragment ... start")
    }

    override fun initView() {
        // 根据编译类型 显示或隐藏测试相关UI元素
        // 发布版本则隐藏测试视图，否则显示并设置点击事件
        if (BuildTypeCore.isRelease()) {
            // Release builds hide both the test view and its label, and no click listener is
            // attached, so the debug screen cannot be opened from this page.
            fgViewBinding?.viewTest?.visibility = View.GONE
            fgViewBinding?.tvTest?.visibility = View.GONE
        } else {
            // 在非发布版本中 测试入口、仅用于调试测试
            fgViewBinding?.viewTest?.visibility = View.VISIBLE
            fgViewBinding?.tvTest?.visibility = View.VISIBLE
            fgViewBinding?.tvTest?.clickWithTrigger {
                // 跳转测试页面
                startActivity(Intent(requireContext(), DevTestActivity::class.java))
            }
        }

        // 设置按钮点击事件
        fgViewBinding?.tvSetting?.clickWithTrigger {
            // 点击设置按钮，启动设置页面
            val intent = Intent(requireContext(), SettingMyActivity::class.java)
            requireContext().startActivity(intent)
        }
        // 设置用户信息头部点击事件
        fgViewBinding?.headerLayout?.clickWithTrigger {
            // 判断用户登录状态
            if (mTabViewModel.isLogin()) {
                // 已登录跳转到个人信息首页
                val intent = Intent(requireContext(), AccountManagerActivity::class.java)
                // Login state is checked at click time, so a login or logout after the view was
                // built still picks the right destination.
                requireContext().startActivity(intent)
            } else {
                // 调用ViewModel方法启动登录页面，未登录，跳转登录页面
                mTabViewModel.startLoginActivity(requireContext())
            }
        }
        // 设置客服帮助中心点击事件
        fgViewBinding?.tvService?.clickWithTrigger {
            // 点击客服帮助中心，启动帮助页面
            val intent = Intent(requireContext(), HelpAndFeedbackActivity::class.java)
            requireContext().startActivity(intent)
        }
        // 设置我的订单点击事件
        fgViewBinding?.myOrder?.clickWithTrigger {
            // 跳转到我的订单 H5 页面
            SMBProviderManager.h5Provider.launchMyOrder()
        }
        // 设置我的分享点击事件
        fgViewBinding?.myShare?.clickWithTrigger {
            // 跳转到分享 H5 页面
            SMBProviderManager.h5Provider.launchMyShare()
        }
        // 设置我的团队点击事件
        fgViewBinding?.myTeam?.clickWithTrigger {
            // 跳转到团队管理 H5 页面
            SMBProviderManager.h5Provider.launchMyTeam()
        }
        // 设置我的文件点击事件
        fgViewBinding?.myFile?.clickWithTrigger {
            // 打开相册页面
            SMBProviderManager.rnProvider.launchAlbum(requireActivity(), "mediaType")
        }
        // 初始化工具栏列表适配器
        mAdapter = ToolMyAdapter()
        // 设置RecyclerView的布局管理器为GridLayoutManager，这里一行显示4列
        // 之后会根据不同用户类型重新校正，登陆和非登陆显示个数不一致
        fgViewBinding?.recyclerView?.layoutManager =
            GridLayoutManager(requireContext(), 4)
        // 添加一个间距装饰器，用于在网格项之间添加间距
        fgViewBinding?.recyclerView?.addItemDecoration(RecycleGridDivider(6))
        // 设置RecyclerView的适配器为ToolMyAdapter
        fgViewBinding?.recyclerView?.adapter = mAdapter
        // The fragment handles item taps itself, and onClick passes each tap on to the tapped
        // ToolData.
        mAdapter.setOnItemClickListener(this)
        // 使用lifecycleScope启动协程，收集toolDataList的变化
        lifecycleScope.launch {
            // 收集toolDataList流中的数据
            mTabViewModel.toolDataList.collect { toolDataList ->
                // 将收集到的数据列表提交给适配器，更新RecyclerView的内容
                mAdapter.submitList(toolDataList)
            }
        }

        // 启动协程监听用户信息共享流
        lifecycleScope.launch {
            // Login is checked again for every emission, so info that arrives after a logout still
            // renders the guest view.
            mTabViewModel.userInfoSharedFlow.collect {
                if (mTabViewModel.isLogin()) {
                    // 已登录时用收到的用户信息刷新UI
                    refreshUI(it)
                } else {
                    // 未登陆恢复默认状态
                    refreshUI(null)
                }
            }
        }
        // Draws the guest state straight away, so the header and tool grid are filled before any
        // user info arrives; this call also starts the first tool-data load.
        refreshUI(null)
    }


    override fun onResume() {
        super.onResume()
        // 在Fragment可见时请求用户信息
        if (mTabViewModel.isLogin()) { // 有登陆信息，已登陆
            // 当页面可见时更新用户信息
            lifecycleScope.launch {
                // No success callback is passed and only failure is handled here: the error is
                // logged and the header falls back to the guest view.
                launchCollectCatchFlow(
                    requestBlock = { mTabViewModel.getUserInfo() },
                    startCallback = {},
                    catchCallback = { e: Throwable ->
                        // 打印结果异常
                        e.printStackTrace()
                        DHTraceLogger.debug("getUserInfo e:$e")
                        refreshUI(null)
                    }
                )
            }

        } else {
            // 未登录状态，初始化刷新UI，恢复默认状态
            refreshUI(null)
            // A logged-out resume skips the network request and only resets the header and tools.
            DHTraceLogger.debug("未登录")
        }
    }


    /**
     * RecyclerView 点击事件回调方法
     * @param adapter BaseQuickAdapter<ToolData, *> 适配器对象，用于获取数据
     * @param view View 点击的视图对象
     * @param position Int 点击项的位置索引
     */
    override fun onClick(adapter: BaseQuickAdapter<ToolData, *>, view: View, position: Int) {
        // Indexes the adapter's current items, so whatever list the last submitList delivered
        // decides which tool's onClick runs.
        adapter.items[position].onClick()
    }

    /**
     * 刷新用户界面
     * @param info UserInfo? 用户信息对象
     */
    fun refreshUI(info: UserInfo?) {
        // 1.根据登录状态更新头部信息和列表布局
        if (mTabViewModel.isLogin() && info != null) {
            // 已登录用户信息界面的UI事件
            fgViewBinding?.tvUserStatus?.text = info.name.toString()
            // The phone number is masked before display, e.g. 13812345678 is shown as 138****5678.
            fgViewBinding?.tvUserTip?.text =
                hideMiddleFourDigits(info.telephone.toString())
            fgViewBinding?.tvUserStatus?.visibility = View.VISIBLE
            fgViewBinding?.ll1?.visibility = View.VISIBLE
            fgViewBinding?.tvUserTip?.visibility = View.VISIBLE

            // 隐藏未登录的提示
            fgViewBinding?.tvUserNoLoginStatus?.visibility = View.GONE

            // Logged-in users get four columns, replacing the manager set in initView; the guest
            // branch below switches to three.
            fgViewBinding?.recyclerView?.layoutManager =
                GridLayoutManager(requireContext(), 4)

            // 加载用户图像
            fgViewBinding?.ivImage?.let {
                // Placeholder and error both use the default head image, so a missing or failing
                // photoPath looks the same as the guest avatar.
                Glide.with(it)
                    .load(info.photoPath)
                    .placeholder(R.mipmap.no_login_head)
                    .error(R.mipmap.no_login_head)
                    .into(it)
            }
        } else {
            // 未登录用户信息界面的UI事件

            fgViewBinding?.tvUserNoLoginStatus?.visibility = View.VISIBLE
            fgViewBinding?.tvUserStatus?.visibility = View.GONE
            // The tip is reset to the guest string even though it is hidden next, so no masked
            // phone number from an earlier login stays in the view.
            fgViewBinding?.tvUserTip?.text = getString(R.string.tourist_pattern)
            fgViewBinding?.tvUserTip?.visibility = View.GONE
            fgViewBinding?.ll1?.visibility = View.GONE

            //一行显示三列
            val layoutManager = GridLayoutManager(requireContext(), 3)

            fgViewBinding?.recyclerView?.layoutManager = layoutManager

            // 加载默认头像
            fgViewBinding?.ivImage?.setImageResource(R.mipmap.no_login_head)
        }

        // 2.根据登录情况重新加载工具数据
        lifecycleScope.launch {
            // Counts as logged in only when user info was also passed, so refreshUI(null) from a
            // logged-in session, as in onResume's error path, still loads the guest tool set.
            val isLogin = mTabViewModel.isLogin() && info != null // 仍然需要登陆且信息存在才是登陆
            mTabViewModel.getToolsData(isLogin, requireContext())
        }
    }

    /**
     * 隐藏手机号中间四位数字
     * 常见使用可用于隐私保护和信息展示
     * @param phoneNumber 手机号
     */
    private fun hideMiddleFourDigits(phoneNumber: String): String {
        // Shorter input is returned unmasked, e.g. "12345" stays "12345".
        if (phoneNumber.length < 7) {
            // 如果手机号长度小于7，直接返回原手机号
            return phoneNumber
        }

        val prefix = phoneNumber.substring(0, 3) // 获取前三位
        // Characters at indices 3 to 6 are dropped; a 7-character input leaves an empty suffix,
        // e.g. "1234567" becomes "123****".
        val suffix = phoneNumber.substring(7) // 获取第八位起的剩余部分

        return "$prefix****$suffix" // 组合前三位、中间四个星号、剩余部分
    }


}
