package com.talberel.autonet.yltools.bean;

import java.io.Serializable;

public class DataBean implements Serializable {
    public String urlDownload;
    public String urlUpload;

    public String getUrlDownload() {
        return urlDownload;
    }

    public void setUrlDownload(String urlDownload) {
        this.urlDownload = urlDownload;
    }

    public String getUrlUpload() {
        return urlUpload;
    }

    public void setUrlUpload(String urlUpload) {
        this.urlUpload = urlUpload;
    }
}
