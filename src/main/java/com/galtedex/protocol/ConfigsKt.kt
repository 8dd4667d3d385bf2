@file:JvmName("ConfigsKt")

package com.galtedex.protocol

// 开发环境
const val SMB_DEV_PAAS = "https://env-a.api.example:443"
// tc环境
const val SMB_TC_ENV = "https://env-c.api.example:443"
// tc-paas环境
const val SMB_TC_PAAS = "https://env-d.api.example:443"
// health环境
const val SMB_HEALTH_ENV = "https://env-b.api.example:443"
// 生产环境
const val PRODUCT_ENV = "https://main.api.example:443"
