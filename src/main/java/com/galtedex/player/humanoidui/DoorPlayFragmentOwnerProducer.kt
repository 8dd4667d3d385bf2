/*
 * Supplies one fixed Fragment, returning the same instance on every invoke call.
 */
package com.galtedex.player.humanoidui

import androidx.fragment.app.Fragment

import kotlin.jvm.functions.Function0

class DoorPlayFragmentOwnerProducer(private val thisViewModels: Fragment) : Function0<Fragment> {

    override fun invoke(): Fragment {
        return thisViewModels
    }
}
