/*
 * Mutable description of one device model: display strings, a list of capabilities, two lists of
 * picture-and-caption entries, and an integer type code from which isAp is derived. Setters store
 * whatever reference they receive, and getters hand back the stored list itself rather than a
 * copy.
 */
package com.talberel.entitydefine;

import java.util.ArrayList;
import java.util.List;

public class DeviceModelInfo extends DataInfo {

    private String logo;
    private String modelName;
    private String brand;
    /**
     * Each list starts empty, so its getter returns a non-null list until a setter stores null.
     * Adding to a returned list changes this object.
     */
    private List<Capability> Capabilitys = new ArrayList<>();
    private List<PicUrlAndCaption> faqs = new ArrayList<>();
    private List<PicUrlAndCaption> moreDesc = new ArrayList<>();
    private int type;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public List<Capability> getCapabilitys() {
        return Capabilitys;
    }

    public void setCapabilitys(List<Capability> capabilitys) {
        Capabilitys = capabilitys;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * True only when the type code equals 1. Every other value, including the default 0, reads as
     * false.
     */
    public boolean isAp(){
        return type == 1;
    }

    /**
     * Returns the faqs list, not moreDesc, so this accessor and getFaqs share one list. Changes
     * through either one show in both.
     */
    public List<PicUrlAndCaption> getPicUrlAndCaption() {
        return faqs;
    }

    public void setFaqs(List<PicUrlAndCaption> faqs) {
        this.faqs = faqs;
    }

    public List<PicUrlAndCaption> getFaqs() {
        return faqs;
    }

    public List<PicUrlAndCaption> getMoreDesc() {
        return moreDesc;
    }

    public void setMoreDesc(List<PicUrlAndCaption> moreDesc) {
        this.moreDesc = moreDesc;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * Non-static inner class, so each instance can only be created through an enclosing
     * DeviceModelInfo object.
     */
    public class PicUrlAndCaption {
        private String picUrl;
        private String Caption;
        private String furtherHelp;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getCaption() {
            return Caption;
        }

        public void setCaption(String caption) {
            Caption = caption;
        }

        public String getFurtherHelp() {
            return furtherHelp;
        }

        public void setFurtherHelp(String furtherHelp) {
            this.furtherHelp = furtherHelp;
        }
    }
    /**
     * Values carry no data of their own. Code that uses ordinal() depends on this declaration
     * order.
     */
    public enum Capability {
        SmartConfig,// 配网方式 智能配网
        SoundWave,// 配网方式 声波配网
        SoftAP,// 配网方式 直连配网
        LAN,// 配网方式 局域网配网
    }

}
