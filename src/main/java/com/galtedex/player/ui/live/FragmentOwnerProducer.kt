/*
 * Returns the wrapped fragment itself, so ViewModel lookups use it as the owner.
 */
package com.galtedex.player.ui.live

import androidx.fragment.app.Fragment

import kotlin.jvm.functions.Function0

class FragmentOwnerProducer(private val thisViewModels: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = this.thisViewModels
}
