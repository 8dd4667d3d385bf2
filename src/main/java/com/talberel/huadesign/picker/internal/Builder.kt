/*
 * Holds the settings shared by every picker builder behind chained setters and hands itself to a
 * subclass picker in build(). The picker reads these fields once while it constructs its views, so
 * later changes do not reach an existing picker.
 */
package com.talberel.huadesign.picker.internal

import android.content.Context
import androidx.core.content.ContextCompat
import com.talberel.huadesign.R

abstract class Builder(val context: Context) {

    internal var showTitle = true
    /**
     * Default texts are read from the context's resources when the builder is created, so they
     * follow that context's locale.
     */
    internal var titleText = context.getString(R.string.hd_select_time)
    internal var confirmText = context.getString(R.string.hd_str_keyboard_sure)
    internal var cancelText = context.getString(R.string.hd_str_cancel)
    internal var timeTitleText = context.getString(R.string.hd_str_time)
    internal var dateTitleText = context.getString(R.string.hd_str_date)
    internal var backgroundColor: Int = ContextCompat.getColor(context, R.color.HDUIColorN1Picker)
    /**
     * CommonPicker reads this once while it is built, so setting it after build() does not reach
     * the close icon it already made.
     */
    internal var onCancelListener: OnCancelListener? = null


    /**
     * Each setter returns the base Builder type, so on a subclass builder call the subclass's own
     * setters, such as mode, before these.
     */
    fun showTitle(show: Boolean): Builder {
        showTitle = show
        return this
    }

    fun title(text: String): Builder {
        titleText = text
        return this
    }

    fun confirmText(text: String): Builder {
        confirmText = text
        return this
    }

    fun cancelText(text: String): Builder {
        cancelText = text
        return this
    }

    fun timeTitleText(text: String): Builder {
        timeTitleText = text
        return this
    }

    fun dateTitleText(text: String): Builder {
        dateTitleText = text
        return this
    }

    fun backgroundColor(backgroundColor: Int): Builder {
        this.backgroundColor = backgroundColor
        return this
    }

    fun onCancel(listener: OnCancelListener): Builder {
        onCancelListener = listener
        return this
    }

    /**
     * Each call creates a new picker view from the current settings.
     */
    abstract fun build(): HDBasicPicker<*>
}
