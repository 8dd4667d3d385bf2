package com.galtedex.play2.ui.live.cruise

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.lxj.xpopup.XPopup
import com.ralrevel.play.R
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.play2.bean.CruiseInfo
import com.galtedex.play2.bean.PresetInfo
import com.galtedex.play2.bean.req.AddCruisePlanReq
import com.galtedex.play2.constats.SnapScene
import com.galtedex.play2.ui.live.VideoPTZViewModel
import kotlinx.coroutines.launch

/**
 * 添加巡航
 */
class CruiseAddDialogFragment : BaseBindVmDialogFragment<FragmentCruiseAddDialogBinding, CruiseAddViewModel>() {

    private val mPlayViewModel: PlayViewModel by activityViewModels()
    private val mPtzViewModel: VideoPTZViewModel by viewModels()
    private val mCruiseHomeViewModel: CruiseHomeViewModel by viewModels()
    private lateinit var mPresetAdapter: PresetAdapter
    private var mCruiseOrigin: CruiseInfo? = null
    private val addCruisePlanReq = AddCruisePlanReq()
    private val cruiseDuration = CruiseUtils.defCruiseDuration
    //是否是更新
    private var isUpdate: Boolean? = null

    companion object {
        private const val CRUISE_ORIGIN_KEY = "cruiseOrigin"
        @JvmStatic
        fun newInstance(cruiseInfo: CruiseInfo?): CruiseAddDialogFragment =
            CruiseAddDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(CRUISE_ORIGIN_KEY, cruiseInfo)
                }
            }
    }

    @SuppressLint("FragmentLiveDataObserve")
    override fun initView(saveInstanceState: Bundle?) {
        super.initView(saveInstanceState)
        // A null argument means a new plan; a non-null one means the dialog edits that plan.
        mCruiseOrigin = arguments?.getParcelable(CRUISE_ORIGIN_KEY)
        addCruisePlanReq.let {
            val presetList: List<PresetInfo> =
                    mCruiseOrigin?.presetItems?.map { i -> i.clone() } ?: emptyList()
            it.name = mCruiseOrigin?.name ?: ""
            it.presets = ArrayList(presetList)
            it.force = true
            // Reverse lookup of modeMap: the key whose value equals the original mode; a new plan,
            // or a mode with no entry, falls back to 0.
            it.lineType = CruiseInfo.modeMap.entries.find { entry ->
                entry.value == mCruiseOrigin?.mode
            }?.key ?: 0
        }
        mPlayViewModel.currentDevicePlayLiveData.observeKtx {
            // A null device is treated as not NVR, which shows the subtitle and hides the template
            // group.
            val nvr = it?.isNvr == true
            viewBinding.cruiseAddNumberTvSubtitle.visibility =
                CruiseUtils.visibleWithCondition(!nvr)
            viewBinding.groupCruiseAddTemplate.visibility =
                CruiseUtils.visibleWithCondition(nvr)
        }
        viewBinding.also { vb ->
            vb.cruiseAddTitleLayout.titleIvBack.setOnClickListener { dismissAllowingStateLoss() }
            vb.cruiseAddTitleLayout.titleTvRight.setOnClickListener {
                submitCruise()
            }
            vb.cruiseAddTemplateAdd.setOnClickListener {
                context?.let { ctx ->
                    val cruiseSelectPopupView = CruiseSelectPopupView(ctx) {
                        addList(it)
                    }
                    XPopup.Builder(ctx).asCustom(cruiseSelectPopupView).show()
                }
            }
            vb.cruiseAddDuration.apply {
                duration = cruiseDuration.duration
                // The maximum is fixed to the starting duration, so the user can only keep or
                // shorten it.
                maxDuration = cruiseDuration.duration
                setDurationChangeListener { duration ->
                    cruiseDuration.duration = duration
                }
            }
            // Capture requests from the preset list are handled as PTZ snapshots
            mPresetAdapter = PresetAdapter { path ->
                lifecycleScope.launch {
                    mPtzViewModel.handleScreenCaptureRequest(path, SnapScene.PTZ)
                }
            }
            vb.cruiseAddList.adapter = mPresetAdapter
        }
        bindPresetAdapter()
    }

    override fun initObserver() {
        lifecycleScope.launch {
            // Every snapshot path emitted while this dialog's lifecycle scope is active is
            // uploaded for the current device; with no current device the result is dropped.
            mPlayViewModel.uiSnapPathResult.collect { info ->
                DHTraceLogger.info(msg = "from 巡航 uiSnapPathResult $info")
                mPlayViewModel.currentDevicePlayEntity?.apply {
                    lifecycleScope.launch {
                        launchCatchFlow({
                            mPlayViewModel.uploadCapture(this@apply, info)
                        }, {
                            showLoading()
                        }, {
                            hideLoading()
                        }, {
                            toast(it.message ?: "")
                        }).collect {
                            // Clears the capture flag on the adapter's first item after every
                            // successful upload; this throws if the adapter is empty when an
                            // upload completes.
                            mPresetAdapter.items[0].hasCapture = false
                            mPresetAdapter.notifyItemChanged(0)
                        }
                    }
                }
            }
        }
    }

    private fun bindPresetAdapter() {
        // Read once when binding; a device that loads later does not change how these presets are
        // parsed.
        val isNvr = mPlayViewModel.currentDevicePlayLiveData.value?.isNvr
        lifecycleScope.launch {
            mCruiseOrigin?.run {
                val presets = this.presetItems ?: return@launch
                // Each original preset gets a fresh id from the shared counter before it is
                // copied, so the originals held by mCruiseOrigin are changed as well as the
                // copies.
                val result = presets.mapTo(arrayListOf()) {p->
                    p.id = "${CommonUtils.idGenerator.incrementAndGet()}"
                    p.copy()
                }.apply {
                     parsePresetDisplayInfo(isNvr)
                }.iterator()
                for (data in result) {
                    mPresetAdapter.submitData(data)
                }
            }
        }
    }

    private suspend fun ArrayList<PresetInfo>.parsePresetDisplayInfo(isNvr: Boolean?) {
        for (data in this) {
            when {
                // Presets with an id take their image from the local cache by that id; those
                // without one take name and image from the device's preset data instead.
                data.id.isNotEmpty() -> {
                    data.presetName = if (isNvr == true) {
                        val nvrPreset: NVRPresetInfo? = mViewModel.itemsCacheMap.values.find {
                            it.mSitNo == data.index
                        }
                        nvrPreset?.mSitName
                    } else {
                        mViewModel.loadPresetList(false)?.map {
                            it.mTitle
                        }?.getOrNull(data.index + 1)
                    }
                    data.presetFirstImage = mViewModel.getLocalImage(data.id)
                }
                else -> {
                    if (isNvr == true) {
                        val nvrPreset: NVRPresetInfo? = mViewModel.itemsCacheMap.values.find {
                            it.mSitNo == data.index
                        }
                        if (nvrPreset != null) {
                            data.presetName = nvrPreset.mSitName
                            data.presetFirstImage = nvrPreset.mSitImage
                            data.presetImages = ArrayList(listOf(nvrPreset.mSitImage))
                        }
                    } else {
                        mViewModel.loadPresetList(false)?.also { p ->
                            p.putPresetDisplayInfo(this)
                        }
                    }
                }
            }
        }
    }

    override fun getClickView(): MutableList<View> = mutableListOf()

    override fun onClickEvent(view: View) {
    }

    private fun submitCruise() {
        lifecycleScope.launch {
            mPlayViewModel.currentDevicePlayEntity?.apply {
                launchCatchFlow({
                    addCruisePlanReq.duration = cruiseDuration.duration
                    // Index 0 of the adapter is not sent; only items from index 1 onward become
                    // the plan's presets, so an adapter holding a single item submits an empty
                    // list.
                    addCruisePlanReq.presets = ArrayList(mPresetAdapter.items.subList(1, mPresetAdapter.items.size))
                    addCruisePlanReq.channelId = cruiseChannelId
                    //同步设备id
                    addCruisePlanReq.deviceId = deviceId ?: ""
                    //是否是更新
                    if (mCruiseOrigin != null) {
                        // Recorded here so the collector below can pick the edit or add success
                        // message.
                        isUpdate = true
                        // Updates fall back to index 0 when the original has no index.
                        mCruiseHomeViewModel.updateCruisePlan(addCruisePlanReq, mCruiseOrigin?.index ?: 0)
                    } else {
                        isUpdate = false
                        mCruiseHomeViewModel.addCruisePlan(addCruisePlanReq)
                    }
                }, {
                    showLoading()
                }, {
                    hideLoading()
                }).collect {
                    if (isUpdate==true){
                        toast(this@CruiseAddDialogFragment.getString(R.string.cruise_edit_success_string))
                    }else{
                        toast(this@CruiseAddDialogFragment.getString(R.string.cruise_add_success_string))
                    }
                    // Closes only after the request succeeds; on failure the dialog stays open
                    // with its edits.
                    dismiss()
                }
            }
        }
    }

    @SuppressLint("CommitTransaction")
    private fun addList(result: ArrayList<PresetInfo>) {
        lifecycleScope.launch {
            result.parsePresetDisplayInfo(mPlayViewModel.currentDevicePlayEntity?.isNvr)
        }.invokeOnCompletion {
            mPresetAdapter.submitDataList(result)
        }
    }

}
