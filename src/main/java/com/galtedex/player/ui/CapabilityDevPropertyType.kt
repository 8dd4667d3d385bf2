package com.galtedex.player.ui

/** Real-time property keys of a device's capability data. */
enum class CapabilityDevPropertyType(val value: String) {
    PTZ_ENABLE("PTZ.1.Enable")
}
