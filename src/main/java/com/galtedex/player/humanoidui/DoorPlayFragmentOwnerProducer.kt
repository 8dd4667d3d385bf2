package com.galtedex.player.humanoidui

import androidx.fragment.app.Fragment

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Zero-arity producer that always returns the fragment it was constructed with.
 */
class DoorPlayFragmentOwnerProducer(private val thisViewModels: Fragment) : Lambda<Fragment>(0),
    Function0<Fragment> {

    override fun invoke(): Fragment {
        return thisViewModels
    }
}
