package com.galtedex.device.bean

import android.bluetooth.le.ScanResult

import java.io.Serializable

class ScanResultType : Serializable {
    var type: String
    /**
     * Typed Any with a private setter, so callers must cast; it holds a List of ScanResult.
     */
    var data: Any = ArrayList<ScanResult>()
        private set

    constructor(type: String) {
        this.type = type
    }

    fun setData(data: List<ScanResult>) {
        this.data = data
    }

    /**
     * A non-list data value is treated as empty, leaving only the new result.
     */
    fun addData(result: ScanResult) {
        // append to a new list so read-only lists passed to setData still work
        data = (data as? List<*>).orEmpty() + result
    }
}
