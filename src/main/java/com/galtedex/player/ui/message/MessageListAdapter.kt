/*
 * Binds alarm message items to list rows. Each bind shows a placeholder picture, decrypts the
 * thumbnail on the IO dispatcher and applies the result on the main thread only if the row still
 * shows the same item. The row also gets a status badge, a dash-joined title, a time and, for
 * video intercom calls, a call status and duration. A successful decrypt with a candidate password
 * goes through resolveDecrypt, which caches the password, copies it into every item and rebinds
 * the visible rows. A failed thumbnail decrypt swaps in the last full picture URL and rebinds that
 * row once.
 */
package com.galtedex.player.ui.message

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.lxj.xpopup.XPopup
import com.galtedex.core.play.DeviceDataManagerUtil
import com.galtedex.core.utils.ScreenUtils
import com.galtedex.core.utils.TimeDataHelper
import com.galtedex.player.R
import com.galtedex.player.bean.DecryptDeviceInfo
import com.galtedex.player.bean.res.CallTime
import com.galtedex.player.bean.res.MessageBean
import com.galtedex.player.bean.res.MessageHandleStatus
import com.galtedex.player.utils.managers.DecryptImageUtil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * bEditModel picks the date format and shows the check box. bMsgFromLandscape picks the title
 * color and hides the expand icon. layoutManager is read only by resolveDecrypt to find the rows
 * on screen.
 */
