/*
 * Serializable container of two independent lists, guide images and guide texts. Each entry is a
 * pair of public strings with no accessors. The setters keep the caller's list reference and do
 * not copy it, so later changes to that list show through the getters. Both lists are null until
 * they are set.
 */
package com.talberel.autonet.yldeviceconfig.bean;

import java.io.Serializable;
import java.util.List;

public class DeviceAddGuideBean implements Serializable {
    public List<ImageBean> images;
    public List<IntroductionBean> introductions;

    public List<ImageBean> getImages() {
        return images;
    }

    public void setImages(List<ImageBean> images) {
        this.images = images;
    }

    public List<IntroductionBean> getIntroductions() {
        return introductions;
    }

    public void setIntroductions(List<IntroductionBean> introductions) {
        this.introductions = introductions;
    }

    /** One guide picture: imageName says which step it shows. */
    public static class ImageBean implements Serializable {
        public String imageName;
        public String imageUrl;
    }

    /** One guide text: introductionName says what it is about. */
    public static class IntroductionBean implements Serializable {
        public String introductionName;
        public String introductionContent;
    }
}
