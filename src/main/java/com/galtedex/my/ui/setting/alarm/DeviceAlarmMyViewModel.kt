/*
 * Reads and writes the alarm time window through YLMyAdapterImpl. It also supplies zero-padded
 * hour and minute labels for pickers. getAlarmTime publishes its result through alarmTimeLiveData,
 * while setAlarmTime returns its response directly to the caller.
 */
package com.galtedex.my.ui.setting.alarm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.talberel.autonet.tabmy.bean.GetAlarmTimeResp
import com.talberel.autonet.tabmy.bean.SetAlarmTimeParam
import com.talberel.autonet.tabmy.bean.SetAlarmTimeResp
import com.galtedex.core.base.BaseViewModel
import com.galtedex.my.projson.YLMyAdapterImpl

class DeviceAlarmMyViewModel : BaseViewModel() {

    private val mAlarmTimeLiveData = MutableLiveData<GetAlarmTimeResp>()

    val alarmTimeLiveData: LiveData<GetAlarmTimeResp>
        get() = mAlarmTimeLiveData

    /**
     * Labels "00" to "23" (24 entries) and "00" to "59" (60 entries).
     */
    val hours = displayList(23)
    val minutes = displayList(59)

    /**
     * 查询告警时段
     */
    fun getAlarmTime() = YLMyAdapterImpl.get()?.getAlarmTime().also {
        // postValue also publishes null when YLMyAdapterImpl.get() or its call returns null.
        mAlarmTimeLiveData.postValue(it)
    }


    /**
     * 设置告警时段
     */
    fun setAlarmTime(start: String, end: String): SetAlarmTimeResp? = SetAlarmTimeParam().apply {
        this.startTime = start
        this.endTime = end
    }.let {
        YLMyAdapterImpl.get()?.setAlarmTime(it)
    }

    /**
     * Pads to two digits, so 7 gives "07" and 12 stays "12".
     */
    private fun formatDisplay(hour: Int) = "%02d".format(hour)
    private fun displayList(max: Int): List<String> {
        return (0..max).map { formatDisplay(it) }
    }
}
