/*
 * Wraps a fragment as a producer that returns that same fragment.
 */
package com.ralrevel.home.ui

import androidx.fragment.app.Fragment

class TabHomeFragmentOwnerProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
