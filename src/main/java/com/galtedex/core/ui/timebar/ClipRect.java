package com.galtedex.core.ui.timebar;

/**
 * One record on the time bar: start and end in seconds from the bar's start date, and the video
 * type that picks its colour (normal records unless set to ALL_VIDEO_NOT_NORMAL).
 */
public class ClipRect {
    public long start;
    public long end;
    public int videoType = RecordInfoCompatKt.ALL_VIDEO_NORMAL;
    /** An event (motion) record. */
    public boolean event;
    /** The colour the record asks to be drawn in; 0 for the colour of its kind. */
    public int showColor;

    public ClipRect(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
