/*
 * Declares the events a player reports upward, each tagged with the playerIndex it concerns:
 * results and time updates, file and stream changes, resolution changes, recording and snapshot
 * start and end, talk start and stop, pause, resume, seek and stop requests, network loss and
 * detection data. Several carry a PlayerWindowInfo for the window involved. Every method but
 * onRequest is void; its String return is the one value an implementer hands back.
 */
package com.android.dhsdk.play.playManagerInner;

import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;

public interface IMediaPlayEvent {
    void onIVSInfo(int playerIndex, int type, String deviceId, byte[] data, long time, long size, long chl);

    void onBadFile(int playerIndex, int badFileId);

    /**
     * code arrives as a String, unlike the int result passed to onPlayPause, onPlayResume,
     * onRequestPlay and similar events.
     */
    void onPlayerResult(int playerIndex, int subViewIndex, String code, int type, PlayerWindowInfo playerWindowInfo);

    void onPlayerTime(int playerIndex, int type, long param, PlayerWindowInfo playerWindowInfo);

    void onStreamTypeChange(int playerIndex, int oldType, int newType, int reason, int width);

    void onFileTime(int playerIndex, int forward, long totalTime, long currentTime, PlayerWindowInfo playerWindowInfo);

    void onPlaybackFileChanged(int playerIndex, int seekTo, String fileName);

    /**
     * isPlaybackType is a String here and in onStreamUrl, an int in onPlayerCreateFinish and a
     * boolean in onSnapshotEnd and onRequestStop, so each implementation must read it per method.
     */
    void onPlayerTimeAndStamp(int playerIndex, int type, String isPlaybackType, long totalTime, long currentTime, PlayerWindowInfo playerWindowInfo);

    void onProgressStatus(int playerIndex, int progress, String type);

    void onPlayerCreateFinish(int playerIndex, int isPlaybackType);

    void onRecordBegin(int playerIndex);

    /**
     * Recording ends with an array of Strings, while a snapshot ends with one code and a playback
     * flag.
     */
    void onRecordEnd(int playerIndex, String[] type);

    void onSnapshotBegin(int playerIndex);

    void onSnapshotEnd(int playerIndex, String code, boolean isPlaybackType);

    void onStreamLogInfo(int playerIndex, int action, String status);

    void onShowPlayView(int playerIndex, int close);

    void onStreamUrl(int playerIndex, int width, String isPlaybackType, int height);

    void onPlayPause(int playerIndex, int result);

    void onPlayResume(int playerIndex, int result);

    void onRequestPlay(int playerIndex, int result);

    void onRequestStop(int playerIndex, int result, boolean isPlaybackType);

    void onReceiveData(int playerIndex, int type, int num);

    void onPlayBackFinished(int playerIndex, int result);

    void onPlayBegan(int playerIndex, int result, PlayerWindowInfo playerWindowInfo);

    void onStreamChanged(int playerIndex, int data_source, boolean isChanged);

    void onResolutionChanged(int playerIndex, int width, int height, int type, PlayerWindowInfo playerWindowInfo);

    void onRequestSeek(int playerIndex);

    void onTalkStart(int playerIndex);

    void onTalkStop(int playerIndex);

    String onRequest(int playerIndex, int request, String result, int head);

    void onNetworkDisconnected(int playerIndex, int action);

    void onTransportDetectInfo(int playerIndex, int detectType, int detectValue, int extra);
}
