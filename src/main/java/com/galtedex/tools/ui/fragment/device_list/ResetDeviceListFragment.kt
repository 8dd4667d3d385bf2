/*
 * Displays the devices that a LAN search run by the view model finds, and passes the device a user
 * taps to queryPreviewPhoneNumbers. LiveData fields on the view model drive the search animation,
 * the status text and whether the empty view or the list is visible. Two flows carry everything
 * else: effect handles loading, toasts and navigation, and dataEffect sends device lists to the
 * adapter. A search starts with countDown, from initData or the research button, and onStop
 * cancels it.
 */
package com.galtedex.tools.ui.fragment.device_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.galtedex.core.base.ViewEffect
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.tools.base.BaseDataBindingFragment
import com.galtedex.tools.databinding.ResetPasswordDeviceListLayoutBinding
import com.galtedex.tools.enum_.AnimationControlEnum
import com.galtedex.device.interfaces.OnItemTitleInterface
import com.galtedex.tools.ui.adapter.ResetDeviceNameAdapter
import kotlinx.coroutines.launch

class ResetDeviceListFragment :
    BaseDataBindingFragment<ResetPasswordDeviceListLayoutBinding, ResetDeviceListViewModel>(
        ResetPasswordDeviceListLayoutBinding::inflate
    ) {

    /**
     * initAdapter assigns this. The dataEffect collector and initListener both read it, so any use
     * before initAdapter throws UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: ResetDeviceNameAdapter

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ResetPasswordDeviceListLayoutBinding =
        ResetPasswordDeviceListLayoutBinding.inflate(inflater, container, false)

    override fun initView() {

        // Only the START and PAUSE codes change the animation, and any other value is ignored.
        mViewModel.control.observe(viewLifecycleOwner) {
            when (it) {
                AnimationControlEnum.START.num -> {
                    fgViewBinding?.ivSearch?.playAnimation()
                }

                AnimationControlEnum.PAUSE.num -> {
                    fgViewBinding?.ivSearch?.pauseAnimation()
                }
            }
        }

        mViewModel.isSearch.observe(viewLifecycleOwner) {
            // fgViewBinding is nullable, so an update that arrives while there is no binding is
            // skipped.
            fgViewBinding?.run {
                // true 正在搜索 false 已完成
                tvSearch.text = if (it) String.format(
                    getString(com.galtedex.tools.R.string.searching_for_devices_on_lan),
                    mViewModel.tvSearch.value
                ) else getString(com.galtedex.tools.R.string.search_complete)
            }
        }
        // On every change this writes the searching text with the latest tvSearch value, whatever
        // isSearch holds at the time.
        mViewModel.tvSearch.observe(viewLifecycleOwner) {
            fgViewBinding?.run {
                tvSearch.text = String.format(
                    getString(com.galtedex.tools.R.string.searching_for_devices_on_lan),
                    mViewModel.tvSearch.value
                )
            }
        }
        // The value is an Android visibility constant and is applied as it is; for example,
        // View.GONE hides the empty view.
        mViewModel.clEmpty.observe(viewLifecycleOwner) {
            fgViewBinding?.run {
                clEmpty.visibility = it
            }
        }
        mViewModel.recyclerView.observe(viewLifecycleOwner) {
            fgViewBinding?.run {
                recyclerView.visibility = it
            }
        }
        // Taps on the title's back and refresh buttons go to the view model's listener unchanged.
        fgViewBinding?.title?.setItemOnClickListener(object : OnItemTitleInterface {
            override fun onItemBackClick() {
                mViewModel.onItemTitleListener.onItemBackClick()
            }

            override fun onItemRefreshClick() {
                mViewModel.onItemTitleListener.onItemRefreshClick()
            }

        })
        fgViewBinding?.buttonResearch?.clickWithTrigger {
            // 点击刷新
            mViewModel.countDown()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The collectors start here, in the fragment's lifecycleScope and not the view's, so they
        // run from creation until the fragment is destroyed.
        initViewModel()
    }

    override fun initData() {
        // initAdapter must run before countDown, so mAdapter is assigned before search results
        // reach the dataEffect collector.
        initAdapter()
        mViewModel.countDown()
    }

    override fun initListener() {
        // The id falls back to 0 when the binding is null. If mData is null, the tapped row yields
        // null, and that null is passed on as it is.
        mAdapter.setOnRecyclerItemClickListener(fgViewBinding?.recyclerView?.id ?: 0) { position, _ ->
            mViewModel.queryPreviewPhoneNumbers(mAdapter.mData?.get(position))
        }
    }

    private fun initViewModel() {
        lifecycleScope.launch {
            // Effects that are not listed below fall into the else branch and do nothing.
            mViewModel.effect.collect { effect ->
                when (effect) {
                    is ViewEffect.ShowLoading -> if (effect.isShow) showLoading() else hideLoading()
                    is ViewEffect.ShowToast -> toast(effect.message)
                    is ViewEffect.ShowToastResId -> toast(effect.message)
                    is ViewEffect.NavigateFragment -> NavHostFragment.findNavController(this@ResetDeviceListFragment).navigate(
                        effect.id,
                        effect.bundle
                    )
                    else -> {}
                }
            }
        }

        lifecycleScope.launch {
            mViewModel.dataEffect.collect {
                when (it) {
                    is DataEffect.SuccessDeviceInfoBean -> {
                        // Each emission holds every device found so far, and addAll replaces the
                        // adapter's rows with it.
                        mAdapter.addAll(it.data)
                    }
                }
            }
        }

    }

    private fun initAdapter() {
        mAdapter = ResetDeviceNameAdapter(
            requireContext(),
            layout = com.galtedex.tools.R.layout.item_device_info_adapter1
        )
        fgViewBinding?.recyclerView?.run {
            itemAnimator = DefaultItemAnimator()
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter
        }
    }

    /**
     * A new view model instance is built on each call.
     */
    override fun getViewModel(): ResetDeviceListViewModel = ResetDeviceListViewModel()

    override fun bindViewModel() {
    }

    override fun onStop() {
        super.onStop()
        // Stops the running search when the fragment leaves the screen, and countDown starts it
        // again, for example from the research button.
        mViewModel.cancelDown()
    }
}
