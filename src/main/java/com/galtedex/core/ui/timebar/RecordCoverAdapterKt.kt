/*
 * Shared no-selection sentinel and the adapter's three view type ids.
 */
package com.galtedex.core.ui.timebar

const val NO_POSITION = -1
const val TYPE_TITLE = 0
const val TYPE_GRID_TITLE = 1
const val TYPE_NORMAL = 2
