package com.galtedex.player.ui.visualtalk

import androidx.fragment.app.Fragment

/**
 * Always returns the same fragment it was built with.
 */
class FragmentProducer2(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
