/*
 * Holds one version detail as a nullable key and value pair.
 */
package com.galtedex.play2.bean

data class VersionInfoData(var versionInfoKey: String? = null, var versionInfoValue: String? = null)
