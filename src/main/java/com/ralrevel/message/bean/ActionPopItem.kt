/*
 * A popup entry that resolves the title from a string resource id and the icon from a drawable id,
 * using the context, with no icon when the id is null.
 */
package com.ralrevel.message.bean

import android.content.Context
import com.chad.library.adapter.base2.util.id2Drawable
import com.chad.library.adapter.base2.util.id2String
import com.talberel.huadesign.popup.PopupItem

class ActionPopItem(
    context: Context,
    idName: Int,
    idIcon: Int?,
    val onClick: () -> Unit
) : PopupItem(
    id2String(idName),
    if (idIcon != null) id2Drawable(idIcon, context) else null) {
}
