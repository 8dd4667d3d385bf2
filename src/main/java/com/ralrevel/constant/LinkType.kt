/*
 * Mutable integer link-type codes 5, 6 and 7.
 */
package com.ralrevel.constant

object LinkType {
    var MTS = 5
    var MTS_TCP = 6
    var MTS_LHTS = 7
}
