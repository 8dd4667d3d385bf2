/*
 * Mutable record of one device channel's transport protocol, which defaults to 3.
 */
package com.galtedex.player.bean

class DeviceTransportProtocolBean {
    var deviceId: String = ""
    var channelId: String = ""
    var transportProtocol: Int = 3
}
