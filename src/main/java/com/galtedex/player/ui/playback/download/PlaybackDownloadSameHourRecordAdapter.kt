/*
 * Binds one hour's video records into rows showing start time, duration, download status and an
 * encrypted thumbnail. The adapter owns a main-thread coroutine scope that exists only between
 * attaching to and detaching from a RecyclerView. Thumbnail loads launched in that scope decrypt
 * on the IO dispatcher and set the bitmap back on the row's ImageView. Each ImageView's tags hold
 * the last requested url and its job, which lets a rebind skip or cancel a load. Row taps and taps
 * on the progress bar's close button go to itemListener.
 */
package com.galtedex.player.ui.playback.download

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.talberel.videoplaybacktimeruler.util.formatTimeDurationStr
import com.galtedex.core.play.DeviceDataManagerUtil
import com.galtedex.player.R
import com.galtedex.player.bean.DecryptDeviceInfo
import com.galtedex.player.utils.managers.DecryptImageUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every row reports this single view type, returned from getItemViewType.
 */
const val PlaybackDownloadSameHourRecordItemType = 1

class PlaybackDownloadSameHourRecordAdapter :
    BaseQuickAdapter<VideoRecordWithDownloadStatus, PlaybackDownloadSameHourRecordAdapter.PlaybackDownloadSameHourGroupVH>() {

    /**
     * Callbacks set by the owner of the adapter. A row tap goes to onRecordDownloadClick and the
     * progress bar's close tap goes to onRecordDownloadCancel, each with the bound item.
     */
    interface PlaybackDownloadItemListener {
        fun onRecordDownloadClick(currentItem: VideoRecordWithDownloadStatus)
        fun onRecordDownloadCancel(currentItem: VideoRecordWithDownloadStatus)
    }

    /**
     * Looks up each child view once, when the holder is created, so binding only sets values.
     */
    class PlaybackDownloadSameHourGroupVH(view: View) : QuickViewHolder(view) {

        val recordCover: ImageView = getView(R.id.previewIv)
        val durationTv: TextView = getView(R.id.durationTv)
        val startTimeTv: TextView = getView(R.id.startTimeTv)
        val recordDownloadProgress: RecordDownloadProgressBar = getView(R.id.i_record_download_status)
    }

    var itemListener: PlaybackDownloadItemListener? = null

    /**
     * Null before attach and after detach. While it is null, no load is launched and no job is
     * stored in the view's tag.
     */
    var adapterScope: CoroutineScope? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        adapterScope = CoroutineScope(Dispatchers.Main)
    }

    /**
     * Inflates the row layout without attaching it to parent, and logs how long the inflate took.
     */
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): PlaybackDownloadSameHourGroupVH {


        DHTraceLogger.debug("testAdapter",  "secondLevel item create")
        val  t = System.currentTimeMillis()
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_playback_download_records_under_same_hour, parent, false)
        val vh = PlaybackDownloadSameHourGroupVH(view)
        DHTraceLogger.debug("testAdapter", "secondLevel item create, cost:${System.currentTimeMillis() - t}ms")
        return vh
    }

    override fun onBindViewHolder(
        holder: PlaybackDownloadSameHourGroupVH,
        position: Int,
        item: VideoRecordWithDownloadStatus?,
    ) {
        // Rows with no item or no record return before any view or listener is set.
        if (item == null || item.record == null){
            return
        }

        DHTraceLogger.debug("testAdapter","secondLevel item $position bind")
        val t = System.currentTimeMillis()

        val startTime = item.record!!.startTime
        val duration = item.record!!.duration.formatTimeDurationStr()

        // Listeners are replaced on every bind so they capture the current item, not one from an
        // earlier use of this recycled holder.
        holder.itemView.setOnClickListener {
            itemListener?.onRecordDownloadClick(item)
        }

        holder.durationTv.text = duration
        // Zero-pads each field, so a start of 9:05:03 shows as 09:05:03.
        holder.startTimeTv.text = String.format("%02d:%02d:%02d",startTime.hours,startTime.minutes,startTime.seconds)
        holder.recordDownloadProgress.apply {
            this.listener = object : RecordDownloadProgressBar.RecordDownloadProgressBarListener{
                override fun onCloseClick() {

                    itemListener?.onRecordDownloadCancel(item)
                }
            }
        }.updateDownloadStatus(item.downloadStatus)
        loadEncryptImage(holder.recordCover,item.record!!.thumbUrl,item.record!!.deviceId,R.drawable.default_single_record_preview)
        DHTraceLogger.debug("testAdapter", "secondLevel item  $position  bind, cost:${System.currentTimeMillis() - t}ms")

    }

    fun loadEncryptImage(imageView: ImageView,url:String?,deviceID:String?,placeholder:Int){
        // The view's tags remember the last requested url and its loading job
        val tagUrl = imageView.getTag(R.id.record_video_thumbnail_url) as? String
        val tagJob = imageView.getTag(R.id.record_video_thumbnail_job) as? Job

        // A job that finished normally counts as not cancelled, so a completed load for the same
        // url keeps its bitmap instead of reloading.
        if (tagUrl == url && tagJob?.isCancelled == false){
            DHTraceLogger.debug("TestLoadEncryptImage", "url unchanged,skip")
            return
        }

        // Stops the previous load for this view so its result cannot land on the recycled row.
        tagJob?.cancel()
        imageView.setImageResource(placeholder)
        // With no url only the placeholder shows and no job is started.
        if (url == null){
            imageView.setTag(R.id.record_video_thumbnail_url,null)
            return
        }

        imageView.setTag(R.id.record_video_thumbnail_url,url)
        imageView.setTag(R.id.record_video_thumbnail_job,
            adapterScope?.launch(Dispatchers.Main){
                val  result = withContext(Dispatchers.IO){
                    DecryptImageUtil().run {
                        val deviceInfo = DecryptDeviceInfo().apply {
                            this.deviceId = deviceID
                            // A null device id looks up passwords under an empty string.
                            this.psws = DeviceDataManagerUtil.getDevicePwds(deviceID?:"")
                        }
                        decryptImage(url,deviceInfo)
                    }
                }
                DHTraceLogger .debug("TestLoadEncryptImage", "decryptImage ret:${result.decryptType},isActive:$isActive")
                // A rebind or detach cancels the job. Its result is then dropped so it cannot
                // overwrite a newer image.
                if (!isActive){
                    return@launch
                }
                val bitmap = result.bitmap
                // A failed decrypt leaves the placeholder and clears the url so a later bind retries.
                if (bitmap != null){
                    imageView.setImageBitmap(bitmap)
                } else {
                    imageView.setTag(R.id.record_video_thumbnail_url,null)
                }
            }
        )

    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Cancelling the scope stops every thumbnail load still running. Nulling it means binds
        // before the next attach start no loads.
        adapterScope?.cancel()
        adapterScope = null
    }

    override fun getItemViewType(position: Int, list: List<VideoRecordWithDownloadStatus>): Int {
        return  PlaybackDownloadSameHourRecordItemType
    }
}
