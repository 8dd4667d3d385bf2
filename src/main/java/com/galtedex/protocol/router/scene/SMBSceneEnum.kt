package com.galtedex.protocol.router.scene

/**
 * Two scene kinds, each carrying a fixed integer value, 0 or 1.
 */
enum class SMBSceneEnum(val value: Int) {
    TO_C(0),
    TO_B(1)
}
