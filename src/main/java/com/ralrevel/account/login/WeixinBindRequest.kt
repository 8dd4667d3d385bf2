package com.ralrevel.account.login

import com.talberel.autonet.smbaccountandroid.bean.CommonResp
import com.talberel.autonet.smbaccountandroid.bean.ThirdPlatformBindParam
import com.ralrevel.account.projson.SmbAdapterImpl

/**
 * 微信登录绑定账号
 */
internal suspend fun weixinBindRequest(params: ThirdPlatformBindParam): CommonResp<Any>? =
    SmbAdapterImpl.get()?.thirdPlatformBind(params)
