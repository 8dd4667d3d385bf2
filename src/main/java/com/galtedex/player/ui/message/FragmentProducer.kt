package com.galtedex.player.ui.message

import androidx.fragment.app.Fragment

internal class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    /**
     * Returns the fragment itself as the ViewModelStore owner.
     */
    override fun invoke(): Fragment {
        // Scopes view models to this fragment rather than its activity.
        return fragment
    }
}
