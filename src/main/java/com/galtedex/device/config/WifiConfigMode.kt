/*
 * Mode names, though DeviceAddTypeHelper compares tokens only against the Bluetooth spelling.
 */
package com.galtedex.device.config

object WifiConfigMode{
    const val Bluetooth = "Bluetooth"
    const val BlueTooth = "BlueTooth"
}
