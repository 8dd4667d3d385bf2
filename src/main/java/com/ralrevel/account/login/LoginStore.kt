package com.ralrevel.account.login

import android.os.Build

/*
    terminalMode: 设备型号(品牌 型号)
    terminalVersion：系统版本(Android + 操作系统版本号)
 */
val terminalMode = "${Build.BRAND} ${Build.MODEL}"
/**
 * Example: release "13" gives "Android13", with no space, unlike terminalMode's brand-model
 * separator.
 */
val terminalVersion = "Android${Build.VERSION.RELEASE}"
