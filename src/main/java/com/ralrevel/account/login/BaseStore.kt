/*
 * Base for stores that run a suspend request returning CommonResp and route the outcome to
 * callbacks. Exceptions thrown by the request go to catchCallback, and a collected response goes
 * through successHandler, which unwraps data only when the response is non-null and successful.
 */
package com.ralrevel.account.login

import com.talberel.autonet.smbaccountandroid.bean.CommonResp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

 open class BaseStore {
     /**
      * Default failure callback for retrofitRequest when the caller passes no catchCallback.
      */
     protected val errorHandler: suspend (Throwable) -> Unit
     constructor(errorHandler:suspend (Throwable) -> Unit){
         this.errorHandler = errorHandler
     }


     suspend fun <T> retrofitRequest(
         requestBlock: suspend () -> CommonResp<T>?,
         catchCallback: suspend (throwable: Throwable) -> Unit = errorHandler,
         successCallback: suspend (data: T) -> Unit,
     ) {
         // flowOn moves only the request onto IO; the catch and collect blocks run in the caller's
         // coroutine context.
         flow {
             emit(requestBlock.invoke())
         }.flowOn(Dispatchers.IO)
             .catch { throwable ->
                 catchCallback.invoke(throwable)
             }.collect { response ->
                 successHandler(response, catchCallback, successCallback)
             }
     }

     protected suspend fun <T> successHandler(
         response: CommonResp<T>?,
         failureCallback: suspend (throwable: Throwable) -> Unit,
         successCallback: suspend (data: T) -> Unit
     ) {
         // A null response and one with success false both reach failureCallback with the same
         // message.
         if (response != null && response.success) {
             successCallback.invoke(response.data)
         }else{
             failureCallback.invoke(Exception("empty response"))
         }
     }
 }
