package com.ralrevel.home.ui.group

/**
 * Key name for passing group data.
 */
const val GROUP_DATA = "group_data"
