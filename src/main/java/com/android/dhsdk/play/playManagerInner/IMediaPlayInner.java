/*
 * Extends IMediaPlay with internal operations: releasing the player, reaching the
 * LCOpenSDK_PlayWindow behind an index or its child, and pause variants taking lifecycle flags.
 */
package com.android.dhsdk.play.playManagerInner;

import com.lorreno.opensdk.LCOpenSDK_PlayWindow;

public interface IMediaPlayInner extends IMediaPlay {
    void releasePlayer();

    LCOpenSDK_PlayWindow getPlayer(int index);

    LCOpenSDK_PlayWindow getChildPlayer(int index);

    int pause(int index, boolean isDestroy);

    void pauseAll(boolean isDestroy);

    void pauseAsync(int index, boolean isAppBackground);
}
