/*
 * Landscape screen with two tabs, playback and messages, whose child fragments share the
 * fl_fragment container. Switching tabs hides one child and shows the other in the child fragment
 * manager, so each child keeps its state once added. The tab shown first depends on the play type
 * of the current device entity in the activity-scoped view model. The back button hands control to
 * that view model's landscape controller.
 */
package com.galtedex.play2.ui.playback

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import com.ralrevel.play.R
import com.ralrevel.play.bean.PlayType
import com.ralrevel.play.databinding.FragmentRecordLandscapeBinding
import com.galtedex.core.base.BaseFragment2
import com.galtedex.play2.ui.VideoPlayViewModel
import com.galtedex.play2.ui.message.MessageHorizontalFragment

class PlayBackMainLandScapeFragment : BaseFragment2<FragmentRecordLandscapeBinding>() {

    /**
     * Each child is created on first use and reused, so the hide and show calls always act on the
     * same instance.
     */
    private val playbackFragment: PlayBackHorizontalFragment by lazy { PlayBackHorizontalFragment() }
    private val messageFragment: MessageHorizontalFragment by lazy { MessageHorizontalFragment() }

    /**
     * Opaque white, set on the active tab's label.
     */
    private val tabNormalColor = Color.parseColor("#FFFFFF")
    /**
     * White at 0x66 alpha (102/255, about 40% opacity), set on the inactive tab's label.
     */
    private val tabSelectedColor = Color.parseColor("#66FFFFFF")

    /**
     * Scoped to the host activity, so the controller and current entity are the activity's shared
     * ones.
     */
    private val mPlayViewModel: VideoPlayViewModel by activityViewModels()


    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRecordLandscapeBinding {
        return FragmentRecordLandscapeBinding.inflate(inflater, container, false)
    }


    override fun initData() {

    }


    override fun initView() {

        fgViewBinding?.ivBack?.setOnClickListener {
            // The safe call makes the tap do nothing while no landscape controller is set.
            mPlayViewModel.mVideoMainLSController?.handleLandscapePopWithShow(
                requireActivity(),
                false,
                false
            )
        }

        fgViewBinding?.tvPlayback?.setTextColor(tabNormalColor)
        fgViewBinding?.tvMessage?.setTextColor(tabSelectedColor)

        // The label colours update even when this tab is already shown, and the isVisible check
        // then skips a redundant transaction.
        fgViewBinding?.tvPlayback?.setOnClickListener {
            fgViewBinding?.tvPlayback?.setTextColor(tabNormalColor)
            fgViewBinding?.tvMessage?.setTextColor(tabSelectedColor)
            if (playbackFragment.isVisible) {
                return@setOnClickListener
            }
            showPBFragment()
        }

        fgViewBinding?.tvMessage?.setOnClickListener {
            fgViewBinding?.tvPlayback?.setTextColor(tabSelectedColor)
            fgViewBinding?.tvMessage?.setTextColor(tabNormalColor)
            if (messageFragment.isVisible) {
                return@setOnClickListener
            }
            showAlarmFragment()
        }


        // Alarm recordings open on the message tab, everything else on the playback tab
        if (mPlayViewModel.getCurrentDevicePlayEntity()?.playType == PlayType.AlarmRecord) {
            fgViewBinding?.tvPlayback?.setTextColor(tabSelectedColor)
            fgViewBinding?.tvMessage?.setTextColor(tabNormalColor)
            showAlarmFragment()
        } else {
            // Also reached when there is no current entity, because null never equals AlarmRecord.
            fgViewBinding?.tvPlayback?.setTextColor(tabNormalColor)
            fgViewBinding?.tvMessage?.setTextColor(tabSelectedColor)
            showPBFragment()
        }
    }


    /**
     * The hide and the add or show go into one transaction, so the two children swap in a single
     * commit. A child is added on its first use and shown on later uses.
     */
    private fun showPBFragment() {
        val transaction: FragmentTransaction = this.childFragmentManager.beginTransaction()
        transaction.hide(messageFragment)
        if (!playbackFragment.isAdded) {
            transaction.add(R.id.fl_fragment, playbackFragment)
            if (!playbackFragment.isVisible) {
                transaction.show(playbackFragment)
            }
        } else {
            transaction.show(playbackFragment)
        }
        transaction.commit()

    }


    /**
     * Mirrors showPBFragment with the roles of the two children swapped.
     */
    private fun showAlarmFragment() {
        val transaction: FragmentTransaction = this.childFragmentManager.beginTransaction()
        transaction.hide(playbackFragment)
        if (!messageFragment.isAdded) {
            transaction.add(
                R.id.fl_fragment,
                messageFragment,
            )
            if (!messageFragment.isVisible) {
                transaction.show(messageFragment)
            }
        } else {
            transaction.show(messageFragment)
        }

        transaction.commit()
    }


}
