package com.ralrevel.constant

/**
 * 点对点协议  1:TCP  2:MTS_STREAM_TRANS  3:MTS_STREAM_TCP
 *
 */
object MTSTransportProtocol {
    /**
     * Values are mutable vars, so any code can reassign them at runtime; the header lists the
     * names as TCP, MTS_STREAM_TRANS and MTS_STREAM_TCP, while the fields are TCP, LHTS and
     * LHTS_TCP.
     */
    var TCP = 1
    var LHTS = 2
    var LHTS_TCP = 3
}
