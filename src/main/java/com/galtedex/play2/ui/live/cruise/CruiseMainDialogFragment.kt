/*
 * Shows the cruise plans of one device channel in a pull-to-refresh list, lets the user switch a
 * plan on or off, opens a plan's detail screen and offers adding a plan when the list is empty.
 * The device and channel ids come from newInstance arguments and are read in initData. Every
 * onResume calls autoRefresh, which reaches onRefresh and then getData; getData collects plans
 * from the shared view model into the adapter. Each toggle result arrives on turnUiStatus, is
 * shown as a toast and is followed by a reload. isLoadFinish blocks toggles while a load is still
 * running.
 */
package com.galtedex.play2.ui.live.cruise

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.talberel.autonet.smbplayandroid.bean.GetCruisePlanParam
import com.ralrevel.play.R
import com.ralrevel.play.databinding.FragmentCruiseMainHomeBinding
import com.galtedex.core.ui.refresh.LoadRefreshLayout
import com.galtedex.core.ui.widget.SwitchView
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.Utils
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.play2.bean.CruiseInfo
import com.galtedex.play2.ui.live.BaseDialogFragment2
import com.galtedex.play2.ui.live.cruise.detail.CruiseDetailActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CruiseMainDialogFragment : BaseDialogFragment2<FragmentCruiseMainHomeBinding>(),
    LoadRefreshLayout.LoadRefreshLayoutListener {
    /**
     * Scoped to the host activity through activityViewModels, so this dialog shares one model
     * instance with the activity.
     */
    private val mViewModel: CruisePlanModel by activityViewModels()

    private lateinit var requestDataLauncher: ActivityResultLauncher<Intent>

    val TAG = CruiseMainDialogFragment::class.java.simpleName

    companion object {
        const val DEVICE_ID = "deviceId_msg"
        const val CHANNEL_ID = "channelId_msg"

        /**
         * The ids go into the arguments Bundle so they survive fragment recreation; initData reads
         * them back, and they stay null if the fragment is built without this factory.
         */
        fun newInstance(deviceId: String, channelId: String): CruiseMainDialogFragment {
            val args = Bundle()
            val fragment = CruiseMainDialogFragment()
            args.putString(DEVICE_ID, deviceId)
            args.putString(CHANNEL_ID, channelId)
            fragment.arguments = args
            return fragment
        }
    }

    private var deviceId: String? = null
    private var channelId: String? = null

    /**
     * False from the start of each getData until the list arrives or the flow completes; toggles
     * made during that window are ignored.
     */
    private var isLoadFinish: Boolean = false


    private lateinit var mAdapter: CruisePlanAdapter

    override fun initData() {
        arguments?.let {
            deviceId = it.getString(DEVICE_ID)
            channelId = it.getString(CHANNEL_ID)
        }

        // Registered in initData because registerForActivityResult must be called before the
        // fragment is started; both RESULT_OK and result code 1 lead to refresh().
        requestDataLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    refresh()
                } else if (it.resultCode == 1)
                    lifecycleScope.launch {
                        refresh()
                    }
            }
    }

    override fun initView() {
        fgViewBinding?.ivBack?.setOnClickListener {
            dismiss()
        }
        mAdapter = CruisePlanAdapter().apply {
            // The detail screen is launched through requestDataLauncher, so its result comes back
            // to the callback registered in initData.
            setOnItemClickListener { _, _, position ->
                val bean = mAdapter.getItem(position)
                CruiseDetailActivity.launch(
                    requestDataLauncher,
                    requireActivity(),
                    deviceId,
                    channelId,
                    bean
                )
            }
        }
        fgViewBinding?.rcvMessage?.adapter = mAdapter
        mAdapter.setEmptyViewEnable(true)
        mAdapter.setEmptyViewLayout(requireContext(), R.layout.item_cruise_empty)
        // A tap on the empty view starts autoRefresh, which ends in getData through onRefresh; the
        // add button inside it opens the add dialog as a child fragment instead.
        mAdapter.emptyView?.setOnClickListener {
            fgViewBinding?.lryLayout?.autoRefresh()
        }
        mAdapter.emptyView?.findViewById<TextView>(R.id.btn_add_cruise)?.setOnClickListener {
            CruiseAddDialogFragment().show(childFragmentManager, "CruiseAddDialogFragment")
        }

        mAdapter.setOnSwitchListener(object : CruisePlanAdapter.OnSwitchListener {
            override fun onChange(bean: CruiseInfo, position: Int) {
                if (isLoadFinish) {
                    // Flips the flag, so 1 becomes 0 and 0 becomes 1. The bean is changed before
                    // the request is sent, and null ids are sent as empty strings.
                    val enable = if (bean.enable == 1) 0 else 1
                    bean.enable = enable
                    mViewModel.turnCruisePlan(channelId ?: "", deviceId ?: "", bean, enable)
                }
            }
        })
        // Only pull-to-refresh is used, which is why onLoadMore is empty.
        fgViewBinding?.lryLayout?.setLoadMoreEnable(false)
        fgViewBinding?.lryLayout?.setRefreshLayoutListener(this)
    }

    override fun initObserver() {
        super.initObserver()
        lifecycleScope.launch {
            // The second value of each emitted pair is the toast text; the 200 ms pause comes
            // before getData reloads the list to show the state after the toggle.
            mViewModel.turnUiStatus.collect {
                val result = it.first
                ToastUtils.showShortText(Utils.getContext(), it.second)
                delay(200)
                getData()
            }
        }
        lifecycleScope.launch {
        }
        lifecycleScope.launch {
            // Shows or hides the loading indicator to match each emitted flag.
            mViewModel.loadingShow.collect {
                if (it) {
                    showLoading()
                } else {
                    hideLoading()
                }
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCruiseMainHomeBinding {
        return FragmentCruiseMainHomeBinding.inflate(inflater, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the detail activity, so the list is
        // reloaded each time.
        fgViewBinding?.lryLayout?.autoRefresh()
    }

    override fun onRefresh() {
        getData()
    }

    override fun onLoadMore() {

    }

    private fun getData() {
        val param = GetCruisePlanParam()
        param.channelId = channelId
        param.deviceId = deviceId
        isLoadFinish = false
        lifecycleScope.launchWhenCreated {
            // On error the catch callback only stops the refresh and load animations; the adapter
            // keeps its old list.
            launchCatchFlow({ mViewModel.getCruisePlan(param) },
                completeCallback = {
                    isLoadFinish = true
                },
                catchCallback = {
                    it.printStackTrace()
                    fgViewBinding?.lryLayout?.finishRefresh()
                    fgViewBinding?.lryLayout?.finishLoad()
                }).collect {
                fgViewBinding?.lryLayout?.finishRefresh()
                fgViewBinding?.lryLayout?.finishLoad()
                mAdapter.submitList(it)
                // The view model is told whether the new list is empty.
                mViewModel.handleShowEmptyView(it.isEmpty())
                isLoadFinish = true
            }
        }
    }


    fun refresh() {

    }

    /**
     * Binds each CruiseInfo to a row with its name, an on/off switch and its preset count; switch
     * clicks go to mListener.
     */
    class CruisePlanAdapter : BaseQuickAdapter<CruiseInfo, QuickViewHolder>() {
        var mListener: OnSwitchListener? = null
        /**
         * Nullable, but it is compared with true when a row is bound, so null behaves like false.
         */
        var mIsForBidden: Boolean? = false

        fun setOnSwitchListener(listener: OnSwitchListener) {
            mListener = listener
        }

        fun isForbidden(isForBidden: Boolean) {
            mIsForBidden = isForBidden
        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_cruise_presets, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: CruiseInfo?) {
            holder.setText(R.id.tv_name, item?.name)

            with(holder.getView<SwitchView>(R.id.switch_btn)) {
                setOpened(item?.enable == 1)
                // Block the switch while another cruise is already enabled
                setInterjectListener {
                    // Example: with items [A enabled, B disabled], tapping B's switch finds A and
                    // returns true with a toast, while tapping A finds no other enabled plan and
                    // returns false, so an enabled plan can still be turned off.
                    val result = items.filterIndexed { index, _ ->
                        index != position
                    }.firstOrNull {
                        it.enable == 1
                    }
                    if (result != null) {
                        ToastUtils.showLongText(this@CruisePlanAdapter.context, "请先关闭已开启的巡航，才能执行操作")
                    }
                    result != null
                }
                isForbidden(mIsForBidden == true)
                setOnClickListener {
                    // Passes the bound item and its row position to the fragment, which flips the
                    // flag and sends the request.
                    mListener?.onChange(item!!, position)
                }
                setOnForbiddenListener {
                    ToastUtils.showShortText(Utils.getContext(), com.ralrevel.common.R.string.Video_PTZ_Disabled)

                }
            }

            // Shows the preset count followed by a fixed suffix.
            holder.setText(R.id.tv_collection, "${item?.presetCount}个收藏点")
        }

        /**
         * Implemented in initView, where isLoadFinish decides whether a change is sent.
         */
        interface OnSwitchListener {
            fun onChange(cruise: CruiseInfo, position: Int)
        }
    }
}
