/*
 * Shows content supplied by a delegate in a popup that slides in from the bottom in portrait or
 * from the right in landscape, and switches between the two when the device rotates. The delegate
 * provides the layout id and is bound in onCreate. It is also told about orientation changes and
 * the beforeShow and doAfterShow hooks. The orientation field holds the last configuration
 * orientation that was handled, while isLandscape holds the current layout mode. setLandscapeMode
 * changes the container gravity and replaces the TranslateAnimator, so the next show or dismiss
 * animates from the matching edge.
 */
package com.ralrevel.play.view

import android.content.Context
import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import com.melrarix.dhtracelogger.DHTraceLogger
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.TranslateAnimator
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.util.XPopupUtils
import com.ralrevel.play.R

class PlayerAutoOrientationPopupView(
        val activity: Context,
        val popupViewDelegate: IPopupViewDelegate?,
        var isLandscape: Boolean = false,
) : BasePopupView(activity) {
    private var translateAnimator: TranslateAnimator? = null
    /**
     * Looked up while the object is being constructed, so the inner layout must already contain
     * this container.
     */
    protected var popupContainer: LinearLayout = findViewById(R.id.layout_auto_orientation)
    /**
     * Derived from the constructor flag: true gives landscape and false gives portrait.
     */
    private var orientation = if (isLandscape) {
        ORIENTATION_LANDSCAPE
    } else {
        ORIENTATION_PORTRAIT
    }

    override fun onCreate() {
        super.onCreate()
        // The delegate binds its views first, so the configuration change sent just below can
        // already restyle them.
        popupViewDelegate?.onCreate(this)
        // Only landscape needs handling here, since the delegate and this view start from the
        // constructor flag; if that flag was already true, setLandscapeMode changes nothing.
        if (resources.configuration.orientation == ORIENTATION_LANDSCAPE) {
            orientation = ORIENTATION_LANDSCAPE
            popupViewDelegate?.onConfigurationChanged(resources.configuration)
            setLandscapeMode(true)
        }
    }

    override fun getInnerLayoutId(): Int {
        return R.layout._xpopup_auto_orientation_popup_view
    }

    protected fun addInnerContent() {
        // Inflating without attaching and then calling addView makes the container's layout params
        // apply to the content.
        val contentView = LayoutInflater.from(context).inflate(implLayoutId, popupContainer, false)
        if (isLandscape) {
            popupContainer.gravity = Gravity.END
        } else {
            popupContainer.gravity = Gravity.BOTTOM;
        }
        popupContainer.addView(contentView)
    }

    override fun initPopupContent() {
        super.initPopupContent()
        // Makes sure the content is added only once, even if initPopupContent runs again.
        if (popupContainer.childCount == 0) {
            addInnerContent()
        }
        popupContentView.apply {
            translationX = popupInfo.offsetX.toFloat()
            translationY = popupInfo.offsetY.toFloat()
        }
        // Constrain the content to the popup's size limits
        XPopupUtils.applyPopupSize(
                popupContentView as ViewGroup, getMaxWidth(), getMaxHeight(), popupWidth,
                popupHeight, null
        )
        // Taps on the container outside the content report onClickOutside and dismiss the popup if
        // that is enabled; the delegate's root view consumes taps on the content itself.
        popupContainer.setOnClickListener {
            if (popupInfo?.xPopupCallback != null) popupInfo?.xPopupCallback?.onClickOutside(this)
            if (popupInfo?.isDismissOnTouchOutside == true) dismiss()
        }
    }

    override fun getPopupAnimator(): PopupAnimator? {
        if (popupInfo == null) {
            return null
        }
        // Built lazily once here; setLandscapeMode replaces it when the orientation flips.
        if (translateAnimator == null) {
            val popupAnimation = if (isLandscape) {
                PopupAnimation.TranslateFromRight
            } else {
                PopupAnimation.TranslateFromBottom
            }
            translateAnimator = TranslateAnimator(
                    popupContentView,
                    animationDuration,
                    popupAnimation
            )
        }
        return translateAnimator
    }

    override fun getImplLayoutId(): Int {
        // Falls back to 0 when there is no delegate.
        return popupViewDelegate?.layoutId ?: 0
    }

    override fun onDetachedFromWindow() {
        // Puts the content back at the animator's start offset and sets hasInit, so that
        // reattaching reuses the existing start position.
        if (popupInfo != null && translateAnimator != null) {
            popupContentView.translationX = translateAnimator?.startTranslationX ?: 0f
            popupContentView.translationY = translateAnimator?.startTranslationY ?: 0f
            translateAnimator?.hasInit = true
        }
        super.onDetachedFromWindow()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        DHTraceLogger.debug("SMBPlay", "PlayerAutoOrientationPopupView newConfig=${newConfig?.orientation}")
        // For example, in portrait a landscape configuration records landscape, notifies the
        // delegate and switches mode, while a repeated landscape configuration returns here.
        // Values that are neither landscape nor portrait, such as undefined, are ignored.
        if (newConfig?.orientation == orientation) return
        if (newConfig?.orientation == ORIENTATION_LANDSCAPE || newConfig?.orientation == ORIENTATION_PORTRAIT) {
            orientation = newConfig.orientation
            popupViewDelegate?.onConfigurationChanged(newConfig)
            setLandscapeMode(orientation == ORIENTATION_LANDSCAPE)
        }
    }

    // Forwards the configuration only when its orientation differs from the current one
    fun onConfigurationChangedCompat(configuration: Configuration) {
        if (configuration.orientation != orientation) {
            onConfigurationChanged(configuration)
        }
    }

    fun setLandscapeMode(isLandscape: Boolean) {
        if (this.isLandscape != isLandscape) {
            this.isLandscape = isLandscape
            if (isLandscape) {
                popupContainer.gravity = Gravity.END
            } else {
                popupContainer.gravity = Gravity.BOTTOM;
            }
            // Clears any leftover container offset before the new edge takes effect.
            popupContainer.translationX = 0f
            popupContainer.translationY = 0f
            val popupAnimation = if (isLandscape) {
                PopupAnimation.TranslateFromRight
            } else {
                PopupAnimation.TranslateFromBottom
            }
            // A new animator is needed because the slide direction is fixed when the animator is
            // constructed.
            this.translateAnimator = TranslateAnimator(
                    popupContentView,
                    animationDuration,
                    popupAnimation
            )
        }
    }

    override fun beforeShow() {
        super.beforeShow()
        popupViewDelegate?.beforeShow()
    }

    override fun doAfterShow() {
        super.doAfterShow()
        popupViewDelegate?.doAfterShow()
    }
}
