/*
 * Binds each CruiseInfo row to a name, a preset count and an enable switch, and forwards switch
 * clicks to an OnSwitchListener. Before the switch changes, its interject callback checks the
 * other rows; if any of them is enabled, it returns true and shows a toast. A forbidden flag set
 * through isForbidden is read only when a row is bound, so a new value affects rows bound after it
 * is set.
 */
package com.galtedex.player.ui.live.ptzmenu.cruise

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.galtedex.core.ui.widget.SwitchView
import com.galtedex.core.utils.ToastUtils
import com.galtedex.player.R
import com.galtedex.player.bean.CruiseInfo
import kotlinx.coroutines.CoroutineExceptionHandler

class CruisePlanAdapter(
    private val bMsgFromLandscape: Boolean, private val lifecycleCoroutineScope: LifecycleCoroutineScope
) : BaseQuickAdapter<CruiseInfo, QuickViewHolder>() {

    private  val exceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
        DHTraceLogger.error("CollectListAdapter", "exceptionHandler:$throwable",throwable)
    }
    var mListener: OnSwitchListener? = null
    var mIsForBidden: Boolean? = false
    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(
            if (bMsgFromLandscape) R.layout.item_cruise_plan
            else R.layout.item_cruise_plan, parent
        )
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: CruiseInfo?) {
        holder.setText(R.id.tv_name, item?.name)

        holder.getView<SwitchView>(R.id.switch_btn).apply {
            // An enable value of 1 shows the switch as on; a null item or any other value shows it
            // as off.
            isOpened = (item?.enable ?: 0) == 1
            // Blocks the switch while another cruise plan is enabled
            setInterjectListener {
                // Excludes this row by its position. For example, with three rows bound at
                // position 1, only rows 0 and 2 are checked.
                val others = items.filterIndexed { index, _ ->
                    index != position
                }
                return@setInterjectListener  (others.find { it.enable == 1 } != null).apply {
                    if(this) ToastUtils.showLongText(this@CruisePlanAdapter.context, "请先关闭已开启的巡航，才能执行操作")
                }
            }
            isForbidden(mIsForBidden == true)
            setOnClickListener {
                // The position passed on is the one captured when this row was bound.
                mListener?.onChange(item!!,position)
            }
            setOnForbiddenListener {
                ToastUtils.showShortText(this@CruisePlanAdapter.context, com.ralrevel.common.R.string.Video_PTZ_Disabled)
            }
        }
        holder.setText(R.id.tv_collection, "${item?.presetCount}个收藏点")
    }

    fun setOnSwitchListener(listener: OnSwitchListener) {
        mListener = listener
    }

    /**
     * This only stores the flag, so rows that are already shown keep their old state until they
     * are bound again.
     */
    fun isForbidden(isForBidden: Boolean) {
        mIsForBidden = isForBidden
    }
}
