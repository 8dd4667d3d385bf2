/*
 * Holds a title, icon resource id and click callback; generated equality also compares the lambda.
 */
package com.galtedex.my.bean

data class ToolData(var title: String, var mipmap: Int, val onClick: () -> Unit)
