/*
 * Shows the device warning settings screen and keeps them in sync with the view model and a local
 * cache. When observers start, it fetches the warning time window and shows it as "start-end";
 * tapping that row opens a four-column hour/minute picker, and a valid pick is sent through
 * submit. The sound and shake switches store booleans in DHCacheHelper, and the sound switch also
 * shows or hides the two sound rows. The picker reads the view model's alarmTimeLiveData and the
 * last successfully submitted times, so those must be set before it opens with a preselection.
 */
package com.galtedex.my.ui.setting.alarm

import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base2.util.showByFlag
import com.talberel.base.business.BusinessException
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.ui.pickerview.builder.OptionsPickerBuilder
import com.galtedex.core.ui.pickerview.listener.OnOptionsSelectListener
import com.galtedex.core.ui.pickerview.view.OptionsPickerView
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.core.utils.storage.DHCacheHelper
import com.galtedex.my.R
import com.galtedex.my.databinding.FragmentDeviceWarningMyBinding
import com.galtedex.my.ui.setting.SoundTypeActivity
import kotlinx.coroutines.launch

/**
 * 预警设置
 */
class DeviceAlarmMyFragment : BaseFragment<FragmentDeviceWarningMyBinding>(FragmentDeviceWarningMyBinding::inflate) {
    private val mViewModel: DeviceAlarmMyViewModel by viewModels()
    /**
     * Empty until a submit succeeds. After that, showTimePicker uses it instead of the fetched
     * start time, and mWarningEndTime works the same way for the end time.
     */
    var mWarningStartTime: String = ""
    var mWarningEndTime: String = ""

    override fun initObserver() {
        super.initObserver()
        lifecycleScope.launch {
            // The first lambda supplies the request, and the next two show and hide loading around
            // it.
            launchCatchFlow({
                mViewModel.getAlarmTime()
            }, {
                showLoading()
            }, {
                hideLoading()
            }) {
                // A business error shows its own message, or the generic operation text if it has
                // none; any other error shows the modify-failure text.
                if (it is BusinessException) {
                    toast(it.errorMessage ?: getString(R.string.operation_exception))
                } else {
                    toast(getString(R.string.modify_fail))
                }
                it.printStackTrace()
            }.collect {
                // A null result is ignored. On success the row shows the two times joined by a
                // dash, e.g. "08:00" and "20:00" become "08:00-20:00". On failure a toast appears
                // only if errMsg is non-null.
                it?.let {
                    if (it.success) {
                        fgViewBinding?.apply {
                            tvWarningTime.setRightText(it.data.startTime + "-" + it.data.endTime)
                        }

                    } else {
                        it.errMsg?.let {
                            toast(it)
                        }

                    }
                }

            }
        }

    }

    override fun initData() {
    }

    override fun initView() {
        // Both switches read as off when nothing is cached yet.
        fgViewBinding?.switchVideoBtn?.setOpened(DHCacheHelper.get("device_warning_sound",false))
        fgViewBinding?.switchShakeBtn?.setOpened(DHCacheHelper.get("device_warning_shake",false))
        // The sound notice and sound time rows are visible only while warning sound is on.
        if (!DHCacheHelper.get("device_warning_sound",false)){
            fgViewBinding?.tvSoundNotice.showByFlag(false)
            fgViewBinding?.tvSoundTime.showByFlag(false)
        }else{
            fgViewBinding?.tvSoundNotice.showByFlag(true)
            fgViewBinding?.tvSoundTime.showByFlag(true)
        }
        //预警时间段
        fgViewBinding?.tvWarningTime?.setOnClickListener {
            showTimePicker()
        }
        fgViewBinding?.switchVideoBtn?.setOnClickListener {
            // Saves whatever state the switch reports at click time, then matches the sound rows'
            // visibility to it.
            DHCacheHelper.set("device_warning_sound",fgViewBinding?.switchVideoBtn?.isOpened?:false)
            if (fgViewBinding?.switchVideoBtn?.isOpened == true){
                fgViewBinding?.tvSoundNotice.showByFlag(true)
                fgViewBinding?.tvSoundTime.showByFlag(true)
            }else{
                fgViewBinding?.tvSoundNotice.showByFlag(false)
                fgViewBinding?.tvSoundTime.showByFlag(false)
            }
        }
        fgViewBinding?.switchShakeBtn?.setOnClickListener {
            DHCacheHelper.set("device_warning_shake",fgViewBinding?.switchShakeBtn?.isOpened?:false)
        }
        //声音提示
        fgViewBinding?.tvSoundNotice?.setOnClickListener {
            // Both sound rows open the same activity and differ only in the title extra, which is
            // the row's own left text.
            val intent = Intent(requireContext(),SoundTypeActivity::class.java)
            intent.putExtra("title",fgViewBinding?.tvSoundNotice?.leftText)
            requireContext().startActivity(intent)
        }
        //声音时间
        fgViewBinding?.tvSoundTime?.setOnClickListener {
            val intent = Intent(requireContext(),SoundTypeActivity::class.java)
            intent.putExtra("title",fgViewBinding?.tvSoundTime?.leftText)
            requireContext().startActivity(intent)
        }
        // Sound time defaults to 5 and is shown with an "S" suffix, e.g. "5S". The sound notice
        // row shows the cached shake type, which is empty by default.
        fgViewBinding?.tvSoundTime?.setRightText(DHCacheHelper.get("device_warning_sound_time",5).toString() + "S")
        fgViewBinding?.tvSoundNotice?.setRightText(DHCacheHelper.get("device_warning_shake_type",""))

    }

