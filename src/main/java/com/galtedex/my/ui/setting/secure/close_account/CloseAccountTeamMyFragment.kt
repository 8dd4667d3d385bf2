/*
 * Shows a list of conditions for either closing an account or disbanding a team, chosen by the
 * title argument. initData reads five string arguments. initView then sets the heading and intro
 * text and fills mData with CloseAccountData title and tip pairs. Finally, initAdapter hands that
 * list to a CloseAccountAdapter on a vertical RecyclerView. The next button only finishes the host
 * activity.
 */
package com.galtedex.my.ui.setting.secure.close_account

import androidx.recyclerview.widget.LinearLayoutManager
import com.galtedex.core.base.BaseFragment
import com.galtedex.my.R
import com.galtedex.my.adapter.CloseAccountAdapter
import com.galtedex.my.bean.CloseAccountData
import com.galtedex.my.databinding.FragmentCloseAccountTeamMyBinding

/**
 * 注销账号提示
 */
class CloseAccountTeamMyFragment : BaseFragment<FragmentCloseAccountTeamMyBinding>
    (FragmentCloseAccountTeamMyBinding::inflate) {

    /**
     * The title argument is compared with ACCOUNT and TEAM, so the caller must pass exactly one of
     * these values under TITLE. Any other title leaves the list empty and the heading unchanged.
     */
    companion object {
        var TITLE = "title"
        var ACCOUNT = "注销账号"
        var TEAM = "解散团队"
    }

    private lateinit var mAdapter: CloseAccountAdapter
    private val mData: MutableList<CloseAccountData> = ArrayList()
    private var mTitle = ""

    //其它信息
    private var mCardComboCheck = ""
    private var mCloudstorageCheck = ""
    private var mDeviceCheck = ""
    private var mSpaceCheck = ""

    override fun initData() {
        // Calling toString() on a null String? gives the text "null". A missing argument therefore
        // never equals "1" or either title.
        mTitle = arguments?.getString(TITLE).toString()
        mCardComboCheck = arguments?.getString("cardComboCheck").toString()
        mCloudstorageCheck = arguments?.getString("cloudstorageCheck").toString()
        mDeviceCheck = arguments?.getString("deviceCheck").toString()
        mSpaceCheck = arguments?.getString("spaceCheck").toString()
    }

    override fun initView() {
        fgViewBinding?.btnNext?.setOnClickListener {
            activity?.finish()
        }

        if (mTitle == ACCOUNT) {
            fgViewBinding?.title?.setTitle(getString(R.string.my_close_account))
            fgViewBinding?.textView?.text = getString(R.string.my_not_close_account_title)

            // Each item is added only when its flag is exactly "1". Its number prefix comes from
            // the current list size, so numbering stays consecutive over the items shown: if only
            // cloud storage and space are flagged, they get 1 and 2.
            if(mDeviceCheck == "1") mData.add(
                CloseAccountData(
                    (mData.size + 1).toString() + getString(R.string.my_not_close_account_title1),
                    getString(R.string.my_not_close_account_tip1)
                )
            )

            if(mCloudstorageCheck == "1") mData.add(
                CloseAccountData(
                    (mData.size + 1).toString() + getString(R.string.my_not_close_account_title2),
                    getString(R.string.my_not_close_account_tip2)
                )
            )

            if(mCardComboCheck == "1") mData.add(
                CloseAccountData(
                    (mData.size + 1).toString() + getString(R.string.my_not_close_account_title3),
                    getString(R.string.my_not_close_account_tip3)
                )
            )

            if(mSpaceCheck == "1") mData.add(
                CloseAccountData(
                    (mData.size + 1).toString() + getString(R.string.my_not_close_account_title4),
                    getString(R.string.my_not_close_account_tip4)
                )
            )

        } else if (mTitle == TEAM) {
            fgViewBinding?.title?.setTitle(getString(R.string.my_disband))
            fgViewBinding?.textView?.text = getString(R.string.my_disband_title)

            // Team disbanding always shows the same four items, with no number prefix and no flag
            // checks.
            mData.add(
                CloseAccountData(
                getString(R.string.my_disband_title1),
                getString(R.string.my_disband_tip1)
            )
            )

            mData.add(
                CloseAccountData(
                getString(R.string.my_disband_title2),
                getString(R.string.my_disband_tip2)
            )
            )
            mData.add(CloseAccountData(
                getString(R.string.my_disband_title3),
                getString(R.string.my_disband_tip3)
            ))
            mData.add(CloseAccountData(
                getString(R.string.my_disband_title4),
                getString(R.string.my_disband_tip4)
            ))
        }
        // initAdapter must run after mData is filled, because it hands the list to the adapter at
        // that point.
        initAdapter()
    }

    /**
     * Each call creates a new adapter and sets it on the RecyclerView, replacing any earlier one.
     * It then adds mData and asks for a full redraw.
     */
    private fun initAdapter() {
        mAdapter = CloseAccountAdapter()
        fgViewBinding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        fgViewBinding?.recyclerView?.adapter = mAdapter
        mAdapter.addAll(mData)
        mAdapter.notifyDataSetChanged()
    }

}
