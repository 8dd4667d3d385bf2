/*
 * Empty default callbacks, each keyed by playerId, for talk, recording and sound starting and
 * stopping. Subclasses override only what they need. Recording stop has a second form that adds a
 * window index.
 */
package com.android.dahua.dhplaycomponent;

public class IUserNoteListener {

    /**
     * 正在开始对讲
     */
    public void onTalkStart(int playerId) {
    }

    /**
     * 对讲结束
     */
    public void onTalkStop(int playerId) {
    }

    /**
     * 正在开始录像
     *
     */
    public void onRecordStart(int playerId) {
    }

    /**
     * 录像结束
     */
    public void onRecordStop(int playerId) {
    }

    /**
     * 录像结束(支持选择窗口录像)
     */
    public void onRecordStop(int playerId, int windIndex) {
    }

    /**
     * 音频开启
     *
     */
    public void onSoundOpen(int playerId) {
    }

    public void onSoundClose(int playerId) {
    }
}
