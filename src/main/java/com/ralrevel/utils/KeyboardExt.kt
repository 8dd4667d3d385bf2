/*
 * Reports how much of the window the soft keyboard covers by comparing the root view height with
 * the bottom of the visible display frame on each global layout. registerViews holds registered
 * views so that a second registration of the same view does nothing until it detaches. On detach
 * the view is removed from the list and the layout listener is removed from its current observer,
 * so registering again after that adds a fresh listener.
 */
package com.ralrevel.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import com.BaseApp
import com.galtedex.core.utils.ScreenUtils
import java.lang.ref.WeakReference
import java.util.ArrayList

object KeyboardExt {
    private val registerViews = ArrayList<View>()

    fun View.registerKeyboardStateChange(collapsed: (Int) -> Unit) {
        if (registerViews.contains(this)) {
            return
        }
        // get() is read while the receiver is still in scope, so the block runs, and the listeners
        // capture the view through it.
        val weakRef = WeakReference(this)
        weakRef.get()?.let {
            val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                val rect = Rect()
                it.getWindowVisibleDisplayFrame(rect)
                // For example a root height of 2400 and a frame bottom of 1500 give 900.
                val visibleHeight = it.rootView.height - rect.bottom
                val isKeyboardShown =
                    visibleHeight > ScreenUtils.getNavBarHeight(BaseApp.context) && visibleHeight > 50
                if (isKeyboardShown) {
                    collapsed(visibleHeight)
                } else {
                    collapsed(0)
                }
            }
            val viewTreeObserver = it.viewTreeObserver
            viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
            // The list receives the view itself, which contains() and remove() check.
            registerViews.add(it)
            it.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}
                override fun onViewDetachedFromWindow(v: View) {
                    it.removeOnAttachStateChangeListener(this)
                    // The view leaves the list, and the listener is removed from the view's
                    // current observer while that observer is alive.
                    registerViews.remove(v)
                    val currentObserver = v.viewTreeObserver
                    if (currentObserver.isAlive) {
                        currentObserver.removeOnGlobalLayoutListener(globalLayoutListener)
                    }
                }

            })
        }
    }
}
