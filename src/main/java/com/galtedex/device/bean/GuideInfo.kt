/*
 * Mutable guide holder for Wi-Fi setup steps; every field starts as an empty string.
 */
package com.galtedex.device.bean

class GuideInfo {
    var wifiVersion = ""
    var wifiName = ""
    var stepOneImage = ""
    var stepTwoImage = ""
    var resultImage = ""
    var deviceModelName = ""
}
