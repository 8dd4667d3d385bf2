/*
 * Share type codes that the HomeShareItem builders store in shareType.
 */
package com.ralrevel.home.ui.widget

val SHARE_TYPE_NORMAL = 1
val SHARE_TYPE_NOTIFICATION = 2
