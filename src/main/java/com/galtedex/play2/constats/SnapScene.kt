/*
 * A sealed set of two singleton snapshot scenes: video and PTZ.
 */
package com.galtedex.play2.constats

sealed class SnapScene {
    object VIDEO : SnapScene()
    object PTZ : SnapScene()
}
