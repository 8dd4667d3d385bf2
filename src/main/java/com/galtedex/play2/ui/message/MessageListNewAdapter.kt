/*
 * Shows alarm messages in a list, with hour-header rows mixed in: a row whose hour is non-null is
 * a header and gets the sub-hour layout, and every other row gets the message layout. Binding a
 * message row takes its thumbnail from BitmapCache or decrypts it on the IO dispatcher, writes
 * decryptStatus back into the bean, then updates views on the main thread only if the holder still
 * shows that bean. A successful decrypt with a device password calls resolveDecrypt, which stores
 * the password, spreads it into the beans and rebinds the visible rows through the layout manager.
 * Deletion, selection reset and the id lookups all treat header rows separately from message rows.
 */
package com.galtedex.play2.ui.message

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.ralrevel.play.R
import com.ralrevel.play.util.SMBPlayUtil
import com.galtedex.core.play.DeviceDataManagerUtil
import com.galtedex.core.utils.TimeDataHelper
import com.galtedex.play2.bean.DecryptDeviceInfo
import com.galtedex.play2.bean.getRecordIconByAlarmType
import com.galtedex.play2.bean.res.CallTime
import com.galtedex.play2.bean.res.MessageBean
import com.galtedex.play2.bean.res.MessageHandleStatus
import com.galtedex.play2.util.BitmapCache
import com.galtedex.play2.util.DecryptImageUtil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * bMsgFromLandscape picks the dark palette for text and divider colours. Decrypt jobs run in
 * lifecycleCoroutineScope, so they end with that lifecycle. layoutManager is read only by
 * resolveDecrypt to find the visible range.
 */
