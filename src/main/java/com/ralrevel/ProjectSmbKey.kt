/*
 * Compares the build-time PROJECT_SMB_KEY with two constants to tell which project variant is
 * built.
 */
package com.ralrevel

import com.ralrevel.common.BuildConfig

//其他
const val PROJECT_SMB_DMSS = 0
const val PROJECT_SMB_YULIAN = 1

/**
 * 是否是其他项目
 **/
fun isDMSSProject() = BuildConfig.PROJECT_SMB_KEY == PROJECT_SMB_DMSS

/**
 * 是否是 PROJECT_SMB_YULIAN 项目
 **/
fun isGalteDexProject() = BuildConfig.PROJECT_SMB_KEY == PROJECT_SMB_YULIAN
