/*
 * Shows a landscape guide overlay for one guide type after a short pause. It waits 100 ms, loads
 * PlayGuideInfo from the cache under "smb_play_guide", falling back to a fresh PlayGuideInfo when
 * nothing is stored, then switches to the main dispatcher. For a type whose flag is unset it calls
 * startShowGuide with that type's index (0, 1 or 2), anchors a HorizontalPlayerGuideController to
 * a toolbar function view or to the collapse-seekbar icon, and passes a lambda that calls
 * finishShowGuide.
 */
package com.galtedex.play2.ui

import com.ralrevel.play.MultiWindowBottomBarItemKey
import com.galtedex.core.utils.storage.DHCacheHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import unnamed.GuideType
import unnamed.HorizontalPlayerGuideController
import unnamed.PlayGuideInfo

/**
 * 延迟处理引导浮层
 */
internal suspend fun VideoMainActivity.handleHorizontalGuideViewAfterDelay(
    type: GuideType,
    activity: VideoMainActivity
) {
    delay(100)
    val info: PlayGuideInfo = DHCacheHelper.get(
        "smb_play_guide",
        PlayGuideInfo()
    )
    // View lookups and controller creation need the main thread, while the delay and cache read
    // run on the caller's context.
    withContext(Dispatchers.Main) {
        when (type) {
            GuideType.Record -> {
                // A false flag shows the guide; when it is true nothing happens for this type, and
                // types outside these three do nothing at all.
                if (!info.horizontalRecordGuid) {
                    mVideoPlayModel.startShowGuide(0)
                    val view = actViewBinding.singleWindowToolbar.getFunctionView(
                        MultiWindowBottomBarItemKey.MESSAGE_AND_RECORD
                    )
                    HorizontalPlayerGuideController(
                        activity,
                        view,
                        GuideType.Record
                    ) {
                        mVideoPlayModel.finishShowGuide()
                    }.start()
                }
            }

            GuideType.Progress -> {
                if (!info.horizontalProgressGuid) {
                    mVideoPlayModel.startShowGuide(1)
                    HorizontalPlayerGuideController(
                        activity,
                        actViewBinding.singleWindowToolbar.getFunctionView(
                            MultiWindowBottomBarItemKey.RECORD_TIME_LINE
                        ),
                        GuideType.Progress
                    ) {
                        mVideoPlayModel.finishShowGuide()
                    }.start()
                }
            }

            GuideType.ProgressExchange -> {
                if (!info.horizontalProgressExchangeGuid) {
                    mVideoPlayModel.startShowGuide(2)
                    HorizontalPlayerGuideController(
                        activity,
                        actViewBinding.ivCollapseSeekbar,
                        GuideType.ProgressExchange
                    ) {
                        mVideoPlayModel.finishShowGuide()
                    }.start()
                }
            }

            else -> {}
        }
    }
}
