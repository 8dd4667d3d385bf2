/*
 * A centered popup lists videos in a ListView whose adapter shares one GSYVideoHelper and its
 * option builder with the popup. onCreate builds the helper options, hands helper and builder to
 * the adapter, and adds a scroll listener that records the visible row range in firstVisibleItem
 * and lastVisibleItem. When the playing row tagged "TT22" scrolls out of that range, the player
 * shrinks into a small floating window, and it returns to normal size when the row is visible
 * again. Leaving the small window while the row is still off screen releases the player.
 * Dismissing the popup restores the small window, then releases the player.
 */
package com.galtedex.device.ui.pop

import android.content.Context
import android.graphics.Point
import android.view.View
import android.widget.AbsListView
import android.widget.ListView
import android.widget.RelativeLayout
import com.talberel.retrofitlib.api.ApiClient
import com.lxj.xpopup.core.CenterPopupView
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper
import com.galtedex.device.R
import com.galtedex.device.ui.adapter.SimpleListVideoMode2Adapter

class TeachPopup(context: Context):CenterPopupView(context) {
    var videoList:ListView? = null
    var listVideoAdapter: SimpleListVideoMode2Adapter? = null
    var smallVideoHelper:GSYVideoHelper? = null
    var gsySmallVideoHelperBuilder: GSYVideoHelper.GSYVideoHelperBuilder? = null
    var activityListVideo:RelativeLayout? = null
    /**
     * Written by the scroll listener and read by the quit-small-window callback, so the callback
     * sees the range from the last scroll event.
     */
    var firstVisibleItem = 0
    var lastVisibleItem = 0
    /**
     * Each URL is joined from ApiClient's h5BaseUrl when the popup is constructed, so that base
     * URL must be available by then.
     */
    val getUrl1 = ApiClient.get().h5BaseUrl + "wechat/video/softAp.mp4"
    val getUrl2 = ApiClient.get().h5BaseUrl + "wechat/video/lan.mp4"
    val getUrl3 = ApiClient.get().h5BaseUrl + "wechat/video/onLine.mp4"
    override fun getImplLayoutId(): Int {
        return R.layout.pop_teach
    }
    override fun onCreate() {
        super.onCreate()
        videoList = findViewById<View>(R.id.video_list) as ListView
        activityListVideo = findViewById<View>(R.id.activity_list_video) as RelativeLayout
        smallVideoHelper = GSYVideoHelper(context)
        gsySmallVideoHelperBuilder = GSYVideoHelper.GSYVideoHelperBuilder()
        gsySmallVideoHelperBuilder?.setHideStatusBar(true)
            ?.setNeedLockFull(true)
            ?.setCacheWithPlay(true)
            ?.setShowFullAnimation(false)
            ?.setRotateViewAuto(false)
            ?.setLockLand(true)
            ?.setVideoAllCallBack(object : GSYSampleCallBack() {
                // Releases only when a row is playing (position 0 or more), its tag matches the
                // list's tag, and the row is outside the last recorded visible range.
                override fun onQuitSmallWidget(url: String, vararg objects: Any?) {
                    super.onQuitSmallWidget(url, *objects)
                    //大于0说明有播放,//对应的播放列表TAG
                    if ((smallVideoHelper?.playPosition ?: -1) >= 0 && smallVideoHelper?.playTAG == "TT22"
                        && ((smallVideoHelper?.playPosition ?: 0) < firstVisibleItem || (smallVideoHelper?.playPosition ?: 0) > lastVisibleItem)
                    ) {
                        // 播放位置已不可见,释放播放器
                        smallVideoHelper?.releaseVideoPlayer()
                        // Rebinds the rows so the released player's row is redrawn.
                        listVideoAdapter?.notifyDataSetChanged()
                    }
                }

            })
        // The options go onto the helper before the adapter is built, because the adapter receives
        // both the helper and the builder.
        gsySmallVideoHelperBuilder?.let { smallVideoHelper?.setGsyVideoOptionBuilder(it) }
        listVideoAdapter = SimpleListVideoMode2Adapter(context, smallVideoHelper, gsySmallVideoHelperBuilder)
        listVideoAdapter?.rootView = activityListVideo
        videoList?.adapter = listVideoAdapter
        videoList?.setOnScrollListener(object :AbsListView.OnScrollListener{
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
            } 

            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                // The qualifier is needed because the listener parameter of the same name shadows
                // the field.
                this@TeachPopup.firstVisibleItem = firstVisibleItem
                // For example, first row 3 with 4 rows visible gives 7.
                lastVisibleItem = firstVisibleItem + visibleItemCount
                if ((smallVideoHelper?.playPosition ?: -1) >= 0 && smallVideoHelper?.playTAG == "TT22") {
                    //当前播放的位置
                    val position: Int = smallVideoHelper?.playPosition ?: 0
                    //不可视的是时候
                    if (position < firstVisibleItem || position > lastVisibleItem) {
                        // Skips a second shrink while the player is already in the small window.
                        if (smallVideoHelper?.isSmall != true) {
                            // Sets the small window to a 150 dp square, converted to pixels for
                            // this screen.
                            val dp200 = CommonUtil.dip2px(context, 150f)
                            smallVideoHelper?.showSmallVideo(Point(dp200, dp200), false, true)
                        }
                    } else {
                        if (smallVideoHelper?.isSmall == true) {
                            smallVideoHelper?.smallVideoToNormal()
                        }
                    }
                }
            }
        })
    }

    override fun onDismiss() {
        super.onDismiss()
        // Bring the floating window back before releasing, so it does not stay on screen.
        if (smallVideoHelper?.isSmall == true) {
            smallVideoHelper?.smallVideoToNormal()
        }
        // Runs after the small window is restored, so the release applies to the normal-size
        // player.
        smallVideoHelper?.releaseVideoPlayer()
        listVideoAdapter?.notifyDataSetChanged()
    }
}
