/*
 * Popup item built from a string resource and an optional drawable resource, a null icon staying
 * null, plus its onClick action.
 */
package com.ralrevel.home.bean

import android.content.Context
import com.chad.library.adapter.base2.util.id2Drawable
import com.chad.library.adapter.base2.util.id2String
import com.talberel.huadesign.popup.PopupItem

class ActionPopItem(context: Context, idName: Int, idIcon: Int?, val onClick: () -> Unit) : PopupItem(
    idName.id2String(), idIcon?.let { it.id2Drawable(context) }
)
