/*
 * Mutable record of one device model: a numeric id, model code, display name, logo URL and a
 * last-update timestamp, each reached through a bare getter and setter.
 */
package com.talberel.entitydefine;

public class ModelInfo {
    private long mModelId;
    private String mDeviceModel;
    private String mModelName;
    private String mLogoUrl;
    private long mTimeStamp;//最后更新时间戳

    public long getModelId() {
        return mModelId;
    }

    public void setModelId(long modelId) {
        this.mModelId = modelId;
    }

    public String getDeviceModel() {
        return mDeviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.mDeviceModel = deviceModel;
    }

    public String getModelName() {
        return mModelName;
    }

    public void setModelName(String modelName) {
        this.mModelName = modelName;
    }

    public String getLogoUrl() {
        return mLogoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.mLogoUrl = logoUrl;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    /**
     * The parameter has the same name as the field, so this. is what makes the assignment reach
     * the field rather than the parameter.
     */
    public void setTimeStamp(long mTimeStamp) {
        this.mTimeStamp = mTimeStamp;
    }
}
