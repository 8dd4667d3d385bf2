/*
 * Shows a list of notification switches, loads its rows from the view model and saves each toggle
 * back through it. initObserver fetches the settings once and flattens each group and its subtypes
 * into adapter rows. initView builds the adapter, whose switch callback sends an update and then
 * sets the row's enable flag to the new value or back to the old one. Both paths wrap the request
 * in launchCatchFlow, so a loading indicator shows for the whole call and a failure produces a
 * toast. A set of token error codes on load sends a logged-in user back to the login screen.
 */
package com.galtedex.my.ui.setting.notification

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.autonet.tabmy.bean.GetMsgNotificationResp
import com.talberel.base.business.BusinessException
import com.talberel.retrofitlib.api.YLHttpErrorCode
import com.fendarel.SMBProviderManager
import com.galtedex.core.base.ActivityTaskManager
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.my.R
import com.galtedex.my.bean.NotificationSettingItemData
import com.galtedex.my.databinding.FragmentMessagePlusMyBinding
import com.galtedex.protocol.router.login.IDHLoginProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationSettingFragment :
    BaseFragment<FragmentMessagePlusMyBinding>(FragmentMessagePlusMyBinding::inflate) {

    /**
     * Assigned in initView; initObserver's collect calls submitList on it, so it must be set
     * before that result arrives or access throws UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: NotificationSettingAdapter

    private val mViewModel: NotificationViewModel by viewModels()

    override fun initView() {
        // The callback receives the row position, its item and the switch state the user just
        // chose.
        mAdapter = NotificationSettingAdapter(switchListener = { position, notificationSettingItemData, switchOn ->
            val notifyType = notificationSettingItemData.noticeType

            lifecycleScope.launch {
                launchCatchFlow(
                    requestBlock = {
                        mViewModel.updateMsgNotification(notifyType, switchOn)
                    },
                    startCallback = {
                        showLoading()
                    }, completeCallback = {
                        hideLoading()
                    }, catchCallback = {
                        // 状态恢复
                        notificationSettingItemData.bean?.enable = !switchOn

                        mAdapter.notifyItemChanged(position, Any())

                        if (it is BusinessException) {
                            // Falls back to the generic message when the business error carries no
                            // text.
                            toast(it.errorMessage ?: getString(R.string.operation_exception))
                        } else {
                            toast(R.string.operation_exception)
                        }
                        it.printStackTrace()
                    }
                ).collect {
                    // Only an explicit success keeps the new state; a null response or
                    // success=false reverts it. For example, turning a switch on that returns
                    // success=false sets enable back to false.
                    if (it?.success == true) {
                        notificationSettingItemData.bean?.enable = switchOn
                        mAdapter.notifyItemChanged(position, Any())
                    } else {
                        // 状态恢复
                        notificationSettingItemData.bean?.enable = !switchOn

                        mAdapter.notifyItemChanged(position, Any())

                        // A failed response with no errMsg reverts silently, with no toast.
                        it?.errMsg?.let {
                            toast(it)
                        }
                    }
                }
            }

        })
        // If the binding is null, the RecyclerView gets no layout manager or adapter.
        fgViewBinding?.apply {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = mAdapter
        }
    }

    override fun initObserver() {
        super.initObserver()
        lifecycleScope.launch {
            launchCatchFlow(
                requestBlock = {
                    mViewModel.getMsgNotification()
                }, startCallback = {
                    showLoading()
                }, completeCallback = {
                    hideLoading()
                }, catchCallback = {
                    it.printStackTrace()
                    if (it is BusinessException) {
                        // These four codes are treated as an expired login; any other business
                        // code just shows its message.
                        if ((it.errorCode == YLHttpErrorCode.TokenValid)
                            || (it.errorCode == YLHttpErrorCode.likeTokenValid1)
                            || (it.errorCode == YLHttpErrorCode.likeTokenValid2)
                            || (it.errorCode == YLHttpErrorCode.likeTokenValid3)
                        ) {
                            // Runs on Main because it shows a toast, finishes activities and
                            // starts navigation.
                            launch(Dispatchers.Main) {
                                //如果之前已经登陆了，那么提示token失效重新登陆
                                if (SMBProviderManager.userProvider.isLogin()) {
                                    val result =
                                        ActivityTaskManager.getInstance().activities.firstOrNull() {
                                            // Activities are matched by their local class name
                                            // string, not by type.
                                            it.localClassName == "com.galtedex.frame.MainActivity"
                                        }
                                    // If no matching activity is open, the toast, cleanup and
                                    // login navigation are all skipped, but the debug log below
                                    // still runs.
                                    result?.apply {
                                        ToastUtils.showCustomText(result, "您的账号信息已失效，请重新登录")

                                        // Every open activity except the matched one is finished,
                                        // so the login screen opens on top of it alone.
                                        ActivityTaskManager.getInstance().activities.forEach {
                                            if (it.localClassName != "com.galtedex.frame.MainActivity") {
                                                it.finish()
                                            }
                                        }
                                        (ARouter.getInstance().build("/user/service")
                                            .navigation() as IDHLoginProvider).startLoginActivity(result)
                                    }


                                    DHTraceLogger.debug("onGotoLogin", "thread=" + Thread.currentThread())

                                }
                            }
                        } else {
                            toast(it.errorMessage ?: getString(R.string.operation_exception))
                        }
                    } else {
                        toast(R.string.operation_exception)
                    }
                }
            ).collect {
                // A null response is treated as success and submits an empty list, clearing the
                // rows.
                if (it == null || it.success) {
                    val list: MutableList<NotificationSettingItemData?> = ArrayList()
                    val msgGruopTypeList: MutableList<GetMsgNotificationResp.DataBean>? = it?.data
                    if (msgGruopTypeList != null) {
                        for (msgGruopType in msgGruopTypeList) {
                            // Each group adds a header row with a null bean, then one row per
                            // subtype that reuses the group's name. For example, a group with two
                            // subtypes yields three rows.
                            list.add(NotificationSettingItemData(msgGruopType.noticeType ?: "", msgGruopType.noticeTypeName ?:"", null))
                            if (msgGruopType.msgSubTypes != null) {
                                for (msgSubType in msgGruopType.msgSubTypes!!) {
                                    list.add(NotificationSettingItemData(msgSubType.noticeSubType ?: "", msgGruopType.noticeTypeName ?:"", msgSubType))
                                }
                            }
                        }
                    }
                    mAdapter.submitList(list)
                } else {
                    // The response cannot be null here, because null is handled by the branch
                    // above.
                    toast(it.errMsg)
                }
            }
        }
    }

    /**
     * Nothing is loaded here, because initObserver makes the fetch.
     */
    override fun initData() {
    }
}
