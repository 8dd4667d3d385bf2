package com.ralrevel.bean.play

/** Capability data of an IoT device: its representations hold the real-time property values by key. */
class IotDeviceInfo(var representations: Representations? = null) {

    class Representations(private val realTime: Map<String, String> = emptyMap()) {
        fun realTimeData() = RealTimeData(realTime)
    }

    class RealTimeData(private val values: Map<String, String>) {
        /** The single value of a property key, null when the device does not report it. */
        fun getSole(key: String): String? = values[key]
    }
}

/** The view a window's stream is drawn on; it writes the current frame to a picture file. */
fun interface SnapShotView {
    fun takeSnapShot(path: String)
}
