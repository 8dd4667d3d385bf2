/*
 * Declares usable as a member extension on ImageView, so calling it needs a ViewUtil receiver in
 * scope.
 */
package com.galtedex.player.utils

import android.view.View
import android.widget.ImageView

class ViewUtil {
    fun ImageView.usable(enable : Boolean, onClickListener : (v:View) -> Unit)  {
    }
}
