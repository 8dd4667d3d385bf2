/*
 * Binds a grid of playback records made of hour header rows and record tiles that show start time,
 * duration, download progress and a decrypted thumbnail. View type 0 marks headers (record.hour
 * non-null) and 1 marks tiles, and getSpanSize lets a header fill a whole row of DownloadSpanCount
 * columns. Thumbnails load on thumbScope coroutines, go into BitmapCache, and are applied only
 * while the ImageView tag still holds the same URL. Detaching cancels pending loads, while tile
 * taps and cancel taps reach itemListener.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.util.showByFlag
import com.chad.library.adapter.base2.util.showOrInvisibleByFlag
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.talberel.videoplaybacktimeruler.util.formatTimeDurationStr
import com.fendarel.SMBProviderManager
import com.fendarel.api.IPlay
import com.ralrevel.play.R
import com.ralrevel.play.util.SMBPlayUtil
import com.galtedex.core.ui.widget.RecordPlayingAnimationView
import com.galtedex.core.utils.ScreenUtils
import com.galtedex.core.utils.getDp
import com.galtedex.play2.ui.playback.download.getRecordUniqueId
import com.galtedex.play2.ui.playback.download.beans.DownloadStatus
import com.galtedex.play2.ui.playback.download.beans.VideoRecordWithDownloadStatus
import com.galtedex.play2.ui.playback.download.component.RecordProgresBar
import com.galtedex.play2.util.BitmapCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class DownloadRecordAdapter(context: Context):
    BaseQuickAdapter<VideoRecordWithDownloadStatus, QuickViewHolder>() {

    /**
     * Tile height is a third of the screen width divided by 1.7, so 1080 px gives about 211.8,
     * truncated to 211 when bound; lazy, so the context is first read on the first tile bind.
     */
    private val imageHeight by lazy {
        ScreenUtils.getScreenWidth(context) / 3f / 1.7f
    }
    val provider: IPlay = SMBProviderManager.getPlayProvider()
    /**
     * Scope on the main dispatcher that owns thumbnail loads; detaching cancels only its children,
     * so the scope stays usable if the adapter is attached again.
     */
    private val thumbScope = MainScope()

    private val padding = getDp(4)

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        // Type 0 is an hour header and anything else is a record tile, matching getItemViewType.
        return if (viewType == 0) {
            QuickViewHolder(R.layout.item_playback_sub_hour, parent)
        } else {
            QuickViewHolder(R.layout.item_playback_same_hour, parent)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        thumbScope.coroutineContext.cancelChildren()
    }

    override fun getItemViewType(position: Int, list: List<VideoRecordWithDownloadStatus>): Int {
        return if (list[position].record.hour != null) 0 else 1
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: VideoRecordWithDownloadStatus?
    ) {
        val itemViewType = getItemViewType(position)
        if (itemViewType == 0) {
            holder.getView<TextView>(R.id.tv_hour).setTextColor(context.resources.getColor(R.color.neutral_fg_3_normal))
            holder.getView<TextView>(R.id.tv_hour).text = item?.record?.hour
        } else {
            // Height and padding are set before the null check, so even an empty tile keeps the
            // grid's cell size.
            holder.itemView.layoutParams.height = imageHeight.toInt()
            holder.itemView.setPadding(padding, padding, padding, padding)
            if (item == null || item.record == null) return
            val startTime = item.record.startTime
            // Whole seconds from millisecond timestamps, so a 90500 ms span becomes 90.
            val duration =
                ((item.record.endTime.time - startTime.time) / 1000).toInt()
            holder.itemView.setOnClickListener {
                itemListener?.onRecordDownloadClick(item)
            }


            val tvDuration = holder.getView<TextView>(R.id.durationTv)
            val ivPreview = holder.getView<ImageView>(R.id.previewIv)
            val tvStartTime = holder.getView<TextView>(R.id.startTimeTv)
            val ivLoading = holder.getView<RecordPlayingAnimationView>(R.id.lot_loading)
            val pbDownload = holder.getView<RecordProgresBar>(R.id.record_download)
            tvDuration.text = duration.formatTimeDurationStr()
            // Zero-padded clock time, so 9:05:03 is shown as 09:05:03.
            tvStartTime.text = String.format("%02d:%02d:%02d", startTime.hours, startTime.minutes, startTime.seconds)
            pbDownload.listener = object : RecordProgresBar.RecordDownloadProgressBarListener {
                override fun onCloseClick() {
                    itemListener?.onRecordDownloadCancel(item)
                }
            }
            // Idle, Done and Canceled hide the bar and any other status shows it; the status is
            // pushed either way so a recycled bar matches this item.
            if (item.downloadStatus == DownloadStatus.Idle ||
                item.downloadStatus == DownloadStatus.Done ||
                item.downloadStatus == DownloadStatus.Canceled) {
                pbDownload.showByFlag(false)
            } else {
                pbDownload.showOrInvisibleByFlag(true)
            }
            pbDownload.updateDownloadStatus(item.downloadStatus)
            val thumbUrl = item.record.thumbUrl
            // The tag records which URL this recycled view should show, so a load that finishes
            // after the holder was rebound to another record leaves the image alone.
            ivPreview.tag = thumbUrl
            if (thumbUrl != null) {
                val cacheBitmap = BitmapCache.getBitmap(thumbUrl)
                if (cacheBitmap != null) {
                    ivPreview.setImageBitmap(cacheBitmap)
                } else {
                    // Decrypt the thumbnail off the main thread, then show and cache it; it is shown
                    // only if the holder still displays this URL.
                    thumbScope.launch(Dispatchers.IO) {
                        flow {
                            // The outer check already ensured thumbUrl is non-null for this
                            // record.
                            emit(provider.getDecryptBitmap(item.record.deviceId ?: "", item.record.thumbUrl!!))
                        }.catch {
                            // Failures are logged and the tile falls back to the placeholder.
                            it.printStackTrace()
                            withContext(Dispatchers.Main) {
                                ivPreview.takeIf { v -> v.tag == thumbUrl }?.setImageResource(SMBPlayUtil.getDeviceEventBgImage())
                            }
                        }.collect {
                            withContext(Dispatchers.Main) {
                                if (null == it) {
                                    ivPreview.takeIf { v -> v.tag == thumbUrl }?.setImageResource(SMBPlayUtil.getDeviceEventBgImage())
                                } else {
                                    ivPreview.takeIf { v -> v.tag == thumbUrl }?.setImageBitmap(it)
                                    // The bitmap is cached even when the view has moved on, so a
                                    // later bind of this record finds it without decrypting again.
                                    BitmapCache.putBitmap(thumbUrl, it)
                                }
                            }
                        }
                    }
                }
            } else {
                ivPreview.setImageResource(SMBPlayUtil.getDeviceEventBgImage())
            }
            // Both the playing and idle cases set border and indicator, because recycled holders
            // would otherwise keep the previous record's state.
            if (item.record.isPlaying == true) {
                ivPreview.setBackgroundResource(R.drawable.item_border)
                ivLoading.visibility = View.VISIBLE
            } else {
                ivLoading.visibility = View.GONE
                ivPreview.setBackgroundResource(R.color.color_transparent)
            }

        }
    }

    /**
     * Only tiles are searched, by a key of getRecordUniqueId, start millis and end millis joined
     * with "-"; the last match wins and null means none.
     */
    fun findRecordItem(recordUniqueId: String): VideoRecordWithDownloadStatus? {
        return items.lastOrNull {
            it.record.hour == null &&
                    it.record.getRecordUniqueId().plus("-").plus(it.record.startTime.time).plus("-").plus(
                        it.record.endTime.time
                    ) == recordUniqueId
        }
    }

    /**
     * Every tile with the same record id is refreshed, headers are skipped, and unlike
     * findRecordItem the start and end times are not compared.
     */
    fun notifyDownloadChanged(downloadItem: VideoRecordWithDownloadStatus) {
        items.forEachIndexed { index, recordItem ->
            if (recordItem.record.hour == null &&
                recordItem.record.getRecordUniqueId() == downloadItem.record.getRecordUniqueId()
            ) {
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Needs a LinearLayoutManager or a subclass such as GridLayoutManager; offset 0 aligns the
     * item with the start edge.
     */
    fun scrollToPositionWithOffset(postion: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        layoutManager.scrollToPositionWithOffset(postion, 0)
    }

    var itemListener: PlaybackDownloadItemListener? = null
    /**
     * Receives tile taps and progress-bar close taps; while itemListener is null these events are
     * dropped.
     */
    interface PlaybackDownloadItemListener {
        fun onRecordDownloadCancel(currentItem: VideoRecordWithDownloadStatus)
        fun onRecordDownloadClick(currentItem: VideoRecordWithDownloadStatus)
    }


    /**
     * Headers span DownloadSpanCount columns and tiles one, so a header fills a full row of the
     * grid.
     */
    fun getSpanSize(position: Int): Int {
        return if (getItemViewType(position) == 0) {
            DownloadSpanCount
        } else {
            1
        }
    }
}
