package com.talberel.autonet.yldeviceconfig.bean;

import java.io.Serializable;
import java.util.List;

public class DeviceAddGuideBean implements Serializable {
    public List images;
    public List introductions;

    public List getImages() {
        return images;
    }

    public void setImages(List images) {
        this.images = images;
    }

    public List getIntroductions() {
        return introductions;
    }

    public void setIntroductions(List introductions) {
        this.introductions = introductions;
    }
}
