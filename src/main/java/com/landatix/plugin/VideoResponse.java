package com.landatix.plugin;

/**
 * One picked video returned to the page: local path, size in bytes and a base64 JPEG thumbnail.
 */
class VideoResponse {
    private String url;
    private long fileSize;
    private String thumbnail;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
