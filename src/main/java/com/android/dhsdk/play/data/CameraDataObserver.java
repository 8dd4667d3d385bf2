/*
 * Callbacks that tell observers how the camera list changed. winIndex names a window's entry,
 * while pos, fromPos and toPos are positions in the list's display order.
 */
package com.android.dhsdk.play.data;

import java.util.List;

public interface CameraDataObserver {
    void onDataChanged(List<CameraInfo> cameraInfoList);

    void onDataAppended(int startPosition, List<CameraInfo> cameraInfoList);

    void onItemChanged(int winIndex, int pos, CameraInfo cameraInfo);

    void onItemInserted(int winIndex, int pos, CameraInfo cameraInfo);

    void onItemRemoved(int winIndex, int pos);

    void onItemMoved(int winIndex, int fromPos, int toPos);

    void onItemSwapped(int winIndex1, int winIndex2, int fromPos, int toPos);
}
