/*
 * Translates integer status codes reported for DSS playback and intercom into the component's
 * PlayStatusType and TalkResultType enums. Two constant sets share the class. STATUS_* codes feed
 * changePlayStatus, while PLATFORM_* codes, plus the busy-line STATUS code, feed
 * changeTalkerStatus. Both methods are stateless lookups that start from an unknown value and
 * overwrite it only on a recognised code, so an unmatched integer comes back as unknown rather
 * than throwing.
 */
package com.android.dahua.dhplaycomponent.playManagerInner;

import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dahua.dhplaycomponent.common.TalkResultType;

public class DssUtil {
    /**
     * Playback status codes read by changePlayStatus, except the busy-line code, which only
     * changeTalkerStatus reads.
     */
    static final int STATUS_ePlayFirstFrame     = 1;
    static final int STATUS_ePlayEnd            = 2;
    static final int STATUS_eNetworkaAbort      = 3;
    static final int STATUS_ePlayFailed         = 4;
    static final int STATUS_eBadFile            = 5;
    static final int STATUS_eSeekFailed         = 6;
    static final int STATUS_eSeekSuccess        = 7;
    static final int STATUS_eSeekCrossBorder    = 8;
    static final int STATUS_ePlayOver           = 9;
    static final int STATUS_ePlayNoPermission   = 10;
    static final int STATUS_ePlayPause          = 11;
    static final int STATUS_eResumePlay         = 12;
    static final int STATUS_eBusyTalk           = 13;


    /**
     * Intercom result codes. Their values 1 to 6 overlap the playback codes, so an int only has
     * meaning together with the method it is passed to: 2 yields eStreamPlayed from
     * changePlayStatus but eTalkFailed from changeTalkerStatus.
     */
    static final int PLATFORM_STARK_TALK_SUCCESS	= 1;
    static final int PLATFORM_STARK_TALK_FAILED		= 2;
    static final int PLATFORM_RESTART_TALK			= 3;
    static final int PLATFORM_STOP_TALK_FAILED		= 4;
    static final int PLATFORM_STOP_TALK_SUCCESS		= 5;
    static final int PLATFORM_TALK_EXPECTION		= 6;





    public static PlayStatusType  changePlayStatus(int param){
        PlayStatusType playStatusType = PlayStatusType.eStatusUnknown;
        switch (param) {
            case STATUS_ePlayFirstFrame:  
                playStatusType = PlayStatusType.ePlayFirstFrame;      
                break;
             
            // End-of-play and play-over both report eStreamPlayed, so a caller cannot tell these
            // two codes apart from the result.
            case STATUS_ePlayEnd:           
                playStatusType = PlayStatusType.eStreamPlayed;
                break;
            case STATUS_ePlayOver:           
                playStatusType = PlayStatusType.eStreamPlayed;
                break;
                 
            case STATUS_eNetworkaAbort:      
                playStatusType = PlayStatusType.eNetworkAbort;      
                break;   
            case STATUS_ePlayFailed:       
                playStatusType = PlayStatusType.ePlayFailed;       
                break;
                  
            case STATUS_eBadFile:    
                playStatusType = PlayStatusType.eBadFile;       
                break;
                 
            case STATUS_eSeekFailed:  
                playStatusType = PlayStatusType.eSeekFailed;    
                break;
                  
            case STATUS_eSeekSuccess:   
                playStatusType = PlayStatusType.eSeekSuccess;     
                break;
               
            case STATUS_eSeekCrossBorder:      
                playStatusType = PlayStatusType.eSeekCrossBorder;
                break;
               
            case STATUS_ePlayNoPermission:   
                playStatusType = PlayStatusType.ePlayNoPermission;
                break;

            // Pause maps to the pause-ready state. Codes without a case here, such as 12, leave
            // the switch as eStatusUnknown.
            case STATUS_ePlayPause:     
                playStatusType = PlayStatusType.eStatusPauseReady; 
                break;
        }
        return playStatusType;
    }

    public static TalkResultType changeTalkerStatus(int param) {
        TalkResultType talkResultType = TalkResultType.eTalkUnknow;
        switch (param) {

            // Busy line is matched with the playback-set value 13, which collides with no
            // PLATFORM_* code.
            case STATUS_eBusyTalk:          //被占线
                talkResultType = TalkResultType.eTalkBusyLine;
                break;

            // Start failure and a caught exception collapse into the same plain failure result.
            case PLATFORM_STARK_TALK_FAILED://对讲失败
            case PLATFORM_TALK_EXPECTION:   //对讲扑捉到异常
                talkResultType = TalkResultType.eTalkFailed;
                break;

            case PLATFORM_STARK_TALK_SUCCESS://对讲成功
                talkResultType = TalkResultType.eTalkSuccess;
                break;
            case PLATFORM_RESTART_TALK:     //对讲重新开始
                talkResultType = TalkResultType.eTalkReStart;
                break;
            default:        
                break;
        }
        return talkResultType;
    }
}
