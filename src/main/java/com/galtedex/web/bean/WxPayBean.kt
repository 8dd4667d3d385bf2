/*
 * Holds one mutable partnerId integer, which is 0 when the constructor is called without it.
 */
package com.galtedex.web.bean

data class WxPayBean(var partnerId: Int = 0)
