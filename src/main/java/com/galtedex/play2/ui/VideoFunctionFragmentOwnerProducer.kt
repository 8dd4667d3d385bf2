/*
 * Returns the given fragment itself on each call, so it serves as the view model store owner.
 */
package com.galtedex.play2.ui

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class VideoFunctionFragmentOwnerProducer(
    private val fragment: Fragment,
) : Function0<Fragment> {

    override fun invoke(): Fragment {
        // fragment自身作为ViewModelStoreOwner
        return fragment
    }
}
