/*
 * Callback contract for per-window player events: play status changes, bitrate reports and a
 * privacy notice, each identified by the window index it concerns.
 */
package com.talberel.playerlib;

import com.android.dahua.dhplaycomponent.common.PlayStatusType;

public interface IPlayerEventListerer {


    /**
     * 状态
     */
    void onPlayStatus(int windowIndex, PlayStatusType status);

    /**
     * 码率
     *
     * @param windowIndex
     * @param bitrate
     */
    void onBitrateEvent(int windowIndex, final int bitrate);

    public void onPrivateOpen(int windowIndex);


}
