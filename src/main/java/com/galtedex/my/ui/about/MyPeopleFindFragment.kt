/*
 * Wires four rows of this fragment so that tapping any of them opens MyMessagesActivity with that
 * row's left label as the "title" extra. initData does nothing, so all behaviour comes from the
 * listeners set in initView.
 */
package com.galtedex.my.ui.about

import android.content.Intent
import com.galtedex.core.base.BaseFragment
import com.galtedex.my.databinding.FragmentPeopleFindMyBinding

class MyPeopleFindFragment: BaseFragment<FragmentPeopleFindMyBinding>(FragmentPeopleFindMyBinding::inflate) {
    override fun initView() {
        // Every access uses safe calls, so if the binding is null when initView runs, no listener
        // is attached and the row does nothing when tapped.
        fgViewBinding?.tvAccountInformation?.setOnClickListener {
            val intent = Intent(requireContext(), MyMessagesActivity::class.java)
            // The label is read when the row is tapped, not when the listener is set, so the
            // current leftText becomes the title; if the binding is null at that moment, the extra
            // is null.
            intent.putExtra("title", fgViewBinding?.tvAccountInformation?.leftText)
            requireContext().startActivity(intent)
        }
        fgViewBinding?.tvPersonalBasicInformation?.setOnClickListener {
            val intent = Intent(requireContext(), MyMessagesActivity::class.java)
            intent.putExtra("title", fgViewBinding?.tvPersonalBasicInformation?.leftText)
            requireContext().startActivity(intent)
        }
        fgViewBinding?.tvUserUsageInformation?.setOnClickListener {
            val intent = Intent(requireContext(), MyMessagesActivity::class.java)
            intent.putExtra("title", fgViewBinding?.tvUserUsageInformation?.leftText)
            requireContext().startActivity(intent)
        }
        fgViewBinding?.tvEquipmentInformation?.setOnClickListener {
            val intent = Intent(requireContext(), MyMessagesActivity::class.java)
            intent.putExtra("title", fgViewBinding?.tvEquipmentInformation?.leftText)
            requireContext().startActivity(intent)
        }
    }

    override fun initData() {
    }
}
