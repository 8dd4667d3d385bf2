/*
 * Shared constants for the record list: the view type codes and the marker for no selection.
 */
package com.galtedex.play2.view.timebar

const val TYPE_TITLE = 0

const val TYPE_GRID_TITLE = 1

const val TYPE_NORMAL = 2

const val NO_POSITION = -1
