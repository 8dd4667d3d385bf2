/*
 * The view offers one button that opens the system Wi-Fi settings. Each resume checks Wi-Fi and
 * replaces the content container with the tip page, pushed on the back stack. The flag mTipShown
 * stops later resumes from pushing that page again until the button is pressed once more.
 */
package com.galtedex.tools.ui.wifi_check

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.example.dhcommonlib.util.NetWorkHelper
import com.galtedex.tools.R
import com.galtedex.tools.databinding.FragmentWifiConnectTipWificheckBinding

/**
 * Asks the user to connect the phone to Wi-Fi before the check: "go to connect" opens the system
 * Wi-Fi settings, and on return with Wi-Fi connected the check tip page follows.
 */
class WifiConnectFragment : Fragment() {
    private var mBinding: FragmentWifiConnectTipWificheckBinding? = null
    /**
     * This is set once the tip page is pushed. Coming back here through the back stack then does
     * not push it again.
     */
    private var mTipShown = false

    companion object {
        fun newInstance(extras: Bundle?) = WifiConnectFragment().apply {
            // When extras is null, arguments is still set, to an empty bundle.
            arguments = extras ?: Bundle()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentWifiConnectTipWificheckBinding.inflate(inflater, container, false)
        mBinding = binding
        binding.tvConfirm.setText(R.string.mine_tools_wifi_check_disconnect)
        binding.tvGotoConnectLl.setOnClickListener {
            // Clearing the flag lets the resume that follows the settings screen open the tip
            // page.
            mTipShown = false
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (!mTipShown && NetWorkHelper.isWifiNetworkAvailable(context)) {
            mTipShown = true
            parentFragmentManager.beginTransaction()
                .replace(R.id.content, WifiCheckTipFragment.newInstance())
                .addToBackStack(WifiCheckTipFragment.NAME)
                .commitAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped with the view, while the fragment itself may stay on the back
        // stack.
        mBinding = null
    }
}
