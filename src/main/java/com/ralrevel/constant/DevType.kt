package com.ralrevel.constant

/**
 * The numbers are not continuous; they are fixed type codes, not indexes.
 */
object DevType{
    var Video = 1
    var Door = 8
    var KongKai = 10
    var ExchangeMachine = 11
    var Alarm = 13
    var Entrance = 21
}
