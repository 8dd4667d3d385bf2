/*
 * Popup entry that tags PopupItem's name and optional icon with a HomePopItemType.
 */
package com.ralrevel.home.bean

import android.graphics.drawable.Drawable
import com.talberel.huadesign.popup.PopupItem

class HomePopItem(name: String,
                  icon: Drawable? = null,
                  val type: HomePopItemType) : PopupItem(name, icon)
