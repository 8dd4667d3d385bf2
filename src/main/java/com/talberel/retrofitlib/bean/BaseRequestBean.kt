/*
 * Open base class for request beans holding one read-only boolean flag, false by default.
 */
package com.talberel.retrofitlib.bean

open class BaseRequestBean(val handleThrow: Boolean = false)
