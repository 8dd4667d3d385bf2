package com.ui.pop

/**
 * The value is in pixels as written and is not converted from dp.
 */
private const val dividerHeight = 1
