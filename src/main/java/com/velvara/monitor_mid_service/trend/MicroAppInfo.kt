/*
 * Serializable product and project record with an optional list of micro-application entries.
 * Every field except the list has a default, so the list must always be passed, though it may be
 * null.
 */
package com.velvara.monitor_mid_service.trend

import java.io.Serializable

class MicroAppInfo(
    var productId: String = "",
    var productName: String = "",
    var projectId: String = "",
    var projectName: String = "",
    var microApplicationList: List<MicroAppItem>?
) : Serializable {

    /**
     * Entries are Serializable too, so the outer record can serialize its list.
     */
    class MicroAppItem(
        var menuCode: String? = null,
        var microAppType: Int = 0,
        var id: String = "",
        var microId: String = "",
        var microKey: String = "",
        var name: String = "",
        var iconUrl: String = "",
        var industryType: Int = 0,
        var type: Int = 0,
        var iosLowestVersion: String = "",
        var androidLowestVersion: String = "",
        var iosPackageFileName: String = "",
        var androidPackageFileName: String = "",
        var forceUpdate: Int = 0,
        var version: String = ""
    ) : Serializable
}
