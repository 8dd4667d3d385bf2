/*
 * Keeps an ordered list of selected items and notifies registered observers whenever an item is
 * added to or removed from it, passing that item's list position. Selection methods lock on the
 * manager itself, while the observer list is guarded by a separate lock object. Notifications are
 * sent from inside the selection lock, after the list has already changed.
 */
package com.velvara.monitor_trace.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class SelectDataManager<T> {
    private List<T> mSelData = new ArrayList<>();
    private Vector<DataSelectObserver<T>> mObs = new Vector<>();
    private final Object mObsLock = new Object();

    public interface DataSelectObserver<T> {
        void onSelect(int pos, T obj);

        void onUnSelect(int pos, T obj);
    }

    public boolean contains(T data) {
        synchronized (this) {
            return mSelData.indexOf(data) >= 0;
        }
    }

    public boolean select(T data) {
        synchronized (this) {
            int pos = mSelData.indexOf(data);
            if (pos < 0) {
                mSelData.add(data);
                // The item was just appended, so the reported position is the last index: with two
                // items already selected, the new item is reported at position 2.
                notifyObservers(mSelData.indexOf(data), data, true);
                return true;
            }
            return false;
        }
    }

    /**
     * Clears the current selection; {@code data} is then selected only if it
     * was not selected before.
     */
    public boolean singleSelect(T data) {
        synchronized (this) {
            // The position is read before clearing, so an item that was already selected ends up
            // deselected. For example, singleSelect(a) on [a, b] leaves the list empty and returns
            // false.
            int pos = mSelData.indexOf(data);
            if (mSelData.size() > 0) {
                mSelData.clear();
            }

            if (pos < 0) {
                mSelData.add(data);
                notifyObservers(mSelData.indexOf(data), data, true);
                return true;
            }
            return false;
        }
    }

    public boolean unSelect(T data) {
        synchronized (this) {
            int pos = mSelData.indexOf(data);
            if (pos >= 0) {
                mSelData.remove(data);
                // The position is taken before removal, so removing b from [a, b, c] reports
                // position 1.
                notifyObservers(pos, data, false);
                return true;
            }
            return false;
        }
    }

    public boolean toggle(T data) {
        // The return value follows the branch taken: true means the item was not selected at the
        // check and a select was requested.
        if (isSelected(data)) {
            unSelect(data);
            return false;
        } else {
            select(data);
            return true;
        }
    }

    public boolean singleToggle(T data) {
        if (isSelected(data)) {
            unSelect(data);
            return false;
        } else {
            singleSelect(data);
            return true;
        }
    }

    public void addDataObserver(DataSelectObserver<T> obs) {
        synchronized (mObsLock) {
            // Duplicates are ignored, so each observer receives a given change only once.
            if (!mObs.contains(obs)) {
                mObs.add(obs);
            }
        }
    }

    public void delDataObserver(DataSelectObserver<T> obs) {
        synchronized (mObsLock) {
            mObs.remove(obs);
        }
    }

    public boolean isSelected(T data) {
        synchronized (this) {
            return mSelData.contains(data);
        }
    }

    public List<T> getSelData() {
        synchronized (this) {
            return mSelData;
        }
    }

    private void notifyObservers(int pos, T data, boolean isSelect) {
        // Snapshot the observers so callbacks run outside the observer lock
        Object[] arr;
        synchronized (mObsLock) {
            arr = mObs.toArray();
        }
        // Observers are called newest-first, walking the snapshot from its end.
        for (int iIndex = arr.length - 1; iIndex >= 0; iIndex--) {
            if (isSelect) {
                ((DataSelectObserver<T>) arr[iIndex]).onSelect(pos, data);
            } else {
                ((DataSelectObserver<T>) arr[iIndex]).onUnSelect(pos, data);
            }
        }
    }
}
