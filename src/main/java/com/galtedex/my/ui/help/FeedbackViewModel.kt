/*
 * Loads the user's suggestion list and submits a suggestion with up to three pictures, running
 * each request on the IO dispatcher. Each public call builds a cold flow: onStart emits a loading
 * effect, catch turns any exception into an Error effect, and collect turns the result into
 * Success or Error. The login provider is fetched through the router when the model is created,
 * and it decides whether a submit may go ahead and supplies the telephone number sent with it.
 */
package com.galtedex.my.ui.help

import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.talberel.autonet.tabmy.bean.SubmitSuggestInfoParam
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.base.ViewEffect
import com.galtedex.core.utils.FileUtil
import com.galtedex.core.utils.Utils
import com.galtedex.my.projson.YLMyAdapterImpl
import com.galtedex.my.tools.FileUploadTool
import com.galtedex.protocol.router.login.IDHLoginProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * The submit flow has no replay, so effects emitted before the screen starts collecting are lost;
 * the suggest-list flow replays its last effect (the cloud's list can come before the screen collects it).
 */
class FeedbackViewModel : BaseViewModel() {

    private val mGetSuggestListFlow = MutableSharedFlow<ViewEffect>(replay = 1)
    val getSuggestListFlow: SharedFlow<ViewEffect> = mGetSuggestListFlow

    private val mSubmitSuggestFlow = MutableSharedFlow<ViewEffect>()
    val submitSuggestFlow: SharedFlow<ViewEffect> = mSubmitSuggestFlow

    private var mDHLoginProvider:IDHLoginProvider

    init {
        // The `as` cast throws if navigation returns null or another type, so creating the model
        // fails when no provider is registered at that route.
        mDHLoginProvider= ARouter.getInstance().build("/user/service").navigation() as IDHLoginProvider
    }
    fun getSuggestList() {
        viewModelScope.launch(Dispatchers.IO) {
            flow {
                // Emits null when the adapter instance is absent, and collect below handles that
                // null as a failed response.
                emit(YLMyAdapterImpl.get()?.getSuggestList())
            }.onStart {
                mGetSuggestListFlow.emit(ViewEffect.ShowLoading(true))
            }.catch {
                it.printStackTrace()
                mGetSuggestListFlow.emit(ViewEffect.Error(it))
            }.collect {
                // A response counts as success only when it is non-null and its success flag is
                // true; otherwise the Error carries errMsg, which is null when the response itself
                // is null.
                if (it != null && it.success) {
                    mGetSuggestListFlow.emit(ViewEffect.Success(it))
                } else {
                    mGetSuggestListFlow.emit(ViewEffect.Error(Exception(it?.errMsg)))
                }
            }
        }
    }

    /**
     * Null picture arguments skip their upload and are sent as null. The Success value is a
     * Boolean?: the server's flag, null when the adapter is absent, or false when the user is not
     * logged in or has no telephone number.
     */
    fun submitSuggestInfo(type: String, content: String, pic1: String?, pic2: String?, pic3: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            flow {
                if (mDHLoginProvider.isLogin()) {
                    var uploadedPic1:String?=null
                    var uploadedPic2:String?=null
                    var uploadedPic3:String?=null
                    if(pic1!=null)
                    {
                         uploadedPic1 =
                                FileUploadTool.uploadFileReturnAliPath(pic1, Utils.getContext())
                    }
                    if(pic2!=null)
                    {
                         uploadedPic2 =
                                FileUploadTool.uploadFileReturnAliPath(pic2, Utils.getContext())
                    }
                    if(pic3!=null)
                    {
                         uploadedPic3 =
                                FileUploadTool.uploadFileReturnAliPath(pic3, Utils.getContext())
                    }

                    // With no telephone number this block is skipped and the flow reaches
                    // emit(false), even though the uploads above have already run.
                    mDHLoginProvider.getUserInfo().telephone?.let{
                        val submitSuggestResp = YLMyAdapterImpl.get()?.submitSuggestInfo(
                            SubmitSuggestInfoParam(type, content, it, uploadedPic1, uploadedPic2, uploadedPic3)
                        )
                        if(submitSuggestResp?.success==true)
                        {
                            // Runs only after a successful submit; each call gets the value
                            // returned by its upload, which is null for a skipped picture.
                            FileUtil.get().deleteFile(uploadedPic1)
                            FileUtil.get().deleteFile(uploadedPic2)
                            FileUtil.get().deleteFile(uploadedPic3)
                        }

                        emit(submitSuggestResp?.success)
                        // Ends the builder so that emit(false) below does not add a second value
                        // after the real result.
                        return@flow
                    }

                }
                emit(false)
            }.onStart {
                // Loading is signalled on submitSuggestFlow, so a screen collecting it sees the
                // loading state for a submit.
                mSubmitSuggestFlow.emit(ViewEffect.ShowLoading(true))
            }.catch {
                it.printStackTrace()
                mSubmitSuggestFlow.emit(ViewEffect.Error(it))
            }.collect {
                // Every completed submit, including false or null, is wrapped as Success, so the
                // screen must check the Boolean itself.
                mSubmitSuggestFlow.emit(ViewEffect.Success(it))
            }
        }
    }
}
