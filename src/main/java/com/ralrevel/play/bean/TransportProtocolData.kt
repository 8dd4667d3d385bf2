/*
 * Holds a protocol code, MTSTransportProtocol.LHTS by default, and a required lastTryTime.
 */
package com.ralrevel.play.bean

import com.ralrevel.constant.MTSTransportProtocol

data class TransportProtocolData(var protocol: Int = MTSTransportProtocol.LHTS, var lastTryTime: Long)
