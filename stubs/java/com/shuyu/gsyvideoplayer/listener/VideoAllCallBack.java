// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): player event callbacks.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    /** The small (floating) player was closed. */
    void onQuitSmallWidget(String url, Object... objects);
}
