/*
 * Hands back the held fragment, cast to T, each time it is invoked.
 */
package com.galtedex.player.ui

import androidx.fragment.app.Fragment

class FragmentProducer<T : Fragment>(private val fragment: Fragment) : () -> T {
    override fun invoke(): T {
        return fragment as T
    }
}
