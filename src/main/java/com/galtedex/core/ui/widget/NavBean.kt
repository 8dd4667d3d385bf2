package com.galtedex.core.ui.widget

import androidx.fragment.app.Fragment

/**
 * One page of a ViewPage2Adapter: the tab title and the fragment shown for it.
 */
data class NavBean(val name: String, val fragment: Fragment)
