// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): tracks which list row plays a video and whether it is shown small; no video is decoded here.
package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class GSYVideoHelper {
    private final Context context;
    private GSYVideoHelperBuilder options = new GSYVideoHelperBuilder();
    private int playPosition = -1;
    private String playTAG = "NULL";
    private boolean small;

    public GSYVideoHelper(Context context) { this.context = context; }

    public void setGsyVideoOptionBuilder(GSYVideoHelperBuilder builder) { this.options = builder; }

    public int getPlayPosition() { return playPosition; }

    public String getPlayTAG() { return playTAG; }

    public boolean isSmall() { return small; }

    /** Shows the playing video in a floating window of the given size. */
    public void showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        if (playPosition >= 0) small = true;
    }

    public void smallVideoToNormal() { small = false; }

    /** Marks the list row (position, list tag) that startPlay plays. */
    public void setPlayPositionAndTag(int position, String tag) {
        playPosition = position;
        playTAG = tag;
    }

    /** Binds a list row: the marked row empties its container for the player and hides its button; any other row shows its cover and button. */
    public void addVideoPlayer(int position, View imgView, String tag, ViewGroup container, View playBtn) {
        container.removeAllViews();
        if (position == playPosition && playTAG.equals(tag)) {
            playBtn.setVisibility(View.INVISIBLE);
        } else {
            playBtn.setVisibility(View.VISIBLE);
            container.addView(imgView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** Plays the builder's url in the marked row (nothing is decoded here). */
    public void startPlay() {
        small = false;
    }

    /** Stops the playing row; a small window is closed and reported to the callback. */
    public void releaseVideoPlayer() {
        boolean wasSmall = small;
        small = false;
        playPosition = -1;
        playTAG = "NULL";
        if (wasSmall && options.videoAllCallBack != null) options.videoAllCallBack.onQuitSmallWidget(null);
    }

    public static class GSYVideoHelperBuilder {
        boolean hideStatusBar, needLockFull, cacheWithPlay, showFullAnimation, rotateViewAuto, lockLand;
        VideoAllCallBack videoAllCallBack;
        String url, videoTitle;

        public GSYVideoHelperBuilder setUrl(String url) { this.url = url; return this; }

        public GSYVideoHelperBuilder setVideoTitle(String title) { videoTitle = title; return this; }

        public GSYVideoHelperBuilder setHideStatusBar(boolean b) { hideStatusBar = b; return this; }

        public GSYVideoHelperBuilder setNeedLockFull(boolean b) { needLockFull = b; return this; }

        public GSYVideoHelperBuilder setCacheWithPlay(boolean b) { cacheWithPlay = b; return this; }

        public GSYVideoHelperBuilder setShowFullAnimation(boolean b) { showFullAnimation = b; return this; }

        public GSYVideoHelperBuilder setRotateViewAuto(boolean b) { rotateViewAuto = b; return this; }

        public GSYVideoHelperBuilder setLockLand(boolean b) { lockLand = b; return this; }

        public GSYVideoHelperBuilder setVideoAllCallBack(VideoAllCallBack callBack) { videoAllCallBack = callBack; return this; }
    }
}
