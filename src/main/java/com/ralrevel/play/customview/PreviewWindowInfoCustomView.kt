/*
 * An overlay inside a play window that shows a page counter and a bitrate, plus a channel name and
 * a top background strip in landscape. Its views slide down into view and back up. The layout
 * comes from a ViewStub and is inflated the first time any of its text views is read, which the
 * init block does at once. setScreenOrientation, showPageInfo, changePageInfo, onClick, show and
 * hide all reach animToolBarVisible. That method records isToolbarShow, tells the shared view
 * model and the selected window's channel info view, and times a hide through the main-looper
 * handler.
 */
package com.ralrevel.play.customview

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dhsdk.play.customview.SimpleCustomBaseView
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.window.DHPlayerRecyclerView
import com.ralrevel.play.R
import com.ralrevel.play.ui.viewmodel.preview.PreviewWindowInfoViewModel

class PreviewWindowInfoCustomView(
    context: Context,
    activity: FragmentActivity,
    var playWindowMode: PlayWindowMode,
    val playManagerProxy: PlayManagerProxy
) : SimpleCustomBaseView(context) {

    /**
     * Taken from the activity's ViewModelStore, so anything asking with the same activity gets
     * this same instance, which carries the bitrate visibility event.
     */
    val viewModel = ViewModelProvider(activity as ViewModelStoreOwner).get(PreviewWindowInfoViewModel::class.java)

    /**
     * The views animated in portrait; tvBitrate is in both this set and the landscape set below.
     */
    lateinit var animViews: Array<View>

    lateinit var horAnimViews: Array<View>

    /**
     * A full-size stub; inflate() works only once on it, which the lazy parentView below keeps to.
     */
    private val viewStub by lazy {
        val viewStub =
            ViewStub(context, R.layout.layout_custom_view_preview_window_info).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                )
            }
        viewStub
    }

    private var inflateView: View? = null
    private var isSelected = false

    /**
     * The first read inflates the stub; later reads return the cached layout.
     */
    private val parentView : FrameLayout by lazy {
        if(null!=inflateView) inflateView as FrameLayout else viewStub.inflate() as FrameLayout
    }

    private val tvTipPage: TextView by lazy {
        parentView.findViewById(R.id.tip_page_tv)
    }

    private val tvBitrate: TextView by lazy {
        parentView.findViewById(R.id.tv_bitrate)
    }

    private val tvScaleView: TextView by lazy {
        parentView.findViewById(R.id.scale_tv)
    }

    private val tvTipPageHor: AppCompatTextView by lazy {
        parentView.findViewById(R.id.hor_tip_page_tv)
    }

    private val tvChannelNameHor: AppCompatTextView by lazy {
        parentView.findViewById(R.id.hor_channel_name_tv)
    }

    private val bgTipTop: View by lazy {
        parentView.findViewById(R.id.bg_tip_top)
    }

    private var isToolbarShow = false
    private var bitrateShowEnable = true

    init {
        addView(viewStub)
        // The listener is set before the next line reads tvTipPage, because that read inflates the
        // layout and the listener must already be in place to store inflateView.
        viewStub.setOnInflateListener { stub, inflated ->
            inflateView = inflated
        }
        animViews = arrayOf(tvTipPage,tvBitrate)
        horAnimViews = arrayOf(tvTipPageHor,tvChannelNameHor,tvBitrate,bgTipTop)

        initObserve(activity)
    }

    private fun initObserve(activity: FragmentActivity) {
        viewModel.bitrateShowEvent.observe(activity){ isShow ->
            tvBitrate.visibility = if (isShow) VISIBLE else GONE
        }
    }

    /**
     * post runs the update on the UI thread, so the view is only changed there.
     */
    fun setBitrate(bitrate:String){
        if (!bitrateShowEnable) return
        post {
            tvBitrate.visibility = VISIBLE
            tvBitrate.text = "$bitrate"
        }
    }

    fun setTipPage(){
        post {
            // Adds one to the current page, so with getCurrentPage 2 and 5 pages the text reads
            // "3/5".
            val tip = "${playManagerProxy.getCurrentPage()+1}/${playManagerProxy.getPageCount()}"
            tvTipPage.text = tip
            tvTipPageHor.text = tip

            // isPort is read when the posted block runs, not when setTipPage was called.
            if(isPort){
                tvTipPage.visibility = VISIBLE
                tvTipPageHor.visibility = GONE
            }else{
                tvTipPage.visibility = GONE
                tvTipPageHor.visibility = VISIBLE
            }
        }
    }

    fun setChannelName(channel:String){
        post {
            tvChannelNameHor.text = channel
        }
    }

    fun setTipTopBg(resDrawable: Drawable?){
        post {
            if(null==resDrawable){
                bgTipTop.setBackgroundColor(Color.TRANSPARENT)
            }else{
                bgTipTop.background = resDrawable
            }
        }
    }

    /**
     * Stays true until setScreenOrientation is called with another orientation.
     */
    private var isPort = true
    fun setScreenOrientation(orientation: Int){
        isPort =  orientation == Configuration.ORIENTATION_PORTRAIT

        // Both sets are hidden first, so every view in the chosen set is GONE and slides in, then
        // hides itself after a delay.
        if(isPort) {
            for(v in horAnimViews) {
                v.visibility = GONE
            }
            for(v in animViews){
                v.visibility  = GONE
            }

            animToolBarVisible(animViews, true, true)
        }else{
            for(v in animViews) {
                v.visibility = GONE
            }
            for(v in horAnimViews){
                v.visibility  = GONE
            }
            animToolBarVisible(horAnimViews, true, true)
        }
    }

    /**
     * -1 means no window is recorded yet, so the first click always takes the new-window branch of
     * onClick.
     */
    private var currentSelectedWinIndex = -1

    private var mShowParentView = true
    fun setShowParentView(show : Boolean){
        mShowParentView = show
    }
    /**
     * Does nothing while setShowParentView(false) is in force.
     */
    fun showPageInfo(){
        if(!mShowParentView){
            return
        }
        currentSelectedWinIndex = playManagerProxy.getSelectedWindowIndex()
        setTipPage()
        show()
    }

    fun hideBitrate(){
        tvBitrate.visibility = GONE
    }

    /**
     * Acts as a toggle: if the tips are showing they slide out, otherwise they are shown again.
     */
    fun changePageInfo(){
        if(!mShowParentView){
            return
        }
        currentSelectedWinIndex = playManagerProxy.getSelectedWindowIndex()
        if(isToolbarShow) {
            animToolBarVisible(if(isPort)animViews else horAnimViews, false, false)
        }
        else {
            showPageInfo()
        }
    }

    override fun onPlayWindowModeChange(
        playWindowMode: PlayWindowMode?,
        recyclerView: DHPlayerRecyclerView?
    ) {
        super.onPlayWindowModeChange(playWindowMode, recyclerView)
        playWindowMode?.let {
            this.playWindowMode = it
        }
    }

    override fun onClick(winIndex: Int, subIndex: Int) {
        super.onClick(winIndex, subIndex)
        // A second click on the same window toggles the tips. A click on another window shows
        // them, hides the bitrate and records that window. The recorded index replaces the one
        // showPageInfo took from the proxy.
        if(winIndex == currentSelectedWinIndex){
            changePageInfo()
        }else{
            showPageInfo()
            hideBitrate()
            currentSelectedWinIndex = winIndex
        }
    }

    override fun getCustomViewType(): CustomViewType {
        return CustomViewType.IN_PLAY_WINDOW
    }

    override fun getKey(): String {
        return CUSTOM_VIEW_PREVIEW_WINDOW_INFO
    }

    override fun show() {
        super.show()
        // Auto-hide is asked for unless isSelected is set.
        animToolBarVisible(if(isPort)animViews else horAnimViews, true, !isSelected)
    }

    override fun hide() {
        super.hide()
        // The slide-out runs only once the stub has been inflated.
        if(null!= inflateView) {
            animToolBarVisible(if(isPort)animViews else horAnimViews, false, false)
        }
    }

    // Slides the tip views out when the delayed hide message arrives
    internal val handler = Handler(Looper.getMainLooper()) {
        // Hides the set for the current orientation without asking for another auto-hide.
        if(it.what == MSG_HIDE_CUSTOM_VIEW){
            animToolBarVisible(if(isPort)animViews else horAnimViews, false)
        }
        return@Handler true
    }

    /**
     * Shows or hides every view in array with a 300 ms translationY slide, and keeps the view
     * model and the selected window's channel info view in step with show.
     */
    private fun animToolBarVisible(array: Array<View>, show:Boolean, autoHide:Boolean = false){
        isToolbarShow = show

        viewModel.triggerShowPlayTopControlViewEvent(show)

        // Looks up the channel info view at sub index 1 of the selected window and makes its
        // bitrate follow show; this is skipped when no window is selected.
        if(playManagerProxy.getSelectedWindowIndex()>-1) {
            (playManagerProxy.getCustomView(playManagerProxy.getSelectedWindowIndex(),
                1,
                CustomViewType.IN_SURFACE_WINDOW, "custom_view_player_channel_info"
            ) as PlayerChannelInfoCustomView?)?.let {
                it.triggerBitrateShow(show)
            }
        }

        // The container must be visible before any child slide can be seen.
        parentView.visibility = VISIBLE

        val offsetY = context.resources.getDimension(R.dimen.dp_42)
        for(view in array) {
            if(show){
                // Clears any pending hide so that the delay starts again.
                handler.removeMessages(MSG_HIDE_CUSTOM_VIEW)
                if(view.visibility == VISIBLE){
                    if(autoHide){
                        handler.sendEmptyMessageDelayed(MSG_HIDE_CUSTOM_VIEW, 5000)
                    }
                    // This leaves the whole method, so views after an already visible one are not
                    // handled; with autoHide a new 5000 ms hide is queued first.
                    return
                }
                view.visibility = VISIBLE
                // Moves from offsetY above the view's place down to it.
                val objectAnimator = ObjectAnimator.ofFloat(view, "translationY", -offsetY, 0f)
                objectAnimator.duration = 300
                objectAnimator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        if(autoHide) {
                            // Each view that slides in queues its own hide message. When the first
                            // message fires it hides the set, and a later one finds the first view
                            // GONE and returns.
                            handler.sendEmptyMessageDelayed(MSG_HIDE_CUSTOM_VIEW, 5000)
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }

                })
                objectAnimator.start()
            }else{
                if(view.visibility != VISIBLE){
                    // A view that is not visible ends the loop, just as on the show path.
                    return
                }
                val objectAnimator = ObjectAnimator.ofFloat(view, "translationY", 0f, -offsetY)
                objectAnimator.duration = 300
                objectAnimator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Setting GONE after the slide-up lets the next show see the view as
                        // hidden and slide it in again.
                        view.visibility = GONE
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }

                })
                objectAnimator.start()
            }
        }
    }

    companion object {
        /**
         * The key the play manager uses to identify this custom view.
         */
        const val CUSTOM_VIEW_PREVIEW_WINDOW_INFO = "preview_window_info"
        /**
         * The message code that the handler treats as the delayed auto-hide.
         */
        const val MSG_HIDE_CUSTOM_VIEW = 1
    }

}
