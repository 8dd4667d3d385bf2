/*
 * Shows a side drawer popup that hosts a fragment and has an arrow button. The arrow's visibility
 * follows the play model, and its icon follows whether the drawer is open. newInstance builds the
 * popup and attaches show and dismiss callbacks. Those callbacks set the arrow's icon and
 * visibility. onCreate starts collecting the play model into switchVisibleState and adds the
 * container fragment to the drawer.
 */
package com.galtedex.player.ui.playcustomview

import android.app.Activity
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.util.showOrInvisibleByFlag
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.DrawerPopupView
import com.lxj.xpopup.interfaces.XPopupCallback
import com.ralrevel.constant.PlayModel
import com.galtedex.core.utils.getDp
import com.galtedex.player.R
import com.galtedex.player.utils.getHorizontalBuilder

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch


class RightSidePopupView(
    private val activity: FragmentActivity,
    private val containerFragment: Fragment,
    private val playModelStatus: StateFlow<PlayModel>,
    popupViewWidth: Int =getDp(270f).toInt()
) : DrawerPopupView(activity) {
    companion object {
        fun newInstance(
            activity: FragmentActivity,
            containerFragment: Fragment,
            playModelStatus: StateFlow<PlayModel>,
            popCallback: XPopupCallback? = null
        ): BasePopupView {
            val view = RightSidePopupView(activity, containerFragment,playModelStatus)

            // The popup callbacks are the only code that updates the arrow while the popup is
            // shown or dismissed.
            val builder = view.getHorizontalBuilder(activity as Activity)
                .setPopupCallback(
                    object : popCallAdapter() {
                        override fun beforeShow(popupView: BasePopupView?) {
                            super.beforeShow(popupView)
                            // Reads the state stored from the play model and passes it to the
                            // setter, so the arrow is shown before opening unless the model is
                            // Live.
                            view.switchVisible=view.switchVisible
                            view.switch_(true)
                        }

                        override fun beforeDismiss(popupView: BasePopupView?) {
                            super.beforeDismiss(popupView)
                            // Hides the arrow when dismissal starts, whatever the play model is.
                            view.switchVisible=false

                        }

                        override fun onDismiss(popupView: BasePopupView?) {
                            super.onDismiss(popupView)
                            // Switches to the right-pointing icon and then forwards the dismissal
                            // to the caller's optional callback.
                            view.switch_(false)
                            popCallback?.onDismiss(popupView)
                        }
                    }
                )

            return builder.asCustom(view)
        }
    }

    private val fragmentManager: FragmentManager by lazy {
        activity.supportFragmentManager
    }

    // Last visibility reported by the play model; applied to the button only when shown
    private var switchVisibleState = false

    /**
     * The getter returns the play-model state. The setter only changes the button's visibility and
     * does not change the stored state.
     */
    var switchVisible: Boolean
        get() {
            return switchVisibleState

        }
        set(value) {
            switchButton.showOrInvisibleByFlag(value)
        }

    /**
     * Bound in onCreate; using switchVisible or switch_ before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var switchButton: ImageView

    override fun getImplLayoutId(): Int {
        return R.layout.pop_custom
    }

    override fun onCreate() {
        super.onCreate()
        switchButton = findViewById<ImageView>(R.id.btn_left_pop)
        var popupWindowView  = findViewById<View>(R.id.area_click)

        popupWindowView.setOnClickListener {
            dismiss()
        }
        // Collection stops with the popup's lifecycle. It only updates the stored flag, so a
        // change in the play model reaches the button only when the popup is next shown.
        lifecycleScope.launch {
            playModelStatus.collect{
                DHTraceLogger.debug("PlayModelStatus", it.name)
                // For example, Live gives false and any other model gives true.
                switchVisibleState = it!=PlayModel.Live
            }
        }

        val transaction = fragmentManager.beginTransaction()

        // commitAllowingStateLoss lets the fragment be added even after the activity has saved its
        // state, but this add may be lost if that state is restored.
        transaction.add(R.id.pop_container, containerFragment).commitAllowingStateLoss()
    }

    /**
     * true sets the left-pointing icon, which is used while the drawer opens; false sets the
     * right-pointing icon, which is used after it closes.
     */
    fun switch_(isShow: Boolean) {
        switchButton.setImageResource(
            if (isShow) R.drawable.btn_left_pop_selector
            else
                R.drawable.btn_right_pop_selector
        )
    }
}
