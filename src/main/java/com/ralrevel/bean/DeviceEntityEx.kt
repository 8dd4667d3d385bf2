package com.ralrevel.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so the whole entry can travel in an Intent or Bundle; every field has a default, so
 * an empty instance is valid and callers fill only what applies.
 */
@Parcelize
data class DeviceEntityEx(
    var deviceAddType: Int = 0, // 0:P2P  1：IP   2:3G   3：AP
    var deviceType: Int = 0, //0：IPC  1：NVR  2：HDCVI  3：DVR
    var loginType: Int = 0, //0：旧登录  1：新登录
    var isTCPRelay: Boolean = false, //T:TCPTransport F:UDPTransport
    var isUseDDNSPolicy: Boolean = false,
    var domainDDNS: String = "",
    var dId: Int = 0, //ipc的通道
    var isIPAddType: Boolean = false,
    var userName: String = "",
    var pwd: String = "",
    var p2pServerType: Int = 0 // 0 默认的P2p 服务器 1 普通模式的P2p 服务器
): Parcelable
