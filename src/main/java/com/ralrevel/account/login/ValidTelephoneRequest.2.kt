package com.ralrevel.account.login

import com.talberel.autonet.smbaccountandroid.bean.CommonResp
import com.talberel.autonet.smbaccountandroid.bean.ValidTelephoneParam
import com.ralrevel.account.projson.SmbAdapterImpl

/**
 * 验证手机号有效性
 */
internal suspend fun validTelephoneRequest(params: ValidTelephoneParam): CommonResp<Any>? =
    SmbAdapterImpl.get()?.validPhone(params)
