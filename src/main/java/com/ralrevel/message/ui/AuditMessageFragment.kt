/*
 * Shows a message-list screen whose type is picked by the "title" argument. initData stores that
 * argument in mTitle, and initView and initAdapter read it afterwards. The title text goes on the
 * common title bar and is also mapped to a code that is passed to AuditMessageAdapter. The
 * RecyclerView is then filled with 50 placeholder strings.
 */
package com.ralrevel.message.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrevel.message.databinding.FragmentAuditMessagerBinding
import com.ralrevel.message.ui.adapter.AuditMessageAdapter
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.ui.title.CommonTitle

class AuditMessageFragment :
    BaseFragment<FragmentAuditMessagerBinding>(
        FragmentAuditMessagerBinding::inflate
    ) {
    private lateinit var mAdapter: AuditMessageAdapter
    /**
     * This list is cleared and refilled with 50 entries on each call to initAdapter.
     */
    private val itemList = mutableListOf<String>()


    companion object {
        var TITLE = "title"
        var AUDIT = "审核消息"
        var OPS = "运维消息"
        var SYSTEM = "系统消息"
    }

    private var bMsgFromLandscape = ""
    private var mTitle = ""
    override fun initData() {
        // When there are no arguments or no title, the Kotlin nullable toString gives the text
        // "null". That text matches no title constant, so the adapter code stays "".
        mTitle = arguments?.getString(TITLE).toString()
    }

    override fun initView() {
        fgViewBinding?.commonTitle?.setTitle(mTitle)

        fgViewBinding?.commonTitle?.setOnTitleClickListener(object :
            CommonTitle.OnTitleClickListener {
            // The two ids are checked separately: 0 closes the host activity, 1 reveals clView,
            // and any other id is ignored.
            override fun onCommonTitleClick(id: Int) {
                if (id == 0) {
                    requireActivity().finish()
                }
                if (id == 1) {
                    fgViewBinding?.clView?.visibility = View.VISIBLE
                }
            }
        })
        initAdapter()

    }

    private fun initAdapter() {
        // For example, the title "运维消息" gives the code "2". A title that matches none of the three
        // constants keeps the initial "" value.
        if (mTitle == AUDIT) {
            bMsgFromLandscape = "1"
        } else if (mTitle == OPS) {
            bMsgFromLandscape = "2"
        } else if (mTitle == SYSTEM) {
            bMsgFromLandscape = "3"
        }
        mAdapter = AuditMessageAdapter(bMsgFromLandscape)

        // 添加一些模拟数据
        itemList.clear()
        for (i in 0 until 50) {
            itemList.add("Item $i")
        }
        fgViewBinding?.rcvMessage?.layoutManager = LinearLayoutManager(requireContext())
        fgViewBinding?.rcvMessage?.adapter = mAdapter
        mAdapter.addAll(itemList)
        mAdapter.notifyDataSetChanged()

    }

}
