/*
 * Gives access to a player window and a child player window by window index, and registers a media
 * play listener.
 */
package com.android.dhsdk.play.playManagerInner;

import com.android.dhsdk.play.IMediaPlayListener;
import com.lorreno.opensdk.LCOpenSDK_PlayWindow;

public interface ILCPlayer {
    LCOpenSDK_PlayWindow getPlayer(int winIndex);
    LCOpenSDK_PlayWindow getChildPlayer(int winIndex);
    void setOnMediaPlayListener(IMediaPlayListener mediaPlayListener);
}
