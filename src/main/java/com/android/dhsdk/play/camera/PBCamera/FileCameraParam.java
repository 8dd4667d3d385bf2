/*
 * Serializable settings for local file playback: path, file type, encryption flag and keys. The
 * defaults are a preset path, file type 1, encryption off, an empty psk and a null pskNew, and
 * each setter overwrites its field unchanged.
 */
package com.android.dhsdk.play.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.PskNew;

import java.io.Serializable;

public class FileCameraParam implements Serializable {

    /**
     * If setFilePath is never called, FileCamera builds its unique code from this preset path.
     */
    private String filePath = "/storage/emulated/0/easy4ip/D41EFDF1CF600073F2663C7D2FA53D92/video/20170822093732.mp4";

    /**
     * 文件类型
     */
    private int fileType = 1;

    /**
     * Encryption starts off, and psk starts as "" rather than null.
     */
    private boolean isEncrypt = false;
    private String psk = "";
    private PskNew pskNew;

    public PskNew getPskNew() {
        return pskNew;
    }

    public void setPskNew(PskNew pskNew) {
        this.pskNew = pskNew;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public boolean isEncrypt() {
        return isEncrypt;
    }

    public void setEncrypt(boolean encrypt) {
        isEncrypt = encrypt;
    }

    public String getPsk() {
        return psk;
    }

    public void setPsk(String psk) {
        this.psk = psk;
    }

}
