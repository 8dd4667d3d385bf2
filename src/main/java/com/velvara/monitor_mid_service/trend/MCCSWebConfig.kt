package com.velvara.monitor_mid_service.trend

//Web轻应用
data class MCCSWebConfig(var icon: String,
                         var url: String,
                         var name: String,
                         var version: String,
                         var menuCode: String,
                         var androidLowestVersion: String)
