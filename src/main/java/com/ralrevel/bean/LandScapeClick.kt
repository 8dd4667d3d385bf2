/*
 * Integer codes for landscape clicks: 0 for message and 1 for record.
 */
package com.ralrevel.bean

object LandScapeClick {
    val landscapeMessage = 0
    val landscapeRecord = 1
}
