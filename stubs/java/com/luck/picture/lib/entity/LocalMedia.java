// Stand-in for PictureSelector v3 (com.luck.picture.lib): one chosen image or video.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private String path;
    private String realPath;
    private String cutPath;
    private String compressPath;
    private String videoThumbnailPath;
    private String mimeType;
    private long size;

    /** The uri (as text) the media was chosen by. */
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    /** A readable file holding the media. */
    public String getRealPath() { return realPath; }
    public void setRealPath(String realPath) { this.realPath = realPath; }
    public String getCutPath() { return cutPath; }
    /** Whether the media was cropped, so that getCutPath holds the cropped file. */
    public boolean isCut() { return cutPath != null && !cutPath.isEmpty(); }
    public void setCutPath(String cutPath) { this.cutPath = cutPath; }
    public String getCompressPath() { return compressPath; }
    public void setCompressPath(String compressPath) { this.compressPath = compressPath; }
    public String getVideoThumbnailPath() { return videoThumbnailPath; }
    public void setVideoThumbnailPath(String videoThumbnailPath) { this.videoThumbnailPath = videoThumbnailPath; }
    public String getMimeType() { return mimeType; }
    public void setMimeType(String mimeType) { this.mimeType = mimeType; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
}
