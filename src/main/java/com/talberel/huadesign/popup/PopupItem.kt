package com.talberel.huadesign.popup

import android.graphics.drawable.Drawable

/**
 * One row of a popup menu: its text and an optional icon.
 */
open class PopupItem(val name: String?, val icon: Drawable?)
