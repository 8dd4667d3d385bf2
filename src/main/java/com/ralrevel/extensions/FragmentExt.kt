/*
 * Fragment and Bundle helpers that read arguments with fallbacks, check whether a fragment is
 * still usable, show dialogs and copy the host activity's intent extras into arguments. The
 * Fragment readers go through arguments, so a null fragment or null arguments yields null or the
 * default.
 */
package com.ralrevel.extensions

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import java.io.Serializable

/**
 * Fragment 中获取 Serializable
 */
fun <T : Serializable> Fragment?.serializable(key: String, clazz: Class<T>): T? {
    return this?.arguments?.serializable(key, clazz)
}

/**
 * Bundle 中获取 Serializable
 */
fun <T : Serializable> Bundle?.serializable(key: String, clazz: Class<T>): T? {
    this ?: return null
    // When 33.later() holds, the typed getSerializable overload is used, otherwise the untyped
    // one; either result goes through as? T.
    val value : T? = if (33.later()) {
        this.getSerializable(key, clazz)
    } else {
        this.getSerializable(key)
    } as? T
    return value
}

fun Fragment?.getInt(key: String, default: Int = 0): Int {
    return this?.arguments?.getInt(key, default) ?: default
}


fun Fragment?.getString(key: String, default: String = ""): String {
    return this?.arguments?.getString(key, default) ?: default
}

/**
 * 显示 DialogFragment
 */
fun Fragment.showDialogFragment(fragment: androidx.fragment.app.DialogFragment, tag: String? = null) {
    val fm = if (activity.isValid()) activity?.supportFragmentManager else parentFragmentManager
    // A null or blank tag falls back to the dialog's simple class name.
    val finalTag = tag.takeIf {!it.isNullOrBlank()} ?: fragment.javaClass.simpleName
    fm?.let { fragment.show(it, finalTag) }
}

fun Fragment.copyIntent() {
    val intent = activity?.intent ?: return
    val bundle = Bundle()
    intent.extras?.let { bundle.putAll(it) }
    this.arguments = bundle
}

fun Fragment?.isValid(): Boolean {
    this ?: return false
    return isAdded && !isDetached && !isRemoving
}
