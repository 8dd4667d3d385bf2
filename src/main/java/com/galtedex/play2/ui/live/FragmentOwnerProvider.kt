/*
 * Returns the wrapped fragment itself each time it is invoked.
 */
package com.galtedex.play2.ui.live

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
