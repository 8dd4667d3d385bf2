/*
 * Hides the "MOVE" custom view on the model's selected window, passing 1.
 */
package com.galtedex.player.ui

/**
 * 移除进度条
 */

internal class RemoveMoveProgressAction(private val model: VideoPlayFragmentModel) {
  suspend operator fun invoke() {
    model.mPlayManager.hideCustomView(
      1,
      model.selIndex,
      "MOVE",
    )
  }
}
