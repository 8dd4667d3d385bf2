/*
 * Keeps the cameras assigned to numbered windows, each wrapped in a CameraInfo, and reports every
 * change to registered observers. Two structures hold the same entries: indexMap finds an entry by
 * window index, and the repository list keeps display order. Each method updates both and then
 * passes the entry's window index and list position to the observers. A nonzero maximum window
 * count from the global config caps how many entries may exist, and zero means no cap. Most int
 * methods return 0 on success and -1 when the input is rejected or no entry matches.
 */
package com.android.dhsdk.play.data;

import android.text.TextUtils;
import android.util.SparseArray;

import com.android.dhsdk.play.camera.PBCamera.HttpPBCamera;
import com.android.dhsdk.play.camera.PBCamera.RTSPPBCamera;
import com.android.dhsdk.play.camera.RTCamera.HttpRTCamera;
import com.android.dhsdk.play.camera.RTCamera.HttpRTCameraParam;
import com.android.dhsdk.play.camera.RTCamera.ICCRTCamera;
import com.android.dhsdk.play.camera.RTCamera.ICCRTCameraParam;
import com.android.dhsdk.play.camera.RTCamera.RTSPRTCamera;
import com.android.dhsdk.play.camera.RTCamera.RTSPRTCameraParam;
import com.android.dhsdk.play.camera.inner.Camera;
import com.android.dhsdk.play.camera.inner.EmptyCamera;
import com.android.dhsdk.play.camera.inner.HttpExtInfo;
import com.android.dhsdk.play.common.RtspExtInfo;
import com.android.dhsdk.play.common.logger.DHPlayerLog;
import com.android.dhsdk.play.config.IPlayGlobalConfigGet;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CameraDataProxy implements ICameraDataListener, ICameraData {
    /**
     * Display order of the entries. getAll returns its live list, so a loop over that list must
     * not remove entries while it runs.
     */
    private final Repository<CameraInfo> cameraRepository;
    private final CameraDataObservable cameraDataObservable;
    /**
     * Window index to entry lookup, kept alongside cameraRepository so that both refer to the same
     * CameraInfo objects.
     */
    private final SparseArray<CameraInfo> indexMap = new SparseArray<>();
    private final IPlayGlobalConfigGet playGlobalConfigGet;

    public CameraDataProxy(IPlayGlobalConfigGet playGlobalConfigGet) {
        this.playGlobalConfigGet = playGlobalConfigGet;
        cameraRepository = new CameraRepository();
        cameraDataObservable = new CameraDataObservable();
    }

    @Override
    public Camera getCamera(int winIndex) {
        DHPlayerLog.debug("CameraDataProxy getCamera winIndex=" + winIndex);
        CameraInfo cameraInfo = indexMap.get(winIndex);
        if (cameraInfo != null) {
            return cameraInfo.getCamera();
        }
        return null;
    }

    @Override
    public int addCamera(Camera camera) {
        DHPlayerLog.debug("CameraDataProxy addCamera camera=" + camera);
        List<CameraInfo> cameraInfoList = cameraRepository.getAll();
        int winIndex = -1;
        if (cameraInfoList != null) {
            // A limit of 0 means no cap; otherwise the add is refused once the list already holds
            // that many entries.
            int maxValue = playGlobalConfigGet.getMaxWindowCountLimit();
            if (maxValue != 0 && maxValue <= cameraInfoList.size()) {
                return -1;
            }
            for (CameraInfo cameraInfo : cameraInfoList) {
                // The new window index is one past the highest in use, not the lowest free one.
                // With windows 0, 2 and 5 in use it gets 6, and an empty list gives -1 + 1 = 0.
                winIndex = Math.max(winIndex, cameraInfo.getWinIndex());
            }
            winIndex++;
            // Returns the result of the two-argument add, which is 0 or -1, not the window index
            // that was picked.
            return addCamera(winIndex, camera);
        } else {
            return winIndex;
        }
    }

    @Override
    public int addCamera(int winIndex, Camera camera) {
        DHPlayerLog.debug("CameraDataProxy addCamera winIndex=" + winIndex + " camera=" + camera);
        // An occupied window keeps its entry and its position. reset clears the old camera and
        // brother camera before the new camera goes in, and observers see a change rather than an
        // insert.
        if (indexMap.get(winIndex) != null) {
            CameraInfo cameraInfo = indexMap.get(winIndex);
            cameraInfo.reset();
            cameraInfo.setCamera(camera);
            int pos = cameraRepository.indexOf(cameraInfo);
            if (pos != -1 && cameraDataObservable.hasObservers()) {
                cameraDataObservable.notifyItemChanged(winIndex, pos, cameraInfo);
            }
        } else {
            // Only a new window counts against the cap, so replacing the camera in an occupied
            // window is allowed even when the list is full.
            List<CameraInfo> cameraInfoList = cameraRepository.getAll();
            int maxValue = playGlobalConfigGet.getMaxWindowCountLimit();
            if (cameraInfoList != null && maxValue != 0 && maxValue <= cameraInfoList.size()) {
                return -1;
            }
            CameraInfo cameraInfo = new CameraInfo(winIndex, camera);
            indexMap.put(winIndex, cameraInfo);
            // A new entry always goes to the end of the list, so the reported position is the last
            // index whatever the window index is.
            int pos = cameraRepository.add(cameraInfo);
            if (pos != -1 && cameraDataObservable.hasObservers()) {
                cameraDataObservable.notifyItemInserted(winIndex, pos, cameraInfo);
            }
        }
        return 0;
    }

    @Override
    public int addCameras(List<Camera> cameraList) {
        // Replaces all entries rather than adding to them: indexMap is cleared here, and the
        // repository's addAll clears its list before copying. A null or empty list returns -1 and
        // leaves the current entries untouched.
        if (cameraList == null || cameraList.isEmpty()) return -1;
        DHPlayerLog.debug("CameraDataProxy addCameras list size =" + cameraList.size());
        List<CameraInfo> cameraInfoList = new ArrayList<>();
        indexMap.clear();
        int addCount = cameraList.size();
        int maxValue = playGlobalConfigGet.getMaxWindowCountLimit();
        // Cameras beyond the cap are dropped. With a limit of 4 and 6 cameras, only the first 4
        // are stored, as windows 0 to 3.
        if (maxValue != 0 && maxValue < addCount) {
            addCount = maxValue;
        }
        for (int winIndex = 0; winIndex < addCount; winIndex++) {
            CameraInfo cameraInfo = new CameraInfo(winIndex, cameraList.get(winIndex));
            cameraInfoList.add(cameraInfo);
            indexMap.put(winIndex, cameraInfo);
        }
        cameraRepository.addAll(cameraInfoList);
        // Observers get one data-changed call with the new list instead of a removal and insert
        // per item.
        if (cameraDataObservable.hasObservers()) {
            cameraDataObservable.notifyDataChanged(cameraInfoList);
        }
        return 0;
    }

    @Override
    public int addCameras(List<Camera> cameraList, List<Integer> winIndexList) {
        // Both lists must be non-empty and of equal length, because camera i goes to window
        // winIndexList.get(i). Any mismatch returns -1 before anything is cleared.
        if (cameraList == null || cameraList.isEmpty()) return -1;
        if (winIndexList == null || winIndexList.isEmpty()) return -1;
        if (cameraList.size() != winIndexList.size()) return -1;
        DHPlayerLog.debug("CameraDataProxy addCameras list size =" + cameraList.size());
        List<CameraInfo> cameraInfoList = new ArrayList<>();
        indexMap.clear();
        int addCount = cameraList.size();
        int maxValue = playGlobalConfigGet.getMaxWindowCountLimit();
        if (maxValue != 0 && maxValue < addCount) {
            addCount = maxValue;
        }
        // The window indices are used as given. If the same index appears twice, indexMap keeps
        // the later entry while the list holds both.
        for (int position = 0; position < addCount; position++) {
            int winIndex = winIndexList.get(position);
            CameraInfo cameraInfo = new CameraInfo(winIndex, cameraList.get(position));
            cameraInfoList.add(cameraInfo);
            indexMap.put(winIndex, cameraInfo);
        }
        cameraRepository.addAll(cameraInfoList);
        if (cameraDataObservable.hasObservers()) {
            cameraDataObservable.notifyDataChanged(cameraInfoList);
        }
        return 0;
    }

    @Override
    public int appendCameras(List<Camera> cameraList) {
        if (cameraList == null || cameraList.isEmpty()) return -1;
        DHPlayerLog.debug("CameraDataProxy appendCameras list size =" + cameraList.size());
        // Window indices held by real cameras, so the new cameras can be placed in the gaps
        // between them.
        Set<Integer> winIndexList = new HashSet<>();
        List<CameraInfo> sourceCameraInfoList = cameraRepository.getAll();
        // Ends as the count of entries that survive, which is also the list position where the
        // first appended camera lands.
        int appendStartIndex = sourceCameraInfoList.size();
        List<CameraInfo> needRemovedList = new ArrayList<>();
        // EmptyCamera placeholders are collected here and removed after the loop. The list being
        // iterated is the repository's own, and removing from it inside the loop would throw
        // ConcurrentModificationException.
        for (CameraInfo cameraInfo : sourceCameraInfoList) {
            if (cameraInfo.getCamera() instanceof EmptyCamera) {
                needRemovedList.add(cameraInfo);
                appendStartIndex--;
            } else {
                winIndexList.add(cameraInfo.getWinIndex());
            }
        }
        // Each removed placeholder sends its own item-removed notification, and these arrive
        // before the append notification.
        removeAllCamera(needRemovedList);
        int addCount = cameraList.size();
        int maxValue = playGlobalConfigGet.getMaxWindowCountLimit();
        // The free windows are the cap minus the surviving entries. If too few are free, only that
        // many cameras are appended; if none are free, the method returns -1 with the placeholders
        // already removed. For example, a cap of 9 with 7 survivors and 4 requested appends 2.
        if (maxValue != 0) {
            int availableWindowCount = maxValue - appendStartIndex;
            if (availableWindowCount < addCount) {
                // if has available window
                if (availableWindowCount > 0) {
                    addCount = availableWindowCount;
                } else {
                    return -1;
                }
            }
        }
        List<CameraInfo> cameraInfoList = new ArrayList<>();
        int winIndex = 0;
        // Each new camera takes the smallest window index that no surviving camera holds and that
        // is above the previous pick. With {0, 1, 3} in use, three cameras get 2, 4 and 5. The
        // winIndex++ after each pick keeps new indices from repeating, since they are never added
        // to the set.
        for (int index = 0; index < addCount; index++) {
            winIndex = findNextWinIndex(winIndex, winIndexList);
            CameraInfo newCameraInfo = new CameraInfo(winIndex, cameraList.get(index));
            cameraInfoList.add(newCameraInfo);
            indexMap.put(winIndex, newCameraInfo);
            winIndex ++;
        }
        cameraRepository.appendAll(cameraInfoList);
        if (cameraDataObservable.hasObservers()) {
            cameraDataObservable.notifyDataAppended(appendStartIndex, cameraInfoList);
        }
        return 0;
    }

    /**
     * Returns the first value at or after startWinIndex that is not in the set, for example 4 for
     * a start of 2 and a set holding 2 and 3.
     */
    private int findNextWinIndex(int startWinIndex, Set<Integer> winIndexSet) {
        int futureWinIndex = startWinIndex;
        while (winIndexSet.contains(futureWinIndex)) {
            futureWinIndex++;
        }
        return futureWinIndex;
    }

    @Override
    public int appendCameras(List<Camera> cameraList, List<Integer> winIndexList) {
        if (cameraList == null || cameraList.isEmpty()) return -1;
        if (winIndexList == null || winIndexList.isEmpty()) return -1;
        if (cameraList.size() != winIndexList.size()) return -1;
        DHPlayerLog.debug("CameraDataProxy appendCameras list size =" + cameraList.size());
        List<CameraInfo> sourceCameraInfoList = cameraRepository.getAll();
        int appendStartIndex = sourceCameraInfoList.size();
        List<CameraInfo> needRemovedList = new ArrayList<>();
        for (CameraInfo cameraInfo : sourceCameraInfoList) {
            if (cameraInfo.getCamera() instanceof EmptyCamera) {
                needRemovedList.add(cameraInfo);
                appendStartIndex--;
            }
        }
        removeAllCamera(needRemovedList);
        int addCount = cameraList.size();
        int maxValue = playGlobalConfigGet.getMaxWindowCountLimit();
        if (maxValue != 0) {
            int availableWindowCount = maxValue - appendStartIndex;
            if (availableWindowCount < addCount) {
                // if has available window
                if (availableWindowCount > 0) {
                    addCount = availableWindowCount;
                } else {
                    return -1;
                }
            }
        }
        List<CameraInfo> cameraInfoList = new ArrayList<>();
        // The caller's indices are used as given and are not compared with the windows still held.
        // When the cap trims the list, the first addCount pairs are kept.
        for (int position = 0; position < addCount; position++) {
            int winIndex = winIndexList.get(position);
            CameraInfo newCameraInfo = new CameraInfo(winIndex, cameraList.get(position));
            cameraInfoList.add(newCameraInfo);
            indexMap.put(winIndex, newCameraInfo);
        }
        cameraRepository.appendAll(cameraInfoList);
        if (cameraDataObservable.hasObservers()) {
            cameraDataObservable.notifyDataAppended(appendStartIndex, cameraInfoList);
        }
        return 0;
    }

    @Override
    public int addBrotherCamera(int winIndex, Camera brotherCamera) {
        // pos stays -1 when no entry holds winIndex, so nothing is notified, but the method still
        // returns 0.
        int pos = -1;
        if (indexMap.get(winIndex) != null) {
            indexMap.get(winIndex).setBrotherCamera(brotherCamera);
            pos = cameraRepository.indexOf(indexMap.get(winIndex));
        }
        if (cameraDataObservable.hasObservers() && pos != -1) {
            cameraDataObservable.notifyItemChanged(winIndex, pos, indexMap.get(winIndex));
        }

        return 0;
    }

    @Override
    public int addBrotherCameras(List<Camera> brotherCameras) {
        // Brother cameras are paired with entries by list position, not by window index, and
        // extras on either side are ignored. So 3 brother cameras and 5 entries fill only the
        // first 3 entries in display order. If either list is empty, the method returns -1.
        List<CameraInfo> cameraInfoList = cameraRepository.getAll();
        if (brotherCameras.isEmpty() || cameraInfoList.isEmpty()) {
            return -1;
        }
        int minSize = Math.min(brotherCameras.size(), cameraInfoList.size());
        for (int i = 0; i < minSize; i++) {
            CameraInfo cameraInfo = cameraInfoList.get(i);
            if (cameraInfo != null) {
                cameraInfo.setBrotherCamera(brotherCameras.get(i));
                int pos = cameraRepository.indexOf(cameraInfo);
                if (cameraDataObservable.hasObservers() && pos != -1) {
                    cameraDataObservable.notifyItemChanged(cameraInfo.getWinIndex(), pos,
                            cameraInfo);
                }
            }
        }
        return 0;
    }

    @Override
    public int removeCamera(int winIndex) {
        DHPlayerLog.debug("CameraDataProxy removeCamera winIndex =" + winIndex);
        CameraInfo cameraInfo = indexMap.get(winIndex);
        if (cameraInfo != null) {
            // The repository returns the position the entry held before removal. Observers need
            // it, because every later entry shifts down by one.
            int pos = cameraRepository.remove(cameraInfo);
            indexMap.delete(winIndex);
            if (pos != -1 && cameraDataObservable.hasObservers()) {
                cameraDataObservable.notifyItemRemoved(winIndex, pos);
            }
            return 0;
        }
        // No entry holds winIndex.
        return -1;
    }

    @Override
    public void removeAllCamera() {
        DHPlayerLog.debug("CameraDataProxy removeAllCamera");
        cameraRepository.removeAll();
        indexMap.clear();
        if (cameraDataObservable.hasObservers()) {
            // Observers receive null here rather than an empty list, so onDataChanged must accept
            // a null argument.
            cameraDataObservable.notifyDataChanged(null);
        }
    }

    @Override
    public void removeAllCamera(List<CameraInfo> needRemovedList) {
        DHPlayerLog.debug("CameraDataProxy removeAllCamera list size=" +
                needRemovedList.size());
        // Each entry goes through removeCamera by window index, so each sends its own
        // notification. An entry whose window is no longer mapped is skipped.
        for (CameraInfo cameraInfo : needRemovedList) {
            removeCamera(cameraInfo.getWinIndex());
        }
    }

    @Override
    public List<Camera> getAllCameras() {
        List<CameraInfo> cameraInfoList = cameraRepository.getAll();
        // An empty store gives null, not an empty list. Otherwise the cameras come back in display
        // order, without their brother cameras.
        if (!cameraInfoList.isEmpty()) {
            List<Camera> result = new ArrayList<>();
            for (CameraInfo cameraInfo : cameraInfoList) {
                result.add(cameraInfo.getCamera());
            }
            return result;
        }
        return null;
    }

    @Override
    public int moveCamera(int winIndex, int desPosition) {
        DHPlayerLog.debug("CameraDataProxy moveCamera winIndex=" + winIndex + " desPos=" + desPosition);
        CameraInfo cameraInfo = indexMap.get(winIndex);
        if (cameraInfo != null) {
            int pos = cameraRepository.indexOf(cameraInfo);
            boolean hasMoved = cameraRepository.move(pos, desPosition);
            if (hasMoved) {
                if (cameraDataObservable.hasObservers()) {
                    cameraDataObservable.notifyItemMoved(winIndex, pos, desPosition);
                }
                return 0;
            }
        }
        return -1;
    }

    @Override
    public int swapCamera(int winIndex1, int winIndex2) {
        DHPlayerLog.debug("CameraDataProxy swapCamera fromWinIndex=" + winIndex1 + " toWinIndex=" + winIndex2);
        // Swapping a window with itself succeeds without touching the list and without notifying
        // anyone.
        if (winIndex1 == winIndex2) {
            return 0;
        }
        CameraInfo cameraInfo1 = indexMap.get(winIndex1);
        CameraInfo cameraInfo2 = indexMap.get(winIndex2);
        if (cameraInfo1 != null && cameraInfo2 != null) {
            // Two placeholders are never swapped and give -1, but a placeholder and a real camera
            // can be swapped.
            if (cameraInfo1.getCamera() instanceof EmptyCamera && cameraInfo2.getCamera() instanceof EmptyCamera) {
                return -1;
            }
            int pos1 = cameraRepository.indexOf(cameraInfo1);
            int pos2 = cameraRepository.indexOf(cameraInfo2);
            // Only the list positions change; each entry keeps its window index. Window 1's camera
            // now appears where window 2's camera was.
            boolean hasSwapped = cameraRepository.swap(pos1, pos2);
            if (hasSwapped) {
                if (cameraDataObservable.hasObservers()) {
                    cameraDataObservable.notifyItemSwapped(winIndex1, winIndex2, pos1, pos2);
                }
                return 0;
            }
        }
        return -1;
    }

    @Override
    public int onlyUpdateCameraInfo(int winIndex, Camera camera) {
        if (indexMap.get(winIndex) != null) {
            CameraInfo cameraInfo = indexMap.get(winIndex);
            cameraInfo.reset();
            cameraInfo.setCamera(camera);
            return 0;
        }
        return -1;
    }

    /**
     * Returns the window index of the first entry, in display order, whose camera matches the
     * device serial and the channel. It returns -1 when nothing matches or the store is empty.
     * Channels are compared as text through String.valueOf, so channel 3 is matched by the string
     * "3".
     */
    public int getWinIndexByDeviceInfo(String deviceSN, String channelId) {
        List<CameraInfo> cameraInfoList = cameraRepository.getAll();
        if (!cameraInfoList.isEmpty()) {
            for (int i = 0; i < cameraInfoList.size(); i++) {
                Camera camera = cameraInfoList.get(i).getCamera();
                if (camera instanceof RTSPRTCamera && !TextUtils.isEmpty(deviceSN) && !TextUtils.isEmpty(channelId)) {
                    RTSPRTCamera rtspRTCamera = (RTSPRTCamera) camera;
                    // For RTSP real-time cameras the extended info is checked when present. The
                    // device id and channel in the camera parameters are checked only when the
                    // extended info is absent.
                    RtspExtInfo rtspExtInfo = rtspRTCamera.getCameraParam().getRtspExtInfo();
                    if (rtspExtInfo != null) {
                        if (deviceSN.equals(rtspExtInfo.getDeviceSN())
                                && channelId.equals(String.valueOf(rtspExtInfo.getChannelId()))) {
                            return cameraInfoList.get(i).getWinIndex();
                        }
                    } else {
                        RTSPRTCameraParam rtspRTCameraParam = rtspRTCamera.getCameraParam();
                        if (rtspRTCameraParam != null && deviceSN.equals(rtspRTCameraParam.getDeviceId())
                                && channelId.equals(String.valueOf(rtspRTCameraParam.getChannelId()))) {
                            return cameraInfoList.get(i).getWinIndex();
                        }
                    }
                } else if (camera instanceof RTSPPBCamera && !TextUtils.isEmpty(deviceSN) && !TextUtils.isEmpty(channelId)) {
                    RTSPPBCamera rtspPBCamera = (RTSPPBCamera) camera;
                    // Playback cameras can match only through their extended info; without it they
                    // never match.
                    RtspExtInfo rtspExtInfo = rtspPBCamera.getCameraParam().getRtspExtInfo();
                    if (rtspExtInfo != null && deviceSN.equals(rtspExtInfo.getDeviceSN())
                            && channelId.equals(String.valueOf(rtspExtInfo.getChannelId()))) {
                        return cameraInfoList.get(i).getWinIndex();
                    }
                } else if (camera instanceof HttpRTCamera && !TextUtils.isEmpty(deviceSN) && !TextUtils.isEmpty(channelId)) {
                    HttpRTCamera httpRTCamera = (HttpRTCamera) camera;
                    // HTTP real-time cameras follow the same order: extended info first, then the
                    // device serial and channel in the parameters.
                    HttpExtInfo httpExtInfo = httpRTCamera.getCameraParam().getHttpExtInfo();
                    if (httpExtInfo != null) {
                        if (deviceSN.equals(httpExtInfo.getDeviceSN())
                                && channelId.equals(String.valueOf(httpExtInfo.getChannelId()))) {
                            return cameraInfoList.get(i).getWinIndex();
                        }
                    } else {
                        HttpRTCameraParam httpRTCameraParam = httpRTCamera.getCameraParam();
                        if (httpRTCameraParam != null && deviceSN.equals(httpRTCameraParam.getDeviceSn())
                                && channelId.equals(String.valueOf(httpRTCameraParam.getChannelId()))) {
                            return cameraInfoList.get(i).getWinIndex();
                        }
                    }
                } else if (camera instanceof HttpPBCamera && !TextUtils.isEmpty(deviceSN) && !TextUtils.isEmpty(channelId)) {
                    HttpPBCamera httpPBCamera = (HttpPBCamera) camera;
                    HttpExtInfo httpExtInfo = httpPBCamera.getCameraParam().getHttpExtInfo();
                    if (httpExtInfo != null && deviceSN.equals(httpExtInfo.getDeviceSN())
                            && channelId.equals(String.valueOf(httpExtInfo.getChannelId()))) {
                        return cameraInfoList.get(i).getWinIndex();
                    }
                } else if (camera instanceof ICCRTCamera && !TextUtils.isEmpty(channelId)) {
                    ICCRTCamera iccrtCamera = (ICCRTCamera) camera;
                    ICCRTCameraParam iccrtCameraParam = iccrtCamera.getCameraParam();
                    if (iccrtCameraParam != null && channelId.equals(iccrtCameraParam.getCameraID())) {
                        return cameraInfoList.get(i).getWinIndex();
                    }
                }
            }
        }
        return -1;
    }

    @Override
    public void registerCameraDataObserver(CameraDataObserver observer) {
        // The platform Observable throws IllegalArgumentException when an observer is registered
        // twice or unregistered while absent. These checks turn both cases into no-ops.
        if (!cameraDataObservable.observerRegistered(observer)) {
            cameraDataObservable.registerObserver(observer);
        }
    }

    @Override
    public void unregisterCameraDataObserver(CameraDataObserver observer) {
        if (cameraDataObservable.observerRegistered(observer)) {
            cameraDataObservable.unregisterObserver(observer);
        }
    }
}
