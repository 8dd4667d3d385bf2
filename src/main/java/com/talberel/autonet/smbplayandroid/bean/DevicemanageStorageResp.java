/*
 * Serializable result combining the usual success, code and error message fields with a storage
 * count returned as text.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class DevicemanageStorageResp implements Serializable {
    public boolean success;
    public String code;
    public String errMsg;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    /** Number of storage devices (cards/disks) the device reports, as a numeric string. */
    public String storageDeviceListSize;

    /**
     * Returns the raw string. A caller that needs a number must parse it and handle null or
     * non-numeric text, since nothing here converts or checks it.
     */
    public String getStorageDeviceListSize() {
        return storageDeviceListSize;
    }

    public void setStorageDeviceListSize(String storageDeviceListSize) {
        this.storageDeviceListSize = storageDeviceListSize;
    }
}
