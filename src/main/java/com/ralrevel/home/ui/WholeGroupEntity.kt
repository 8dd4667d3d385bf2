/*
 * Shared top-level GroupEntity with id "-1", the same id HongDunSafeSpaceViewModel falls back to.
 */
package com.ralrevel.home.ui

import com.chad.library.adapter.base2.util.id2String
import com.ralrevel.bean.GroupEntity
import com.ralrevel.home.R

val wholeGroupEntity = GroupEntity("-1", R.string.device_mudule_dvice_filter_all_type.id2String(), 0)
