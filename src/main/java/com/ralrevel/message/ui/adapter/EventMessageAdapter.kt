package com.ralrevel.message.ui.adapter

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.lxj.xpopup.XPopup
import com.fendarel.SMBProviderManager
import com.ralrevel.message.R
import com.ralrevel.message.bean.MessageBean
import com.galtedex.core.utils.TimeDataHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class EventMessageAdapter(
   val scope: CoroutineScope
) : BaseQuickAdapter<MessageBean, QuickViewHolder>() {

    var isCSpace = true

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_event_msg, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: MessageBean?) {
        val view = holder.getView<View>(R.id.ctl_root)
        // Each bind stores a fresh popup builder on the root view under its own id, so a recycled
        // row never keeps the builder of its earlier item.
        view.setTag(R.id.ctl_root, XPopup.Builder(context).hasShadowBg(true).isClickThrough(true).maxWidth(300)
                .watchView(view))
        // The lock picture is used only when the safe box switch is on and the device is
        // recognised; a missing provider counts as off.
        var isHongDun = false
        // 是否开启鸿盾安全箱配置
        val hongDunSafeBoxSwitch = SMBProviderManager.hongDunSpaceProvider?.getHongDunSafeBoxSwitch() ?: false
        if (hongDunSafeBoxSwitch){
            isHongDun = SMBProviderManager.hongDunSpaceProvider?.isHongDunDevice(item?.deviceId.orEmpty()) ?: false
        }
        val ivPic = holder.getView<ImageView>(R.id.iv_pic)
        (ivPic.getTag(R.id.iv_pic) as? Job)?.cancel()
        ivPic.setTag(R.id.iv_pic, null)
        if (isHongDun) {
            // 安全箱报警消息加锁图标
            Glide.with(context).load(R.mipmap.smb_hongdun_message_defalut_lock_bg)
                .into(holder.getView<View>(R.id.iv_pic) as ImageView)
        } else {
            // The placeholder is set before any thumbnail load, so a recycled row does not keep
            // the previous item's picture while the new one decrypts.
            if (isCSpace) {
                Glide.with(context).load(R.mipmap.ic_message_xw).into(holder.getView<View>(R.id.iv_pic) as ImageView)
            } else {
                Glide.with(context).load(R.mipmap.ic_message_smb).into(holder.getView<View>(R.id.iv_pic) as ImageView)
            }
            if (item?.origThumbUrl != null) {
                //设置图像
                ivPic.setTag(R.id.iv_pic, scope.launch(Dispatchers.IO) {
                    flow {
                        // 获取截图
                        val bm: Bitmap? =
                            SMBProviderManager.playProvider.getDecryptBitmap(item.deviceId ?: "", item.origThumbUrl)
                        emit(bm)
                    }.catch { e ->
                        e.printStackTrace()
                    }.collect { bitmap ->
                        withContext(Dispatchers.Main) {
                            if (!isActive) return@withContext
                            // A null bitmap is replaced by the default image, not left as the
                            // placeholder.
                            if (bitmap == null) {
                                holder.getView<ImageView>(R.id.iv_pic)
                                    .setImageResource(com.ralrevel.message.R.mipmap.ic_message_default)
                            } else {
                                holder.getView<ImageView>(R.id.iv_pic).setImageBitmap(bitmap)
                            }
                        }
                    }
                })
            }
        }
        holder.setText(R.id.tv_msg_type_str, item?.alarmTypeStr)
                .setText(R.id.tv_channel_name, item?.channelName)
                .setText(R.id.tv_msg_time, item?.createTime?.let { TimeDataHelper.getDateEN(it.toLong()) })
        // With no channel name, the device name takes its place in the same field.
        if (TextUtils.isEmpty(item?.channelName)) {
            holder.setText(R.id.tv_channel_name, item?.deviceName)
        }
        holder.setVisible(R.id.view_read_status, (item?.unReadNum ?: 0) > 0)
        // The background depends on where the row sits: one row is rounded all round, with two
        // rows the first is the top and the second the bottom, and with more rows the middle ones
        // are square. The divider line shows on every row except the last.
        if (itemCount == 1) {
            view.setBackgroundResource(R.drawable.shape_message_item)
            holder.setVisible(R.id.line, false)
        } else if (itemCount == 2) {
            if (position == 0) {
                view.setBackgroundResource(R.drawable.shape_message_item_top)
                holder.setVisible(R.id.line, true)
            } else {
                view.setBackgroundResource(R.drawable.shape_message_item_bottom)
                holder.setVisible(R.id.line, false)
            }
        } else {
            if (position == 0) {
                holder.setVisible(R.id.line, true)
                view.setBackgroundResource(R.drawable.shape_message_item_top)
            } else if (position == itemCount - 1) {
                holder.setVisible(R.id.line, false)
                view.setBackgroundResource(R.drawable.shape_message_item_bottom)
            } else {
                view.setBackgroundResource(R.drawable.shape_message_item_middle)
                holder.setVisible(R.id.line, true)
            }
        }
    }
}
