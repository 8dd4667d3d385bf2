/*
 * Runs one suspending request that returns a CommonResp as a single-value flow, executing the
 * request on the IO dispatcher. Exceptions thrown by the request go to catchCallback, and an
 * emitted response is judged by its success flag. The two public entry points differ only in how a
 * non-success response is turned into the Throwable passed to the failure callback.
 */
package com.galtedex.device.ui.base

import com.talberel.autonet.smbaccountandroid.bean.CommonResp
import com.talberel.base.business.BusinessException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

open class BaseStore(
    val errorHandler: suspend (throwable: Throwable) -> Unit,
) {

    suspend fun <T> retrofitRequest(
        requestBlock: suspend () -> CommonResp<T>?,
        catchCallback: suspend (throwable: Throwable) -> Unit = errorHandler,
        successCallback: suspend (T) -> Unit
    ) {
        // flowOn moves only requestBlock to IO, and catch only covers upstream, so the handlers
        // and callbacks run in the caller's context and an exception thrown by successCallback
        // reaches the caller.
        flow {
            emit(requestBlock())
        }
            .flowOn(Dispatchers.IO)
            .catch { throwable ->
                catchCallback(throwable)
            }
            .collect { response ->
                successHandler(response, catchCallback, successCallback)
            }
    }


    suspend fun <T> handleFailretrofitRequest(
        requestBlock: suspend () -> CommonResp<T>?,
        catchCallback: suspend (throwable: Throwable) -> Unit = errorHandler,
        successCallback: suspend (T) -> Unit
    ) {
        flow {
            emit(requestBlock())
        }
            .flowOn(Dispatchers.IO)
            .catch { throwable ->
                catchCallback(throwable)
            }
            .collect { response ->
                successAndFailCodeHandler(response, catchCallback, successCallback)
            }
    }


    protected suspend fun <T> successHandler(
        response: CommonResp<T>?,
        failureCallback: suspend (throwable: Throwable) -> Unit,
        successCallback: suspend (T) -> Unit
    ) {
        // A null response and a response whose success is false or null take the same path and
        // both yield the generic message.
        if (response?.success == true) {
            successCallback(response.data)
        } else {
            failureCallback(Exception("empty response"))
        }
    }

    /**
     * 通用的请求错误码的交互处理逻辑
     */
    protected suspend fun <T> successAndFailCodeHandler(
        response: CommonResp<T>?,
        failureCallback: suspend (throwable: Throwable) -> Unit,
        successCallback: suspend (T) -> Unit
    ) {
        // A response with success false and code "401" produces a BusinessException with that code
        // and msg, while a null or blank code falls through to a plain Exception.
        if (response?.success == true) {
            successCallback(response.data)
        } else if (!response?.code.isNullOrBlank()) {
            // response cannot be null here, because a null response makes the code null and fails
            // the check above.
            failureCallback(BusinessException(response!!.code, response.msg))
        } else {
            // A null response or a null msg gives the message "null" through toString.
            failureCallback(Exception(response?.msg.toString()))
        }
    }
}
