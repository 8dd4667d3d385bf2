/*
 * Fetches RNConfigInfo from the provider that ARouter registers at "/user/service".
 */
package com.galtedex.protocol.router.login

import com.alibaba.android.arouter.launcher.ARouter

object UserModule {
    fun getRNConfig(): RNConfigInfo {
        // The cast throws if that path yields no IDHLoginProvider.
        return (ARouter.getInstance().build("/user/service").navigation() as IDHLoginProvider).getRNConfigInfo()
    }
}
