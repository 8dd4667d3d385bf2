/*
 * Base fragment, generic over a ViewBinding, that inflates the subclass's binding and holds it
 * only while the view exists. The first onViewCreated of an instance runs initData, initView and
 * initObserver in that order; later view recreations run only initView. It implements IUiView with
 * a reused ProgressDialog for loading, toasts that are dropped when detached, and a separate
 * lazily built XPopup loading popup. The dialog is dismissed in onDestroy.
 */
package com.galtedex.core.base

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.melrarix.dhtracelogger.DHTraceLogger
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.ralrevel.common.R
import com.galtedex.core.base.app.AppStatusManager
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.Utils

abstract class BaseFragment2<VB : ViewBinding> : Fragment(), IUiView {
    /**
     * Non-null only from onCreateView until onDestroyView, so fgViewBinding returns null outside
     * that window.
     */
    private var _binding: VB? = null
    val fgViewBinding get() = _binding

    /**
     * Built on first use via requireActivity(), so the first showLoadingPopView call must come
     * while attached; later calls reuse the same popup with a new title.
     */
    private val loadingPopupView by lazy {
        XPopup.Builder(requireActivity()).asLoading()
            .setStyle(LoadingPopupView.Style.ProgressBar)
            .setIndeterminateDrawable(resources.getDrawable(R.drawable.animated_rotate_play_loading_popview))
    }

    private var mProgressDialog: ProgressDialog? = null

    /**
     * Lives on the fragment instance rather than its view, so returning from the back stack with a
     * new view does not repeat data setup or observer binding.
     */
    private var mInitStatus = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AppStatusManager.getInstance().checkAppForceKilled(context, savedInstanceState)) {
            return
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = getViewBinding(inflater, container)
        return fgViewBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only initView reruns here, rebinding the freshly inflated views.
        if (mInitStatus) {
            DHTraceLogger.debug("fragment 已初始化。。。。。")
            initView()
        } else {
            mInitStatus = true
            initData()
            initView()
            initObserver()
        }
    }

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun initData() //数据初始化
    abstract fun initView() //界面初始化
    protected open fun initObserver() {}     //绑定数据监听

    override fun onDestroyView() {
        super.onDestroyView();
        // Dropping the binding keeps the fragment from holding a destroyed view hierarchy while it
        // has no view.
        _binding = null
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy so the dialog is not left showing after the fragment is
        // gone.
        mProgressDialog?.dismiss()
        super.onDestroy()
    }

    override fun showLoading() {
        // One dialog per fragment, created lazily and reused by later calls.
        if (mProgressDialog == null) {
            mProgressDialog = CustomLoadingDialog(context).apply {
                setCanceledOnTouchOutside(false)
            }
        }
        // Skipping when already visible means repeated showLoading calls add no extra windows.
        if (mProgressDialog != null && !(mProgressDialog?.isShowing!!)) {
            mProgressDialog!!.show()
            // Set after show so it replaces the layout the dialog installs when it is first
            // created.
            mProgressDialog!!.setContentView(R.layout.common_request_layout)
        }
    }

    override fun hideLoading() {
        if (mProgressDialog != null && mProgressDialog!!.isShowing) {
            mProgressDialog!!.setCancelable(true)
            // When the context is an Activity, dismissal is skipped once it is finishing or
            // destroyed; otherwise, including a null context, dismiss is called directly.
            val activity: Activity? = if (context is Activity) context as Activity? else null
            if (activity == null) {
                mProgressDialog?.dismiss()
            } else if (!activity.isFinishing && !activity.isDestroyed) {
                mProgressDialog!!.dismiss()
            }
        }
    }

    override fun toast(resId: Int) {
        // getString needs an attached fragment; when detached the toast is dropped and only
        // logged.
        if (isAdded) {
            ToastUtils.showShortText(Utils.getContext(), getString(resId))
        } else {
            DHTraceLogger.debug("fragment is destroy")
        }
    }

    override fun toast(tip: String) {
        if (isAdded) {
            ToastUtils.showShortText(Utils.getContext(), tip)
        } else {
            DHTraceLogger.debug("fragment is destroy")
        }
    }

    /**
     * Separate from showLoading/hideLoading, so each popup call must be paired with
     * hideLoadingPopView.
     */
    fun showLoadingPopView(title: String) {
        loadingPopupView.setTitle(title).show()
    }

    fun hideLoadingPopView() {
        loadingPopupView.dismiss()
    }

    //自定义Loading 样式
    class CustomLoadingDialog(context: Context?) : ProgressDialog(context, R.style.wait_dialog_style) {
        override fun show() {
            super.show()
        }
    }
}
