/*
 * Holds a mutable title and tip text, both non-null.
 */
package com.galtedex.my.bean

data class CloseAccountData(var title: String, var tip: String)
