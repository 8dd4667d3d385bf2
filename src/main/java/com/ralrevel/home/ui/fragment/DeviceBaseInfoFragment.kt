/*
 * Shows a centered, dismissible dialog about one aspect of a device: light, signal or battery. The
 * companion show() puts an integer show type and the device, as a Parcelable, into the argument
 * bundle. onViewCreated reads both back and fills an icon, a description and an optional extra
 * text view for that case. onCreateDialog keeps the dialog it builds so that onStart can style its
 * window once the dialog exists.
 */
package com.ralrevel.home.ui.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.chad.library.adapter.base2.util.getRectangleDrawable
import com.chad.library.adapter.base2.util.dimen2px
import com.chad.library.adapter.base2.util.dimen2pxF
import com.chad.library.adapter.base2.util.id2Color
import com.chad.library.adapter.base2.util.id2String
import com.chad.library.adapter.base2.util.setResVisible
import com.chad.library.adapter.base2.util.setTextSizeByDimen
import com.fendarel.SMBProviderManager
import com.ralrevel.bean.ChannelEntity
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.bean.typeStr
import com.ralrevel.common.BatteryLevel
import com.ralrevel.common.DeviceType
import com.ralrevel.common.LightType
import com.ralrevel.common.SignalType
import com.ralrevel.home.R
import com.ralrevel.home.databinding.FragmentDeviceBaseInfoBinding
import com.ralrevel.home.ui.getDialogBatteryDesc
import com.ralrevel.home.ui.getDialogBatteryIcon
import com.ralrevel.home.ui.getDialogBatteryTextColor
import com.ralrevel.home.ui.getDialogLightIcon
import com.ralrevel.home.ui.getDialogSignalDesc
import com.ralrevel.home.ui.getDialogSignalIcon
import com.galtedex.core.utils.clickWithTrigger

class DeviceBaseInfoFragment : DialogFragment() {

    private var mDialog: Dialog? = null

