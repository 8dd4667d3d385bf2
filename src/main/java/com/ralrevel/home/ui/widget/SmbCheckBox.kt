/*
 * Wraps a check box and a Lottie loading animation, both inflated from layout_smb_check_box, and
 * shows loading in one of two ways. The loading type comes from the loadingType XML attribute or
 * from setLoadingType. While it is -1, getLoadingTypeInner works it out on every call from
 * projectConfig.homeUsingPageLoading(). showLoading and hideLoading first notify the optional
 * ILoadingCallback. They then either swap the check box for the playing animation or call the host
 * BaseActivity's own loading methods, and each call acts on the type worked out at that moment.
 */
package com.ralrevel.home.ui.widget

import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatCheckBox
import com.airbnb.lottie.LottieAnimationView
import com.fendarel.api.projectConfig
import com.ralrevel.home.R
import com.ralrevel.inteface.ILoadingView
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.utils.getActivity
import android.content.Context

class SmbCheckBox(context: Context, attr: AttributeSet) : RelativeLayout(context, attr), ILoadingView {
    private var loadingCallback: ILoadingCallback? = null
    /**
     * -1 means no type was set, and the value resolved from the config is never stored back here,
     * so each call reads the config again.
     */
    private var loading_type: Int = -1
    private var loadingLottie: LottieAnimationView? = null
    private var accb: AppCompatCheckBox? = null

    companion object {
        /*** 组件内部的轮训类型，和ProjectConfig返回的loading类型值需要一致 ***/
        const val LOADING_TYPE_COMMON = 0
        const val LOADING_TYPE_LOTTIE = 1
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_smb_check_box, this)
        loadingLottie = findViewById(R.id.lav_loading)
        accb = findViewById(R.id.accb)
        val array = context.obtainStyledAttributes(attr, R.styleable.SmbCheckBox)
        if (array.hasValue(R.styleable.SmbCheckBox_loadingType)) {
            // Any integer is kept, and every value other than 1 takes the activity loading branch
            // in showLoading and hideLoading.
            loading_type = array.getInt(R.styleable.SmbCheckBox_loadingType, -1)
        }
        if (array.hasValue(R.styleable.SmbCheckBox_lottiePath)) {
            loadingLottie?.setAnimation(array.getString(R.styleable.SmbCheckBox_lottiePath))
        }
        array.recycle()
    }

    fun setLoadingCallback(callback: ILoadingCallback) {
        loadingCallback = callback
    }

    fun getLottieAnimView(): LottieAnimationView? {
        return loadingLottie
    }
    fun setLoadingType(type: Int) {
        loading_type = type
    }

    fun getLoadingType(): Int {
        return getLoadingTypeInner()
    }

    private fun getLoadingTypeInner(): Int {
        var type = loading_type
        if (type == -1) {
            //使用组件内部的轮训样式
            type = if (projectConfig.homeUsingPageLoading()) {
                LOADING_TYPE_COMMON
            } else {
                LOADING_TYPE_LOTTIE
            }
        }
        return type
    }

    override fun showLoading() {
        loadingCallback?.startLoading()
        if (getLoadingTypeInner() == LOADING_TYPE_LOTTIE) {
            loadingLottie?.visibility = VISIBLE
            // A repeated showLoading does not call playAnimation again while the animation is
            // already running.
            if (loadingLottie?.isAnimating == false) {
                loadingLottie?.playAnimation()
            }
            accb?.visibility = GONE
        } else {
            // The cast requires the hosting activity to be a BaseActivity; any other result makes
            // this call throw.
            val ba = getActivity(context) as BaseActivity<*>
            ba.showLoading()
        }
    }

    override fun setLottiePath(path: String) {
        // An empty path, or the common loading type, leaves the current animation as it is.
        if (getLoadingTypeInner() == LOADING_TYPE_LOTTIE && path.isNotEmpty()) {
            loadingLottie?.setAnimation(path)
        }
    }

    override fun hideLoading() {
        loadingCallback?.endLoading()
        if (getLoadingTypeInner() == LOADING_TYPE_LOTTIE) {
            loadingLottie?.cancelAnimation()
            loadingLottie?.visibility = GONE
            accb?.visibility = VISIBLE
        } else {
            val ba = getActivity(context) as BaseActivity<*>
            ba.hideLoading()
        }
    }

    fun isCheck(): Boolean {
        // Reports false when the check box view was not found in the inflated layout.
        return accb?.isChecked ?: false
    }

    fun setCheck(isCheck: Boolean) {
        accb?.isChecked = isCheck
    }

    /**
     * Both methods are no-ops by default, so implementers override only the ones they need, and
     * each runs before the visual change.
     */
    interface ILoadingCallback {
        fun startLoading() {}
        fun endLoading() {}
    }
}