class MessageListNewAdapter(
    private val bMsgFromLandscape: Boolean,
    private val lifecycleCoroutineScope: LifecycleCoroutineScope,
    private val layoutManager: LinearLayoutManager
) :
    BaseQuickAdapter<MessageBean, QuickViewHolder>() {

    /**
     * Uncaught exceptions from the decrypt coroutines are logged here and not passed on to the
     * thread's default handler.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        DHTraceLogger.error("MessageListAdapter", "exceptionHandler:$exception", exception)
    }
    private var mMultiFlag = false

    /**
     * mMultiFlag is read only while a row binds, so changing it does not alter rows already on
     * screen until they are rebound.
     */
    fun setMutFlag(multiFlag: Boolean) {
        mMultiFlag = multiFlag
    }


    private val backGroundColor = if (bMsgFromLandscape) R.color.color_CC000000 else R.color.video_msg_selector
    val mTAG = "MessageListAdapter"
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        // View type 0 comes from getItemViewType for header rows; every other value gets the
        // message layout.
        return if (viewType == 0) {
            QuickViewHolder(R.layout.item_video_message_sub_hour, parent)
        } else {
            QuickViewHolder(R.layout.item_video_message_new, parent)
        }
    }

    /**
     * Any non-null hour, even an empty string, makes the row a header.
     */
    override fun getItemViewType(position: Int, list: List<MessageBean>): Int {
        val messageBean = list[position]
        if (messageBean.hour != null)
            return 0
        return 1
    }


    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: MessageBean?) {
        val viewType = getItemViewType(position)
        if (viewType == 0) {
            // 时间
            val tvHour = holder.getView<TextView>(R.id.tv_hour)
            holder.getView<FrameLayout>(R.id.fl_hour)

            tvHour.text = item?.hour
            if (bMsgFromLandscape)
                tvHour.setTextColor(context.resources.getColor(R.color.color_80FFFFFF))
            else tvHour.setTextColor(context.resources.getColor(R.color.color_99000000))
        } else {

            if (bMsgFromLandscape) {
                holder.getView<View>(R.id.line_header)
                    .setBackgroundColor(context.resources.getColor(R.color.color_66FFFFFF))
                holder.getView<View>(R.id.line_bottom)
                    .setBackgroundColor(context.resources.getColor(R.color.color_66FFFFFF))
            } else {
                holder.getView<View>(R.id.line_header)
                    .setBackgroundColor(context.resources.getColor(R.color.color_DCDCDC))
                holder.getView<View>(R.id.line_bottom)
                    .setBackgroundColor(context.resources.getColor(R.color.color_DCDCDC))
            }
            // The top divider is hidden on the first row and on any message directly below a
            // header. For [hour, msgA, msgB], msgA at 1 hides it and msgB at 2 shows it.
            if (position != 0) {
                val messageBean = items[position - 1]
                if (messageBean.hour != null) {
                    holder.setVisible(R.id.line_header, false)
                } else {
                    holder.setVisible(R.id.line_header, true)
                }
            } else {
                holder.setVisible(R.id.line_header, false)
            }
            //消息

            val ivPic = holder.getView<ImageView>(R.id.iv_msg_pic)
            val ivDecrypt = holder.getView<ImageView>(R.id.iv_decrypt)
            // A null icon clears the image, so a recycled holder does not keep the previous row's
            // type icon.
            getRecordIconByAlarmType(item?.alarmType)?.let {
                holder.getView<ImageView>(R.id.iv_message_type).setImageResource(it)
            } ?: holder.getView<ImageView>(R.id.iv_message_type).setImageDrawable(null)
            // The overlay is reset before any async work, because the holder may still show state
            // from another bean.
            ivDecrypt.visibility = View.GONE

            // Without origThumbUrl the event placeholder is shown and nothing is decrypted.
            item?.origThumbUrl?.let { origThumbUrl ->
                // 优先使用缓存的缩略图，否则后台解密
                BitmapCache.getBitmap(origThumbUrl)?.let { thumbBitmap ->
                    ivPic.setImageBitmap(thumbBitmap)
                    ivDecrypt.visibility = View.GONE
                } ?: lifecycleCoroutineScope.launch(Dispatchers.IO + exceptionHandler) {
                    val result = DecryptImageUtil.getInstance()
                        .decryptImage(item?.origThumbUrl, DecryptDeviceInfo().apply {
                            deviceId = item?.deviceId
                            psws = item?.pwds ?: ArrayList()
                            deviceLoginPassword = item?.devicePwd ?: ""
                        })
                    // The status is written onto the bean itself, so the later branches and
                    // logging read the result from the item.
                    item?.apply {
                        decryptStatus = result.decryptType
                    }
                    DHTraceLogger.info(mTAG, "item?.decryptStatus :${item?.decryptStatus},item:${item}")
                    withContext(Dispatchers.Main) {
                        // While decryption ran, the holder may have been recycled for another bean
                        // or detached. A detached holder gives position -1, getOrNull returns
                        // null, and stillBound is false, so views are written only when the
                        // identity check holds.
                        val stillBound = items.getOrNull(holder.bindingAdapterPosition) === item
                        // Status 2 shows the decrypt overlay over the placeholder image.
                        if (item?.decryptStatus == 2) {
                            if (stillBound) ivDecrypt.visibility = View.VISIBLE
                            if (stillBound) ivPic.setImageResource(SMBPlayUtil.getDeviceEventBgImage())
                        } else if (item?.decryptStatus == 0) {

                            result.bitmap?.let {
                                if (stillBound) ivPic.setImageBitmap(it)
                                // The bitmap is cached even when the holder moved on, so the next
                                // bind of this URL skips decryption.
                                BitmapCache.putBitmap(origThumbUrl, it)
                            }
                            if (stillBound) ivDecrypt.visibility = View.GONE

                            // A non-empty devicePwd that led to a successful decrypt is promoted
                            // to the shared password list.
                            if (item?.devicePwd.isNullOrEmpty().not()) {
                                resolveDecrypt(item!!)
                            }

                        } else if (item?.decryptStatus == 100 || item?.decryptStatus == -1) {

                            // 缩略图不可用时改用最后一张原图，只重试一次
                            if (item?.origPictureUrls.isNullOrEmpty().not()) {
                                // On status 100 or -1, the thumbnail URL is replaced with the last
                                // full-picture URL and the row is rebound, which starts a new
                                // decrypt. origPictureUrls is nulled so that a second failure
                                // reaches the placeholder branch.
                                item?.origThumbUrl = item?.origPictureUrls?.get(item?.origPictureUrls!!.size - 1)
                                items.indexOfFirst { it === item }.takeIf { it >= 0 }?.let { notifyItemChanged(it) }
                                item?.origPictureUrls = null
                                DHTraceLogger.info(mTAG, "item DECRYPT_IMG_FAIL 只执行一次")
                            } else {
                                if (stillBound) ivPic.setImageResource(SMBPlayUtil.getDeviceEventBgImage())
                            }
                        }
                    }
                }

            } ?: ivPic.setImageResource(SMBPlayUtil.getDeviceEventBgImage())

            var color = R.color.black

            if (item?.status == MessageHandleStatus.UNTREATED.type) {
                color = R.color.color_F8782D
            } else if (item?.status == MessageHandleStatus.PROCESSED.type) {
                color = R.color.black
            } else if (item?.status == MessageHandleStatus.IGNORE.type) {
                color = R.color.black
            } else if (item?.status == MessageHandleStatus.MISINFORMATION.type) {
                color = R.color.black
            }

            // 显示通道+区域+报警
            var listData: MutableList<String> = ArrayList()
            // With the multi flag set, the text becomes channel-region-alarm. For example "Ch1",
            // "Yard" and "Motion" give "Ch1-Yard-Motion", and without the flag only "Motion" is
            // shown. An empty channel or region is skipped.
            if (mMultiFlag) {
                if (!item?.channelName.isNullOrEmpty()) {
                    item?.channelName?.let {
                        listData.add(it)
                    }
                }
                if (!item?.region.isNullOrEmpty()) {
                    item?.region?.let {
                        listData.add(it)
                    }
                }
            }
            val alarmType: String = item?.alarmTypeStr ?: ""
            listData.add(alarmType)
            val alarmContent: String = listData.joinToString("-")
            // A checked row draws both texts in red. The loading view is gone only when bCheck is
            // false, and the unread dot is gone once bRead is true.
            holder.setText(R.id.tv_alarm_type_name, alarmContent)
                .setTextColor(R.id.tv_alarm_type_name, if (item?.bCheck == true) Color.parseColor("#eb4d44") else if (bMsgFromLandscape) context.resources.getColor(R.color.white) else context.resources.getColor(R.color.tab_normal))
                .setTextColor(
                    R.id.tv_alarm_create_time,
                    if (item?.bCheck == true) Color.parseColor("#eb4d44") else if (bMsgFromLandscape) context.resources.getColor(R.color.color_66FFFFFF) else context.resources.getColor(R.color.color_66000000)
                )
                .setText(R.id.tv_alarm_create_time, item?.createTime?.let { TimeDataHelper.getTime(it) })
                .setGone(R.id.lav_loading, item?.bCheck == false)
                .setGone(R.id.view_read_status, item?.bRead == true)
            // Alarm type 6011 rows fill the call panel; the visibility line below hides the panel
            // for every other type.
            if (item != null && item.alarmType == 6011) {
                holder.setText(R.id.tv_visual_talk_msg_status, getCallTypeDesc(item.tagStatus))
                val time = item.callTime
                // A duration is shown only for the "callTime" status when callTime is present;
                // every other case shows "00:00".
                val timeStr = if (item.tagStatus == "callTime" && time != null) {
                    getCallTimeStr(time)
                } else {
                    "00:00"
                }
                holder.setText(R.id.tv_visual_talk_msg_time, timeStr)
            }
            holder.setVisible(R.id.fl_visual_talk_info, item != null && item.alarmType == 6011)
        }
    }

    /**
     * Maps a call tag status to its display label. Null, empty or unknown tags give an empty
     * string.
     */
    private fun getCallTypeDesc(tagStatus: String?): String {
        DHTraceLogger.debug("406176", "MessageListAdapter === getCallTypeDesc === tagStatus：$tagStatus")
        var callTypeDesc = ""
        if (!tagStatus.isNullOrEmpty()) {
            callTypeDesc = when(tagStatus) {
                "callTime" -> "已接听"
                "calledCancel" -> "被呼取消"
                "calledTimeout" -> "被呼超时"
                "callingTimeout" -> "主呼超时"
                "callingCancel" -> "主呼取消"
                "refuse" -> "被呼拒接"
                "ignoreInvite" -> "呼叫已被接听"
                else -> ""
            }
        }
        return callTypeDesc
    }

    private fun getCallTimeStr(callTime: CallTime):String {
        // The millisecond difference is truncated to whole seconds. For start 1000 and end 126000
        // this gives 125 s, which is shown as "02:05".
        val seconds = (callTime.endTime - callTime.startTime)/1000
        var timeStr = ""
        if(seconds > 0){
            // Minutes are not capped at 60, so 3700 s gives "61:40". A zero or negative duration
            // gives "00:00".
            val time = seconds/60
            val second = seconds%60
            val minuteStr = if (time < 10) "0$time" else time.toString()
            val secondStr = if (second < 10) "0$second" else second.toString()
            timeStr = "$minuteStr:$secondStr"
        }else{
            timeStr = "00:00"
        }
       return timeStr
    }

    /**
     * Saves the device password through DeviceDataManagerUtil. It then walks the beans, appending
     * item.devicePwd to each pwds list and clearing each devicePwd, so later binds decrypt with
     * the stored list.
     */
    fun resolveDecrypt(item: MessageBean) {
        DeviceDataManagerUtil.addOrUpdatePwd(item.deviceId, item.devicePwd)
        items.forEach { bean ->
            bean.pwds.add(item.devicePwd)
            bean.devicePwd = ""
        }
        // The second argument of notifyItemRangeChanged is a count: first 5 and last 9 rebind rows
        // 5 to 9. Nothing is rebound when no row is laid out.
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        if (firstVisible >= 0) {
            notifyItemRangeChanged(firstVisible, layoutManager.findLastVisibleItemPosition() - firstVisible + 1)
        }
        DHTraceLogger.info(mTAG, "resolveDecrypt notifyDataSetChanged item:" + item)
    }

    /**
     * 处理删除，显示是否有时间轴
     */
    fun refreshDeleteEventData(bean: MessageBean) {
        // Lookup uses equals, and a bean not in the list is ignored.
        var index = items.indexOf(bean)
        if (index >= items.size || index < 0) return

        // The header above the bean is removed when the bean is the only message under it: either
        // the next row is also a header, or the bean is the last row. In [h1, m1, h2, m2],
        // deleting m1 removes h1, and deleting m2 removes h2.
        val dataItem: MessageBean? = items.getOrNull(index - 1)
        if (index + 1 < items.size) {
            val nextItem: MessageBean = items.get(index + 1)
            if (dataItem != null && dataItem.hour != null && nextItem.hour != null) {
                this.remove(dataItem)
            }
        } else {
            if (dataItem != null && dataItem.hour != null) {
                this.remove(dataItem)
            }
        }
        // The header is removed first, so this bean's own removal uses its new position.
        this.remove(bean)

    }

    /**
     * Clears the selection on every bean and rebinds the whole list, which hides every loading
     * view and red highlight.
     */
    fun reSetSelectCard() {
        this.items.forEachIndexed { index, bean ->
            bean.bCheck = false
        }
        notifyDataSetChanged()
    }

    /**
     * Header rows are skipped, so only a message row can match. The result is -1 when no message
     * row has the id.
     */
    fun findIndexByMessageId(messageId: String): Int {
        this.items.forEachIndexed { index, bean ->
            if (bean.messageId == messageId && bean.hour == null) {
                return index
            }
        }
        return -1
    }


    fun isLastMessageIndex(messageId: String): Boolean {
        // Needs at least one message row, because last() throws NoSuchElementException on an empty
        // filtered list.
        return items.filter { it.hour == null }.last().messageId == messageId
    }

    fun isTopMessageIndex(messageId: String): Boolean {
        // Like isLastMessageIndex but compares the first message row, and first() throws
        // NoSuchElementException under the same empty-list condition.
        return items.filter { it.hour == null }.first().messageId == messageId
    }
}