    /**
     * Only a successful response updates the stored times and the label. A failure or an error
     * leaves the previous values shown.
     */
    fun submit(start: String, end: String) {
        lifecycleScope.launch {
            launchCatchFlow({
                mViewModel.setAlarmTime(start, end)
            }, {
                showLoading()
            }, {
                hideLoading()
            }) {
                if (it is BusinessException) {
                    toast(it.errorMessage ?: getString(R.string.operation_exception))
                } else {
                    toast(getString(R.string.modify_fail))
                }
                it.printStackTrace()
            }.collect {
                it?.let {
                    if (it.success) {
                        mWarningStartTime = start
                        mWarningEndTime = end
                        fgViewBinding?.tvWarningTime?.setRightText("$start-$end")
                    } else {
                        it.errMsg?.let {
                            toast(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * 选择预警时间段
     */
    private fun showTimePicker() {
        // Returns without opening the picker while no alarm time has been loaded.
        if (mViewModel.alarmTimeLiveData.value == null) {
            return
        }
        val alarmTime = mViewModel.alarmTimeLiveData.value
        // Prefers the last submitted time over the fetched one. For example, "08:30" splits into
        // hour "08" and minute "30" for preselection.
        val oldWarningStartTimeParts = if (mWarningStartTime.isNotEmpty()) {
            mWarningStartTime.split(":")
        } else {
            alarmTime?.data?.startTime?.split(":")
        }
        val oldWarningEndTimeParts = if (mWarningEndTime.isNotEmpty()) {
            mWarningEndTime.split(":")
        } else {
            alarmTime?.data?.endTime?.split(":")
        }
        val oldWarningStartHour = oldWarningStartTimeParts?.get(0)
        val oldWarningStartMinute = oldWarningStartTimeParts?.get(1)

        val oldWarningEndHour = oldWarningEndTimeParts?.get(0)
        val oldWarningEndMinute = oldWarningEndTimeParts?.get(1)

        // The picker columns are start hour, start minute, end hour and end minute, in that order,
        // matching the indices in setSelectOptions and onOptionsSelect.
        val hours = mViewModel.hours
        val minutes = mViewModel.minutes
        val pvOptions = OptionsPickerBuilder(requireContext(), object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, options4: Int, v: View?): Boolean {
                // Each time is built from the chosen list entries joined by a colon.
                val newWarningStartTime = hours.get(options1) + ":" + minutes.get(option2)
                val newWarningEndTime = hours.get(options3) + ":" + minutes.get(options4)
                // Compares the times as strings. The start must sort strictly before the end, so
                // "08:00" to "20:00" is accepted, while "20:00" to "08:00" or two equal times get
                // a toast and return false without submitting.
                if (newWarningStartTime.compareTo(newWarningEndTime) >= 0) {
                    toast(R.string.my_device_warning_time2)
                    return false
                }
                submit(newWarningStartTime, newWarningEndTime)
                return true
            }

            // The three-column callback accepts the selection and does nothing else.
            override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?): Boolean {
                return true
            }
        }, 3).setSelectOptions(
            hours.indexOf(oldWarningStartHour), minutes.indexOf(oldWarningStartMinute),
            hours.indexOf(oldWarningEndHour), minutes.indexOf(oldWarningEndMinute)
        )
            .setTitleBgColor(0xFF000000.toInt())
            .setTitleText(requireContext().resources.getString(R.string.my_device_warning_sheet_time_quantum))
            .setTitleSize(16)
            .isCenterLabel(true)
            .build()
        (pvOptions as OptionsPickerView<String>).setNPicker(hours, minutes, hours, minutes)
        // Each show builds a new picker from the current values.
        pvOptions.show()
    }


}
