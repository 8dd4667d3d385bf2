/*
 * Forwards a capture path to the player view model, tagged as a snapshot from the video scene.
 */
package com.galtedex.player.ui.visualtalk

import com.galtedex.player.ui.event.SnapScene

internal fun VisualTalkFragment.captureVideoSnap(capturePath: String) = visualTalkPlayerViewModel.handleScreenCapture(capturePath, SnapScene.VIDEO)
