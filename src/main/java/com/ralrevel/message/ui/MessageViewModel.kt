/*
 * Serves the message screens by launching requests off the main thread and publishing their
 * results through shared flows for the UI to collect. Most actions wrap a helper-built request in
 * flow(...), attach a matching error handler and collect with a collector that receives this view
 * model, so those helpers report back through the internal flows and the toast and error methods
 * here. Loading state, list data, detail, badge resets and refresh signals each have their own
 * flow, and tip text goes to mTipState. The instance registers for user events on creation, so a
 * login asks the UI to reload its list.
 */
package com.ralrevel.message.ui

import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.autonet.smbaccountandroid.bean.CommonResp
import com.talberel.autonet.tabmessage.bean.DeleteMessageParam
import com.talberel.base.business.BusinessException
import com.fendarel.SMBProviderManager
import com.ralrevel.message.bean.MessageBean
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.Utils
import com.galtedex.protocol.router.login.IDHLoginProvider
import com.galtedex.protocol.user.IUserProviderCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class MessageViewModel : BaseViewModel(), IUserProviderCallback {

    private val mTAG ="MessageModel"

    /**
     * Created with no replay or buffer, so an emit made while nothing is collecting is dropped
     * rather than delivered later, and while collectors exist emit suspends until each one has
     * received the value.
     */
    private val mLoadingShow = MutableSharedFlow<Boolean>()
    val loadingShow: SharedFlow<Boolean> = mLoadingShow
    /**
     * Internal rather than private so the flow, collector and block helpers in this module can
     * emit into it.
     */
    internal val mRefreshList = MutableSharedFlow<Boolean>()
    val refreshList: SharedFlow<Boolean> = mRefreshList

    internal val mSubDataList = MutableSharedFlow<List<MessageBean>>()
    val subDataList: SharedFlow<List<MessageBean>> = mSubDataList
    internal val mDataList = MutableSharedFlow<List<MessageBean>>()
    val dataList: SharedFlow<List<MessageBean>> = mDataList
    internal val mMessageDetail = MutableSharedFlow<MessageBean>()
    val messageDetail: SharedFlow<MessageBean> = mMessageDetail

    internal val mResetBadge = MutableSharedFlow<Boolean>()
    val resetBadge: SharedFlow<Boolean> = mResetBadge

    private var mDHLoginProvider: IDHLoginProvider = SMBProviderManager.userProvider
    /**
     * Registering in init ties the callback to this instance from construction onward, so login
     * events reach it for its whole lifetime.
     */
    init {
        mDHLoginProvider.addUserCallback(this)
    }


    /**
     * Page cursor for the sub-message list, changed synchronously before each request launches:
     * refresh resets it to 1, and otherwise it is incremented, so a refresh followed by one
     * load-more asks for page 2.
     */
    var pageNum = 1
    var pageSize = 20

    /**
     * 获取所有未读通道对应的未读数量
     */
    fun getMessageForDeviceChannel() {
        safeLaunchOnIo {
            flow(
                deviceChannelFlow()
            ).catch(deviceChannelError(this@MessageViewModel))
                .collect(deviceChannelCollector(this@MessageViewModel))
        }
    }


    /**
     * 删除报警消息
     */
    fun deleteMessage(
        deviceId: String, channelId: String, msgType: String
    ) {
        safeLaunchOnIo {
            val deleteMessageParam = DeleteMessageParam()
            // The parameter takes a list of types, but this overload always sends exactly one.
            deleteMessageParam.msgTypes = ArrayList<String>().apply {
                add(msgType)
            }
            deleteMessageParam.channelId = channelId
            deleteMessageParam.deviceId = deviceId
            // Loading is shown before the request starts; errorHandler(Throwable?) is the method
            // here that hides it again.
            showLoading()

            flow(
                deleteMessageFlow(deleteMessageParam)
            ).catch(deleteMessageError(this@MessageViewModel))
                .collect(deleteMessageCollector(this@MessageViewModel))
        }
    }

    /**
     * 删除消息
     */
    fun deleteMessage(
        msgIdList: List<String>, refresh: Boolean = true
    ) {
        safeLaunchOnIo(deleteMessageBlock(refresh, this, msgIdList))
    }

    /**
     * 清除未读状态/设置已读
     */
    fun setReadMessage(
        messages: List<String>, refresh: Boolean = true
    ) {
        safeLaunchOnIo(setReadMessageBlock(refresh, this, messages))
    }




    /**
     * 获取二级列表消息
     */
    fun getSubMessageList(
        refresh: Boolean, deviceId: String, channelId: String, deviceType: String
    ) {
        if (refresh) {
            pageNum = 1
        } else pageNum++

        safeLaunchOnIo(
            subMessageListBlock(deviceType,channelId,deviceId,this)
        )
    }

    fun getMessageDetail(messageId: String) {
        safeLaunchOnIo {

            showLoading()

            flow(
                messageDetailFlow(messageId)
            ).catch(
                messageDetailError(this@MessageViewModel)
            ).collect(
                messageDetailCollector(this@MessageViewModel)
            )
        }
    }

    fun handleMessage(
        msgId: String, content: String, status: String, callback: () -> Unit
    ) {
        safeLaunchOnIo {

            showLoading()
            // Unlike the other actions, this helper already returns a flow, so it is used directly
            // instead of being wrapped in flow(...).
            handleMessageFlow(msgId, content, status)
                .catch { handleMessageError(it) }
                .collect { collectHandleMessage(it, callback) }
        }
    }

    fun decryptBitmap(bean: MessageBean, callback: (Bitmap) -> Unit) {
        safeLaunchOnIo(
            decryptBitmapBlock(bean, this, callback)
        )
    }



    /**
     * Toast提示
     */
    internal fun toast(res: String) {
        // Emitting inside viewModelScope lets callers that are not suspending still push a tip.
        viewModelScope.launch {
            mTipState.emit(res)
        }
    }

    private fun toast(res: Int) {
        viewModelScope.launch {
            // The string resource is resolved through the application context obtained from Utils.
            mTipState.emit(Utils.getContext().getString(res))
        }
    }

    suspend fun showLoading() {
        mLoadingShow.emit(true)
    }

    suspend fun dismissLoading() {
        mLoadingShow.emit(false)
    }

    /**
     * Maps a failure to tip text after hiding loading: a BusinessException with code "15" gets a
     * fixed network tip, any other BusinessException uses its errorMessage, and other throwables
     * use their message. A null error, or a null message, falls back to ERROR_TIPS.
     */
    suspend fun errorHandler(e: Throwable?) {
        dismissLoading()
        val tips = if (e is BusinessException) {
            if (e.errorCode == "15") {
                "网络出小差"
            } else e.errorMessage
        } else e?.message
        errorHandler(tips ?: ERROR_TIPS)
    }

    /**
     * Logs the text and then shows it as a tip.
     */
    fun errorHandler(error: String = ERROR_TIPS) {
        DHTraceLogger.debug(mTAG,"error="+error)
        toast(error)
    }

    /**
     * 请求包装
     */
    suspend fun <T> retrofitRequest(
        requestBlock: suspend () -> CommonResp<T>?,
        catchCallback: suspend (e: Throwable?) -> Unit = defaultRetrofitCatch(this),
        successCallback: suspend (data: T?) -> Unit
    ) {
        // 请求线程
        flow(
            retrofitRequestFlow(requestBlock)
        ).flowOn(Dispatchers.IO).catch(retrofitRequestCatch(catchCallback))
            .collect(object : FlowCollector<CommonResp<T>?> {
                override suspend fun emit(value: CommonResp<T>?) {
                    successHandler(value, catchCallback, successCallback)
                }
            })

    }

    /**
     * 业务请求成功处理
     * 业务失败的话会有两种情况
     * 1.网络请求成功，逻辑层判断失败
     * 2.网络出错
     */
    suspend fun <T> successHandler(
        response: CommonResp<T>?,
        failureCallback: suspend (e: Throwable?) -> Unit,
        successCallback: suspend (data: T?) -> Unit
    ) {
        // A null response, or one whose success is false or null, goes to the failure callback
        // even if it carries data, so catchCallback handles both network errors and logical
        // failures.
        if (response?.success != true) {
            failureCallback.invoke(Exception("empty response"))
        } else successCallback.invoke(response.data)
    }



    /////////////////////////////  IUserProviderCallback 监听   /////////////////////////////////
    override fun onUserLogin() {
        viewModelScope.launch {
            // Tells collectors of refreshList to reload after a login.
            mRefreshList.emit(true)
        }
    }

    override fun onUserLogout() {

    }

    override fun onCleared() {
        mDHLoginProvider.removeFrameCallback(this)
        super.onCleared()
    }
}
