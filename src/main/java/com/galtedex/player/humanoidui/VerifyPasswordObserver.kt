/*
 * Collects password verification results from the shared view model and sends each one to a
 * success or failure path.
 */
package com.galtedex.player.humanoidui

import com.ralrevel.bean.play.PlayInfoBean
import com.galtedex.player.R
import com.galtedex.player.utils.PlayStatusViewUtil

//监听密码验证结果
internal class VerifyPasswordObserver(private val fragment: DoorPlayFragment) {
    //监听密码验证结果
    suspend fun observe() {
        fragment.mViewShareModel.uiVerifyPassword.collect { result: PlayInfoBean ->
            if (result.isVerifySuccess) {
                val mPlayStatusViewUtil: PlayStatusViewUtil? = PlayStatusViewUtil.get()
                // A null PlayStatusViewUtil skips only this view update, and the model still
                // continues.
                mPlayStatusViewUtil?.showKeyErrorView(result.index, 8)
                fragment.mVideoPlayFragmentModel.handleVerifyPswResult()
            } else {
                // On failure, it shows the password error toast and reopens the verify popup.
                val errorTip = fragment.getString(R.string.tip_device_pwd_error)
                fragment.toast(errorTip)
                fragment.showVerifyPopup()
            }
        }
    }
}
