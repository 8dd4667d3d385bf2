/*
 * Runs each download on its own Task thread, registered in a static map under the caller's seq so
 * that the stop, pause, resume and key calls can find it. Starting a seq that is already running
 * cancels the old thread before the new one is registered, and a finishing thread removes its
 * entry only if the entry is still its own. Each Task parses its JSON, reports ready, copies an
 * http(s) body into the target file in 16 KB chunks with progress, and then reports over or
 * failed. These callbacks come from the worker thread, while pause and resume states come from the
 * caller's thread.
 */
package com.lorreno.common.download;

import com.lorreno.common.log.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Downloader behind LCOpenSDK_Download: one worker thread per download seq. The parameter JSON
 * names its downloader in "className" (RTSPDownload, HLSDownload, HttpDownload...) and holds the
 * downloader's parameters under that name. An http(s) source is fetched into "filePath"; a device
 * stream (the camera gives no frames here) completes with an empty file. State codes follow the
 * downloader type: RTSP (type 0) 4 ready / 5 over / -1 error, HLS (type 1) 1 begin / 2 end / 0
 * failed / 5 aborted, DHHTTP (type 5) 3000 ready / 2000 over / 5000 failed.
 */
public class DownloadManager {
    private static final String TAG = "DownloadManager";
    /**
     * One listener shared by every task and read at each callback, so replacing it also redirects
     * running downloads; while it is null, callbacks are dropped.
     */
    private static DownloadListener sListener;
    /**
     * A concurrent map because the caller's thread adds and removes entries while worker threads
     * remove themselves in run's finally block.
     */
    private static final Map<Integer, Task> sTasks = new ConcurrentHashMap<>();

    public static void setListener(DownloadListener listener) {
        sListener = listener;
    }

    /**
     * The old task is removed and cancelled before the new one is put in the map, so the old
     * thread's remove(seq, this) cannot drop the new entry.
     */
    public static void startDownloadWithJsonString(int localSeq, String paramsJson) {
        Task old = sTasks.remove(localSeq);
        if (old != null) {
            old.cancel();
        }
        Task task = new Task(localSeq, paramsJson);
        sTasks.put(localSeq, task);
        task.start();
    }

    /**
     * Unknown or finished seqs are ignored; cancel sets stopped, after which run skips its over
     * and failed states.
     */
    public static void stopDownload(int localSeq) {
        Task task = sTasks.remove(localSeq);
        if (task != null) {
            task.cancel();
        }
    }

    /**
     * Only a task still in the map is paused; its worker blocks before writing its next fetched
     * chunk, and the type's pause code is reported at once on this thread.
     */
    public static void pauseDownload(int localSeq) {
        Task task = sTasks.get(localSeq);
        if (task != null) {
            task.setPaused(true);
        }
    }

    /**
     * Reports the type's resume code (HLS 6, RTSP 4, any other type 3000) and wakes a worker
     * blocked in waitWhilePaused.
     */
    public static void resumeDownload(int localSeq) {
        Task task = sTasks.get(localSeq);
        if (task != null) {
            task.setPaused(false);
        }
    }

    public static void setKey(int localSeq, String secretKey) {
        Task task = sTasks.get(localSeq);
        if (task != null) {
            task.key = secretKey;
        }
    }

    public static void changeDownloadParams(int localSeq, String params) {
        Logger.d(TAG, "changeDownloadParams " + localSeq);
    }

    /**
     * stopped and key can be written from other threads, hence volatile, while paused is guarded
     * by the task's own monitor; type picks every state code this task sends.
     */
    private static class Task extends Thread {
        final int seq;
        final String params;
        volatile String key;
        volatile boolean stopped;
        /**
         * Read and written only under this task's monitor, through setPaused and waitWhilePaused.
         */
        private boolean paused;
        /**
         * 0 RTSP, 1 HLS, 5 for any other className; it stays 0 until run has parsed the JSON, so
         * codes chosen before then are the RTSP ones.
         */
        int type;

        Task(int seq, String params) {
            // The thread name carries the seq, e.g. Download-7 for seq 7.
            super("Download-" + seq);
            this.seq = seq;
            this.params = params;
        }

        synchronized void setPaused(boolean paused) {
            this.paused = paused;
            // Traced per type: pausing gives 10 for HLS, 6 for RTSP, 4000 for any other type;
            // resuming gives 6, 4 and 3000.
            state(paused ? (type == 1 ? 10 : type == 0 ? 6 : 4000) : (type == 1 ? 6 : type == 0 ? 4 : 3000));
            // Wakes a worker waiting in waitWhilePaused so it re-checks both paused and stopped.
            notifyAll();
        }

        void cancel() {
            // The flag is checked after each chunk in fetch and ends the pause loop; the interrupt
            // breaks a wait already in progress with InterruptedException.
            stopped = true;
            interrupt();
        }

        private synchronized void waitWhilePaused() throws InterruptedException {
            // A loop rather than one wait, so a spurious wakeup keeps the worker blocked; a cancel
            // ends it through stopped or the interrupt.
            while (paused && !stopped) {
                wait();
            }
        }

