/*
 * Mutable integer device-type codes: 1, 8, 10, 11, 13 and 21.
 */
package com.ralrevel.constant

object DevType{
    var video = 1
    var door = 8
    var KongKai = 10
    var ExchangeMachine = 11
    var Alarm = 13
    var entrance = 21
}
