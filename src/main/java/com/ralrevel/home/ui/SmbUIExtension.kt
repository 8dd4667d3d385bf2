/*
 * Holds top-level pixel sizes for home card layouts, computed from dimension resources and the
 * screen width when first read. Small cards split the width, minus both outer margins and one gap,
 * into two columns, and their heights follow by fixed ratios. Big-card image sizes derive from the
 * full width in the same way.
 */
package com.ralrevel.home.ui

import com.chad.library.adapter.base2.util.dimen2px
import com.ralrevel.home.R
import com.galtedex.core.utils.UIUtils
import com.galtedex.core.utils.Utils

val cardItemTopMargin = R.dimen.spacing_frame_around_distance.dimen2px()

val nvr_sub_item_margin = R.dimen.spacing_atom_endwise_title.dimen2px() // nvr二级列表item偏移

val half_nvr_sub_item_margin = nvr_sub_item_margin / 2

val pop_card_radius = R.dimen.corner_rectangle_card_type.dimen2px() // 二级弹窗cardView 默认圆角

val frame_margins = R.dimen.spacing_frame_around_margins.dimen2px() // 框架间默认margin

val half_frame_margins = frame_margins / 2 // 框架间的默认半margin

val smallCardMargin = R.dimen.small_card_item_margin.dimen2px()

val smallNvrMargin = R.dimen.dp_8.dimen2px()

/**
 * For example, a 1080 px screen with 32 px margins and a 24 px gap gives (1080-64-24)/2 = 496.
 */
val smallCardItemWidth = (UIUtils.getScreenWidth(Utils.getApp()) - frame_margins * 2 - smallCardMargin) / 2

val smallCardItemHeight = (smallCardItemWidth / 165.5F * 146).toInt()

val smallCardImageHeight = (smallCardItemWidth / 165.5F * 98).toInt()

val bigCardImageWidth = UIUtils.getScreenWidth(Utils.getApp()) - R.dimen.spacing_frame_around_margins.dimen2px() * 2 - R.dimen.spacing_frame_around_half_margins.dimen2px() * 2

val bigCardImageHeight = bigCardImageWidth * 192 / 327
