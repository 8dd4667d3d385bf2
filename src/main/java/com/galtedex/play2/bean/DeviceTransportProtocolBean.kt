/*
 * Mutable device and channel pair with a transport protocol code.
 */
package com.galtedex.play2.bean

/**
 * 设备传输协议
 */
class DeviceTransportProtocolBean{
   var deviceId:String = ""
   var channelId:String = ""
   /**
    * Stays 3 unless assigned.
    */
   var transportProtocol:Int = 3
}
