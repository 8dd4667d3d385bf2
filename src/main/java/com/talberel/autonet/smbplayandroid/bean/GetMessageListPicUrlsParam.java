package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;
import java.util.List;

/** The messages whose picture urls are fetched anew (their old urls have expired). */
public class GetMessageListPicUrlsParam implements Serializable {
    public List<String> messageIds;
}
