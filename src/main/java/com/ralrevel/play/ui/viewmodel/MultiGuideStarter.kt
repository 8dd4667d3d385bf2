/*
 * Starts the multi-window guide on the first cell of the player grid when the private window mode
 * is mode 2.
 */
package com.ralrevel.play.ui.viewmodel

import android.content.Context
import android.view.View
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import unnamed.MultiGuideController
import unnamed.MultiType

internal class MultiGuideStarter(
    private val viewModel: MultiWindowPreviewViewModel,
    private val context: Context
) {

    operator fun invoke() {

        viewModel.apply {
            playManagerProxy.playerRecyclerView.getChildAt(0).run {
                // For an empty grid getChildAt(0) gives null, so no guide starts.
                if (playWindowModePrivate.value.mode == 2 && this != null) {
                    // The guide type comes from the public mode: mode 2 with span count 2 gives
                    // SmallWindow, and every other case gives LargeWindow.
                    MultiGuideController(
                        this@MultiGuideStarter.context,
                        this,
                        if ((playWindowMode.value.mode == 2) && (playWindowMode.value.spanCount == 2))
                            MultiType.SmallWindow else MultiType.LargeWindow
                    ).start()
                }
            }
        }
    }
}
