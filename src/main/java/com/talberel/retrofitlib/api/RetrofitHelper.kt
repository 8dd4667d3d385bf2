/*
 * Turns a blocking Retrofit call into either its body or a BusinessException, and maps transport
 * failures to short string codes. Each execute method runs call.execute(), serializes the body
 * with Gson into a JSONObject and reads a success flag ("success", or "desc" in
 * executeCallWithResultEX). On failure it takes errMsg, then msg, and lets the app bridge provider
 * replace that text through getErrorTips. Thrown errors land in the method's own catch: timeouts
 * become "13", connection and SSL failures "15", kick-out codes pass through, token codes go to
 * onGotoLogin, and anything not rethrown ends as code "1". The two executeCallWithResult methods
 * return HttpResult instead of throwing, and every method shares the one handler set through
 * setErrorHandler.
 */
package com.talberel.retrofitlib.api

import com.BaseApp
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.util.id2String
import com.talberel.base.business.BusinessException
import com.google.gson.Gson
import com.fendarel.SMBProviderManager
import com.ralrevel.common.R
import com.ralrevel.extensions.netWorkAvailable
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import retrofit2.Call

/**
 * Runs a blocking request off the main thread: called on the main thread it waits for the block
 * on the IO dispatcher, elsewhere it runs the block in place.
 */
fun <T> ensureExecuteOnIo(block: () -> T): T =
    if (Looper.myLooper() == Looper.getMainLooper()) runBlocking(Dispatchers.IO) { block() } else block()

/**
 * Tips for the token error codes of YLHttpErrorCode, shown instead of the server's message.
 */
fun getErrorTips(): Map<String, String> = mapOf(
    YLHttpErrorCode.TokenValid to "您的账号信息已失效，请重新登录",
    YLHttpErrorCode.likeTokenValid1 to "您的账号信息已失效，请重新登录",
    YLHttpErrorCode.likeTokenValid2 to "您的账号信息已失效，请重新登录",
    YLHttpErrorCode.likeTokenValid3 to "您的账号信息已失效，请重新登录"
)

/**
 * Every method blocks the calling thread in call.execute(); ensureExecuteOnIo above is the helper
 * that moves such a block off the main thread.
 */
object RetrofitHelper {

    // Shared by all four execute methods. While it is null, every login redirect and restful-error
    // report is skipped, and in executeSmbCall the net provider handles the error instead.
    private var mErrorHandler: IErrorHandlerInterface? = null

    // Replaces any handler set before; later calls from any method use the new one.
    fun setErrorHandler(errorHandler: IErrorHandlerInterface) {
        mErrorHandler = errorHandler
    }

