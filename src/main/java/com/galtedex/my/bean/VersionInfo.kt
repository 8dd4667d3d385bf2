/*
 * Pairs a flag for whether a newer version exists with its optional version data.
 */
package com.galtedex.my.bean

import com.talberel.autonet.tabmy.bean.GetVersionResp

data class VersionInfo(val hasNewVersion:Boolean, val versionResp: GetVersionResp.DataBean?)
