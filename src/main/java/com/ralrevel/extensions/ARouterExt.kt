/*
 * Extensions that treat a String as an ARouter path: one resolves a provider service cast to the
 * caller's type, the other builds a Postcard with a slide-in-from-bottom enter animation.
 */
package com.ralrevel.extensions

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.ralrevel.common.R

fun <T : IProvider> String.getProvider(): T {
    return ARouter.getInstance().build(this).navigation() as T
}

fun String.openFromBottom(): Postcard {
    return ARouter.getInstance().build(this)
        .withTransition(
            R.anim.slide_in_bottom,
            R.anim.anim_hold
        )
}
