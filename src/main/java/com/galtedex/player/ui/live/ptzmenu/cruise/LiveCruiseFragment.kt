/*
 * Shows the cruise home screen, with add controls that ask the activity-shared
 * VideoHandlerShareViewModel to show the add-cruise screen. Which add control is visible follows
 * CruisePlanModel.emptyViewShow, collected in initObserver and passed inverted to listShow.
 */
package com.galtedex.player.ui.live.ptzmenu.cruise

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.galtedex.core.base.BaseFragment
import com.galtedex.player.databinding.FragmentLiveCruiseHomeBinding
import com.galtedex.player.ui.VideoHandlerShareViewModel
import kotlinx.coroutines.launch

class LiveCruiseFragment :
    BaseFragment<FragmentLiveCruiseHomeBinding>(FragmentLiveCruiseHomeBinding::inflate) {
    private val mVideoShareViewModel: VideoHandlerShareViewModel by activityViewModels()
    /**
     * Activity-scoped, so this fragment shares the same instance with other fragments of the
     * activity.
     */
    private val mViewModel: CruisePlanModel by activityViewModels()
    override fun initView() {
        fgViewBinding?.apply {
            ivAddCruise.setOnClickListener {
                lifecycleScope.launch {
                    mVideoShareViewModel.showAddCruiseFragment(true)
                }
            }
            // Does the same as the icon above, so either visible control opens the add-cruise
            // screen.
            btnAddCruise.setOnClickListener {
                lifecycleScope.launch {
                    mVideoShareViewModel.showAddCruiseFragment(true)
                }
            }
        }
    }

    override fun initData() {
    }

    override fun initObserver() {
        super.initObserver()
        lifecycleScope.launch {
            // Each emission is inverted: empty true hides the icon and tips and shows the button.
            mViewModel.emptyViewShow.collect { empty ->
                listShow(!empty)
            }
        }
    }

    /**
     * Exactly one add control is visible: true shows the icon and tips, false shows only the
     * button.
     */
    fun listShow(show: Boolean) {
        if (show) {
            fgViewBinding?.ivAddCruise?.visibility = View.VISIBLE
            fgViewBinding?.clTips?.visibility = View.VISIBLE
            fgViewBinding?.btnAddCruise?.visibility = View.GONE
        } else {
            fgViewBinding?.ivAddCruise?.visibility = View.GONE
            fgViewBinding?.clTips?.visibility = View.GONE
            fgViewBinding?.btnAddCruise?.visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A clickable root consumes touches so they do not reach views beneath it.
        view.isClickable = true
        super.onViewCreated(view, savedInstanceState)
    }
}