class MessageListAdapter(
    private val bEditModel: Boolean,
    private val bMsgFromLandscape: Boolean,
    private val lifecycleCoroutineScope: LifecycleCoroutineScope,
    private val layoutManager: LinearLayoutManager
) :
    BaseQuickAdapter<MessageBean, QuickViewHolder>() {

    /**
     * When true, the title is prefixed with the channel name and region. It is read only during
     * binding.
     */
    private var mMultiFlag = false

    /**
     * Attached to every decrypt launch, so an exception thrown there is logged.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        DHTraceLogger.error("MessageListAdapter", "exceptionHandler:$throwable", throwable)
    }
    val mTAG = "MessageListAdapter"

    /**
     * Does not notify the adapter, so rows already bound keep their old titles until they are
     * bound again.
     */
    fun setMutFlag(multiFlag: Boolean) {
        mMultiFlag = multiFlag
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        val layoutId = if (bMsgFromLandscape) {
            R.layout.item_video_message
        } else {
            R.layout.item_video_message
        }
        return QuickViewHolder(layoutId, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: MessageBean?) {

        val viewExpand = holder.getView<ImageView>(R.id.iv_expand)
        // Stores a fresh popup builder, anchored on the expand icon, in that icon's own tag. In
        // portrait the popup is at most 7/15 of the screen width, for example 504 px on a 1080 px
        // screen.
        viewExpand.setTag(
                R.id.iv_expand,
                XPopup.Builder(viewExpand.context).hasShadowBg(false).isClickThrough(true)
                        .maxWidth(if (bMsgFromLandscape) ScreenUtils.getScreenWidth(this.context) * 0 else ScreenUtils.getScreenWidth(
                                this.context
                        ) * 7 / 15)
                        .watchView(viewExpand)
        )
        val ivPic = holder.getView<ImageView>(R.id.iv_pic)
        val ivDecrypt = holder.getView<ImageView>(R.id.iv_decrypt)
        // A recycled holder may still show the previous item's picture or lock icon, so both are
        // reset before the decrypt starts.
        ivPic.setImageResource(R.mipmap.ic_msg_bg)
        ivDecrypt.visibility = View.GONE
        // Records which item this row shows. The coroutine compares this tag by identity before
        // touching the views.
        ivPic.setTag(R.id.iv_pic, item)
        // With no thumbnail URL no decrypt runs and the placeholder stays.
        if (item?.origThumbUrl.isNullOrEmpty()) {
            DHTraceLogger.info(mTAG, "item 图片url为null")
        } else {
            // The decrypt runs off the main thread and its result is applied to ivPic and
            // ivDecrypt captured here. A recycled holder may already show another item by the time
            // this finishes, so the views are only touched while ivPic is still bound to this item.
            lifecycleCoroutineScope.launch(Dispatchers.IO + exceptionHandler) {
                // The decrypt is given the item's list of known passwords and its current
                // candidate password, devicePwd.
                val decryImageResult = DecryptImageUtil.getInstance().decryptImage(
                        item?.origThumbUrl,
                        DecryptDeviceInfo().apply {
                            deviceId = item?.deviceId
                            psws = item?.pwds ?: arrayListOf()
                            deviceLoginPassword = item?.devicePwd ?: ""
                        })

                // The status is written onto the shared item from the IO thread. The branches
                // below read it back on the main thread.
                item?.decryptStatus = decryImageResult.decryptType

                DHTraceLogger.info(mTAG, "item?.decryptStatus :" + item?.decryptStatus + ",item:" + item)

                withContext(Dispatchers.Main) {
                    // 1.获取解码状态和bitmap,如果正常就设置图片
                    val stillBound = ivPic.getTag(R.id.iv_pic) === item

                    // 2.如果是需要密码的状态,就显示加密标志
                    if (item?.decryptStatus == 2) {
                        // A status of 2 shows the lock icon.
                        if (stillBound) ivDecrypt.visibility = View.VISIBLE
                    }
                    // 3. 正常的状态,把这张图片改变
                    else if (item?.decryptStatus == 0) {
                        val bitmap = decryImageResult.bitmap
                        if (stillBound) {
                            bitmap?.let { ivPic.setImageBitmap(bitmap) }
                            ivDecrypt.visibility = View.GONE
                        }
                        // Success while a candidate password is set leads to resolveDecrypt, which
                        // saves that password. resolveDecrypt also clears devicePwd on every item,
                        // so later successes skip this call.
                        if (!(item?.devicePwd ?: "").isNullOrEmpty()) {
                            resolveDecrypt(item!!)
                        }
                    }
                    // 如果缩略图解码失败,用原始大图
                    else if (item?.decryptStatus == 100 || item?.decryptStatus == -1) {
                        // A status of 100 or -1 falls back to the full pictures. If there are
                        // none, the placeholder is shown. Otherwise the thumbnail URL becomes the
                        // last full picture URL (index 2 of 3, for example), and the row is
                        // rebound by identity lookup so it decrypts again. origPictureUrls is then
                        // nulled, so a second failure ends at the placeholder and there is only
                        // one retry.
                        if (item?.origPictureUrls.isNullOrEmpty()) {
                            if (stillBound) ivPic.setImageResource(R.mipmap.ic_msg_bg)
                        } else {
                            // 替换缩略图链接为原始大图链接
                            item?.origThumbUrl = item?.origPictureUrls?.get(item?.origPictureUrls?.size?.minus(1) ?: 0)
                            // 缩略图解析失败,用大图再次解码显示图片
                            items.indexOfFirst { it === item }.takeIf { it >= 0 }?.let { notifyItemChanged(it) }
                            // 把大图链接设置为空,可以只执行一次
                            item?.origPictureUrls = null
                            DHTraceLogger.info(mTAG, "item DECRYPT_IMG_FAIL 只执行一次")
                        }
                    }
                }
            }
        }
        // The check box image follows bCheck.
        holder
                .setBackgroundResource(
                        R.id.check_view,
                        if (item?.bCheck == true) R.mipmap.iv_check_list_item_p else R.mipmap.iv_check_list_item_n
                )
                .apply {
                    // A status that matches none of the four types keeps the untreated drawable,
                    // labelled "未知".
                    var status = R.drawable.video_msg_status_untreated
                    var statusStr = "未知"
                    if (item?.status == MessageHandleStatus.UNTREATED.type) {
                        status = R.drawable.video_msg_status_untreated
                        statusStr = "待处理"
                    } else if (item?.status == MessageHandleStatus.PROCESSED.type) {
                        status = R.drawable.video_msg_status_processed
                        statusStr = "已处理"
                    } else if (item?.status == MessageHandleStatus.IGNORE.type) {
                        status = R.drawable.video_msg_status_ignore
                        statusStr = "忽略"
                    } else if (item?.status == MessageHandleStatus.MISINFORMATION.type) {
                        status = R.drawable.video_msg_status_misinformation
                        statusStr = "误报"
                    }
                    // 标题内容：通道名、区域名和报警类型名，用"-"连接
                    val messageTitleStringList = mutableListOf<String>()
                    // 是否是多通道时才显示通道名和区域名
                    if (mMultiFlag) {
                        // The channel name and region are added only when non-empty. alarmTypeStr
                        // is always appended, even when empty. So with the multi flag set, "Ch1",
                        // "Front" and "Motion" join to "Ch1-Front-Motion", and "Ch1" with an empty
                        // type gives "Ch1-".
                        if (!item?.channelName.isNullOrEmpty())
                            item?.channelName?.let { channelName ->
                                messageTitleStringList.add(channelName)
                            }
                        if (!item?.region.isNullOrEmpty())
                            item?.region?.let { region ->
                                messageTitleStringList.add(region)
                            }
                    }
                    messageTitleStringList.add(item?.alarmTypeStr ?: "")

                    // 设置消息第一行
                    setTextColor(
                            R.id.tv_alarm_type_name,
                            if (bMsgFromLandscape) context.resources.getColor(R.color.white) else context.resources.getColor(
                                    R.color.color_list_item_title_text
                            )
                    ).setText(
                            R.id.tv_alarm_type_name,
                            messageTitleStringList.joinToString("-")
                    )
                    // 设置时间
                    setText(
                            R.id.tv_alarm_create_time,
                            if (bEditModel) item?.createTime?.let { TimeDataHelper.getDateEN(it) } else item?.createTime?.let {
                                // In edit mode the time uses getDateEN, otherwise getTime. A null
                                // createTime sets null text. The chained setGone calls hide the
                                // loading animation when bCheck is false or in edit mode, hide the
                                // unread dot once the item is read, hide the expand icon in edit
                                // or landscape mode, and show the check box only in edit mode.
                                TimeDataHelper.getTime(
                                        it
                                )
                            }
                    )
                            // 设置背景
                            .setBackgroundResource(R.id.item_message_msg_level, status)
                            .setText(R.id.item_message_msg_level, statusStr)
                            // 设置加载动画
                            .setGone(R.id.lav_loading, (item?.bCheck == false) || bEditModel)
                            // 设置已读状态
                            .setGone(R.id.view_read_status, item?.bRead == true)
                            .setGone(R.id.iv_expand, bEditModel || bMsgFromLandscape)
                            .setGone(R.id.check_view, !bEditModel)

                    // 视频对讲呼叫消息：显示通话状态和通话时长
                    if (item?.alarmType == 6011) {
                        // For alarm type 6011 the status text comes from tagStatus. The duration
                        // is shown only when tagStatus is "callTime" and callTime is present;
                        // otherwise it shows "00:00".
                        setText(R.id.tv_visual_talk_msg_status, getCallTypeDesc(item.tagStatus))
                        val callTime = item.callTime
                        val result = if (item.tagStatus == "callTime" && callTime != null) {
                            getCallTimeStr(callTime)
                        } else {
                            "00:00"
                        }
                        setText(R.id.tv_visual_talk_msg_time, result)
                    }
                    // The call info block is shown only for alarm type 6011, so a recycled row
                    // from another type hides it.
                    setVisible(
                            R.id.fl_visual_talk_info,
                            item != null && item.alarmType == 6011
                    )
                }
    }

    /**
     * 解码成功后保存正确的密码,并更新列表中各项的密码
     */
    internal fun resolveDecrypt(item: MessageBean) {
        // 保存正确的密码到缓存
        DeviceDataManagerUtil.addOrUpdatePwd(item.deviceId, item.devicePwd)
        // 更新当前列表密码
        items.forEach {
            // Every item gets the password, whatever its deviceId. Repeated calls append
            // duplicates to pwds.
            it.pwds.add(item.devicePwd)
            it.devicePwd = ""
        }
        // Only the rows on screen are rebound. Rows off screen pick up the new passwords when they
        // are next bound. If nothing is visible the position is -1 and nothing is notified. With
        // first 3 and last 8, six rows are refreshed.
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        if (firstVisible >= 0) {
            this.notifyItemRangeChanged(firstVisible, lastVisible - firstVisible + 1)
        }
        DHTraceLogger.info(mTAG, "resolveDecrypt notifyDataSetChanged item:$item")
    }

    /**
     * 根据呼叫状态tagStatus返回对应的状态描述,未知状态返回空字符串
     */
    private fun getCallTypeDesc(tagStatus: String?): String {
        DHTraceLogger.debug("406176", "MessageListAdapter === getCallTypeDesc === tagStatus：$tagStatus")
        var result = ""
        if (!tagStatus.isNullOrEmpty()) {
            // An empty tagStatus or one not listed below returns "".
            when (tagStatus) {
                "callingTimeout" -> {
                    // 主呼超时
                    result = "主呼超时"
                }
                "refuse" -> {
                    // 被呼拒接
                    result = "被呼拒接"
                }
                "ignoreInvite" -> {
                    // 呼叫已被接听
                    result = "呼叫已被接听"
                }
                "callTime" -> {
                    // 已接听
                    result = "已接听"
                }
                "calledCancel" -> {
                    // 被呼取消
                    result = "被呼取消"
                }
                "calledTimeout" -> {
                    // 被呼超时
                    result = "被呼超时"
                }
                "callingCancel" -> {
                    // 主呼取消
                    result = "主呼取消"
                }
            }
        }
        return result
    }

    private fun getCallTimeStr(callTime: CallTime): String {
        val callTimeStartTime = callTime.startTime
        val callTimeEndTime = callTime.endTime
        // Milliseconds are converted to whole seconds, truncating. A 125500 ms span gives 125 s
        // and "02:05". A zero or negative span gives "00:00".
        val offsetTime = (callTimeEndTime - callTimeStartTime) / 1000

        return if (offsetTime > 0) {
            val minutes = offsetTime / 60
            val seconds = offsetTime % 60

            // Minutes never roll over into hours, so 3725 s shows as "62:05".
            val minutesStr = if (minutes < 10) {
                "0$minutes"
            } else "${minutes}"
            val secondsStr = if (seconds < 10) {
                "0$seconds"
            } else "${seconds}"
            "${minutesStr}:${secondsStr}"
        } else {
            "00:00"
        }
    }
}
