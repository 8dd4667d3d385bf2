/*
 * Builds a Geetest captcha client whose captcha id depends on the cached environment type.
 */
package com.ralrevel.account

import android.content.Context
import com.geetest.captcha.GTCaptcha4Client
import com.galtedex.core.utils.storage.DHCacheHelper

object CaptchaUtils {
    /**
     * 极验验证码客户端
     */
    fun newGTCaptcha4Client(context: Context): GTCaptcha4Client {
        // Only smb and smb-release pick captcha_id_default, and any other value picks
        // captcha_id_test. smb is passed as the fallback value.
        val captchaId: String = when (DHCacheHelper.get("environmentType", "smb")) {
            "smb", "smb-release" -> context.resources.getString(R.string.captcha_id_default)
            else -> context.resources.getString(R.string.captcha_id_test)
        }
        val initClient = GTCaptcha4Client.getClient(context)
        initClient.setLogEnable(false)
        initClient.init(captchaId)
        return initClient
    }
}
