/*
 * Supplies network values such as token, sign key and project id. It extends IProvider directly,
 * so it has no getAPPContext.
 */
package com.fendarel.api

import com.alibaba.android.arouter.facade.template.IProvider
import com.talberel.base.business.BusinessException

interface INetProvider : IProvider {
    fun getToken(): String
    fun getAccount(url: String): String
    fun getHeaderCountry(): String
    fun getSignKey(): String?
    fun getProjectId(): String
    fun reInitNet(host: String){}

    /**
     * The default rethrows the exception whatever throwSmbException is, so an implementer decides
     * whether to swallow it.
     */
    @Throws(BusinessException::class)
    fun handleException(exception: BusinessException, throwSmbException: Boolean) {
        throw exception
    }

    fun getTerminalId(): String {
        return ""
    }
}
