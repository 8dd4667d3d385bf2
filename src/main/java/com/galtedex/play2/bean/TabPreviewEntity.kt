/*
 * Pairs a tab label and dot-visibility flag with a Fragment.
 */
package com.galtedex.play2.bean

import androidx.fragment.app.Fragment

data class TabPreviewEntity(
    var name: String, var showDot: Boolean = false,
    var fragment: Fragment
)
