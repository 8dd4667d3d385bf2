/*
 * Activity helpers for reading a typed Serializable extra across API levels, showing a
 * DialogFragment with a default tag, and checking that an Activity is still usable.
 */
package com.ralrevel.extensions

import android.app.Activity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import java.io.Serializable

fun <T : Serializable> Activity?.serializableExtra(key: String, clazz: Class<T>): T? {
    val intent = this?.intent ?: return null
    // On API 33 and above the typed overload is used; below it, the untyped value is cast to T
    // unchecked.
    return if (33.later()) {
        intent.getSerializableExtra(key, clazz)
    } else {
        val value = intent.getSerializableExtra(key)
        return if (value is Serializable) {
            value as T
        } else {
            null
        }
    }
}

fun FragmentActivity.showDialogFragment(fragment: DialogFragment, tag: String? = null) {
    // A null or blank tag falls back to the fragment's class simple name.
    val dialogTag = if (tag.isNullOrBlank()) {
        fragment.javaClass.simpleName
    } else {
        tag
    }

    fragment.show(supportFragmentManager, dialogTag)
}

/**
 * 检查Activity对象和实例的有效性。
 *
 * @return 如果Activity对象和实例都有效，则返回true；否则返回false。
 */
fun Activity?.isValid(): Boolean {
    if (this == null) {
        return false
    }
    return !isFinishing && !isDestroyed
}
