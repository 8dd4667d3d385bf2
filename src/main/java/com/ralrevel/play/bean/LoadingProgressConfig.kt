/*
 * Describes whether a loading indicator shows, its optional text and whether it can be cancelled.
 */
package com.ralrevel.play.bean

data class LoadingProgressConfig(val show: Boolean,val content: String? = null,val cancelable:Boolean = false)
