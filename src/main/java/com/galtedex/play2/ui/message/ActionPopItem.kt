/*
 * Wraps a label, an optional icon resource turned into a drawable, and a click callback as a
 * PopupItem.
 */
package com.galtedex.play2.ui.message

import android.content.Context
import com.chad.library.adapter.base2.util.id2Drawable
import com.talberel.huadesign.popup.PopupItem

class ActionPopItem(
    context: Context,
    idName: String,
    idIcon: Int?,
    val onClick: (() -> Unit)
) : PopupItem(
    idName,
    if (idIcon != null) id2Drawable(idIcon, context) else null
)
