/*
 * Shows one of four fixed lists of message rows in a RecyclerView, chosen by a title string passed
 * in the fragment arguments. initData reads that title, and initView fills mData with the rows for
 * the matching category and hands them to MessagesAdapter through initAdapter. The fragment is
 * also the row click listener. onClick uses the same title plus the row position to pick a screen
 * or provider action, so the row order built in initView and the position checks in onClick must
 * stay in step.
 */
package com.galtedex.my.ui.about

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.fendarel.SMBProviderManager
import com.galtedex.core.base.BaseFragment
import com.galtedex.my.R
import com.galtedex.my.adapter.MessagesAdapter
import com.galtedex.my.bean.MessageData
import com.galtedex.my.databinding.FragmentMessagesBinding
import com.galtedex.my.ui.account.AccountManagerActivity
import com.galtedex.my.ui.setting.secure.SecurityMyActivity

class MyMessagesFragment : BaseFragment<FragmentMessagesBinding>(FragmentMessagesBinding::inflate),
    BaseQuickAdapter.OnItemClickListener<MessageData> {

    /**
     * TITLE is the argument key. The other four values are category strings that initView and
     * onClick compare by string equality with the passed title, so a caller must pass one of them
     * exactly.
     */
    companion object {
        var TITLE = "title"
        var ACCOUNT = "账户信息"

        var PERSONAL = "个人基本信息"
        var USER = "用户使用信息"
        var DEVICE = "设备信息"
    }

    /**
     * Created in initAdapter, which initView calls last. The fragment registers itself as click
     * listener there, so onClick can only be reached after this is set.
     */
    private lateinit var mAdapter: MessagesAdapter
    /**
     * Rows for the current category, filled in initView before initAdapter copies them into the
     * adapter.
     */
    private val mData: MutableList<MessageData> = mutableListOf()

    /**
     * Selected category; it drives both the list contents and the click routing.
     */
    private var mTitle = ""

    override fun initData() {
        // Calling toString on the nullable result gives "null" when there are no arguments or no
        // title key. "null" matches no category, so the list stays empty and clicks do nothing.
        mTitle = arguments?.getString(TITLE).toString()
    }

    override fun initView() {
        // The category string is also shown as the screen title.
        fgViewBinding?.title?.setTitle(mTitle)

        //账户信息
        if (mTitle == ACCOUNT) {
            // Each tip joins a shared label (tip1 to tip4) with a row-specific suffix. For
            // example, this row's first tip is my_messages_tip1 followed by my_messages_tip1_1,
            // while the password row below pairs the same label with tip1_2.
            val e1Title = getString(R.string.my_messages_title_phone_number)
            val e1Tip1 = getString(R.string.my_messages_tip1) + getString(R.string.my_messages_tip1_1)
            val e1Tip2 = getString(R.string.my_messages_tip2) + getString(R.string.my_messages_tip1_2)
            val e1Tip3 = getString(R.string.my_messages_tip3) + getString(R.string.my_messages_tip3_1)
            val e1Tip4 = getString(R.string.my_messages_tip4) + getString(R.string.my_messages_tip4_1)
            // Order matters: in onClick, position 0 opens the account manager and position 1 opens
            // the security screen.
            mData.add(MessageData(e1Title, e1Tip1, e1Tip2, e1Tip3, e1Tip4, true))
            val e2Title = getString(R.string.my_messages_title_password)
            val e2Tip1 = getString(R.string.my_messages_tip1) + getString(R.string.my_messages_tip1_2)
            val e2Tip2 = getString(R.string.my_messages_tip2) + getString(R.string.my_messages_tip2_2)
            val e2Tip3 = getString(R.string.my_messages_tip3) + getString(R.string.my_messages_tip3_1)
            val e2Tip4 = getString(R.string.my_messages_tip4) + getString(R.string.my_messages_tip4_1)
            mData.add(MessageData(e2Title, e2Tip1, e2Tip2, e2Tip3, e2Tip4, true))

        } else if (mTitle == PERSONAL) {
            //个人基本信息
            val e1Title = getString(R.string.my_messages_title_name)
            // All six personal rows build the same four tips and differ only in title. Tapping any
            // of them opens the account manager.
            val e1Tip1 = getString(R.string.my_messages_tip1) + getString(R.string.my_messages_tip1_3)
            val e1Tip2 = getString(R.string.my_messages_tip2) + getString(R.string.my_messages_tip2_3)
            val e1Tip3 = getString(R.string.my_messages_tip3) + getString(R.string.my_messages_tip3_1)
            val e1Tip4 = getString(R.string.my_messages_tip4) + getString(R.string.my_messages_tip4_1)
            mData.add(MessageData(e1Title, e1Tip1, e1Tip2, e1Tip3, e1Tip4, true))
            val e2Title = getString(R.string.my_messages_title_personal_phone_number)
            val e2Tip1 = getString(R.string.my_messages_tip1) + getString(R.string.my_messages_tip1_3)
            val e2Tip2 = getString(R.string.my_messages_tip2) + getString(R.string.my_messages_tip2_3)
            val e2Tip3 = getString(R.string.my_messages_tip3) + getString(R.string.my_messages_tip3_1)
            val e2Tip4 = getString(R.string.my_messages_tip4) + getString(R.string.my_messages_tip4_1)
            mData.add(MessageData(e2Title, e2Tip1, e2Tip2, e2Tip3, e2Tip4, true))
            val e3Title = getString(R.string.my_messages_title_team_phone_number)
            val e3Tip1 = getString(R.string.my_messages_tip1) + getString(R.string.my_messages_tip1_3)
            val e3Tip2 = getString(R.string.my_messages_tip2) + getString(R.string.my_messages_tip2_3)
            val e3Tip3 = getString(R.string.my_messages_tip3) + getString(R.string.my_messages_tip3_1)
            val e3Tip4 = getString(R.string.my_messages_tip4) + getString(R.string.my_messages_tip4_1)
            mData.add(MessageData(e3Title, e3Tip1, e3Tip2, e3Tip3, e3Tip4, true))
            val e4Title = getString(R.string.my_messages_title_team_work_number)
            val e4Tip1 = getString(R.string.my_messages_tip1) + getString(R.string.my_messages_tip1_3)
            val e4Tip2 = getString(R.string.my_messages_tip2) + getString(R.string.my_messages_tip2_3)
            val e4Tip3 = getString(R.string.my_messages_tip3) + getString(R.string.my_messages_tip3_1)
            val e4Tip4 = getString(R.string.my_messages_tip4) + getString(R.string.my_messages_tip4_1)
            mData.add(MessageData(e4Title, e4Tip1, e4Tip2, e4Tip3, e4Tip4, true))
            val e5Title = getString(R.string.my_messages_title_organization)
            val e5Tip1 = getString(R.string.my_messages_tip1) + getString(R.string.my_messages_tip1_3)
            val e5Tip2 = getString(R.string.my_messages_tip2) + getString(R.string.my_messages_tip2_3)
            val e5Tip3 = getString(R.string.my_messages_tip3) + getString(R.string.my_messages_tip3_1)
            val e5Tip4 = getString(R.string.my_messages_tip4) + getString(R.string.my_messages_tip4_1)
            mData.add(MessageData(e5Title, e5Tip1, e5Tip2, e5Tip3, e5Tip4, true))
            val e6Title = getString(R.string.my_messages_title_head_portrait)
            val e6Tip1 = getString(R.string.my_messages_tip1) + getString(R.string.my_messages_tip1_3)
            val e6Tip2 = getString(R.string.my_messages_tip2) + getString(R.string.my_messages_tip2_3)
            val e6Tip3 = getString(R.string.my_messages_tip3) + getString(R.string.my_messages_tip3_1)
            val e6Tip4 = getString(R.string.my_messages_tip4) + getString(R.string.my_messages_tip4_1)
            mData.add(MessageData(e6Title, e6Tip1, e6Tip2, e6Tip3, e6Tip4, true))

        } else if (mTitle == USER) {
            //用户使用信息
            val e1Title = getString(R.string.my_messages_title_PAY_record)
            // Usage and device rows have only three tips, so the fourth field is passed as an
            // empty string.
            val e1Tip1 = getString(R.string.my_messages_tip1) + getString(R.string.my_messages_tip1_6)
            val e1Tip2 = getString(R.string.my_messages_tip2) + getString(R.string.my_messages_tip2_4)
            val e1Tip3 = getString(R.string.my_messages_tip3) + getString(R.string.my_messages_tip3_2)
            // This is the only usage row, at position 0, and onClick launches the order page
            // through the H5 provider for it.
            mData.add(MessageData(e1Title, e1Tip1, e1Tip2, e1Tip3, "", true))
        } else if (mTitle == DEVICE) {
            //设备信息
            val e1Title = getString(R.string.my_messages_title_device_no)
            // Device rows 0 and 1 open MyDeviceInfoActivity when tapped. The four rows after them
            // use tip3_3 and a false final flag, and onClick does nothing for them.
            val e1Tip1 = getString(R.string.my_messages_tip1) + getString(R.string.my_messages_tip1_7)
            val e1Tip2 = getString(R.string.my_messages_tip2) + getString(R.string.my_messages_tip2_5)
            val e1Tip3 = getString(R.string.my_messages_tip3) + getString(R.string.my_messages_tip3_1)
            mData.add(MessageData(e1Title, e1Tip1, e1Tip2, e1Tip3, "", true))
            val e2Title = getString(R.string.my_messages_title_device_version)
            val e2Tip1 = getString(R.string.my_messages_tip1) + getString(R.string.my_messages_tip1_7)
            val e2Tip2 = getString(R.string.my_messages_tip2) + getString(R.string.my_messages_tip2_5)
            val e2Tip3 = getString(R.string.my_messages_tip3) + getString(R.string.my_messages_tip3_1)
            mData.add(MessageData(e2Title, e2Tip1, e2Tip2, e2Tip3, "", true))
            val e3Title = getString(R.string.my_messages_title_IMEI)
            val e3Tip1 = getString(R.string.my_messages_tip1) + getString(R.string.my_messages_tip1_7)
            val e3Tip2 = getString(R.string.my_messages_tip2) + getString(R.string.my_messages_tip2_5)
            val e3Tip3 = getString(R.string.my_messages_tip3) + getString(R.string.my_messages_tip3_3)
            mData.add(MessageData(e3Title, e3Tip1, e3Tip2, e3Tip3, "", false))
            val e4Title = getString(R.string.my_messages_title_IMSI)
            val e4Tip1 = getString(R.string.my_messages_tip1) + getString(R.string.my_messages_tip1_7)
            val e4Tip2 = getString(R.string.my_messages_tip2) + getString(R.string.my_messages_tip2_5)
            val e4Tip3 = getString(R.string.my_messages_tip3) + getString(R.string.my_messages_tip3_3)
            mData.add(MessageData(e4Title, e4Tip1, e4Tip2, e4Tip3, "", false))
            val e5Title = getString(R.string.my_messages_title_MAC)
            val e5Tip1 = getString(R.string.my_messages_tip1) + getString(R.string.my_messages_tip1_7)
            val e5Tip2 = getString(R.string.my_messages_tip2) + getString(R.string.my_messages_tip2_5)
            val e5Tip3 = getString(R.string.my_messages_tip3) + getString(R.string.my_messages_tip3_3)
            mData.add(MessageData(e5Title, e5Tip1, e5Tip2, e5Tip3, "", false))
            val e6Title = getString(R.string.my_messages_title_IDFA)
            val e6Tip1 = getString(R.string.my_messages_tip1) + getString(R.string.my_messages_tip1_7)
            val e6Tip2 = getString(R.string.my_messages_tip2) + getString(R.string.my_messages_tip2_5)
            val e6Tip3 = getString(R.string.my_messages_tip3) + getString(R.string.my_messages_tip3_3)
            mData.add(MessageData(e6Title, e6Tip1, e6Tip2, e6Tip3, "", false))
        }

        // Runs after the branch, so the adapter receives whatever rows were added. If no title
        // matched, it receives an empty list.
        initAdapter()
    }

    private fun initAdapter() {
        mAdapter = MessagesAdapter()
        // The layout manager and adapter are attached before rows are added. notifyDataSetChanged
        // then rebinds the whole list.
        fgViewBinding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        fgViewBinding?.recyclerView?.adapter = mAdapter
        mAdapter.addAll(mData)
        mAdapter.notifyDataSetChanged()
        // Registered last, so this fragment's onClick handles taps on every row.
        mAdapter.setOnItemClickListener(this)

    }


    /**
     * Routing depends only on title and position. Positions not listed for a category fall through
     * with no action, such as account rows past 1 or device rows 2 to 5.
     */
    override fun onClick(adapter: BaseQuickAdapter<MessageData, *>, view: View, position: Int) {
        if (mTitle == ACCOUNT && position == 0) {
            //账户信息
            val intent = Intent(requireContext(), AccountManagerActivity::class.java)
            requireContext().startActivity(intent)
        } else if (mTitle == ACCOUNT && position == 1) {
            //账户信息
            val intent = Intent(requireContext(), SecurityMyActivity::class.java)
            requireContext().startActivity(intent)
        } else if (mTitle == PERSONAL) {
            //个人基本信息
            val intent = Intent(requireContext(), AccountManagerActivity::class.java)
            requireContext().startActivity(intent)
        } else if (mTitle == DEVICE && position == 0) {
            //设备信息
            val intent = Intent(requireContext(), MyDeviceInfoActivity::class.java)
            // The tapped row's title is sent to the opened activity as the "title" extra. The safe
            // call sends null if getItem returns no item.
            val item = adapter.getItem(position)
            intent.putExtra("title", item?.title)
            requireContext().startActivity(intent)
        } else if (mTitle == DEVICE && position == 1) {
            //设备信息
            val intent = Intent(requireContext(), MyDeviceInfoActivity::class.java)
            val item = adapter.getItem(position)
            intent.putExtra("title", item?.title)
            requireContext().startActivity(intent)
        } else if (mTitle == USER && position == 0) {
            //用户使用信息
            SMBProviderManager.getH5Provider().launchMyOrder()
        }
    }
}
