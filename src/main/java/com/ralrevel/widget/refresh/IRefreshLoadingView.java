/*
 * Contract for refresh indicators: start playback, stop playback, and set progress.
 */
package com.ralrevel.widget.refresh;

public interface IRefreshLoadingView {
    void start();

    void stop();

    void setProgress(float progress);
}
