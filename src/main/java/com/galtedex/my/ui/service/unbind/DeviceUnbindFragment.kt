/*
 * Runs a device unbind request screen where the user enters a serial number through a separate
 * activity, attaches a picture to each list item from the camera or album, ticks an agreement and
 * submits. Each of these changes calls refreshSubmitBtn, which enables submit from
 * checkSubmitBtn's checks on the serial text, the agreement and every item's local file path.
 * Submitting reads the first two items' paths and the view model's gesture index and calls
 * applyUnbindDevice inside launchCatchFlow, which brackets the call with the loading indicator and
 * routes errors to toasts. A successful response finishes the host activity. initData must run
 * before initView, because the serial click handler launches the launcher that initData registers.
 */
package com.galtedex.my.ui.service.unbind

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.talberel.base.business.BusinessException
import com.lxj.xpopup.XPopup
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.utils.PictureWrapper
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.my.R
import com.galtedex.my.bean.DeviceTagPicData
import com.galtedex.my.databinding.FragmentPutUnbundleMyBinding
import com.galtedex.my.ui.about.MyDeviceTagPicAdapter
import com.galtedex.my.ui.service.MyInputSerialNumberActivity
import kotlinx.coroutines.launch

class DeviceUnbindFragment :
    BaseFragment<FragmentPutUnbundleMyBinding>(FragmentPutUnbundleMyBinding::inflate),
    BaseQuickAdapter.OnItemClickListener<DeviceTagPicData> {

    private lateinit var mRequestDataLauncher: ActivityResultLauncher<Intent>

    private val mViewModel: DeviceUnbindViewModel by viewModels()

    private lateinit var mAdapter: MyDeviceTagPicAdapter

    private var pictureWrapper: PictureWrapper? = null

    override fun initData() {

        // Activity result launchers have to be registered before the fragment reaches the started
        // state, so this is done during setup rather than in the click handler.
        mRequestDataLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == Activity.RESULT_OK) {
                // The serial number input activity hands its value back under the "result" extra.
                val serialNumber = it.data?.getStringExtra("result")
                // A missing or empty result puts the placeholder back in the muted color. A real
                // number is shown in the normal text color.
                if (serialNumber.isNullOrEmpty()) {
                    fgViewBinding?.tvSerialNumber?.setRightText(resources.getString(R.string.input_serial_number))
                    fgViewBinding?.tvSerialNumber?.setRightTextColor(
                        resources.getColor(
                            R.color.neutral_fg_4_normal,
                        ),
                    )
                } else {
                    fgViewBinding?.tvSerialNumber?.setRightText(serialNumber)
                    fgViewBinding?.tvSerialNumber?.setRightTextColor(resources.getColor(R.color.C_T1))
                }

                // Runs after either branch, so the submit state follows the serial text that is
                // now shown.
                refreshSubmitBtn()
            }
        }
        pictureWrapper = PictureWrapper.create(this)
    }

    override fun initView() {

        mAdapter = MyDeviceTagPicAdapter()
        mAdapter.setOnItemClickListener(this)
        fgViewBinding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        fgViewBinding?.recyclerView?.adapter = mAdapter

        // Submit starts disabled, and only refreshSubmitBtn enables it later.
        fgViewBinding?.tvSubmit?.isEnabled = false
        mAdapter.submitList(mViewModel.getItem())

        fgViewBinding?.checkAgreement?.setOnCheckedChangeListener { _, _ ->
            refreshSubmitBtn()
        }

        fgViewBinding?.tvSerialNumber?.setOnClickListener {
            val intent = Intent(requireContext(), MyInputSerialNumberActivity::class.java)
            val serialNumber = fgViewBinding?.tvSerialNumber?.getRightText() ?: ""
            // The placeholder text is not passed on as "deviceSn", so the input screen opens
            // empty. A number that was entered earlier is passed so it can be edited.
            if (serialNumber != resources.getString(R.string.input_serial_number)) {
                intent.putExtra("deviceSn", serialNumber)
            }
            mRequestDataLauncher.launch(intent)
        }

        fgViewBinding?.tvSubmit?.setOnClickListener {

            // Items 0 and 1 are read below, so the request is skipped when the list is shorter.
            if (mAdapter.items.size < 2) {
                return@setOnClickListener
            }

            lifecycleScope.launch {
                launchCatchFlow({
                    mAdapter.items[0]
                    // While the gesture index value is null, applyUnbindDevice is not called at
                    // all.
                    mViewModel.arrGestureIndex.value?.let { arrGestureIndex ->
                        val gestureIndex = arrGestureIndex.toString()
                        val simNumber = fgViewBinding?.tvSerialNumber?.getRightText().toString()

                        // An item without a picture sends an empty path instead of null.
                        val filePathBack = mAdapter.items[0].localFilePath ?: ""
                        val filePathLeft = mAdapter.items[1].localFilePath ?: ""

                        mViewModel.applyUnbindDevice(
                            simNumber,
                            filePathBack,
                            filePathLeft,
                            gestureIndex,
                        )
                    }
                }, { showLoading() }, { hideLoading() }, { e ->
                    when (e) {
                        is BusinessException -> {
                            // A business error shows its own message and falls back to the generic
                            // text when that is null. Any other exception shows only the generic
                            // text.
                            val message = e.errorMessage ?: getString(R.string.operation_exception)
                            toast(message)
                        }
                        else -> {
                            toast(R.string.operation_exception)
                        }
                    }
                    e.printStackTrace()
                }).collect { resp ->
                    if (resp?.success == true) {
                        toast(R.string.my_service_feedback_success)
                        requireActivity().finish()
                    } else {
                        resp?.let {
                            toast(it.errMsg)
                        }
                    }
                }
            }
        }
    }

    override fun onClick(
        adapter: BaseQuickAdapter<DeviceTagPicData, *>,
        view: View,
        position: Int,
    ) {
        // The item is taken before the popup opens, and the picture callback writes the chosen
        // path into that same object.
        val item = mAdapter.getItem(position)
        val items = arrayOf(
            getString(R.string.my_take_photo),
            getString(R.string.my_take_phone_album),
        )
        XPopup.Builder(context)
            .hasNavigationBar(true)
            .hasNavigationBar(true)
            .isDestroyOnDismiss(false)
            .hasBlurBg(false)
            .dismissOnTouchOutside(true)
            .autoDismiss(true)
            .borderRadius(30F)
            .asBottomList("", items) { index, text ->
                when (index) {
                    // The index follows the order of the items array: 0 opens the camera and 1
                    // opens the album.
                    0 -> {
                        pictureWrapper?.takePic {
                            item?.localFilePath = it
                            mAdapter.notifyItemChanged(position)
                            refreshSubmitBtn()
                        }
                    }
                    1 -> {
                        pictureWrapper?.selectPic {
                            item?.localFilePath = it
                            mAdapter.notifyItemChanged(position)
                            refreshSubmitBtn()
                        }
                    }
                }
            }
            .show()
    }

    private fun refreshSubmitBtn() {
        fgViewBinding?.tvSubmit?.isEnabled = checkSubmitBtn()
    }

    /**
     * Checks run in order, and the first one that fails returns false. With a null binding the
     * view checks do not block, and only the item paths decide.
     */
    private fun checkSubmitBtn(): Boolean {

        if (fgViewBinding?.tvSerialNumber?.getRightText()?.isEmpty() == true) {
            return false
        }

        if (fgViewBinding?.checkAgreement?.isChecked == false) {
            return false
        }

        // forEach is inline, so this return leaves checkSubmitBtn itself as soon as any item is
        // missing a path. For example, with two items where only the first has a picture, the
        // result is false.
        mAdapter.items.forEach {
            if (it.localFilePath.isNullOrEmpty()) {
                return false
            }
        }

        return true
    }
}
