/*
 * Binds download tasks to swipeable list rows and keeps each row's progress bar, status text and
 * action icon in step with its DownloadStatus. A full bind sets the time, name, cover and click
 * handlers, while a payload bind refreshes only the cover and the status. Rows are found by
 * recordUniqueId rather than by position, so a click reports the task's current index. Each
 * created row's SwipeLayout is kept in swipeLayoutSet, so a row that starts opening can close the
 * others.
 */
package com.galtedex.player.ui.playback.download.task

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.talberel.videoplaybacktimeruler.util.formatTimeDurationStr
import com.galtedex.core.ui.SwipeLayout
import com.galtedex.player.R
import com.galtedex.player.ui.playback.download.DownloadStatus
import com.galtedex.player.ui.playback.download.recordUniqueId
import java.io.File

class PlaybackDownloadTaskAdapter :
    BaseQuickAdapter<PlaybackDownloadTask, PlaybackDownloadTaskAdapter.PlaybackDownloadTaskVH>(),
    SwipeLayout.SwipeListener {

    // 当前正在展开的位置
    var currentOpenPosition: Int? = null

    // 任务按钮点击事件
    var taskListener: PlaybackDownloadTaskItemClickListener? = null

    // 滑动item的集合
    var swipeLayoutSet: MutableSet<SwipeLayout> = mutableSetOf()

    // 下载任务item的点击事件监听器
    interface PlaybackDownloadTaskItemClickListener {
        // Called when the action icon is tapped; index is looked up by record id and is -1 if the
        // task is no longer listed.
        fun onItemNextAction(index: Int, playbackDownloadTask: PlaybackDownloadTask)
        // Called when the swipe layout's first child is tapped, with the index resolved the same
        // way.
        fun onItemDelete(index: Int, playbackDownloadTask: PlaybackDownloadTask)
    }

    class PlaybackDownloadTaskVH(view: View) : QuickViewHolder(view) {

        // 视频预览缩略图
        val videoCoverIv = getView<ImageView>(R.id.previewIv)

        // 下载视频时长
        val durationTv = getView<TextView>(R.id.durationTv)

        // 下载视频开始时间
        val startTimeTv = getView<TextView>(R.id.startTimeTv)

        // 下载任务名称
        val downloadTaskNameTv = getView<TextView>(R.id.tv_download_task_name)

        // 下载任务进度
        val taskProgressBar = getView<ProgressBar>(R.id.pb_download_task_progress)

        // 下载任务状态，下载中、已暂停、下载失败、下载完成
        val taskStatusTv = getView<TextView>(R.id.tv_download_status)

        // 下载任务下一个行为
        val taskActionIv = getView<ImageView>(R.id.iv_download_task_action)

        // 滑动窗口
        val swipeTask = getView<SwipeLayout>(R.id.swipe_task)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): PlaybackDownloadTaskVH {
        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.item_playback_download_task, parent, false)
        val holder = PlaybackDownloadTaskVH(contentView)
        // Registered here so that onStartOpen can close this row when another one opens.
        swipeLayoutSet.add(holder.swipeTask)
        return holder
    }

    // 更新下载状态相关的UI
    fun PlaybackDownloadTaskVH.updateDownloadStatus(newStatus: DownloadStatus) {
        // 更新进度条显示
        this.taskProgressBar.progress = when (newStatus) {
            is DownloadStatus.DownloadFail -> 0
            DownloadStatus.Idle -> 0
            DownloadStatus.WaitDownload -> 0
            is DownloadStatus.Downloading -> {
                (newStatus.progress * 100).toInt()
            }
            is DownloadStatus.Paused -> {
                (newStatus.progress * 100).toInt()
            }
            // Only TransformDownloaded fills the bar, and Done resets it to 0. Progress is treated
            // as a fraction, so 0.375 gives 37.
            DownloadStatus.TransformDownloaded -> {
                100
            }
            DownloadStatus.Canceled -> 0
            DownloadStatus.Done -> 0
        }
        // 更新状态文本显示
        this.taskStatusTv.text = when {
            // Every branch names a distinct status, so only TransformDownloaded reaches else and
            // shows 100%.
            newStatus is DownloadStatus.DownloadFail -> "下载失败"
            // toInt truncates, so a progress of 0.999 still reads 99%.
            newStatus is DownloadStatus.Downloading -> "${(newStatus.progress * 100).toInt()}%"
            newStatus == DownloadStatus.Idle -> "0%"
            newStatus == DownloadStatus.Canceled -> "0%"
            newStatus == DownloadStatus.Done -> "0%"

            newStatus == DownloadStatus.WaitDownload -> "等待中"
            newStatus is DownloadStatus.Paused -> "暂停"
            else -> "100%"
        }
        // 更新操作按钮图标
        this.taskActionIv.setImageResource(
            if (newStatus is DownloadStatus.Downloading || newStatus == DownloadStatus.TransformDownloaded) {
                // The pause icon shows while downloading or in TransformDownloaded, and every
                // other status shows continue.
                R.drawable.playback_download_task_pause
            } else {
                R.drawable.playback_download_task_continue
            }
        )
        // 更新操作按钮可见性
        this.taskActionIv.visibility = when (newStatus) {
            // Hidden but still taking layout space for idle, waiting, canceled and done. It is
            // visible for fail, downloading, paused and TransformDownloaded.
            DownloadStatus.Idle -> View.INVISIBLE
            DownloadStatus.Canceled -> View.INVISIBLE
            DownloadStatus.Done -> View.INVISIBLE
            DownloadStatus.WaitDownload -> View.INVISIBLE
            else -> View.VISIBLE
        }
    }

    /**
     * This is the partial refresh triggered by notifyTaskStatusChanged. The payload contents are
     * not read; the cover and status come from the item, which was already updated.
     */
    override fun onBindViewHolder(
        holder: PlaybackDownloadTaskVH,
        position: Int,
        item: PlaybackDownloadTask?,
        payloads: List<Any>
    ) {
        // An empty payload list means a full rebind, including the click handlers.
        if (payloads.isEmpty()) {
            return onBindViewHolder(holder, position, item)
        }
        val payloadItem = item ?: return
        // The cover is reloaded only if the file exists, so a thumbnail written after the first
        // bind appears on the next status refresh.
        payloadItem.localThumbnailPath?.takeIf { File(it).exists() }?.let {
            Glide.with(context)
                .load(it)
                .into(holder.videoCoverIv)
        }
        holder.updateDownloadStatus(payloadItem.downloadStatus)
    }

    override fun onBindViewHolder(
        holder: PlaybackDownloadTaskVH,
        position: Int,
        item: PlaybackDownloadTask?
    ) {
        if (item == null) return

        // 设置视频时长
        val startTime = item.videoRecordBean.startTime
        // The start time below pads each field to two digits, so 9, 5 and 3 read 09:05:03.
        holder.durationTv.text = item.videoRecordBean.duration.formatTimeDurationStr()
        // 设置视频开始时间
        holder.startTimeTv.text = String.format(
            "%02d:%02d:%02d",
            startTime.hours,
            startTime.minutes,
            startTime.seconds
        )
        // 设置下载任务名称
        holder.downloadTaskNameTv.text = item.downloadTaskName
        // 加载视频封面
        item.localThumbnailPath?.takeIf { File(it).exists() }?.let {
            Glide.with(context)
                .load(it)
                .into(holder.videoCoverIv)
        }
        // The handler reads the task from this tag and resolves its index by record id at click
        // time, because the bound position may be stale after removals.
        holder.taskActionIv.setTag(R.id.download_task_item, items[position])
        holder.taskActionIv.setOnClickListener { v ->
            val task = v.getTag(R.id.download_task_item) as? PlaybackDownloadTask ?: return@setOnClickListener
            // The index is -1 if the task was removed meanwhile, and the listener is still called.
            val index = indexOfDownloadTask(task)
            taskListener?.onItemNextAction(index, task)
        }
        holder.swipeTask.setTag(R.id.download_task_item, items[position])
        // Only the first child of the swipe layout gets the delete handler; if there is no child,
        // the row has none.
        holder.swipeTask.getChildAt(0)?.setOnClickListener {
            val task = holder.swipeTask.getTag(R.id.download_task_item) as? PlaybackDownloadTask ?: return@setOnClickListener
            val index = indexOfDownloadTask(task)
            taskListener?.onItemDelete(index, task)
        }
        // Registers the adapter so that onStartOpen runs for this row.
        holder.swipeTask.addSwipeListener(this)
        holder.updateDownloadStatus(item.downloadStatus)
    }

    /**
     * Removes the first row with a matching record id; an unknown id changes nothing.
     */
    fun removeTask(recordId: String) {
        val position = items.indexOfFirst { it.videoRecordBean.recordUniqueId == recordId }
        if (position != -1) {
            removeAt(position)
        }
    }

    /**
     * Matches on record id rather than data class equality, so a task whose status or paths differ
     * still matches. Returns -1 when absent.
     */
    fun indexOfDownloadTask(downloadTask: PlaybackDownloadTask): Int {
        return items.indexOfFirst {
            it.videoRecordBean.recordUniqueId == downloadTask.videoRecordBean.recordUniqueId
        }
    }

    /**
     * A null status keeps the stored one but still triggers a partial refresh. For example,
     * thumbnailGenerate=true alone just reloads the cover.
     */
    fun notifyTaskStatusChanged(
        recordUniqueId: String,
        downloadStatus: DownloadStatus? = null,
        thumbnailGenerate: Boolean = false
    ) {
        val position = items.indexOfFirst {
            it.videoRecordBean.recordUniqueId == recordUniqueId
        }
        if (position != -1) {
            downloadStatus?.let {
                // The item is mutated in place because the payload bind reads the status from the
                // item, not from the payload.
                items[position].downloadStatus = downloadStatus
            }
            // A non-empty payload routes to the partial bind, which avoids rebinding text and
            // listeners.
            notifyItemChanged(position, DownloadTaskPayload(downloadStatus,thumbnailGenerate))
        }
    }

    /**
     * The other swipe callbacks do nothing; only onStartOpen acts.
     */
    override fun onOpen(layout: SwipeLayout) {
    }

    /**
     * Closes every other tracked row as soon as one starts opening.
     */
    override fun onStartOpen(layout: SwipeLayout) {
        // 关闭所有与当前layout不同的滑动item
        swipeLayoutSet.filter { it != layout }.forEach { it.close() }
    }

    override fun onClose(layout: SwipeLayout) {
    }

    override fun onUpdate(layout: SwipeLayout, leftOffset: Int, topOffset: Int) {
    }

    override fun onStartClose(layout: SwipeLayout) {
    }

    override fun onHandRelease(layout: SwipeLayout, xvel: Float, yvel: Float) {
    }
}