    private lateinit var mBinding: FragmentDeviceBaseInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here, before onCreateDialog builds the dialog, so the full-screen
        // dialog style applies to it.
        setStyle(DialogFragment.STYLE_NORMAL , R.style.common_dialog_style_full)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be assigned here, because onViewCreated reads it right after.
        mBinding = FragmentDeviceBaseInfoBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        mDialog = super.onCreateDialog(savedInstanceState)
        mDialog?.setCancelable(true)
        mDialog?.setCanceledOnTouchOutside(true)
        // The assertion holds because super.onCreateDialog has just returned a dialog and it was
        // stored in mDialog.
        return mDialog!!
    }

    override fun onStart() {
        super.onStart()
        // The window is styled in onStart, after the dialog exists; if mDialog is null, nothing is
        // changed.
        mDialog?.window?.apply {
            this.setGravity(Gravity.CENTER)
            val params = this.attributes
            params?.windowAnimations = R.style.dialog_anim_bounce
            // The transparent window background leaves only the layout's own shape visible, while
            // the 0.4 dim amount darkens the content behind it.
            this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            this.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            this.setDimAmount(0.4f)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no show type in the arguments, the light layout is used.
        val showType = arguments?.getInt(SHOW_TYPE) ?: TYPE_LIGHT
        // If the device argument is missing, the method returns before the close button gets its
        // handler, so the layout stays as inflated.
        val device = arguments?.getParcelable<Parcelable>(DEVICE_DATA) as IDeviceEntity? ?: return

        mBinding.acivClose.clickWithTrigger{ dismissAllowingStateLoss() }
        // A show type other than the three constants leaves the views as inflated, apart from the
        // close button.
        when(showType) {
            TYPE_LIGHT -> {
                mBinding.acivDeviceDetailIcon.setResVisible(getDialogLightIcon(device))
                // Any light level other than STRONG shows the weak text.
                mBinding.acivDeviceDetailDesc.text = if(device.getLightLevel() == LightType.STRONG) R.string.Common_Home_Light_Strong.id2String() else R.string.Common_Home_Light_Weak.id2String()
            }
            TYPE_SIGNAL -> {
                mBinding.acivDeviceDetailIcon.setImageResource(getDialogSignalIcon(device))
                mBinding.acivDeviceDetailDesc.text = getDialogSignalDesc(device)

                // Only Wi-Fi devices turn the extra view into a rounded, outlined button that
                // opens the Wi-Fi check page and then closes this dialog; other signal types hide
                // it.
                if(device.getSignalType() == SignalType.WIFI) {
                    mBinding.acivDeviceDetailExt.also {
                        it.text = R.string.Common_Home_Signal_Detect.id2String()
                        it.setTextColor(R.color.neutral_fg_4_normal.id2Color(it.context))
                        it.setTextSizeByDimen(R.dimen.font_size_body_m)
                        ViewCompat.setBackground(it, getRectangleDrawable(
                            radius = R.dimen.dp_54.dimen2pxF(),
                            stroke = R.dimen.dp_1.dimen2px(),
                            strokeColor = R.color.neutral_stroke_1_normal.id2Color(it.context),
                        ))
                        it.setPadding(R.dimen.dp_16.dimen2px(), R.dimen.dp_8.dimen2px(), R.dimen.dp_16.dimen2px(), R.dimen.dp_8.dimen2px())

                        it.setOnClickListener {
                            SMBProviderManager.aPPBridgeProvider.jumpToWiFiCheckPage(requireActivity())
                            dismissAllowingStateLoss()
                        }
                    }
                } else {
                    mBinding.acivDeviceDetailExt.visibility = View.GONE
                }
            }
            TYPE_BATTERY -> {
                mBinding.acivDeviceDetailIcon.setImageResource(getDialogBatteryIcon(device))
                mBinding.acivDeviceDetailDesc.text = getDialogBatteryDesc(device)

                // The remaining-battery tip is hidden only for an ARC_DEVICE at ZERO level.
                // Otherwise the electricity value is shown with a percent sign, so 45 goes into
                // the tip string as "45%".
                if(device.getBatteryLevel() == BatteryLevel.ZERO && device.getDeviceType() == DeviceType.ARC_DEVICE) {
                    mBinding.acivDeviceDetailExt.visibility = View.GONE
                } else {
                    mBinding.acivDeviceDetailExt.also {
                        it.text = getString(R.string.Common_Home_Battery_Remaining_Tip, "${device.getElectricity()}%")
                        it.setPadding(R.dimen.dp_8.dimen2px(), R.dimen.dp_8.dimen2px(), R.dimen.dp_8.dimen2px(), R.dimen.dp_8.dimen2px())
                        it.setTextColor(getDialogBatteryTextColor(requireContext(), device))
                    }
                }
            }
        }
    }

    companion object {
        const val SHOW_TYPE = "device_detail_fragment_show_type"
        const val TYPE_LIGHT = 1
        const val TYPE_SIGNAL = 2
        const val TYPE_BATTERY = 3

        const val DEVICE_DATA = "device_data"

        /**
         * Tag passed to show(), equal to the class's simple name.
         */
        val SHOW_TAG = DeviceBaseInfoFragment::class.java.simpleName

        fun show(manager: FragmentManager?, showType: Int, device: IDeviceEntity) {
            // With a null manager, nothing is created or shown.
            if (null == manager) return
            DeviceBaseInfoFragment().also {
                val bundle = Bundle()
                bundle.putInt(SHOW_TYPE, showType)
                // A device whose typeStr is "channel" must be a ChannelEntity, and any other
                // device must be a DeviceEntity. Otherwise the cast throws a ClassCastException
                // before the dialog is shown.
                bundle.putParcelable(DEVICE_DATA, if("channel" == device.typeStr) device as ChannelEntity else device as DeviceEntity)
                it.arguments = bundle
                it.show(manager, SHOW_TAG)
            }
        }
    }
}
