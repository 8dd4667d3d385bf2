/*
 * Deprecated fragment base that inflates a ViewBinding through a constructor-supplied factory each
 * time the view is created. The binding exists only between onCreateView and onDestroyView, and
 * fgViewBinding is null outside that span. The first onViewCreated runs initData, initView and
 * initObserver. When the view is created again on the same instance, only initView runs. Loading
 * and toast handling mirror BaseActivity, using a CustomLoadingDialog with a fixed layout.
 */
package com.galtedex.core.base

import android.app.Activity
import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.common.R
import com.galtedex.core.base.app.AppStatusManager
import com.galtedex.core.utils.ToastUtils

@Deprecated(
    message = "手机系统语言切换、暗黑模式等场景下，系统会反射无参的构造函数的Fragment，此时会出现问题。" +
            "建议使用BaseFragment2"
)
abstract class BaseFragment<VB : ViewBinding>(
    private val inflate: (
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) -> VB
) :
    Fragment(), IUiView {
    private var _binding: VB? = null
    private var mProgressDialog: ProgressDialog? = null
    /**
     * Kept on the instance, so it survives view destruction but not the creation of a new fragment
     * instance.
     */
    private var mInitStatus: Boolean = false
    val fgViewBinding: VB? get() = _binding

    protected open fun initObserver() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AppStatusManager.getInstance()
                .checkAppForceKilled(context, savedInstanceState)
        ) {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = inflate.invoke(inflater, container, false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A view recreated on the same instance, for example when returning from the back stack,
        // gets fresh views bound again but no repeat of data loading or observer setup.
        if (mInitStatus) {
            DHTraceLogger.debug(msg = "fragment 已初始化。。。。。")
            initView()
        } else {
            mInitStatus = true
            initData()
            initView()
            initObserver()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so views aren't held once destroyed; fgViewBinding then reads null.
        _binding = null
    }

    override fun onDestroy() {
        mProgressDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * Shows only when not already showing, so repeated calls reuse one dialog.
     */
    override fun showLoading() {
        if (mProgressDialog == null) {
            mProgressDialog = CustomLoadingDialog(this.context).apply {
                setCanceledOnTouchOutside(false)
            }
        }
        if (mProgressDialog?.isShowing == false) {
            mProgressDialog?.show()
            mProgressDialog?.setContentView(R.layout.common_request_layout)
        }
    }

    /**
     * When the host context is an Activity, it dismisses only if that activity isn't finishing or
     * destroyed; any other context dismisses directly.
     */
    override fun hideLoading() {
        if (mProgressDialog?.isShowing == true) {
            mProgressDialog?.setCancelable(true)
            val ctx = context
            if (ctx is Activity) {
                if (!ctx.isFinishing && !ctx.isDestroyed) {
                    mProgressDialog?.dismiss()
                }
            } else {
                mProgressDialog?.dismiss()
            }
        }
    }

    override fun toast(resId: Int) {
        // requireContext throws IllegalStateException if the fragment isn't attached.
        ToastUtils.showShortText(requireContext(), getString(resId))
    }

    override fun toast(tip: String) {
        ToastUtils.showShortText(requireContext(), tip)
    }

    /**
     * initData runs once per instance, while initView runs on every view creation.
     */
    abstract fun initData()
    abstract fun initView()
}
