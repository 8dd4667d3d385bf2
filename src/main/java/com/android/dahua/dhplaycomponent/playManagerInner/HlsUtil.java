/*
 * Maps HLS download and seek callback codes onto PlayStatusType through one stateless switch. Any
 * code it does not list returns eStatusUnknown.
 */
package com.android.dahua.dhplaycomponent.playManagerInner;

import com.android.dahua.dhplaycomponent.common.PlayStatusType;

/**
 * 解析hls回调状态
 */
public class HlsUtil {
    static final int HLS_DOWNLOAD_FAILD = 0;
    static final int HLS_DOWNLOAD_BEGIN = 1;
    static final int HLS_DOWNLOAD_END = 2;
    static final int HLS_SEEK_SUCCESS = 3;
    static final int HLS_SEEK_FAILD = 4;
    static final int HLS_ABORT_DONE = 5;
    static final int HLS_RESUME_DONE = 6;
    static final int HLS_DOWNLOAD_TIMEOUT = 7;
    static final int HLS_DOWNLOAD_INDEX_FAILED = 8;
    static final int HLS_SLICE_DONE = 9;
    static final int HLS_PLAYKEY_ERROR = 0x0B;

    public static PlayStatusType changePlayStatus(int cmd) {
        PlayStatusType play_status = PlayStatusType.eStatusUnknown;
        switch (cmd) {

            // An abort and a download timeout (7) both surface as eNetworkAbort, so the listener
            // sees one network-loss state for either cause.
            case HLS_ABORT_DONE:
                play_status = PlayStatusType.eNetworkAbort;
                break;
            case HLS_DOWNLOAD_FAILD:
                play_status = PlayStatusType.ePlayFailed;
                break;
            case HLS_SEEK_SUCCESS:
                play_status = PlayStatusType.eSeekSuccess;
                break;
            case HLS_SEEK_FAILD:
                play_status = PlayStatusType.eSeekFailed;
                break;
            case HLS_DOWNLOAD_TIMEOUT:
                play_status = PlayStatusType.eNetworkAbort;
                break;
            // 0x0B is decimal 11. The download begin, end, index-failed, resume and slice codes
            // have no case and come back as eStatusUnknown.
            case HLS_PLAYKEY_ERROR:
                play_status = PlayStatusType.eplayHlsKeyError;
                break;
            default:
                break;
        }
        return play_status;

    }

}