    // Returns the body when "success" is "true" or "code" is "10000". Both keys are read before
    // the check, so a body missing either makes JSONObject.get throw JSONException, which the
    // catch turns into code "1". throwSmbException matters only when no error handler is set, and
    // printLog only adds a body dump to the debug log.
    @Throws(BusinessException::class)
    fun <T> executeSmbCall(call: Call<T>?, handleThrow: Boolean = false,throwSmbException: Boolean=false, printLog: Boolean = false): T {
        try {

            // A null call gives a null response and code. Neither 200 nor "404" then matches, so
            // the code!! below throws NullPointerException and the catch ends it as code "1".
            val response = call?.execute()
            val code = response?.code()
            DHTraceLogger.debug("RetrofitHelper", "executeCall === code:$code")
            if (code == 200) {
                val obj = response.body()
                if (printLog) DHTraceLogger.debug("RetrofitHelper", "executeSmbCall === body:${Gson().toJson(obj)}")
                // Serializing the typed body back to JSON lets one flag check work for any T. A
                // body that does not serialize to a JSON object makes the JSONObject constructor
                // throw, which also ends as code "1".
                val json = Gson().toJson(obj)//转换成json字符串
                val jsonObj = JSONObject(json)
                val code_success = jsonObj.get("success").toString()//服务器返回是否成功标志
                val errorCode = jsonObj.get("code").toString()
                if ("true" == code_success || "10000"==errorCode) {//代表服务器逻辑处理成功
                    val respT = response.body();
                    // This BusinessException is caught below like any other and sorted by whatever
                    // errorCode its no-argument constructor sets.
                    if (null == respT) {
                        throw BusinessException()
                    }

                    return respT
                } else {//服务端返回错误
                    // errMsg wins over msg; with neither key the message is empty.
                    var msg = if (jsonObj.has("errMsg")) jsonObj.get("errMsg").toString() else {
                        if (jsonObj.has("msg")) jsonObj.get("msg").toString() else ""
                    }
                    // httpCode is 200 here. A non-blank tip from the provider replaces the
                    // server's message; a blank one keeps it.
                    getErrorTips(errorCode, code)?.takeIf {
                        it.isNotBlank()
                    }?.also {
                        msg = it
                    }
                    // Example: {"success":false,"code":"500","msg":"busy"} with no tip throws
                    // ("500", "busy", 200). The catch below receives it and, unless "500" is a
                    // kick-out or token code, rethrows it, reports it or hands it to the net
                    // provider.
                    throw BusinessException(errorCode, errorMessage = msg, httpCode = code)//服务端返回错误
                }
            } else if ("404" == code.toString()) {
                throw BusinessException(
                    code.toString(),
                    errorMessage = com.chad.library.adapter.base2.util.id2String(R.string.mobile_common_bec_operate_fail),
                    httpCode = code!!
                )
            } else {
                throw BusinessException(
                    code.toString(),
                    errorMessage = com.chad.library.adapter.base2.util.id2String(R.string.mobile_common_bec_operate_fail),
                    httpCode = code!!
                )
            }
        } catch (e: Exception) {
            // Every exception from the try lands here, including the BusinessExceptions thrown
            // above for server errors, so the sorting below also applies to them.
            e.printStackTrace()
            DHTraceLogger.debug("406176", "RetrofitHelper === executeCall === 请求异常了:$e")
            // Branches that throw end the method. Branches that only call the handler fall through
            // to the generic code "1" throw at the end.
            when (e) {

                is SocketTimeoutException -> throw BusinessException("13", cause = e)
                //检测到服务器连接异常 例如：服务器不存在，ip错误
                is ConnectException, is SSLHandshakeException -> throw BusinessException("15", cause = e)

                is UnknownHostException -> if (handleThrow) {
                    // Only when netWorkAvailable() is false does the message carry the
                    // network-exception text; otherwise it is empty.
                    throw BusinessException("15", errorMessage = if (BaseApp.context.netWorkAvailable()) "" else id2String(R.string.common_network_exception))
                } else {
                    // Without handleThrow the handler is told "15", and the method still ends with
                    // code "1" below.
                    mErrorHandler?.handleRestfulError("15", "")
                }

                else -> {
                    if (e is BusinessException) {
                        when {
                            // Kick-out is rethrown with only its code and message, dropping
                            // httpCode and expandCode. It reaches the caller whatever handleThrow
                            // is and whether or not a handler is set.
                            e.errorCode == YLHttpErrorCode.KickOutStr -> {
                                throw BusinessException(e.errorCode,errorMessage = e.errorMessage)
                            }
                            // Token codes open login through the handler and are not rethrown
                            // here; the caller still gets code "1" with this exception as cause.
                            YLHttpErrorCode.TokenValid == e.errorCode || YLHttpErrorCode.likeTokenValid1 == e.errorCode || YLHttpErrorCode.likeTokenValid2 == e.errorCode || YLHttpErrorCode.likeTokenValid3 == e.errorCode-> {
                                mErrorHandler?.onGotoLogin(e.errorCode)
                            }

                            // With a handler, handleThrow chooses between rethrowing a copy that
                            // keeps errorCode, expandCode, errorMessage and httpCode, and
                            // reporting the error to the handler. Without a handler, the net
                            // provider's handleException gets that copy and throwSmbException, and
                            // the method falls through to code "1" if that call returns.
                            mErrorHandler != null -> {
                                if (handleThrow) {
                                    throw BusinessException(e.errorCode, e.expandCode, e.errorMessage, httpCode = e.httpCode)
                                } else {
                                    mErrorHandler?.handleRestfulError(e.errorCode, e.errorMessage)
                                }
                            }
                            else-> SMBProviderManager.netProvider.handleException(BusinessException(e.errorCode, e.expandCode, e.errorMessage, httpCode = e.httpCode),throwSmbException)
                        }
                    }

                }
            }
            // Reached after every branch that did not throw, and directly for any other exception
            // type such as JSONException or NullPointerException; the original exception stays as
            // cause.
            throw BusinessException("1", cause = e)
        }
    }

