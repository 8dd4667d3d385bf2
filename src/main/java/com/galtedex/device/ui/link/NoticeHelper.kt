/*
 * Holds one shared instance, created on first use, that carries a nullable controlType between
 * callers until setControlTypeNull clears it.
 */
package com.galtedex.device.ui.link

class NoticeHelper {

    companion object {
        private var instance: NoticeHelper? = null
        fun getInstance(): NoticeHelper {
            if (instance == null) {
                instance = NoticeHelper()
            }
            return instance!!
        }
    }

    var controlType: Int? = null
    fun setControlTypeNull() {
        controlType = null
    }
}
