package com.ralrevel.message.ui

/**
 * Generic network error tip shown to the user.
 */
const val ERROR_TIPS = "网络出小差"
