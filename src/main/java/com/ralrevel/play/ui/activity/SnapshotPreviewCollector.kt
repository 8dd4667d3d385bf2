/*
 * Shows a brief snapshot preview for each emitted pair. The first string is loaded as a local file
 * path into the thumbnail through Glide, with rounded corners and a center crop. One shared
 * runnable hides the container, so its timer can be cancelled and posted again.
 */
package com.ralrevel.play.ui.activity

import android.annotation.SuppressLint
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.ralrevel.play.R
import kotlinx.coroutines.flow.FlowCollector

class SnapshotPreviewCollector(private val activity: MultiWindowPreviewActivity) :
    FlowCollector<Pair<String, String>> {
    /**
     * Kept as a single instance so removeCallbacks matches the earlier postDelayed.
     */
    private val hideSnapshotRunnable = Runnable {
        activity.actViewBinding.flSnapshot.visibility = View.GONE
    }

    /**
     * Suppressed because the chained request result returned by into is not kept.
     */
    @SuppressLint("CheckResult")
    override suspend fun emit(filePathObj: Pair<String, String>) {
        // The container is shown before loading so the target view is visible when the image
        // arrives.
        activity.actViewBinding.flSnapshot.visibility = View.VISIBLE
        Glide.with(activity).load("file://" + filePathObj.first)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(activity.resources.getDimensionPixelSize(R.dimen.dp_2))))
            .centerCrop()
            .into(activity.actViewBinding.ivSnapshot)
        // Hides the snapshot preview after 3 seconds; each new snapshot restarts the timer.
        activity.actViewBinding.flSnapshot.removeCallbacks(hideSnapshotRunnable)
        activity.actViewBinding.flSnapshot.postDelayed(hideSnapshotRunnable, 3000L)
    }

}
