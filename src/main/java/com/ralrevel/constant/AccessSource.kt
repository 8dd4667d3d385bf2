/*
 * Mutable integer access-source codes; the values jump from 6 to 10, then skip 12.
 */
package com.ralrevel.constant

object AccessSource {
    var lorreNo = 0
    var H8900_H500 = 1
    var GB28181 = 2
    var EHOME = 3
    var U8000 = 4
    var icc = 5
    var DAHUA = 6
    var LORRENO_SHARE = 10
    var smartPss = 11
    var shareDevice = 13
}
