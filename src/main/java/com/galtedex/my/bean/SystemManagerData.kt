/*
 * Holds title and detail text with a mutable boolean state flag.
 */
package com.galtedex.my.bean

data class SystemManagerData(var title: String, var detail: String, var state: Boolean)
