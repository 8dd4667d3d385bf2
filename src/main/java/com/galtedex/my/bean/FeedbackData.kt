/*
 * Holds a named option with a type string; selected starts false and can change.
 */
package com.galtedex.my.bean

data class FeedbackData(var name: String, var selected: Boolean = false,var type: String)
