package com.landatix.plugin;

/**
 * Options for picking or recording videos: count, source and the time limit in seconds (a string
 * from the page).
 */
class VideoData {
    private int count = 1;
    private String sourceType;
    private String timeLimit;

    public int getCount() {
        return count;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getTimeLimit() {
        return timeLimit;
    }
}
