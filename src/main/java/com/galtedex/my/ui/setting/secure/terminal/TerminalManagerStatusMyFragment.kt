/*
 * Shows whether terminal management is open and lets the user manage bound terminals. Each time
 * the fragment resumes it fetches the status from the view model: "open" shows the unbind layout
 * and loads the terminal list, and any other value shows the bind layout. Unbinding a list item
 * reloads the list, and the title's right button closes terminal management and finishes the
 * activity. Every request goes through launchCatchFlow, which shows loading at the start, hides it
 * on completion, and toasts failures. mAdapter is assigned only in initAdapter, so initView must
 * run before getTerminalList.
 */
package com.galtedex.my.ui.setting.secure.terminal

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.talberel.base.business.BusinessException
import com.fendarel.SMBProviderManager
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.ui.title.CommonTitle
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.my.R
import com.galtedex.my.adapter.TerminalAdapter
import com.galtedex.my.databinding.FragmentTerminalManagerStatusMyBinding
import com.galtedex.protocol.Configs
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class TerminalManagerStatusMyFragment :
    BaseFragment<FragmentTerminalManagerStatusMyBinding>(FragmentTerminalManagerStatusMyBinding::inflate) {

    /**
     * The view model is scoped to this fragment, so it survives configuration changes but not the
     * fragment's removal.
     */
    private val mViewModel: TerminalManagerStatusMyViewModel by viewModels()

    /**
     * This is assigned in initAdapter. Reading it earlier, for example by a list load, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: TerminalAdapter

    override fun initView() {
        fgViewBinding?.apply {
            tvExit.setOnClickListener {
                SMBProviderManager.userProvider.navigationOpenTerminal(requireContext())
            }
            // Only the right text is used as a button. The display methods toggle its visibility
            // with the status.
            title.setRightVisible(View.GONE)
            title.setOnTitleClickListener(object : CommonTitle.OnTitleClickListener {
                override fun onCommonTitleClick(type: Int) {
                    when (type) {
                        // left button
                        0 -> {
                            // Type 0 finishes the whole host activity, not just this fragment.
                            activity?.finish()
                        }

                        // right button: turn terminal management off
                        1 -> {
                            // lifecycleScope cancels the request if the fragment's lifecycle is
                            // destroyed before the request completes.
                            lifecycleScope.launch {
                                launchCatchFlow(
                                    requestBlock = { mViewModel.closeTerminalManager(Configs.uniqueCode) },
                                    startCallback = { showLoading() },
                                    completeCallback = { hideLoading() },
                                    catchCallback = {
                                        if (it is BusinessException) {
                                            // A BusinessException with a null errorMessage falls
                                            // back to the generic operation error text.
                                            val msg =
                                                it.errorMessage ?: getString(R.string.operation_exception)
                                            toast(msg)
                                        } else {
                                            toast(R.string.operation_exception)
                                        }
                                    }).collect {
                                    // A null response skips both branches and shows nothing. A
                                    // non-null response without success toasts its errMsg.
                                    if (it?.success == true) {
                                        toast(getString(R.string.modify_success))
                                        activity?.finish()
                                    } else {
                                        it?.let { resp -> toast(resp.errMsg) }
                                    }
                                }
                            }
                        }
                    }
                }

            })
        }

        initAdapter()
    }

    private fun initAdapter() {
        mAdapter = TerminalAdapter()
        fgViewBinding?.apply {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = mAdapter
        }

        // The listener fires only for taps on the unbind button inside a row, not for taps on the
        // row itself.
        mAdapter.addOnItemChildClickListener(R.id.tv_unbind_btn) { adapter, _, position ->
            lifecycleScope.launch {
                launchCatchFlow(
                    requestBlock = {
                        adapter.getItem(position)?.let {
                            // The item's own uniqueCode and jti are sent. If getItem returns null,
                            // no unbind call is made.
                            mViewModel.unbindTerminal(it.uniqueCode, "7", it.jti)
                        }
                    },
                    startCallback = { showLoading() },
                    completeCallback = { hideLoading() },
                    catchCallback = {
                        if (it is BusinessException) {
                            val msg = it.errorMessage ?: getString(R.string.operation_exception)
                            toast(msg)
                        } else {
                            toast(R.string.operation_exception)
                        }
                    }).collect {
                    if (it?.success == true) {
                        toast(getString(R.string.my_terminal_list_unbind_success_btn))
                        // The list is re-fetched after a successful unbind so the removed terminal
                        // disappears and the count updates.
                        getTerminalList()
                    } else {
                        it?.let { resp -> toast(resp.errMsg) }
                    }
                }
            }
        }


    }

    private fun getTerminalList() {
        lifecycleScope.launch {
            launchCatchFlow(
                requestBlock = { mViewModel.getTerminalList(Configs.uniqueCode) },
                startCallback = { showLoading() },
                completeCallback = { hideLoading() },
                catchCallback = {
                    if (it is BusinessException) {
                        val msg = it.errorMessage ?: getString(R.string.operation_exception)
                        toast(msg)
                    } else {
                        toast(R.string.operation_exception)
                    }
                }).collect {
                if (it?.success == true) {
                    it.data?.let {
                        // An empty list leaves the adapter and the count untouched, so previously
                        // shown items stay on screen.
                        if (it.isNotEmpty()) {
                            // The sort is stable and puts false before true. For example,
                            // [A(true), B(false), C(true)] becomes [B, A, C], with items that
                            // cannot be unbound shown first.
                            val sortedList = it.sortedWith(
                                compareBy { item -> item.canUnbind } // 按 canUnbind 升序，false 在前
                            )
                            mAdapter.submitList(sortedList)
                            // The count is shown over a fixed 10, so three terminals display
                            // "3/10".
                            fgViewBinding?.tvTerminalSum?.setText("${it.size}/10")
                        }
                    }

                } else {
                    // Unlike the other handlers, this one toasts only when errMsg is non-null.
                    it?.errMsg?.let { err -> toast(err) }
                }
            }
        }
    }

    /**
     * The list is fetched each time this layout is shown, so every resume with status "open"
     * reloads it.
     */
    private fun displayUnbindView() {
        fgViewBinding?.apply {
            toUnbindLayout.visibility = View.VISIBLE
            toBindLayout.visibility = View.GONE
            title.setRightTextVisible(View.VISIBLE)
        }
        getTerminalList()
    }

    /**
     * No list request is made here. Items loaded earlier stay in the adapter while its layout is
     * hidden.
     */
    private fun displayBindView() {
        fgViewBinding?.apply {
            toUnbindLayout.visibility = View.GONE
            toBindLayout.visibility = View.VISIBLE
            title.setRightTextVisible(View.GONE)
        }
    }

    /**
     * The status is fetched on every resume, so the layout reflects changes made while the
     * fragment was paused.
     */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            launchCatchFlow(
                requestBlock = { mViewModel.getTerminalManagerStatus() },
                startCallback = { showLoading() },
                completeCallback = { hideLoading() },
                catchCallback = {
                    if (it is BusinessException) {
                        val msg = it.errorMessage ?: getString(R.string.operation_exception)
                        toast(msg)
                    } else {
                        toast(R.string.operation_exception)
                    }
                    it.printStackTrace()
                }).collect {
                if (it?.success == true) {
                    // Status values other than "open" and "close" fall through to the bind view,
                    // the same as "close".
                    it.data?.let { status ->
                        when (status.status) {
                            "open" -> {
                                displayUnbindView()
                            }

                            "close" -> {
                                displayBindView()
                            }

                            else -> {
                                displayBindView()
                            }
                        }
                    }
                } else {
                    it?.let { resp -> toast(resp.errMsg) }
                }
            }
        }

    }

    /**
     * Left empty; the first load happens in onResume instead.
     */
    override fun initData() {

    }

}
