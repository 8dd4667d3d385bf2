/*
 * Shows download tasks as swipeable list rows with a cover image, covered duration, start time,
 * name, progress and status, and passes row clicks on to a listener. A full bind fills every view
 * and wires the click handlers. A partial bind, started by notifyTaskStatusChanged, refreshes only
 * the thumbnail and the status views, and both kinds of bind end in updateDownloadStatus. The
 * SwipeLayout of each created row is kept in swipeLayoutSet, and because the adapter listens to
 * those layouts, opening one row closes the others. Tasks are matched to list positions by record
 * unique id rather than by object identity.
 */
package com.galtedex.play2.ui.playback.download.task

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.talberel.videoplaybacktimeruler.util.formatTimeDurationStr
import com.ralrevel.play.R
import com.galtedex.core.ui.SwipeLayout
import com.galtedex.play2.ui.playback.download.beans.DownloadStatus
import java.io.File
import kotlin.math.max
import kotlin.math.min

class PlaybackDownloadTaskAdapter : BaseQuickAdapter<PlaybackDownloadTask, PlaybackDownloadTaskAdapter.PlaybackDownloadTaskVH>(),
    SwipeLayout.SwipeListener {

    /**
     * Holds the swipe layout of every holder made in onCreateViewHolder, and recycled holders stay
     * in it; onStartOpen closes all of them except the one being opened.
     */
    var swipeLayoutSet: MutableSet<SwipeLayout> = mutableSetOf()

    var currentOpenPosition: Int? = null

    /**
     * Receives delete and next-action clicks, each with the task's index as found by
     * indexOfDownloadTask at click time.
     */
    var taskListener : PlaybackDownloadTaskItemClickListener? = null

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): PlaybackDownloadTaskVH {
        return PlaybackDownloadTaskVH(
            LayoutInflater.from(context).inflate(R.layout.item_playback_download_new_task, parent, false)
        ).apply {
            // Registers the new row's swipe layout so that it can be closed when another row
            // opens.
            swipeLayoutSet.add(swipeTask)
        }
    }

    override fun onBindViewHolder(
        holder: PlaybackDownloadTaskVH,
        position: Int,
        item: PlaybackDownloadTask?,
        payloads: List<Any>
    ) {
        // An empty payload list means a full bind. Payloads come from notifyTaskStatusChanged, but
        // their contents are not read here; the status already stored on the item is used instead.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position, item)
            return
        }
        item ?: return

        // The cover is reloaded only when the path is set and the file exists; otherwise the image
        // view keeps what it already shows.
        val local = item.localThumbnailPath?.takeIf { File(it).exists() }
        local?.let { Glide.with(context).load(it).into(holder.videoCoverIv) }

        updateDownloadStatus(holder, item.downloadStatus)
    }

    /**
     * Runs in three passes: the status icon overlay, the progress bar with its percent text, then
     * the status label. Each pass resets its view first, so a reused row does not keep an earlier
     * task's look.
     */
    fun updateDownloadStatus(holder: PlaybackDownloadTaskVH, newStatus: DownloadStatus) {
        when {
            newStatus is DownloadStatus.Paused -> {
                holder.flStatus.visibility = View.VISIBLE
                holder.ivStatus.setImageResource(R.drawable.smb_icon_download_download_20)
            }
            newStatus is DownloadStatus.DownloadFail -> {
                holder.flStatus.visibility = View.VISIBLE
                holder.ivStatus.setImageResource(R.drawable.smb_icon_download_retry_20)
            }
            newStatus is DownloadStatus.WaitDownload -> {
                holder.flStatus.visibility = View.VISIBLE
                holder.ivStatus.setImageResource(R.drawable.smb_icon_download_waiting_20)
            }
            else -> {
                holder.flStatus.visibility = View.GONE
            }
        }
        // 下载失败进度条样式改为红色
        holder.taskProgressBar.progressDrawable = context.getDrawable(R.drawable.progressbar_normal_bg)
        // Progress is a fraction scaled to a truncated percent; for example 0.456 becomes 45 and
        // "45%".
        when {
            newStatus is DownloadStatus.DownloadFail -> {
                // A failed task keeps the last percentage it showed, and falls back to 0% only
                // when the text was never set.
                if (holder.tvDuration.text == "") {
                    holder.taskProgressBar.progress = 0
                    holder.tvDuration.text = "0%"
                }
                holder.taskProgressBar.progressDrawable = context.getDrawable(R.drawable.progressbar_fail_bg)
            }
            newStatus is DownloadStatus.Downloading -> {
                holder.taskProgressBar.progress = (newStatus.progress * 100).toInt()
                holder.tvDuration.text = "${(newStatus.progress * 100).toInt()}%"
            }
            newStatus is DownloadStatus.WaitDownload -> {
                // Waiting progress may be null, and null shows as 0%.
                holder.taskProgressBar.progress = (newStatus.progress?.times(100))?.toInt() ?: 0
                holder.tvDuration.text = "${(newStatus.progress?.times(100))?.toInt() ?: 0}%"
            }
            newStatus is DownloadStatus.Idle || newStatus is DownloadStatus.Canceled || newStatus is DownloadStatus.Done -> {
                holder.taskProgressBar.progress = 0
                holder.tvDuration.text = "0%"
            }
            newStatus is DownloadStatus.Paused -> {
                holder.taskProgressBar.progress = (newStatus.progress * 100).toInt()
                holder.tvDuration.text = "${(newStatus.progress * 100).toInt()}%"
            }
            newStatus is DownloadStatus.TransformDownloaded -> {
                holder.taskProgressBar.progress = 100
                holder.tvDuration.text = "100%"
            }
        }
        // The label is reset to the default colour on every call, so only the failure branch
        // leaves it red.
        holder.taskStatusTv.setTextColor(context.resources.getColor(R.color.color_99000000))
        when {
            newStatus is DownloadStatus.DownloadFail -> {
                holder.taskStatusTv.text = "下载失败"
                holder.taskStatusTv.setTextColor(context.resources.getColor(R.color.color_FF4C39))
            }
            newStatus is DownloadStatus.WaitDownload -> holder.taskStatusTv.text = "等待中"
            newStatus is DownloadStatus.Paused -> holder.taskStatusTv.text = "暂停中"
            else -> holder.taskStatusTv.text = ""
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: PlaybackDownloadTaskVH, position: Int, item: PlaybackDownloadTask?) {
        item ?: return
        val startTime = item.downloadRecordBean.startTime
        val endTime = item.downloadRecordBean.endTime
        // Adds up, in whole seconds, how much of each video record falls inside the task window,
        // with each record clamped to the task's start and end. For a task from 10:00:00 to
        // 10:05:00 and a record from 09:58:00 to 10:02:00, min(10:02, 10:05) minus max(09:58,
        // 10:00) gives 120 seconds.
        var second = 0
        item.downloadRecordBean.videoRecordBeans.forEach {
            val tempStartSeconds = (it.startTime.time / 1000).toInt()
            val tempEndSeconds = (it.endTime.time / 1000).toInt()
            second += min(tempEndSeconds,(endTime.time/1000).toInt()) - max(tempStartSeconds,(startTime.time/1000).toInt())
        }
        holder.durationTv.text = second.formatTimeDurationStr()
        // The deprecated Date getters return local-time fields.
        holder.startTimeTv.text = String.format("%02d:%02d:%02d",startTime.hours,startTime.minutes,startTime.seconds)
        holder.downloadTaskNameTv.text = item.downloadTaskName
        item.localThumbnailPath?.takeIf { File(it).exists() }
            ?.let { Glide.with(context).load(it).into(holder.videoCoverIv) }
        // The task is stored as the layout's tag, so the delete click reads whatever task was last
        // bound to this reused row instead of an older captured one.
        holder.swipeTask.setTag(R.id.download_task_item, items[position])
        // The swipe layout's first child serves as the delete control.
        holder.swipeTask.getChildAt(0)?.setOnClickListener {
            val itemTag = holder.swipeTask.getTag(R.id.download_task_item)
            if (itemTag is PlaybackDownloadTask) {
                // The index is looked up by id when the click happens, so it stays right after
                // earlier removals shift positions; it is -1 if the task is gone.
                taskListener?.onItemDelete(indexOfDownloadTask(itemTag),itemTag)
            }
        }
        holder.clTask.setOnClickListener {
            // Here the item captured by this bind is used, and its index is again resolved by id
            // at click time.
            taskListener?.onItemNextAction(indexOfDownloadTask(item),item)
        }
        // Makes the adapter hear this row's swipe events, which onStartOpen needs.
        holder.swipeTask.addSwipeListener(this)
        updateDownloadStatus(holder, item.downloadStatus)
    }

    /**
     * 移除数据
     */
    fun removeTask(recordId: String) {
        // Removes the first task with a matching record id, and does nothing when no task matches.
        val taskIndex = items.indexOfFirst { it.downloadRecordBean.getRecordUniqueId() == recordId }.takeIf { it!=-1 }
        taskIndex?.run {
            removeAt(this)
        }
    }
    /**
     * 获取taskID 对应的 数据 position
     */
    fun indexOfDownloadTask(downloadTask: PlaybackDownloadTask): Int {
        // Stays -1 when no task shares the given task's id.
        var targetPosition = -1
        items.forEachIndexed { index, task ->
            if (task.downloadRecordBean.getRecordUniqueId() == downloadTask.downloadRecordBean.getRecordUniqueId()) {
                return index
            }
        }
        return targetPosition
    }

    /**
     * 数据发生了变更
     */
    fun notifyTaskStatusChanged(recordUniqueId: String, downloadStatus: DownloadStatus? = null, thumbnailGenerate: Boolean = false) {
        // Finds the task by id, stores the new status when one is given (null keeps the old one),
        // and then sends a payload so that only the partial bind runs. An unknown id changes
        // nothing.
        items.indexOfFirst { it.downloadRecordBean.getRecordUniqueId() == recordUniqueId }.takeIf { it!=-1 }?.let {
            downloadStatus?.let {newDownloadStatus ->
                items[it].downloadStatus = newDownloadStatus
            }
            notifyItemChanged(it, DownloadTaskPayload(downloadStatus, thumbnailGenerate))
        }
    }

    /**
     * Looks up every row view once, when the holder is created, so binds need no further lookups.
     */
    class PlaybackDownloadTaskVH(view: View) : QuickViewHolder(view) {
        val videoCoverIv = getView<ImageView>(R.id.previewIv)
        val durationTv = getView<TextView>(R.id.durationTv)
        val startTimeTv = getView<TextView>(R.id.startTimeTv)
        val downloadTaskNameTv = getView<TextView>(R.id.tv_download_task_name)
        val taskProgressBar = getView<ProgressBar>(R.id.pb_download_task_progress)
        val taskStatusTv = getView<TextView>(R.id.tv_download_status)
        val tvDuration = getView<TextView>(R.id.tv_Duration)
        val swipeTask: SwipeLayout = getView(R.id.swipe_task)
        val flStatus: FrameLayout = getView(R.id.fl_download_status)
        val ivStatus: ImageView = getView(R.id.iv_download_status)
        val clTask: ConstraintLayout = getView(R.id.cl_task)
    }

    /**
     * Closing starts as soon as another row begins to open, so at most one row stays open.
     */
    override fun onStartOpen(layout: SwipeLayout) {
        // 打开一项时关闭其余已展开的项
        swipeLayoutSet.filter { it != layout }.forEach { it.close() }
    }

    override fun onStartClose(layout: SwipeLayout) {
    }

    override fun onOpen(layout: SwipeLayout) {
    }

    override fun onClose(layout: SwipeLayout) {
    }

    override fun onUpdate(layout: SwipeLayout, leftOffset: Int, topOffset: Int) {
    }

    override fun onHandRelease(layout: SwipeLayout, xvel: Float, yvel: Float) {
    }

    /**
     * Both callbacks receive the index found by record id, which is -1 if the task is no longer in
     * the list.
     */
    interface PlaybackDownloadTaskItemClickListener {
        fun onItemNextAction(index: Int, task: PlaybackDownloadTask)
        fun onItemDelete(index: Int, task: PlaybackDownloadTask)
    }
}
