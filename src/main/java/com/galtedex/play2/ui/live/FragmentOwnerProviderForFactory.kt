/*
 * Hands back the wrapped fragment unchanged on every call it receives.
 */
package com.galtedex.play2.ui.live

import androidx.fragment.app.Fragment

class FragmentOwnerProviderForFactory(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
