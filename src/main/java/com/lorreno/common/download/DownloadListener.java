/*
 * Callbacks a download reports through: state codes, progress and bytes per chunk, each keyed by
 * the caller's seq, plus a thumbnail state that carries no seq.
 */
package com.lorreno.common.download;

public interface DownloadListener {
    void onDownloadState(int localSeq, String state, int code);

    void onDownloadProgress(int localSeq, float pos, int convert);

    void onDownloadReceiveData(int localSeq, int len);

    void onThumbnailState(int state, int percent);
}
