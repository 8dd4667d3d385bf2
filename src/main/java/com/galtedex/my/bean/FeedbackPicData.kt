/*
 * A plain class rather than a data class, so equality is by reference.
 */
package com.galtedex.my.bean

class FeedbackPicData(var path: String?, var isSelectType: Boolean = false){
}