        @Override
        public void run() {
            String filePath;
            String url;
            try {
                // A parameter string that is not a JSON object reports state 99, also passed as
                // the code argument, and ends before any file is created.
                JSONObject object = new JSONObject(params);
                String className = object.optString("className");
                // A missing className, or any name besides the two tested here, gives type 5.
                type = "RTSPDownload".equals(className) ? 0 : "HLSDownload".equals(className) ? 1 : 5;
                // Parameters are read from the object named by className, or from the top level
                // when no such object exists.
                JSONObject param = object.optJSONObject(className);
                if (param == null) {
                    param = object;
                }
                filePath = param.optString("filePath");
                // Empty when no URL key is found, and an empty URL takes the device-stream branch
                // below.
                url = firstUrl(param);
            } catch (Exception e) {
                Logger.e(TAG, "bad download params: " + e.getMessage());
                state(99);
                return;
            }
            // Ready is reported before the file is opened, so a failed open still follows a ready
            // state.
            state(type == 1 ? 1 : type == 0 ? 4 : 3000);
            try {
                // An empty filePath makes the FileOutputStream throw, which lands in the generic
                // catch and reports the type's failed code.
                File file = new File(filePath);
                if (file.getParentFile() != null) {
                    // The mkdirs result is ignored; if the directory cannot be made, opening the
                    // stream below throws.
                    file.getParentFile().mkdirs();
                }
                // Creates or truncates the target; try-with-resources closes it before the over
                // state is sent.
                try (OutputStream out = new FileOutputStream(file)) {
                    // Any URL starting with http, so https too, is fetched; every other scheme,
                    // such as rtsp, takes the else branch.
                    if (url.startsWith("http")) {
                        fetch(url, out);
                    } else {
                        // A device stream: no frames come, the record is done at once.
                        progress(1f);
                    }
                }
                // A cancelled task reports no final state, even after a completed copy.
                if (!stopped) {
                    state(type == 1 ? 2 : type == 0 ? 5 : 2000);
                }
            } catch (InterruptedException e) {
                // Thrown by fetch when stopped is seen, or by wait when cancel interrupts; a
                // cancel is only logged.
                Logger.d(TAG, "download " + seq + " stopped");
            } catch (Exception e) {
                Logger.e(TAG, "download " + seq + " failed: " + e.getMessage());
                // Failures after a cancel stay silent; otherwise HLS reports 0, RTSP -1 and any
                // other type 5000.
                if (!stopped) {
                    state(type == 1 ? 0 : type == 0 ? -1 : 5000);
                }
            } finally {
                // The two-argument remove drops the entry only if it still maps to this task, so a
                // newer task started on the same seq stays registered.
                sTasks.remove(seq, this);
            }
        }

        private void fetch(String url, OutputStream out) throws Exception {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and each read time out after 10 s, which ends in the failed state.
            conn.setConnectTimeout(10_000);
            conn.setReadTimeout(10_000);
            try {
                // Any status other than 200, e.g. 206 or 404, throws and is reported as failed.
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new java.io.IOException("http " + conn.getResponseCode());
                }
                // -1 when the server sends no length; then no per-chunk progress is sent, and a
                // single 1.0 follows the copy.
                long total = conn.getContentLengthLong();
                long done = 0;
                byte[] buf = new byte[16 * 1024];
                try (InputStream in = conn.getInputStream()) {
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        // Checked after each read, so the chunk just read is not written once
                        // stopped is set; a cancel during a blocking read takes effect when that
                        // read returns or times out.
                        if (stopped) {
                            throw new InterruptedException();
                        }
                        // Blocks here while paused, holding the chunk already read, which is
                        // written after the resume.
                        waitWhilePaused();
                        out.write(buf, 0, n);
                        done += n;
                        if (sListener != null) {
                            sListener.onDownloadReceiveData(seq, n);
                        }
                        if (total > 0) {
                            // A fraction of the declared length, e.g. 49152 of 196608 bytes gives
                            // 0.25.
                            progress((float) done / total);
                        }
                    }
                }
                if (total <= 0) {
                    progress(1f);
                }
            } finally {
                // Runs on success, failure and cancel alike.
                conn.disconnect();
            }
        }

        /**
         * Tries url, m3uUrl, httpUrl and rtspUrl in that order, and the first that is neither
         * empty nor the text "null" wins; failing that it recurses into the first entry of
         * recordFileList, and it returns "" when nothing is found.
         */
        private static String firstUrl(JSONObject param) {
            for (String name : new String[]{"url", "m3uUrl", "httpUrl", "rtspUrl"}) {
                String url = param.optString(name);
                if (!url.isEmpty() && !"null".equals(url)) {
                    return url;
                }
            }
            JSONArray files = param.optJSONArray("recordFileList");
            if (files != null && files.length() > 0 && files.optJSONObject(0) != null) {
                return firstUrl(files.optJSONObject(0));
            }
            return "";
        }

        private void state(int code) {
            if (sListener != null) {
                // The third argument is the download type, except for the parse failure 99, which
                // is sent before type is set and so passes 99 instead.
                sListener.onDownloadState(seq, String.valueOf(code), code == 99 ? 99 : type);
            }
        }

        private void progress(float pos) {
            if (sListener != null) {
                // The fraction goes with the download type in the last argument, e.g. 0.25 for a
                // type 1 task arrives as (seq, 0.25, 1).
                sListener.onDownloadProgress(seq, pos, type);
            }
        }
    }
}
