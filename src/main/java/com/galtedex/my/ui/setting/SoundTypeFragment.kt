/*
 * Shows a four-item list of choices for one alarm sound setting and saves the item the user taps.
 * initData reads the title argument into mTitle. initView then uses mTitle to pick which four
 * strings fill mData, and initAdapter passes mData to the list. A tap writes to DHCacheHelper
 * under one of two keys, chosen by the same mTitle. If the title matches neither SOUND_NOTICE nor
 * SOUND_TIME exactly, the list stays empty and nothing is saved.
 */
package com.galtedex.my.ui.setting

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base2.BaseQuickAdapter
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.ui.title.CommonTitle
import com.galtedex.core.utils.storage.DHCacheHelper
import com.galtedex.my.R
import com.galtedex.my.adapter.SoundTypeAdapter
import com.galtedex.my.bean.SoundData
import com.galtedex.my.databinding.FragmentSoundTypeMyBinding

class SoundTypeFragment :
    BaseFragment<FragmentSoundTypeMyBinding>(FragmentSoundTypeMyBinding::inflate), CommonTitle.OnTitleClickListener,
    BaseQuickAdapter.OnItemClickListener<SoundData> {

    /**
     * TITLE is the argument key. The other two values are the only titles this fragment acts on.
     */
    companion object {
        var TITLE = "title"//标题
        var SOUND_NOTICE = "消息提示音"
        var SOUND_TIME = "铃声时长"
    }

    /**
     * Filled in initView and copied into the adapter. The order of the adds sets the positions 0–3
     * that onClick maps back to a setting.
     */
    private val mData: MutableList<SoundData> = mutableListOf()

    private lateinit var mAdapter: SoundTypeAdapter
    private var mTitle = ""

    override fun initData() {
        mTitle = arguments?.getString(TITLE) ?: ""
    }

    override fun initView() {
        fgViewBinding?.title?.setOnTitleClickListener(this)
        // Exact string equality with the constants, so any other title leaves the title bar unset
        // and the list empty.
        if (mTitle == SOUND_NOTICE) {
            fgViewBinding?.title?.setTitle(mTitle)
            // Keep this order in step with the SOUND_NOTICE branch of onClick, which saves by
            // position.
            mData.add(SoundData(getString(R.string.warning_soundNotice_default)))
            mData.add(SoundData(getString(R.string.warning_soundNotice_classical)))
            mData.add(SoundData(getString(R.string.warning_soundNotice_alarm_bell)))
            mData.add(SoundData(getString(R.string.warning_soundNotice_early_morning)))
        } else if (mTitle == SOUND_TIME) {
            fgViewBinding?.title?.setTitle(mTitle)
            mData.add(SoundData(getString(R.string.warning_soundTime_default_5s)))
            mData.add(SoundData(getString(R.string.warning_soundTime_10s)))
            mData.add(SoundData(getString(R.string.warning_soundTime_20s)))
            mData.add(SoundData(getString(R.string.warning_soundTime_30s)))
        }
        initAdapter()
    }

    /**
     * Data is added after the adapter is attached, and notifyDataSetChanged forces a full redraw.
     */
    private fun initAdapter() {
        mAdapter = SoundTypeAdapter()
        fgViewBinding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        fgViewBinding?.recyclerView?.adapter = mAdapter
        mAdapter.addAll(mData)
        mAdapter.notifyDataSetChanged()
        mAdapter.setOnItemClickListener(this)
    }

    /**
     * Any other id is ignored. The activity check avoids requireActivity throwing when the
     * fragment is detached.
     */
    override fun onCommonTitleClick(id: Int) {
        // 0 is the left (back) button
        if (id == 0 && activity != null) {
            requireActivity().finish()
        }
    }

    //条目点击
    override fun onClick(adapter: BaseQuickAdapter<SoundData, *>, view: View, position: Int) {
        // The notice branch stores the chosen display string itself. The time branch stores
        // seconds as an Int; for example, tapping position 2 saves 20 under
        // device_warning_sound_time. A position outside 0–3 saves nothing.
        if (mTitle == SOUND_NOTICE) {
            when (position) {
                0 -> {
                    DHCacheHelper.set("device_warning_shake_type", getString(R.string.warning_soundNotice_default))
                }

                1 -> {
                    DHCacheHelper.set("device_warning_shake_type", getString(R.string.warning_soundNotice_classical))
                }

                2 -> {
                    DHCacheHelper.set("device_warning_shake_type", getString(R.string.warning_soundNotice_alarm_bell))
                }

                3 -> {
                    DHCacheHelper.set("device_warning_shake_type", getString(R.string.warning_soundNotice_early_morning))
                }
            }
        } else if (mTitle == SOUND_TIME) {
            when (position) {
                0 -> {
                    DHCacheHelper.set("device_warning_sound_time", 5)
                }

                1 -> {
                    DHCacheHelper.set("device_warning_sound_time", 10)
                }

                2 -> {
                    DHCacheHelper.set("device_warning_sound_time", 20)
                }

                3 -> {
                    DHCacheHelper.set("device_warning_sound_time", 30)
                }
            }
        }
    }

}
