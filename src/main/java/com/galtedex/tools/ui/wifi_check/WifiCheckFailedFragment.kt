/*
 * Shows the failed-check page, whose retry button returns to the tip page instead of starting a
 * new check here.
 */
package com.galtedex.tools.ui.wifi_check

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.galtedex.tools.R

class WifiCheckFailedFragment : Fragment(), View.OnClickListener{
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_wifi_check_failed,null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    private fun initView(view: View){
        view.findViewById<LinearLayout>(R.id.btn_try_again_ll).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btn_try_again_ll ->{ //点击重试按钮，回到检测提示页面
                // Flag 0 pops every entry above the one named WifiCheckTipFragment.NAME but keeps
                // that entry, so the tip page shows again; if no entry has that name, nothing is
                // popped.
                requireFragmentManager().popBackStackImmediate(WifiCheckTipFragment.NAME,0)
            }
        }
    }

    companion object {
        fun newInstance() = WifiCheckFailedFragment().apply {
            arguments = Bundle()
        }

    }
}
