/*
 * Receives the WeChat SDK's callback after an authorization request and turns a granted auth code
 * into either a login or an account-bind request on LoginViewModel. initDataSMB hands the
 * launching intent to the SDK, which reports the result through onResp. onResp shows loading and
 * starts the request. The flows collected in initObserver then hide loading, navigate or toast,
 * and finish the activity. Denial, cancellation and any other error code finish the activity at
 * once.
 */
package com.talberel.yunruilite.wxapi

import android.text.TextUtils
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.yunruilite.databinding.ActivityWxEntryBinding
import com.ralrevel.account.login.LoginViewModel
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.theweflex.react.WeChatNative
import com.galtedex.core.base.ActivityTaskManager
import com.galtedex.core.base.BaseActivity
import com.galtedex.web.utils.H5Url
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WXEntryActivity : BaseActivity<ActivityWxEntryBinding>(ActivityWxEntryBinding::inflate), IWXAPIEventHandler {

    private val mViewModel: LoginViewModel by viewModels()

    override fun initDataSMB() {
        WeChatNative.handleIntent(intent, this)
        // When a tracked web or React Native screen is already open, the activity finishes right
        // after passing the intent to the SDK.
        if (isInCloudWXFunctionActivity()) {
            finish()
        }
    }

    /**
     * 判断是否已经在云微功能页面
     */
    private fun isInCloudWXFunctionActivity(): Boolean {
        // Returns true on the first matching class name among tracked activities, and false when
        // none match or the list is empty.
        ActivityTaskManager.getInstance().activities.forEach {
            val clsName = it.componentName.className
            if (TextUtils.equals(clsName, "com.galtedex.web.ui.YLWebActivity") || TextUtils.equals(clsName, "com.galtedex.rn.AddressBookReactActivity")) {
                return true
            }
        }
        return false
    }

    override fun initViewSMB() {

    }

    override fun initObserver() {
        super.initObserver()
        this.lifecycleScope.launch {
            // Each collector runs only while the activity is at least STARTED. It is cancelled on
            // stop and relaunched on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel.isLoginSuccess.collect {
                    DHTraceLogger.debug("WXEntryActivity", "isLoginSuccess=$it")
                    hideLoading()
                    // On success the main route opens before this activity finishes. On failure
                    // the activity only finishes.
                    if (it) {
                        // 登录成功
                        ARouter.getInstance().build("/frame/main").navigation()
                        finish()
                    } else {
                        //  登录失败
                        finish()
                    }
                }
            }
        }

        this.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel.jump2GuideActivity.collect {
                    // Each emission opens the help page. The emitted value is ignored, and this
                    // activity stays open.
                    WXGuideWebActivity.startActivity(this@WXEntryActivity, H5Url.getWechatHelp(), "微信帮助", false)
                }
            }
        }

        this.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel.isBindSuccess.collect {
                    DHTraceLogger.debug("WXEntryActivity", "isBindSuccess=$it")
                    hideLoading()
                    if (it) {
                        //绑定成功
                        toast("绑定成功")
                    }
                    // A failed bind waits the same 100 ms, then finishes without a toast.
                    delay(100)
                    finish()
                }
            }
        }

        this.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel.mTipState.collect {
                    toast(it)
                }
            }
        }


    }

    override fun onReq(baseReq: BaseReq?) {

    }

    override fun onResp(baseResp: BaseResp?) {
        // A null response gives a null errCode, so it falls to the else branch.
        when (baseResp?.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                // Every ERR_OK response is cast to SendAuth.Resp, so any other response type with
                // that code throws here. The echoed state then picks the request: the one login
                // value logs in, and any other or null state binds.
                val code = (baseResp as SendAuth.Resp).code
                showLoading()
                //根据 state 区分是登录还是绑定
                if (baseResp.state == "dahua_login") {
                    //登录
                    mViewModel.weixinLogin("YOUR_WECHAT_APP_ID", code)
                } else {
                    //绑定
                    mViewModel.weixinBind("YOUR_WECHAT_APP_ID", code)
                }
            }
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                toast("用户拒绝授权")
                finish()
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                toast("用户取消授权")
                finish()
            }
            else -> {
                toast("微信三方登录异常")
                finish()
            }
        }
    }
}
