/*
 * Request body with start and end times as Strings, read as public fields.
 */
package com.talberel.autonet.tabmy.bean;

import java.io.Serializable;

public class SetAlarmTimeParam implements Serializable {
    /**
     * startTime : 20:15
     * endTime : 20:20
     */
    public String startTime;
    public String endTime;
}
