/*
 * Base fragment that creates its view model, sets up back handling and starts listeners once the
 * view exists. A back press or a true backNavigation value shows a confirmation popup, and its
 * confirm button finishes the host activity. A false value navigates up instead. The back callback
 * is added in onAttach, re-added in onViewCreated and removed in onDestroyView.
 */
package com.galtedex.tools.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.XPopup
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.ui.pop.DialogPopup
import kotlinx.coroutines.launch

/**
 * Fragment基类
 */
abstract class BaseDataBindingFragment<VB : ViewBinding, VM : BaseViewModel>(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseFragment<VB>(inflate) {

    lateinit var mViewModel: VM

    abstract fun bindViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs after onCreate, so mViewModel is already assigned here.
        bindViewModel()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Removing before adding avoids a double registration and makes this the newest callback,
        // which the dispatcher consults first.
        mCallback.remove()
        requireActivity().onBackPressedDispatcher.addCallback(mCallback)
        initListener()
    }

    abstract fun initListener()


    /**
     * Enabled from creation, so every back press while registered opens the exit popup instead of
     * the default back action.
     */
    private val mCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            //拦截返回键
            XPopup.Builder(context).hasNavigationBar(true).isDestroyOnDismiss(false)
                .hasBlurBg(false).dismissOnTouchOutside(false).autoDismiss(false)
                .asCustom(
                    DialogPopup(
                        requireContext(),
                        "",
                        getString(com.galtedex.tools.R.string.tools_do_you_want_to_exit_password_reset),
                        getString(com.galtedex.tools.R.string.tools_cancel),
                        getString(com.galtedex.tools.R.string.tools_finish),
                        com.galtedex.tools.R.color.neutral_fg_3_normal,
                        com.galtedex.tools.R.color.brand_fg_2_normal,
                        confirmListener = {
                            lifecycleScope.launch {
                                // Runs on the fragment's lifecycle scope, so it is skipped if that
                                // scope is already cancelled.
                                requireActivity().finish()
                            }
                        })
                        .apply { setTitleVisible(false) }
                )
                .show()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().onBackPressedDispatcher.addCallback(mCallback)
    }

    protected abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    protected abstract fun getViewModel(): VM


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getViewModel() only supplies the class. The provider returns the instance kept for this
        // fragment and creates one if none exists.
        mViewModel = ViewModelProvider(this)[getViewModel()::class.java]
        // Observed with the fragment as owner, so the observer survives view recreation.
        mViewModel.backNavigation.observe(this) { res ->
            if (res) {
                XPopup.Builder(context).hasNavigationBar(true).isDestroyOnDismiss(false)
                    .hasBlurBg(false).dismissOnTouchOutside(false).autoDismiss(false)
                    .asCustom(
                        DialogPopup(
                            requireContext(),
                            "",
                            getString(com.galtedex.tools.R.string.tools_do_you_want_to_exit_password_reset),
                            getString(com.galtedex.tools.R.string.tools_cancel),
                            getString(com.galtedex.tools.R.string.tools_finish),
                            com.galtedex.tools.R.color.neutral_fg_3_normal,
                            com.galtedex.tools.R.color.brand_fg_2_normal,
                            confirmListener = {
                                lifecycleScope.launch {
                                    requireActivity().finish()
                                }
                            })
                            .apply { setTitleVisible(false) }
                    )
                    .show()
            } else {
                // False means leave without confirmation, by going up in the navigation graph.
                Navigation.findNavController(requireView()).navigateUp();
            }

        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, the dispatcher would keep opening the popup for a fragment whose view is
        // gone.
        mCallback.remove()
    }
}
