package com.galtedex.web.utils

import android.text.TextUtils
import com.talberel.retrofitlib.api.ApiClient
import com.galtedex.core.utils.AppUtils
import com.galtedex.protocol.Configs
import com.galtedex.web.bean.HReqParam

object H5Utils {

    private fun getParams(): String {
        // The same token is sent under both the token and appToken keys.
        var token = ApiClient.get().token
        var salt = ApiClient.get().salt
        return "token=$token&appToken=$token&softwareVersion=${AppUtils.getAppInfo().versionName}&version=${Configs.version}&salt=$salt"
    }

    private fun addParams(url: String): String {

        val sb = StringBuilder(url)

        // Uses & if the URL already has a query and ? if not, so "a?x=1" becomes "a?x=1&token=…".
        if (sb.indexOf("?") != -1) {
            sb.append("&")
        } else {
            sb.append("?")
        }

        return sb.append(getParams()).toString()
    }

    fun autoCompletionUrl(url: String): String {
        var newUrl = url
        if (!url.startsWith("http") && !url.startsWith("file://") && !url.startsWith("https")) {
            // A slash is added only when neither part has one, so base "b" and "page" give
            // "b/page".
            if (!url.startsWith("/") && !ApiClient.get().getH5BaseUrl().endsWith("/")) {
                newUrl = "/$url";
            }
            newUrl = ApiClient.get().getH5BaseUrl() + newUrl;
        }
        return newUrl;
    }

    fun loadUrl(url: String): String {
        return if (TextUtils.isEmpty(url)) BLANK_URL else addParams(autoCompletionUrl(url));
    }

    /**
     * This overload returns the parameter object's string form as it is, with no base URL or
     * session parameters added.
     */
    fun loadUrl(hReqParam: HReqParam): String {
        return if (TextUtils.isEmpty(hReqParam.url)) BLANK_URL else hReqParam.toString();
    }


    val BLANK_URL = "about:blank"


}
