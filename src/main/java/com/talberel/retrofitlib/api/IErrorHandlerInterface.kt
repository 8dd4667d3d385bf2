package com.talberel.retrofitlib.api

/**
 * App-wide handler that RetrofitHelper reports handled request failures to.
 */
interface IErrorHandlerInterface {
    fun handleRestfulError(code: String, message: String?)

    fun onGotoLogin(code: String)
}
