package com.chad.library.adapter.base2.util

import android.content.Context
import android.graphics.drawable.Drawable

/*
 * Resource lookups in call form, id2String(R.string.x), for places without an Int receiver
 * (e.g. constructor arguments); same results as the Int extensions in WidgetExtension.kt.
 */

fun id2String(id: Int): String = id.id2String()

fun id2Color(id: Int, context: Context?): Int = id.id2Color(context)

fun id2Drawable(id: Int, context: Context?): Drawable? = id.id2Drawable(context)
