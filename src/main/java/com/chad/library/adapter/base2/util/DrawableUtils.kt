/*
 * Builds rectangular GradientDrawables with a stroke, a fill colour and rounded corners. One
 * overload takes a single radius for every corner and the other takes one radius per corner; both
 * fill the same eight-value radius array.
 */
package com.chad.library.adapter.base2.util

import android.graphics.drawable.GradientDrawable

fun getRectangleDrawable(
  radius: Float,
  stroke: Int = 0,
  strokeColor: Int = 0,
  solidColor: Int = 0
): GradientDrawable {
  return GradientDrawable().apply {
    setStroke(stroke, strokeColor)
    setColor(solidColor)
    shape = GradientDrawable.RECTANGLE
    cornerRadii = floatArrayOf(
      //左上角
      radius, radius,
      //右上角
      radius, radius,
      //右下角
      radius, radius,
      //左下角
      radius, radius
    )
  }
}

fun getRectangleDrawable(
  leftTopRadius: Float,
  rightTopRadius: Float,
  leftBottomRadius: Float,
  rightBottomRadius: Float,
  stroke: Int = 0,
  strokeColor: Int = 0,
  solidColor: Int = 0
): GradientDrawable {
  return GradientDrawable().apply {
    setStroke(stroke, strokeColor)
    setColor(solidColor)
    shape = GradientDrawable.RECTANGLE
    // cornerRadii is read as x,y pairs clockwise from top-left, so the bottom-right pair comes
    // before bottom-left even though the parameters list them the other way round.
    cornerRadii = floatArrayOf(
      //左上角
      leftTopRadius, leftTopRadius,
      //右上角
      rightTopRadius, rightTopRadius,
      //右下角
      rightBottomRadius, rightBottomRadius,
      //左下角
      leftBottomRadius, leftBottomRadius
    )
  }
}
