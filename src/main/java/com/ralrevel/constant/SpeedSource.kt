/*
 * Playback speed multipliers as Double vars, from 0.25 up to 4.0, with 1.0 as normal speed.
 */
package com.ralrevel.constant

object SpeedSource {

    var Normal = 1.0
    var Double = 2.0
    var Quadruple = 4.0
    var Quarter = 0.25
    var Half = 0.5
}
