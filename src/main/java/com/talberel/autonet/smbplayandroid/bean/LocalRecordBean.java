/*
 * One stored recording: channel, begin and end time strings, record id, type and a Long file
 * length that may be null.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class LocalRecordBean implements Serializable {
    public String channelID;
    public String beginTime;
    public String endTime;
    public String recordId;
    public Long fileLength;
    public String type;
}
