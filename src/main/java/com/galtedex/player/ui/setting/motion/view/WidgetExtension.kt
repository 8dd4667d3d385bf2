/*
 * View helpers: one starts an animator on a later posted call and cancels it when the view
 * detaches, keeping one detach listener per view through a tag. The others look up views lazily by
 * id, can register the host view as click handler, and walk a group's direct children to set
 * listeners or run actions.
 */
package com.galtedex.player.ui.setting.motion.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.View.OnAttachStateChangeListener
import android.view.View.OnClickListener
import android.view.ViewGroup
import androidx.annotation.IdRes
import com.galtedex.player.R

fun View.doAnimatorAndAutoCancel(animatorInit: () -> Animator?) {
    this.post {
        // The factory runs when the posted call runs, not at call time. A null result starts
        // nothing and leaves any earlier listener in place.
        val animator = animatorInit.invoke() ?: return@post
        // Drop the detach listener left by an earlier animation on this view
        (getTag(R.id.tag_target_anim) as? OnAttachStateChangeListener)?.let {
            removeOnAttachStateChangeListener(it)
        }
        // Cancel the animation once the view leaves the window
        val listener = object : OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(p0: View) = Unit

            override fun onViewDetachedFromWindow(p0: View) {
                animator.cancel()
            }
        }
        this.addOnAttachStateChangeListener(listener)
        setTag(R.id.tag_target_anim, listener)
        (animator as? ObjectAnimator)?.setAutoCancel(true)
        animator.start()
    }
}

/**
 * The lookup runs on first read and is then cached, so the view must be inflated by then.
 */
inline fun <reified T : View> View.bindView(@IdRes res: Int) = lazy {
    this.findViewById<T>(res)
}

inline fun <reified T : View> View.bindViewAndClick(@IdRes res: Int) = lazy {
    val v = this.findViewById<T>(res)
    // The child is wired only when the host view itself implements OnClickListener.
    if (this is OnClickListener) {
        v.setOnClickListener(this)
    }
    v
}

inline fun ViewGroup.setChildClickListener(
    listener: OnClickListener,
    filter: (View) -> Boolean = { false }
) {
    for (i in 0 until this.childCount) {
        val child = this.getChildAt(i)
        // The filter defaults to false, so every direct child gets the listener unless excluded.
        if (!filter.invoke(child)) {
            child.setOnClickListener(listener)
        }
    }
}

/**
 * A null group does nothing, and only a child equal to exclude is skipped.
 */
inline fun ViewGroup?.foreachChild(exclude: View? = null, action: (View) -> Unit) {
    this?.apply {
        for (i in 0 until this.childCount) {
            (this.getChildAt(i)?.takeIf { it != exclude })?.let(action)
        }
    }
}

/**
 * Each action gets the child's position among the direct children.
 */
inline fun ViewGroup.actionOnListChildren(action: (index: Int, view: View) -> Unit) {
    for (i in 0 until this.childCount) {
        this.getChildAt(i)?.let {
            action.invoke(i, it)
        }
    }
}
