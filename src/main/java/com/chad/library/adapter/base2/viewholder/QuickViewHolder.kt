/*
 * Wraps an item view and caches child views by id, so repeated binds do not walk the view tree
 * each time. getViewOrNull fills the cache on the first successful lookup. getView builds on it
 * and throws when the id is absent. Every setter and query resolves its target through getView,
 * and every setter returns this so that calls can be chained. findView skips the cache for views
 * that may appear and disappear.
 */
package com.chad.library.adapter.base2.viewholder

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

open class QuickViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Keys are view ids, and only found views are stored.
     */
    private val views = SparseArray<View?>()

    /**
     * The view is inflated against the parent, unattached, so that RecyclerView can attach it
     * itself.
     */
    constructor(@LayoutRes resId: Int, parent: ViewGroup) : this(
        LayoutInflater.from(parent.context).inflate(resId, parent, false)
    )

    fun <T : View?> getView(@IdRes viewId: Int): T {
        // When no view has this id, the call throws IllegalStateException with a message naming
        // the id.
        return checkNotNull(getViewOrNull(viewId)) {
            "No view found with id $viewId"
        }
    }

    fun <T : View?> getViewOrNull(@IdRes viewId: Int): T? {
        // A cache hit returns at once; a miss is not cached, so a missing id is searched for again
        // on every call.
        return views[viewId] as? T ?: itemView.findViewById<T?>(viewId)?.also { view ->
            views.put(viewId, view)
        }
    }


    /**
     * 每次都直接从 itemView 查找 view，不走缓存，适用于可能短暂消失/出现的 view
     *
     * 如果确定该 viewId 的 view 始终存在，推荐直接用 getView()
     */
    fun <T : View?> @receiver:IdRes Int.findView(): T? {
        // Called with the holder as receiver, for example with(holder) { id.findView<TextView>()
        // }.
        return itemView.findViewById<T?>(this)
    }


    fun setText(viewId: Int, value: CharSequence?): QuickViewHolder {
        getView<TextView>(viewId).text = value
        // Like the other setters, this throws when the id is missing.
        return this
    }

    fun setText(@IdRes viewId: Int, @StringRes strId: Int): QuickViewHolder {
        getView<TextView>(viewId).setText(strId)
        return this
    }

    fun setTextColor(viewId: Int, @ColorInt color: Int): QuickViewHolder {
        getView<TextView>(viewId).setTextColor(color)
        return this
    }

    fun setTextColorRes(viewId: Int, @ColorRes colorRes: Int): QuickViewHolder {
        // The color resource is resolved with the item view's context.
        getView<TextView>(viewId).setTextColor(
            ContextCompat.getColor(itemView.context, colorRes)
        )
        return this
    }

    fun setImageResource(viewId: Int, @DrawableRes imageResId: Int): QuickViewHolder {
        getView<ImageView>(viewId).setImageResource(imageResId)
        return this
    }

    fun setImageDrawable(viewId: Int, drawable: Drawable?): QuickViewHolder {
        getView<ImageView>(viewId).setImageDrawable(drawable)
        return this
    }

    fun setImageBitmap(viewId: Int, bitmap: Bitmap?): QuickViewHolder {
        getView<ImageView>(viewId).setImageBitmap(bitmap)
        return this
    }

    fun setBackgroundColor(viewId: Int, @ColorInt color: Int): QuickViewHolder {
        val view = getView<View>(viewId)
        view.setBackgroundColor(color)
        return this
    }

    fun setBackgroundResource(viewId: Int, @DrawableRes backgroundRes: Int): QuickViewHolder {
        val view = getView<View>(viewId)
        view.setBackgroundResource(backgroundRes)
        return this
    }

    fun setVisible(viewId: Int, isVisible: Boolean): QuickViewHolder {
        val view: View = getView(viewId)
        // false uses INVISIBLE and keeps the layout space; setGone collapses it.
        view.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        return this
    }

    fun setGone(viewId: Int, isGone: Boolean): QuickViewHolder {
        val view: View = getView(viewId)
        // The flag is inverted compared with setVisible: true hides the view with GONE.
        view.visibility = if (isGone) View.GONE else View.VISIBLE
        return this
    }

    fun setEnabled(viewId: Int, isEnabled: Boolean): QuickViewHolder {
        val view: View = getView(viewId)
        view.isSelected
        view.isEnabled = isEnabled
        return this
    }

    fun isEnabled(viewId: Int): Boolean {
        val view: View = getView(viewId)
        return view.isEnabled
    }

    fun setSelected(viewId: Int, isSelected: Boolean): QuickViewHolder {
        val view: View = getView(viewId)
        view.isSelected = isSelected
        return this
    }

    fun isSelected(viewId: Int): Boolean {
        val view: View = getView(viewId)
        return view.isSelected
    }
}
