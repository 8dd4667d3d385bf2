/*
 * Player events reported by the stream layer, 24 methods in all. Each method's first argument is
 * the sequence id of the player: it is named createSeq in twelve methods and localSeq in the other
 * twelve.
 */
package com.lorreno.opensdk.media;

/** Player events the stream layer reports, by the sequence id of the player that created them. */
public interface IPlayerListener {
    void onPlayerCreateFinish(int createSeq);
    void onMediaStreamCreateFinish(int createSeq, long streamMediaId);
    /**
     * The only method that returns a value: the string given back to the stream layer for the JSON
     * request and type it passes in.
     */
    String onRequest(int createSeq, String requestJsonString, int type);
    void onPlayerResult(int createSeq, String message, int code);
    void onNetworkDisconnected(int localSeq);
    void onIVSInfo(int createSeq, String utc, byte[] esInfo, long packData, long frameIndex, long dataIndex);
    void onPlayerTime(int createSeq, long time);
    void onResolutionChanged(int localSeq, int width, int height);
    void onPlaybackFileChanged(int localSeq, String fileName);
    void onPlayerTimeAndStamp(int createSeq, String utc, long stamp, long frameLen);
    void onAudioTimeAndStamp(int createSeq, String utc, long stamp, long frameLen);
    void onFileTime(int createSeq, long tBegin, long tEnd);
    void onPlayBegan(int localSeq);
    void onPlayFinished(int localSeq);
    void onProgressStatus(int createSeq, String status);
    void onRecordStop(int localSeq, int utc);
    void onReceiveData(int localSeq, int dataSeqNO);
    void onStreamCallback(int localSeq, byte[] data, int len);
    void onStreamLogInfo(int localSeq, String status);
    void onTransportDetectInfo(int localSeq, int code, int Error);
    void onFrameLost(int createSeq);
    void onBadFile(int localSeq);
    void onStreamTypeChange(int createSeq, int type, int formCodeStream, int nowCodeStream);
    void onStreamUrl(int localSeq, String recordArr, int dataLen);
}
