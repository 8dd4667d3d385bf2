/*
 * Holds the entries in display order in one ArrayList and returns positions that the proxy uses in
 * its notifications. Lookups use equals, which CameraInfo does not override, so they match only
 * the same object.
 */
package com.android.dhsdk.play.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CameraRepository implements Repository<CameraInfo> {
    private final List<CameraInfo> cameraList = new ArrayList<>();

    public void addAll(List<CameraInfo> cameraInfoList) {
        // Replaces the contents, unlike appendAll, which keeps the existing entries.
        cameraList.clear();
        cameraList.addAll(cameraInfoList);
    }

    public int add(CameraInfo camera) {
        cameraList.add(camera);
        // A new item is always last, so its position is the size minus one.
        return cameraList.size() - 1;
    }

    public void add(int pos, CameraInfo camera) {
        cameraList.add(pos, camera);
    }

    public void appendAll(List<CameraInfo> cameraInfoList) {
        cameraList.addAll(cameraInfoList);
    }

    public int remove(CameraInfo camera) {
        // Returns the position held before removal, or -1 when the entry is absent.
        int pos = cameraList.indexOf(camera);
        if (pos != -1) {
            cameraList.remove(camera);
        }
        return pos;
    }

    public void remove(int pos) {
        cameraList.remove(pos);
    }

    public void removeAll() {
        cameraList.clear();
    }

    public void removeAll(List<CameraInfo> cameraInfoList) {
        cameraList.removeAll(cameraInfoList);
    }

    public void replace(int pos, CameraInfo camera) {
        if (pos < cameraList.size()) {
            cameraList.set(pos, camera);
        }
    }

    public List<CameraInfo> getAll() {
        // Returns the live internal list, so later changes show through any reference a caller
        // keeps.
        return cameraList;
    }

    public CameraInfo get(int pos) {
        // An empty list gives null, but an out-of-range pos on a non-empty list throws
        // IndexOutOfBoundsException.
        if (!cameraList.isEmpty()) {
            return cameraList.get(pos);
        }
        return null;
    }

    public int indexOf(CameraInfo camera) {
        if (!cameraList.isEmpty()) {
            return  cameraList.indexOf(camera);
        }
        return -1;
    }

    public boolean move(int fromPos, int desPos) {
        if (fromPos == desPos) {
            return true;
        }
        if (fromPos >= cameraList.size() || desPos >= cameraList.size()) {
            return false;
        }
        // Removing and then inserting puts the entry exactly at desPos. Moving 0 to 2 in [A, B, C,
        // D] gives [B, C, D] and then [B, C, A, D]. desPos may be the last index, because the
        // insert happens after the list has shrunk by one.
        CameraInfo temp = cameraList.remove(fromPos);
        if (temp != null) {
            cameraList.add(desPos, temp);
            return true;
        }
        return false;
    }

    public boolean swap(int pos1, int pos2) {
        if (pos1 == pos2) {
            return true;
        }
        if (pos1 >= cameraList.size() || pos2 >= cameraList.size()) {
            return false;
        }
        Collections.swap(cameraList, pos1, pos2);
        return true;
    }
}
