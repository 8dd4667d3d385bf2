/*
 * Each handle from createObject keys a Converter in a shared concurrent map. The start, put and
 * stop calls return -1 for an unknown handle. startConvert copies a whole file in one call and
 * reports at once. startConvertReal opens the output, the putData variants append bytes to it, and
 * stopConvert closes it and reports. Index and listener are read when the result is reported, so
 * setIndex and setListener should come before that point. destroyObject removes the handle and
 * closes any open file without reporting.
 */
package com.lorreno.common.convert;

import com.lorreno.common.log.Logger;
import com.lorreno.opensdk.LCOpenSDK_ConvertListener;
import com.lorreno.opensdk.LCOpenSDK_ConvertOsdInfo;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Media converter behind LCOpenSDK_Convert, one converter per handle. The stream is written to
 * the output file as it is put (no transcoding: the media codecs are the vendor's native side),
 * so nothing stays buffered; stopping closes the file and reports the result to the listener.
 */
public class MediaConvert {
    private static final String TAG = "MediaConvert";
    /**
     * Handles start at 1 and are never reused, so a destroyed handle stays unknown.
     */
    private static final AtomicLong sNextHandle = new AtomicLong(1);
    private static final Map<Long, Converter> sConverters = new ConcurrentHashMap<>();

    private static class Converter {
        /**
         * This is -1 until setIndex, and it is handed back to the listener with each result.
         */
        int index = -1;
        LCOpenSDK_ConvertListener listener;
        OutputStream out;
    }

    public static long createObject() {
        long handle = sNextHandle.getAndIncrement();
        sConverters.put(handle, new Converter());
        return handle;
    }

    public static void destroyObject(long handle) {
        Converter c = sConverters.remove(handle);
        if (c != null) {
            close(c);
        }
    }

    public static void setIndex(int index, long handle) {
        Converter c = sConverters.get(handle);
        if (c != null) {
            c.index = index;
        }
    }

    public static void setListener(LCOpenSDK_ConvertListener listener, long handle) {
        Converter c = sConverters.get(handle);
        if (c != null) {
            c.listener = listener;
        }
    }

    /** Converts the whole file in into out. */
    public static int startConvert(String in, String out, int type, long handle) {
        Converter c = sConverters.get(handle);
        if (c == null || in == null || out == null) {
            return -1;
        }
        // This is 0 on success, or -1 if opening, reading or writing failed.
        int ret = 0;
        try (java.io.InputStream input = new java.io.FileInputStream(in);
             OutputStream output = new FileOutputStream(out)) {
            byte[] buf = new byte[64 * 1024];
            int n;
            while ((n = input.read(buf)) != -1) {
                output.write(buf, 0, n);
            }
        } catch (IOException e) {
            Logger.e(TAG, "startConvert failed: " + e.getMessage());
            ret = -1;
        }
        // The listener hears the result on the calling thread, before startConvert returns.
        if (c.listener != null) {
            c.listener.onConvertResult(c.index, ret);
        }
        return ret;
    }

    /** Opens the output file; the stream then comes through the putData calls. */
    public static int startConvertReal(int type, String file, int filePrefix, String vin, long handle) {
        Converter c = sConverters.get(handle);
        if (c == null || file == null) {
            return -1;
        }
        // Starting again on the same handle first closes a file left open by an earlier start,
        // without reporting it.
        close(c);
        try {
            c.out = new FileOutputStream(file);
            return 0;
        } catch (IOException e) {
            Logger.e(TAG, "startConvertReal failed: " + e.getMessage());
            return -1;
        }
    }

    public static int putData(byte[] rawData, int len, long handle) {
        Converter c = sConverters.get(handle);
        // This returns -1 before startConvertReal or after stopConvert, when no output is open.
        if (c == null || c.out == null || rawData == null) {
            return -1;
        }
        try {
            // len must lie within rawData.length, because the bytes are written as they are.
            c.out.write(rawData, 0, len);
            return 0;
        } catch (IOException e) {
            Logger.e(TAG, "putData failed: " + e.getMessage());
            return -1;
        }
    }

    /**
     * The serial, frame rate and OSD arguments do not change the output; every variant writes the
     * same bytes through putData.
     */
    public static int putDataEx(byte[] rawData, int len, String puheadSn, long handle) {
        return putData(rawData, len, handle);
    }

    public static int putDataWithFramerate(byte[] rawData, int len, int framerate, long handle) {
        return putData(rawData, len, handle);
    }

    public static int putDataWithOsdOpt(byte[] rawData, int len, LCOpenSDK_ConvertOsdInfo osdInfo, long handle) {
        return putData(rawData, len, handle);
    }

    /**
     * This is always 0, because putData writes straight through and nothing waits in a buffer.
     */
    public static int getRemainEncodeData(long handle) {
        return 0;
    }

    public static int stopConvert(long handle) {
        Converter c = sConverters.get(handle);
        if (c == null) {
            return -1;
        }
        // This is taken before close clears out, so a stop with no open file returns 0 and never
        // calls the listener.
        boolean wasOpen = c.out != null;
        int ret = close(c);
        if (wasOpen && c.listener != null) {
            c.listener.onConvertResult(c.index, ret);
        }
        return ret;
    }

    /**
     * This returns 0 when nothing is open. out is cleared in finally even if close fails, so a
     * second close does nothing.
     */
    private static int close(Converter c) {
        if (c.out == null) {
            return 0;
        }
        try {
            c.out.close();
            return 0;
        } catch (IOException e) {
            return -1;
        } finally {
            c.out = null;
        }
    }
}
