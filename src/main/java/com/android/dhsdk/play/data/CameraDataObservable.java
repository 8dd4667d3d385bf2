/*
 * Broadcasts camera list changes to registered CameraDataObserver instances. It builds on the
 * platform Observable, which holds the protected mObservers list and handles registration. Each
 * notify method passes its arguments unchanged to every observer. CameraDataProxy checks
 * hasObservers before sending a notification, and observerRegistered before registering or
 * unregistering an observer.
 */
package com.android.dhsdk.play.data;

import android.database.Observable;

import java.util.List;

public class CameraDataObservable extends Observable<CameraDataObserver> {

    public boolean hasObservers() {
        return !mObservers.isEmpty();
    }

    public boolean observerRegistered(CameraDataObserver observer) {
        return mObservers.contains(observer);
    }

    /**
     * The loop runs from the last observer to the first. An observer that unregisters itself
     * inside its callback then shifts only indices already visited, so no other observer is
     * skipped. The other notify methods loop the same way for the same reason.
     */
    public void notifyDataChanged(List<CameraInfo> cameraInfoList) {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            mObservers.get(i).onDataChanged(cameraInfoList);
        }
    }

    public void notifyDataAppended(int startPosition, List<CameraInfo> cameraInfoList) {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            mObservers.get(i).onDataAppended(startPosition, cameraInfoList);
        }
    }

    public void notifyItemChanged(int winIndex, int pos, CameraInfo cameraInfo) {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            mObservers.get(i).onItemChanged(winIndex, pos, cameraInfo);
        }
    }

    public void notifyItemInserted(int winIndex, int pos, CameraInfo cameraInfo) {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            mObservers.get(i).onItemInserted(winIndex, pos, cameraInfo);
        }
    }

    public void notifyItemRemoved(int winIndex, int pos) {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            mObservers.get(i).onItemRemoved(winIndex, pos);
        }
    }

    public void notifyItemMoved(int winIndex, int fromPos, int toPos) {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            mObservers.get(i).onItemMoved(winIndex, fromPos, toPos);
        }
    }

    public void notifyItemSwapped(int winIndex1, int winIndex2, int fromPos, int toPos) {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            mObservers.get(i).onItemSwapped(winIndex1, winIndex2, fromPos, toPos);
        }
    }
}
