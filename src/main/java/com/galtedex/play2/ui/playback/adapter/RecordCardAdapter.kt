/*
 * Shows playback records in a grid as hour header rows and thumbnail cards with start time,
 * duration and a playing marker. Each record's hour field picks its row type, and getSpanSize
 * gives a header 3 spans and a card 1. Thumbnails come from BitmapCache first. A miss is decrypted
 * through the play provider on a background coroutine, then cached and shown only if the
 * ImageView's tag still holds that URL. refreshSelectCard and reSetSelectCard set each record's
 * isPlaying flag and then redraw the whole list.
 */
package com.galtedex.play2.ui.playback.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.talberel.videoplaybacktimeruler.util.formatTimeDurationStr
import com.fendarel.SMBProviderManager
import com.fendarel.api.IPlay
import com.ralrevel.play.R
import com.ralrevel.play.util.SMBPlayUtil
import com.galtedex.core.utils.getDp
import com.galtedex.play2.util.BitmapCache
import com.galtedex.play2.util.playback.getIntSeconds

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class RecordCardAdapter(
    val videoRecordBeanList: List<VideoRecordBean>,
    val viewWidth: Int,
    val isLandscape: Boolean,
    val listener: OnCardClickListener<VideoRecordBean>
) : BaseQuickAdapter<VideoRecordBean, QuickViewHolder>() {

    /**
     * This is the fallback thumbnail. It is null until the adapter is attached, or if the drawable
     * can't be loaded.
     */
    var defaultBitmap : Bitmap? = null
    /**
     * This is read once when the adapter is built, and every thumbnail miss decrypts through it.
     */
    val provider: IPlay = SMBProviderManager.playProvider
    /**
     * This scope owns the thumbnail loads. Detaching cancels its children but not the scope
     * itself, so loads can start again after a reattach.
     */
    private val thumbScope = MainScope()

    /**
     * For example, a viewWidth of 900 gives 900 / 3 = 300, then 300 / 1.7 ≈ 176.5, which is set as
     * a card height of 176 when bound.
     */
    private val imageHeight by lazy { ((viewWidth / 3f) / 1.7f) }
    private val padding = if (isLandscape) getDp(3) else getDp(4)
    private val titleColor = if (isLandscape) R.color.neutral_bg_1_normal else R.color.neutral_fg_3_normal
    
    /**
     * submitList and reSetSelectCard both set this back to -1.
     */
    var lastIndex = -1


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        defaultBitmap = drawableToBitmap(context, SMBPlayUtil.getDeviceEventBgImage())
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // This stops loads that are still running, so they no longer touch holders of a detached
        // list.
        thumbScope.coroutineContext.cancelChildren()
    }
    override fun getItemViewType(position: Int, list: List<VideoRecordBean>): Int {
        // 根据条件判断使用哪个布局文件，如果 hour 不为空，则使用第一个布局文件
        return if (list[position].hour != null) {  0 } else {  1 }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        // 根据viewType，使用不同的布局文件
        val layoutResId = if (viewType == 0) {
            R.layout.item_playback_sub_hour
        } else {
            R.layout.item_playback_sub_records
        }
        return QuickViewHolder(layoutResId, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: VideoRecordBean?) {
        // 使用实体类中的数据填充布局
        if (getItemViewType(position) == 0) {
            val tvHour = holder.getView<TextView>(R.id.tv_hour)
            tvHour.setTextColor(context.resources.getColor(titleColor))
            tvHour.text = item?.hour
        } else {
            // Only cards are resized and padded. Header rows keep their layout height.
            holder.itemView.layoutParams.height = imageHeight.toInt()

            holder.itemView.setPadding(padding, padding, padding, padding)
            if (item != null) {
                val start = item.startTime
                val end = item.endTime
                // The dates are in milliseconds, and integer division drops the remainder, so
                // 90500 ms shows as 90 seconds.
                val duration = (end.time - start.time) / 1000
                val durationTv = holder.getView<TextView>(R.id.durationTv)
                val showMinute = duration.toInt().formatTimeDurationStr()
                durationTv.text = showMinute
                val startTimeTv =holder.getView<TextView>(R.id.startTimeTv)
                // Each part is zero-padded, so 9:5:3 shows as 09:05:03. The Date getters read the
                // default time zone.
                val formattedHour = String.format("%02d:%02d:%02d", start.hours, start.minutes, start.seconds)
                startTimeTv.text = formattedHour
                holder.itemView.setOnClickListener {
                    listener.onItemClick(item)
                }

                // Only an explicit true shows the marker. false and null both hide it.
                holder.setGone(R.id.iv_playing,item.isPlaying!= true)

                val thumbUrl = item.thumbUrl
                // The tag records which URL this holder now shows. Async results compare against
                // it, so a recycled holder doesn't get another record's image. A null URL sets a
                // null tag, which no pending load matches.
                holder.getView<ImageView>(R.id.previewIv).tag = thumbUrl
                if (null != thumbUrl) {
                    val cache = BitmapCache.getBitmap(thumbUrl)
                    if (null !=cache){
                        holder.getView<ImageView>(R.id.previewIv).setImageBitmap(cache)
                    }else{
                        // A miss loads on IO and sets the result on Main. The result is only
                        // shown if the holder still displays this URL.
                        thumbScope.launch(Dispatchers.IO){
                            flow {
                                emit(provider.getDecryptBitmap(item.deviceId ?: "", item.thumbUrl!!))
                            }.catch {
                                // On an exception the fallback is shown but nothing is cached, so
                                // the next bind of this URL loads again.
                                it.printStackTrace()
                                withContext(Dispatchers.Main) {
                                    holder.getView<ImageView>(R.id.previewIv).takeIf { v -> v.tag == thumbUrl }?.setImageBitmap(defaultBitmap)
                                }
                            }.collect {
                                withContext(Dispatchers.Main){
                                    if(null == it){
                                        // A null result shows the fallback and caches it under
                                        // this URL, so later binds hit the cache instead of
                                        // retrying. If defaultBitmap is null, nothing is shown or
                                        // cached.
                                        defaultBitmap?.let {
                                            holder.getView<ImageView>(R.id.previewIv).takeIf { v -> v.tag == thumbUrl }?.setImageBitmap(it)
                                            BitmapCache.putBitmap(thumbUrl, it)
                                        }

                                    }else{
                                        holder.getView<ImageView>(R.id.previewIv).takeIf { v -> v.tag == thumbUrl }?.setImageBitmap(it)
                                        // The bitmap is cached even when the holder has moved on
                                        // to another URL, so the work still serves later binds.
                                        BitmapCache.putBitmap(thumbUrl, it)
                                    }
                                }

                            }
                        }
                    }

                }else{
                    holder.getView<ImageView>(R.id.previewIv).setImageResource(SMBPlayUtil.getDeviceEventBgImage())
                }
            }
        }
    }

    fun getSpanSize(position: Int): Int {
        return if (getItemViewType(position) == 0) {
            // 第一个布局占3格
            3
        } else {
            // 第二个布局占1格
            1
        }
    }

    override fun submitList(list: List<VideoRecordBean>?) {
        lastIndex = -1
        super.submitList(list)
    }


    fun reSetSelectCard() {
        for (i in items) {
            i.isPlaying = false
        }
        lastIndex = -1
        notifyDataSetChanged()
    }

    fun refreshSelectCard(startTime: Int) {
        // The match is half-open. A record from 3600 to 3660 matches 3600 but not 3660. If nothing
        // matches, the index is -1.
        val index = items.indexOfFirst {
            val millis = it.startTime.getIntSeconds()
            val millis1 = it.endTime.getIntSeconds()
            startTime in millis ..< millis1
        }

        // All flags are cleared first, so at most one record (the first match) ends up playing,
        // and none does if nothing matched.
        for (i in items) {
            if (i.isPlaying == true)
            i.isPlaying = false
        }

        val item = getItemSafely(index)
        if (item != null) {
            item.isPlaying = true
        }
        notifyDataSetChanged()
    }

    fun getItemSafely(position: Int): VideoRecordBean? {
        // Both -1 and positions past the end give null instead of reaching getItem.
        return if (position == -1 || position > (itemCount -1)) null else getItem(position)
    }

    fun getIndex(time :Int): Int { // 查找满足条件的下标
        // This uses the same half-open test as refreshSelectCard. When no record covers the time,
        // the result stays 0.
        var targetIndex =0
        for (i in 0 until items.size) {
            val millis1 = items[i].startTime.getIntSeconds()
            val millis2 = items[i].endTime.getIntSeconds()
            if(millis1 <= time && (time < millis2)) {
                targetIndex = i
                break
            }
        }
        return targetIndex
    }



    fun drawableToBitmap(context: Context, drawableResId: Int): Bitmap? {
        val drawable: Drawable? = ContextCompat.getDrawable(context, drawableResId)
        if (drawable == null) {
            return null
        }
        // createBitmap needs a positive width and height, so the drawable must have an intrinsic
        // size.
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    // 删除云录像期间允许左滑删除；删除后回调被删卡片的位置
    private var enableSwipeAction = false
    private var onDeleteCallback: ((position: Int) -> Unit)? = null

    fun setEnableSwipeAction(enable: Boolean) {
        enableSwipeAction = enable
    }

    fun setOnDeleteCallback(callback: (position: Int) -> Unit) {
        onDeleteCallback = callback
    }
}
