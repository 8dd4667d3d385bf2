/*
 * A base bottom-sheet dialog fragment that binds a subclass's view and sizes the sheet to the
 * screen space below the host's toolbar and a 16:9 player area. The Android lifecycle drives the
 * order: onCreate applies the style, onCreateDialog sizes the sheet once it is shown, onCreateView
 * inflates the binding, and onViewCreated runs the subclass hooks. It also offers two loading
 * indicators, a reused ProgressDialog and a lazily built XPopup loading view, plus toast helpers.
 */
package com.galtedex.play2.ui.live

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.melrarix.dhtracelogger.DHTraceLogger
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.ralrevel.play.R
import com.galtedex.core.base.IUiView
import com.galtedex.core.base.app.AppStatusManager
import com.galtedex.core.utils.ScreenUtils
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.Utils
import com.galtedex.play2.ui.VideoMainActivity

abstract class BaseDialogFragment2<VB : ViewBinding> : BottomSheetDialogFragment(), IUiView {
    private var _binding: VB? = null
    val fgViewBinding: VB?
        get() = _binding
    private var mProgressDialog: ProgressDialog? = null
    /**
     * Stays true across view re-creation because the fragment instance persists, so initData and
     * initObserver run once per instance while initView runs for every new view.
     */
    private var mInitStatus = false
    /**
     * Built on first use and reused after that; requireActivity throws if the fragment is not
     * attached at that moment, and calling hideLoadingPopView first also builds it.
     */
    private val loadingPopupView: LoadingPopupView by lazy {
        XPopup.Builder(requireActivity()).asLoading().setStyle(LoadingPopupView.Style.ProgressBar)
            .setIndeterminateDrawable(resources.getDrawable(R.drawable.animated_rotate_play_loading_popview))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it is in place before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, R.style.CruiseBottomSheetDialog)
        if (AppStatusManager.getInstance().checkAppForceKilled(context, savedInstanceState)) return
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet view is looked up in the show listener, and both its height and peekHeight get
        // the same value so the sheet opens at its full computed height.
        dialog.setOnShowListener {
            var bottomSheetDialog = it as BottomSheetDialog
            bottomSheetDialog.setCanceledOnTouchOutside(false)
            var bottomSheet =
                bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.apply {
                val layoutParams = this.layoutParams
                layoutParams.height = getDialogHeight()
                this.layoutParams = layoutParams
                val bottomSheetBehavior = BottomSheetBehavior.from(this)
                bottomSheetBehavior.peekHeight = getDialogHeight()
            }
        }
        return dialog
    }

    // Space left below the toolbar and the 16:9 player area
     fun getDialogHeight():Int{
        var screenHeight = ScreenUtils.getScreenHeight(context)
        var statusHeight = ScreenUtils.getStatusBarHeight(context)
        var bottomMenuHeight = ScreenUtils.getNavBarHeight(context)
        // The host must be VideoMainActivity, or this cast throws ClassCastException.
        var activity = context as VideoMainActivity
        var topToolbarHeight = activity.getToolbarDistanceFromScreenTop
        // Integer math: a width of 1080 gives 9720/16 = 607. With height 2340, status 80, nav 130
        // and toolbar 150, h = 967 and the result is 1373.
        var playerHeight =  ScreenUtils.getScreenWidth(context)*9/16
        var h = statusHeight + bottomMenuHeight + topToolbarHeight + playerHeight
        return screenHeight - h
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = getViewBinding(inflater, container)
        // A color of 0 is fully transparent, so only the binding's own background shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        return fgViewBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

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

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, fgViewBinding returns null until the next onCreateView.
        _binding = null
    }

    override fun onDestroy() {
        mProgressDialog?.dismiss()
        super.onDestroy()
    }

    protected open fun initObserver() {

    }

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB


    abstract fun initView()

    abstract fun initData()

    override fun showLoading() {
        if (mProgressDialog == null) {
            // A single instance is created and reused on later calls.
            mProgressDialog = CustomLoadingDialog(context)
            mProgressDialog?.setCanceledOnTouchOutside(false)
        }
        if (!mProgressDialog!!.isShowing) {
            mProgressDialog!!.show()
            // The custom layout is applied after show(), replacing the dialog's default content.
            mProgressDialog!!.setContentView(R.layout.common_request_layout)
        }
    }

    override fun hideLoading() {
        if (mProgressDialog?.isShowing == true) {
            mProgressDialog?.setCancelable(true)
            // Dismissal is skipped when the host Activity is finishing or destroyed; any other
            // context is dismissed directly.
            if (context is Activity) {
                if (!(context as Activity).isFinishing && !(context as Activity).isDestroyed) {
                    mProgressDialog?.dismiss()
                }
            } else {
                mProgressDialog?.dismiss()
            }
        }
    }

    class CustomLoadingDialog(context: Context?) :
        ProgressDialog(context, R.style.wait_dialog_style) {

        override fun show() {
            super.show()
        }
    }

    override fun toast(resId: Int) {
        // Uses the fragment's context, so it throws when detached; the String overload instead
        // uses the context from Utils.
        ToastUtils.showShortText(requireContext(), getString(resId))
    }

    override fun toast(tip: String) {
        ToastUtils.showShortText(Utils.getContext(), tip)
    }

    fun showLoadingPopView(title: String) {
        loadingPopupView.setTitle(title).show()
    }

    fun hideLoadingPopView() {
        loadingPopupView.dismiss()
    }
}
