/*
 * Bottom-sheet help for an offline device. Its title is the device name, carried in the arguments,
 * and its body is the help text from the app bridge provider. show() builds the fragment with
 * those arguments. The lifecycle then applies the sheet style, creates a cancellable dialog,
 * inflates the binding and fills both texts.
 */
package com.ralrevel.home.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.fendarel.SMBProviderManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.home.R
import com.ralrevel.home.databinding.FragmentDeviceOfflineHelperBinding

/**
 * 设备离线帮助（底部弹窗），帮助文案由 app bridge 提供
 */
class DeviceOffLineHelpFragment : BottomSheetDialogFragment() {

    private lateinit var mBinding: FragmentDeviceOfflineHelperBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateDialog, which builds the dialog with this theme.
        setStyle(STYLE_NORMAL, R.style.HomeDialogBottomStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The sheet can be closed with back or with a tap outside it.
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentDeviceOfflineHelperBinding.inflate(layoutInflater).also { mBinding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument gives an empty title.
        mBinding.actvOfflineHelperTitle.text = arguments?.getString(DEVICE_NAME) ?: ""
        mBinding.tvHelp.text = SMBProviderManager.getAPPBridgeProvider().getOffLineHelpText()
    }

    companion object {
        val SHOW_TAG: String = DeviceOffLineHelpFragment::class.java.simpleName
        private const val DEVICE_NAME = "device_name"

        fun show(manager: FragmentManager?, data: IDeviceEntity) {
            // A null manager shows nothing.
            manager ?: return
            val dialog = DeviceOffLineHelpFragment()
            // Only the name goes into the arguments, so it survives the fragment being recreated.
            dialog.arguments = Bundle().apply { putString(DEVICE_NAME, data.getDeviceName()) }
            dialog.show(manager, SHOW_TAG)
        }
    }
}