    // Result form of the same flow: success is "desc" equal to "success", and "code" is read only
    // on failure. Outcomes are returned as HttpResult, and the success case pairs the body with a
    // no-argument BusinessException.
    @Throws(BusinessException::class)
    fun <T> executeCallWithResultEX(call: Call<T>?, handleThrow: Boolean = false): HttpResult<T> {
        try {
            val response = call?.execute()
            val code = response?.code()
            DHTraceLogger.debug("RetrofitHelper", "executeCall === code:$code")
            if (code == 200) {
                val obj = response.body()
                val json = Gson().toJson(obj)//转换成json字符串
                val jsonObj = JSONObject(json)
                // Only "desc" is needed here; a body without it throws JSONException and comes
                // back as code "1".
                val code_success = jsonObj.get("desc").toString()//服务器返回是否成功标志
                if ("success" == code_success) {//代表服务器逻辑处理成功
                    val respT = response.body();
                    return HttpResult(respT, BusinessException())
                } else {//服务端返回错误
                    val errorCode = jsonObj.get("code").toString()
                    var msg = if (jsonObj.has("errMsg")) jsonObj.get("errMsg").toString() else {
                        if (jsonObj.has("msg")) jsonObj.get("msg").toString() else ""
                    }
                    getErrorTips(errorCode, code)?.takeIf {
                        it.isNotBlank()
                    }?.also {
                        msg = it
                    }
                    // Same message choice as executeSmbCall, but the error is returned, not
                    // thrown. So the catch's kick-out and token handling sees a BusinessException
                    // only when call.execute() itself throws one.
                    return HttpResult(null, BusinessException(errorCode, errorMessage = msg, httpCode = code))
                }
            } else if ("404" == code.toString()) {
                return HttpResult(
                    null, BusinessException(
                        code.toString(),
                        errorMessage = com.chad.library.adapter.base2.util.id2String(R.string.mobile_common_bec_operate_fail),
                        httpCode = code!!
                    )
                )
            } else {
                return HttpResult(
                    null, BusinessException(
                        code.toString(),
                        errorMessage = com.chad.library.adapter.base2.util.id2String(R.string.mobile_common_bec_operate_fail),
                        httpCode = code!!
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            DHTraceLogger.debug("406176", "RetrofitHelper === executeCall === 请求异常了:$e")
            when (e) {
                is SocketTimeoutException -> return HttpResult(null, BusinessException("13", cause = e))
                //检测到服务器连接异常 例如：服务器不存在，ip错误
                is ConnectException, is SSLHandshakeException -> return HttpResult(null, BusinessException("15", cause = e))
                is UnknownHostException -> {
                    // handleThrow returns code "15"; otherwise the handler is told, and code "1"
                    // is returned at the end.
                    if (handleThrow) {
                        return HttpResult(
                            null, BusinessException(
                                "15",
                                errorMessage = if (BaseApp.context.netWorkAvailable()) "" else id2String(R.string.common_network_exception)
                            )
                        )
                    } else {
                        mErrorHandler?.handleRestfulError("15", "")
                    }
                }

                else -> {
                    if (e is BusinessException) {
                        when {
                            e.errorCode == YLHttpErrorCode.KickOutStr -> return HttpResult(null, BusinessException(e.errorCode, errorMessage = e.errorMessage))

                            // Token codes open login, then fall through to the code "1" result.
                            e.errorCode == YLHttpErrorCode.TokenValid || e.errorCode == YLHttpErrorCode.likeTokenValid1 || e.errorCode == YLHttpErrorCode.likeTokenValid2 || e.errorCode == YLHttpErrorCode.likeTokenValid3-> mErrorHandler?.onGotoLogin(e.errorCode)

                            else -> {
                                // There is no net-provider fallback here: without handleThrow the
                                // error only goes to the handler, if one is set.
                                if (handleThrow) {
                                    return HttpResult(null, BusinessException(e.errorCode, e.expandCode, e.errorMessage, httpCode = e.httpCode))
                                } else {
                                    mErrorHandler?.handleRestfulError(e.errorCode, e.errorMessage)
                                }
                            }
                        }
                    }
                }
            }
            // Every path that did not return ends here with code "1" and the original exception as
            // cause.
            return HttpResult(null, BusinessException("1", cause = e))
        }
    }

    // Same as executeCallWithResultEX except that the flag is "success" equal to "true", as in
    // executeCall.
    @Throws(BusinessException::class)
    fun <T> executeCallWithResult(call: Call<T>?, handleThrow: Boolean = false): HttpResult<T> {
        try {
            val response = call?.execute()
            val code = response?.code()
            DHTraceLogger.debug("RetrofitHelper", "executeCall === code:$code")
            if (code == 200) {
                val obj = response.body()
                val json = Gson().toJson(obj)//转换成json字符串
                val jsonObj = JSONObject(json)
                val code_success = jsonObj.get("success").toString()//服务器返回是否成功标志
                if ("true" == code_success) {//代表服务器逻辑处理成功
                    val respT = response.body();
                    return HttpResult(respT, BusinessException())
                } else {//服务端返回错误
                    val errorCode = jsonObj.get("code").toString()
                    var msg = if (jsonObj.has("errMsg")) jsonObj.get("errMsg").toString() else {
                        if (jsonObj.has("msg")) jsonObj.get("msg").toString() else ""
                    }
                    getErrorTips(errorCode, code)?.takeIf {
                        it.isNotBlank()
                    }?.also {
                        msg = it
                    }
                    return HttpResult(null, BusinessException(errorCode, errorMessage = msg, httpCode = code))
                }
            } else if ("404" == code.toString()) {
                return HttpResult(
                    null, BusinessException(
                        code.toString(),
                        errorMessage = com.chad.library.adapter.base2.util.id2String(R.string.mobile_common_bec_operate_fail),
                        httpCode = code!!
                    )
                )
            } else {
                return HttpResult(
                    null, BusinessException(
                        code.toString(),
                        errorMessage = com.chad.library.adapter.base2.util.id2String(R.string.mobile_common_bec_operate_fail),
                        httpCode = code!!
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            DHTraceLogger.debug("406176", "RetrofitHelper === executeCall === 请求异常了:$e")
            when (e) {
                is SocketTimeoutException -> return HttpResult(null, BusinessException("13", cause = e))
                //检测到服务器连接异常 例如：服务器不存在，ip错误
                is ConnectException, is SSLHandshakeException -> return HttpResult(null, BusinessException("15", cause = e))
                is UnknownHostException -> {
                    if (handleThrow) {
                        return HttpResult(
                            null, BusinessException(
                                "15",
                                errorMessage = if (BaseApp.context.netWorkAvailable()) "" else id2String(R.string.common_network_exception)
                            )
                        )
                    } else {
                        mErrorHandler?.handleRestfulError("15", "")
                    }
                }

                else -> {
                    if (e is BusinessException) {
                        when {
                            e.errorCode == YLHttpErrorCode.KickOutStr -> return HttpResult(null, BusinessException(e.errorCode, errorMessage = e.errorMessage))

                            e.errorCode == YLHttpErrorCode.TokenValid || e.errorCode == YLHttpErrorCode.likeTokenValid1 || e.errorCode == YLHttpErrorCode.likeTokenValid2 || e.errorCode == YLHttpErrorCode.likeTokenValid3-> mErrorHandler?.onGotoLogin(e.errorCode)

                            else -> {
                                if (handleThrow) {
                                    return HttpResult(null, BusinessException(e.errorCode, e.expandCode, e.errorMessage, httpCode = e.httpCode))
                                } else {
                                    mErrorHandler?.handleRestfulError(e.errorCode, e.errorMessage)
                                }
                            }
                        }
                    }
                }
            }
            return HttpResult(null, BusinessException("1", cause = e))
        }
    }

    // Throwing form that checks only the "success" flag: it has no "10000" shortcut and no
    // null-body check. Without handleThrow, errors that are neither kick-out nor token codes go
    // only to the handler, never to the net provider.
    @Throws(BusinessException::class)
    fun <T> executeCall(call: Call<T>?, handleThrow: Boolean = false): T {
        try {
            val response = call?.execute()
            val code = response?.code()
            DHTraceLogger.debug("406176", "RetrofitHelper === executeCall === code:$code")
            if (code == 200) {
                val obj = response.body()
                val json = Gson().toJson(obj)//转换成json字符串
                val jsonObj = JSONObject(json)
                val code_success = jsonObj.get("success").toString()//服务器返回是否成功标志
                if ("true" == code_success) {//代表服务器逻辑处理成功
                    return response.body() as T
                } else {//服务端返回错误
                    val errorCode = jsonObj.get("code").toString()
                    var msg = if (jsonObj.has("errMsg")) jsonObj.get("errMsg").toString() else {
                        if (jsonObj.has("msg")) jsonObj.get("msg").toString() else ""
                    }
                    getErrorTips(errorCode, code)?.takeIf {
                        it.isNotBlank()
                    }?.also {
                        msg = it
                    }
                    throw BusinessException(errorCode, errorMessage = msg, httpCode = code)//服务端返回错误
                }
            } else if ("404" == code.toString()) {
                // Unlike the other methods, 404 and other codes use fixed messages here instead of
                // the operate-fail string resource.
                throw BusinessException(code.toString(), errorMessage = "服务器接口异常", httpCode = code!!)
            } else {
                throw BusinessException(code.toString(), errorMessage = "网络请求异常", httpCode = code!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            DHTraceLogger.debug("406176", "RetrofitHelper === executeCall === 请求异常了:$e")
            when (e) {
                is SocketTimeoutException -> throw BusinessException("13", cause = e)
                //检测到服务器连接异常 例如：服务器不存在，ip错误
                is ConnectException, is SSLHandshakeException -> throw BusinessException("15", cause = e)

                is UnknownHostException -> if (handleThrow) {
                    throw BusinessException("15", errorMessage = if (BaseApp.context.netWorkAvailable()) "" else id2String(R.string.common_network_exception))
                } else {
                    mErrorHandler?.handleRestfulError("15", "")
                }

                else -> {
                    if (e is BusinessException) {
                        when {
                            e.errorCode == YLHttpErrorCode.KickOutStr -> throw BusinessException(e.errorCode, errorMessage = e.errorMessage)

                            e.errorCode == YLHttpErrorCode.TokenValid || e.errorCode == YLHttpErrorCode.likeTokenValid1 || e.errorCode == YLHttpErrorCode.likeTokenValid2 || e.errorCode == YLHttpErrorCode.likeTokenValid3-> {
                                mErrorHandler?.onGotoLogin(e.errorCode)
                            }

                            else -> {
                                if (handleThrow) {
                                    throw BusinessException(e.errorCode, e.expandCode, e.errorMessage, httpCode = e.httpCode)
                                } else {
                                    mErrorHandler?.handleRestfulError(e.errorCode, e.errorMessage)
                                }
                            }
                        }
                    }
                }

            }
            // Also reached after the token and handler-only branches, so on those paths callers of
            // executeCall get an exception, never a body.
            throw BusinessException("1", cause = e)
        }
    }

    // Delegates to the app bridge provider from SMBProviderManager. The execute methods call it
    // only for server-side errors, with httpCode 200.
    private fun getErrorTips(errorCode: String, httpCode: Int = 200): String {
        return SMBProviderManager.getAPPBridgeProvider().getErrorTips(errorCode, httpCode)
    }
}
