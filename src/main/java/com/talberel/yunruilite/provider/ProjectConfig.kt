/*
 * Answers the shared project configuration with fixed values under the project-config route: four
 * boolean switches are on, play-all and search-more are off, and the arc device type is the alarm
 * device.
 */
package com.talberel.yunruilite.provider

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.fendarel.RouterPath

import com.fendarel.api.IProjectConfig
import com.ralrevel.common.DeviceType

@Route(path = RouterPath.PROJECT_CONFIG)
class ProjectConfig : IProjectConfig {
    override fun initAutoRefreshWhenLogin(): Boolean {
        return true
    }

    override fun isNotifyStatusDependency(): Boolean {
        return true
    }


    override fun isMultiWindowShowPlayback(): Boolean {
        return true
    }

    override fun getArcDeviceType(): DeviceType {
        return DeviceType.ALARM_DEVICE
    }

    override fun supportDevicePermission(): Boolean {
        return true
    }

    override fun isSupportPlayAll(): Boolean {
        return false
    }

    override fun isSupportSearchMore(): Boolean {
        return false
    }

    override fun init(context: Context?) {
    }

    override fun isSupportSelectChannelInMultiWindow(tag: String?): Boolean {
        // Only the tag "HongDun" turns channel selection off; any other tag, including null, falls
        // back to the interface's default answer.
        return when (tag) {
            "HongDun" -> false
            else -> super.isSupportSelectChannelInMultiWindow(tag)
        }
    }
}
