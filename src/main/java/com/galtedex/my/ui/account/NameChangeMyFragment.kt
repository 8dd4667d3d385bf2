/*
 * Lets a signed-in user edit their display name. The name passed in the fragment arguments fills
 * the input field. The title bar's confirm action validates the new name, sends it through
 * AccountManagerViewModel and closes the activity on success. initView reads mName, so it relies
 * on initData having stored the argument first. Failures show a toast with the exception's message
 * or a fallback string, and a false result shows the failure text without closing.
 */
package com.galtedex.my.ui.account

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.talberel.base.business.BusinessException
import com.lxj.xpopup.util.KeyboardUtils
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.ui.title.CommonTitle
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.my.R
import com.galtedex.my.databinding.FragmentNameChangeMyBinding
import kotlinx.coroutines.launch
import java.util.regex.Pattern

class NameChangeMyFragment :
    BaseFragment<FragmentNameChangeMyBinding>(FragmentNameChangeMyBinding::inflate) {
    /**
     * Starts empty; initData overwrites it with null when the "name" argument is missing, which
     * initView turns back into "".
     */
    private var mName: String? = ""
    private val mAccountManagerViewModel: AccountManagerViewModel by viewModels()

    override fun initData() {
        mName = arguments?.getString("name")
    }

    override fun initView() {
        fgViewBinding?.viewName?.name = mName ?: ""
        // Limits the name input to 20 characters.
        fgViewBinding?.viewName?.setMaxTextLength(20)

        fgViewBinding?.title?.setRightVisible(View.GONE)
        fgViewBinding?.title?.setOnTitleClickListener(object :
            CommonTitle.OnTitleClickListener {
            override fun onCommonTitleClick(id: Int) {
                when (id) {
                    // left button
                    0 -> {
                        requireActivity().finish()
                    }
                    // right button
                    1 -> {
                        // Empty or whitespace-only names are rejected before the special-character
                        // check, with the same message.
                        if (fgViewBinding?.viewName?.name.isNullOrBlank()) {
                            toast(getString(R.string.modify_please_enter_valid_string))
                        } else {
                            if (hasSpecialChar(fgViewBinding?.viewName?.name)) {
                                toast(getString(R.string.modify_please_enter_valid_string))
                            } else {
                                // When the user is not logged in, nothing happens: no toast and no
                                // request.
                                if (mAccountManagerViewModel.isLogin()) {
                                    // The indicator is hidden again by the completeCallback passed
                                    // to launchCatchFlow.
                                    showLoading()
                                    lifecycleScope.launch {
                                        launchCatchFlow({
                                            // Only the user id from getUserInfo and the new name
                                            // are sent; the other arguments are null.
                                            mAccountManagerViewModel.modifyMyselfAndNotify(
                                                null,
                                                mAccountManagerViewModel.getUserInfo().id.toString(),
                                                null,
                                                null,
                                                fgViewBinding?.viewName?.name,
                                            )
                                        }, completeCallback = {
                                            hideLoading()
                                        }, catchCallback = {
                                            if (it is BusinessException) {
                                                // Business errors show the message from the
                                                // exception, falling back to the generic
                                                // operation-exception text when that is null.
                                                toast(
                                                    it.errorMessage ?: getString(
                                                            R.string.operation_exception
                                                        )
                                                )
                                            } else {
                                                toast(
                                                    getString(R.string.modify_fail)
                                                )
                                            }
                                        }).collect {
                                            // The flow emits a Boolean: true closes the activity
                                            // after the success toast, false keeps the screen
                                            // open.
                                            if (it) {
                                                toast(getString(R.string.modify_success))
                                                requireActivity().finish()
                                            } else {
                                                toast(getString(R.string.modify_fail))
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /*检测特殊字符*/
    fun hasSpecialChar(content: String?): Boolean {
        // Pattern.matches must match the whole string, so the surrounding .* lets one listed
        // symbol anywhere count; for example "Tom!" matches, while "Tom_Lee" does not, because
        // underscore is not in the set.
        val regEx = ".*[~`!#\$%^*()/=+<>|{}?.\\[\\]]+.*"
        return Pattern.matches(regEx, content)
    }

    override fun onDestroyView() {
        // Hides the soft keyboard through the name field before the superclass destroys the view.
        fgViewBinding?.viewName?.let { KeyboardUtils.hideSoftInput(it) }
        super.onDestroyView()
    }
}
