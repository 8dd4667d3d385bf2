/*
 * Function object that returns the shared projectConfig value each time it is invoked.
 */
package com.ralrevel.home.ui

import com.fendarel.api.IProjectConfig
import com.fendarel.api.projectConfig

/**
 * 描述： 嵌网配置文件操作类
 */
internal object ProjectConfigGetter : () -> IProjectConfig {
    override fun invoke(): IProjectConfig {
        return projectConfig
    }
}
