package com.ralrevel.account.login

import com.talberel.autonet.smbaccountandroid.bean.CommonResp
import com.talberel.autonet.smbaccountandroid.bean.TokenBean
import com.ralrevel.account.projson.SmbAdapterImpl

/**
 * 三方登录
 */
internal suspend fun weixinLoginRequest(map: Map<String, String>): CommonResp<TokenBean>? =
    SmbAdapterImpl.get()?.thirdPlatformToken(map)
