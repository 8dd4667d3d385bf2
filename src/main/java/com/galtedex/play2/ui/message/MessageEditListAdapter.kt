/*
 * Binds message rows that show a check marker, an alarm icon, a thumbnail, a title and a time. A
 * thumbnail comes from BitmapCache when it is there. Otherwise it is decrypted on IO in the
 * lifecycle scope and applied on Main, and only if the holder still shows the same item. A
 * successful decrypt that carries a devicePwd passes that password to DeviceDataManagerUtil and to
 * every item, then rebinds the visible rows. Call setMutFlag before a bind for the title to
 * include channel and region.
 */
package com.galtedex.play2.ui.message

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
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
import com.galtedex.play2.util.BitmapCache
import com.galtedex.play2.util.DecryptImageUtil
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * bEditModel picks the date format for the time text. layoutManager is read only by resolveDecrypt
 * to find the visible range.
 */
class MessageEditListAdapter (private val bEditModel: Boolean,
                              private val lifecycleCoroutineScope: LifecycleCoroutineScope,
                              private val layoutManager : LinearLayoutManager
) :
    BaseQuickAdapter<MessageBean, QuickViewHolder>() {

    /**
     * This is read on each bind, so a change shows only on rows bound after setMutFlag; setMutFlag
     * triggers no notify.
     */
    private var mMultiFlag = false
    fun setMutFlag(flag : Boolean)
    {
        mMultiFlag = flag
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_edit_message, parent)
    }

    /**
     * Every throwable from a thumbnail decrypt coroutine is logged under mTAG.
     */
    private val exceptionHandler : CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            DHTraceLogger.error(mTAG,"exceptionHandler:$exception",exception)
        }
    }
    /**
     * This is declared after exceptionHandler, but the handler reads it only when an exception
     * arrives, so it is already set by then.
     */
    val mTAG = "MessageEditListAdapter"
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: MessageBean?) {
        val decryptStatus = holder.getView<ImageView>(R.id.iv_decrypt)
        val imageView = holder.getView<ImageView>(R.id.iv_msg_pic)
        getRecordIconByAlarmType(item?.alarmType)?.let {
            holder.getView<ImageView>(R.id.iv_message_type).setImageResource(
                it
            )
        } ?: holder.getView<ImageView>(R.id.iv_message_type).setImageDrawable(null)
        holder.setBackgroundResource(R.id.check_view,if(item?.bCheck == true) R.drawable.smb_icon_common_selectall_20 else R.drawable.smb_icon_common_noselect_20)
        // The indicator is reset on every bind so that a recycled row does not keep the previous
        // item's state.
        decryptStatus.visibility = View.GONE
        // origThumbUrl is both the decrypt input and the cache key. A null url falls to the elvis
        // below and shows the default event background.
        item?.origThumbUrl?.let {
            val cachedBitmap = BitmapCache.getBitmap(it)
            if(cachedBitmap!=null){
                imageView.setImageBitmap(cachedBitmap)
            }else{
                // Decryption runs on IO under the adapter's lifecycle scope. Failures are only
                // logged by exceptionHandler, so the row keeps whatever image it already had. The
                // result only writes into the captured views while the holder is still bound to
                // this item.
                lifecycleCoroutineScope.launch(Dispatchers.IO+exceptionHandler) {
                    val instance = DecryptImageUtil.getInstance()
                    val mDeviceInfo = DecryptDeviceInfo()
                    mDeviceInfo.deviceId = item?.deviceId
                    mDeviceInfo.psws = item?.pwds ?: arrayListOf()
                    mDeviceInfo.deviceLoginPassword = item?.devicePwd ?: ""
                    val result =instance.decryptImage(item?.origThumbUrl, mDeviceInfo)
                    // The result is stored on the item itself, so later logs and branches read it
                    // from there.
                    item?.decryptStatus = result.decryptType
                    DHTraceLogger.info(mTAG,"item?.decryptStatus :${item?.decryptStatus},item:${item}")
                    withContext(Dispatchers.Main){
                        // This compares by identity with the item now at the holder's position. A
                        // recycled holder, a removed item or NO_POSITION (-1, where getOrNull
                        // returns null) all give false.
                        val bound = items.getOrNull(holder.bindingAdapterPosition) === item
                        // decryptStatus values come from DecryImageResult.decryptType
                        if (item?.decryptStatus == 2) {
                            if (bound) decryptStatus.visibility = View.VISIBLE
                            if (bound) imageView.setImageResource(SMBPlayUtil.getDeviceEventBgImage())
                        } else if (item?.decryptStatus == 0) {
                            val bitmap = result?.bitmap
                            if(bitmap!=null){
                                if (bound) imageView.setImageBitmap(bitmap)
                                // The bitmap is cached even when the row is no longer bound, so
                                // the item's next bind is served from the cache.
                                BitmapCache.putBitmap(it, bitmap)
                            }
                            if (bound) decryptStatus.visibility = View.GONE
                            // resolveDecrypt clears devicePwd on all items, so this branch
                            // triggers it once for each password.
                            if ((item?.devicePwd?:"").isNotEmpty()) {
                                resolveDecrypt(item)
                            }
                        } else if (item?.decryptStatus == 100 || item?.decryptStatus == -1) {
                            // retry once with the last original picture url, then drop the list
                            if (!item.origPictureUrls.isNullOrEmpty()) {
                                // The last url replaces origThumbUrl, so [a, b, c] gives c. The
                                // rebind this notify causes starts a decrypt of that url. Nulling
                                // the list afterwards sends a second failure to the default image.
                                item.origThumbUrl = item.origPictureUrls?.get(if (item?.origPictureUrls != null) (item?.origPictureUrls?.size?:0) - 1 else 0)
                                val currentPos = items.indexOfFirst { bean -> bean === item }
                                if (currentPos >= 0) notifyItemChanged(currentPos)
                                item?.origPictureUrls = null
                                DHTraceLogger.info(mTAG,"item DECRYPT_IMG_FAIL 只执行一次")
                            }else{
                                if (bound) imageView.setImageResource(SMBPlayUtil.getDeviceEventBgImage())
                            }
                        }
                    }
                }
            }
        }?:imageView.setImageResource(SMBPlayUtil.getDeviceEventBgImage())
        // The parts are joined with "-". With the flag set, channel Ch1, region Door and
        // alarmTypeStr Motion give "Ch1-Door-Motion". Without the flag only alarmTypeStr is shown,
        // which becomes an empty part when it is null.
        val sb = mutableListOf<String>()
        if(mMultiFlag){
            if (!item?.channelName.isNullOrEmpty()) item?.channelName?.let { sb.add(it) }
            if (!item?.region.isNullOrEmpty()) item?.region?.let { sb.add(it) }
        }
        sb.add(item?.alarmTypeStr?:"")
        holder.setText(R.id.tv_alarm_type_name, sb.joinToString("-"))
            .setTextColor(R.id.tv_alarm_type_name, context.resources.getColor(R.color.tab_normal))
            .setText(R.id.tv_alarm_create_time,if (bEditModel) item?.let { TimeDataHelper.getDateEN(it.createTime) } else item?.let { TimeDataHelper.getTime(it.createTime) })
            .setGone(R.id.view_read_status,item != null && item.bRead)

        if (item?.alarmType == 6011){
            holder.setText(R.id.tv_visual_talk_msg_status,getCallTypeDesc(item.tagStatus))
            // The duration stays 00:00 unless tagStatus is callTime and callTime is present.
            var durationTxt = "00:00"
            if (item.tagStatus == "callTime" && item.callTime != null){
                durationTxt = getCallTimeStr(item.callTime!!)
            }
            holder.setText(R.id.tv_visual_talk_msg_time,durationTxt)
        }
        holder.setVisible(R.id.fl_visual_talk_info, item?.alarmType == 6011)
    }
    /**
     * The password is registered with DeviceDataManagerUtil and appended to every item's pwds.
     * Clearing devicePwd afterwards keeps the success branch from calling this again for the same
     * password.
     */
    private fun resolveDecrypt(item: MessageBean) {
        DeviceDataManagerUtil.addOrUpdatePwd(item.deviceId, item.devicePwd)
        for (bean in items){
            bean.pwds.add(item.devicePwd)
            bean.devicePwd = ""
        }
        // Only the visible range is rebound; nothing is when no row is laid out. The second
        // argument is the number of visible items. Off-screen items pick up the new pwds when
        // they are bound later.
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        if (firstVisible >= 0) {
            notifyItemRangeChanged(firstVisible,layoutManager.findLastVisibleItemPosition() - firstVisible + 1)
        }
        DHTraceLogger.info(mTAG,"resolveDecrypt notifyDataSetChanged item:$item")
    }
    /**
     * Known tagStatus values map to fixed labels. Null, empty or unknown values give an empty
     * string.
     */
    private fun getCallTypeDesc(tagStatus: String?): String {
        DHTraceLogger.debug("406176", "MessageListAdapter === getCallTypeDesc === tagStatus：${tagStatus}")
        if (!tagStatus.isNullOrEmpty()){
            return when (tagStatus) {
                "callTime" -> "已接听"
                "refuse" -> "被呼拒接"
                "ignoreInvite" -> "呼叫已被接听"
                "callingTimeout" -> "主呼超时"
                "calledCancel" -> "被呼取消"
                "calledTimeout" -> "被呼超时"
                "callingCancel" -> "主呼取消"
                else -> {""}
            }
        }
        return ""
    }
    /**
     * The end-start difference is divided by 1000 and split into minutes and seconds, each
     * zero-padded below 10. With whole-number times a difference of 125000 gives 125, so "02:05".
     * A result of zero or less stays "00:00", and 100 or more minutes print in full, such as
     * "100:00".
     */
    private fun getCallTimeStr(callTime: CallTime):String{
        val times = (callTime.endTime - callTime.startTime) / 1000
        var timeStr = "00:00"
        if (times > 0){
            val min = times / 60
            val sec = times % 60
            timeStr = "${if (min < 10) "0" + min else "$min"}:${if (sec < 10) "0" + sec else "$sec"}"
        }
        return timeStr
    }
}
