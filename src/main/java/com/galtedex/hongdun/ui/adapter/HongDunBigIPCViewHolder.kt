/*
 * Binds a camera row as BigIPCViewHolder does, then draws the guard state held in a
 * HongDunDeviceEntity's hongDunGuardType. The state is shown twice: as a static icon at
 * R.id.aciv_guard and as a Lottie animation at R.id.iav_guard.
 */
package com.galtedex.hongdun.ui.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.airbnb.lottie.LottieAnimationView
import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.home.ui.viewholder.BaseHomeViewHolder
import com.ralrevel.home.ui.viewholder.big.BigIPCViewHolder
import com.galtedex.hongdun.R
import com.galtedex.hongdun.bean.GuardType
import com.galtedex.hongdun.bean.HongDunDeviceEntity

class HongDunBigIPCViewHolder(itemView: View) : BigIPCViewHolder(itemView) {
    override fun bind(holder: BaseHomeViewHolder, position: Int, item: IDeviceEntity) {
        super.bind(holder, position, item)
        var hongDunSmartGuardView = holder.getView<AppCompatImageView>(R.id.aciv_guard)
        if (item is HongDunDeviceEntity) {
            DHTraceLogger.debug("_mHongDunGuardState", item.deviceId + " --- " + item.hongDunGuardType)
            // GuardType has only OPEN, CLOSE and UNKNOW, so the icon is hidden only for UNKNOW.
            // OPEN uses a mipmap image and CLOSE uses a drawable.
            if (item.hongDunGuardType == GuardType.OPEN || item.hongDunGuardType == GuardType.CLOSE) {
                hongDunSmartGuardView.visibility = View.VISIBLE
                hongDunSmartGuardView.setImageResource(
                    if (item.hongDunGuardType == GuardType.OPEN) R.mipmap.sdm_hongdun_icon_guard_open
                    else R.drawable.sdm_hongdun_icon_guard_close
                )
            } else {
                hongDunSmartGuardView.visibility = View.GONE
            }
        }
        var hongDunSmartGuardLottieView = holder.getView<LottieAnimationView>(R.id.iav_guard)
        if (item is HongDunDeviceEntity) {
            DHTraceLogger.debug("_mHongDunGuardState", item.deviceId + " --- " + item.hongDunGuardType)
            // Only OPEN shows the animation and plays it once. CLOSE and UNKNOW cancel any running
            // animation before hiding the view, so a recycled row that was OPEN stops animating.
            if (item.hongDunGuardType == GuardType.OPEN) {
                hongDunSmartGuardLottieView.visibility = View.VISIBLE
                hongDunSmartGuardLottieView.setAnimation("lottie_hongdun_guard_open_icon.json")
                hongDunSmartGuardLottieView.playAnimation()
                hongDunSmartGuardLottieView.loop(false)
            } else {
                hongDunSmartGuardLottieView.cancelAnimation()
                hongDunSmartGuardLottieView.visibility = View.GONE
            }
        }
    }
}
