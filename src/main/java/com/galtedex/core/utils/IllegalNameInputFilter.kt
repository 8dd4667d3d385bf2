package com.galtedex.core.utils

import android.text.InputFilter

/**
 * Filter for names typed by the user: emoji and special characters are dropped.
 */
fun getIllegalNameInputFilter(): InputFilter = SpecialCharacterInputFilter()
