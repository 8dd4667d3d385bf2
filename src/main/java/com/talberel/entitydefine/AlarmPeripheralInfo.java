/*
 * Describes one alarm peripheral attached to a device: its identity, model and version, online and
 * on/off state, upgrade details and a string of ability names. copyFrom copies another peripheral
 * field by field into this object in place, including the inherited extended attribute table.
 * clone makes a shallow copy. The uuid is not stored; each getUuid call builds it from the SN code
 * and peripheral id, and hasAbility tests the ability string by substring.
 */
package com.talberel.entitydefine;

import android.text.TextUtils;

import java.util.Hashtable;

public class AlarmPeripheralInfo extends DataInfo implements Cloneable{

    public enum AlarmPeripheralStatus {
        online, offline
    };
    public enum AlarmPeripheralEnable {
        on, off
    }

    /** 设备uuid*/
    private String mDeviceUUID;
    /** 设备类型*/
    private DeviceInfo.DeviceType mDeviceType;
    /** 外设id*/
    private String apId;
    /** 外设名称*/
    private String apName;
    /** 外设类型*/
    private String apType;
    /** 外设型号*/
    private String apModel;
    /** 外设版本号*/
    private String apVersion;
    /** 外设状态*/
    private AlarmPeripheralStatus apStatus;
    /** 外设开关状态*/
    private AlarmPeripheralEnable apEnable;
    /** 设备是否可以升级 */
    private boolean mCanBeUpgrade;
    /** 外设最新版本 */
    private String mNewVersion;
    /** 外设描述 */
    private String mDescription;
    /** 外设下载地址 */
    private String mPackageUrl;
    /** 设备SN号 */
    private String mDeviceSnCode;
    /** 是否是射频外设 */
    private boolean mIoType;
    /**
     * Holds ability names in one string, searched by hasAbility; a null or empty value means no
     * ability matches.
     */
    private String mAbility;

    public boolean isCanBeUpgrade() {
        return mCanBeUpgrade;
    }

    public void setCanBeUpgrade(boolean mCanBeUpgrade) {
        this.mCanBeUpgrade = mCanBeUpgrade;
    }

    public String getNewVersion() {
        return mNewVersion;
    }

    public void setNewVersion(String mNewVersion) {
        this.mNewVersion = mNewVersion;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public String getPackageUrl() {
        return mPackageUrl;
    }

    public void setPackageUrl(String mPackageUrl) {
        this.mPackageUrl = mPackageUrl;
    }

    public String getDeviceSnCode() {
        return mDeviceSnCode;
    }

    public void setDeviceSnCode(String mDeviceSnCode) {
        this.mDeviceSnCode = mDeviceSnCode;
    }

    public AlarmPeripheralEnable getApEnable() {
        return apEnable;
    }

    public void setApEnable(AlarmPeripheralEnable apEnable) {
        this.apEnable = apEnable;
    }

    public AlarmPeripheralStatus getApStatus() {
        return apStatus;
    }

    public void setApStatus(AlarmPeripheralStatus apStatus) {
        this.apStatus = apStatus;
    }

    public String getApVersion() {
        return apVersion;
    }

    public void setApVersion(String apVersion) {
        this.apVersion = apVersion;
    }

    public String getApModel() {
        return apModel;
    }

    public void setApModel(String apModel) {
        this.apModel = apModel;
    }

    public String getApType() {
        return apType;
    }

    public void setApType(String apType) {
        this.apType = apType;
    }

    public String getApName() {
        return apName;
    }

    public void setApName(String apName) {
        this.apName = apName;
    }

    public String getApId() {
        return apId;
    }

    public void setApId(String apId) {
        this.apId = apId;
    }


    public DeviceInfo.DeviceType getDeviceType() { return mDeviceType; }

    public void setDeviceType(DeviceInfo.DeviceType deviceType) { this.mDeviceType = deviceType; }

    public String getDeviceUUID() {
        return mDeviceUUID;
    }

    public void setDeviceUUID(String deviceUUID) {
        this.mDeviceUUID = deviceUUID;
    }

    //true 表示是射频外设，false表示为wifi外设
    public boolean isIoType() {
        return mIoType;
    }

    public void setmIoType(boolean ioType) {
        this.mIoType = ioType;
    }

    public void setAbility(String ability) {
        mAbility = ability;
    }

    /**
     * Matches by substring of the constant's name, not by whole token. For example, with mAbility
     * "AlphaBeta", a constant named Alpha or Beta returns true. A null or empty mAbility returns
     * false for every ability.
     */
    public boolean hasAbility(DeviceInfo.Abilitys ability) {
        if(TextUtils.isEmpty(mAbility)) {
            return false;
        }
        return mAbility.contains(ability.name());
    }

    /**
     * another must not be null; its values are assigned directly, with strings and enums shared by
     * reference.
     */
    public void copyFrom(AlarmPeripheralInfo another)
    {
        apName = another.apName;
        apType = another.apType;
        mDeviceUUID = another.mDeviceUUID;
        apModel = another.apModel;
        apVersion = another.apVersion;
        apStatus = another.apStatus;
        apEnable = another.apEnable;
        mDeviceType = another.mDeviceType;
        mCanBeUpgrade = another.mCanBeUpgrade;
        mDescription = another.mDescription;
        mDeviceSnCode = another.mDeviceSnCode;
        mNewVersion = another.mNewVersion;
        mPackageUrl = another.mPackageUrl;
        apId = another.apId;
        mIoType = another.mIoType;

        // This object keeps its own Hashtable and receives copies of the entries, so later puts or
        // removes on either table do not reach the other; the entry values themselves stay shared.
        // If both objects held the same table instance, clear() would empty it before putAll could
        // read it. The equality check returns first in that case, and also skips the copy when the
        // contents already match.
        if(another.extandAttributeTable != null) {
            if (extandAttributeTable == null) {
                extandAttributeTable = new Hashtable<String, Object>();
            }
            if(another.extandAttributeTable.equals(extandAttributeTable))
            {
                return;
            }
            extandAttributeTable.clear();
            extandAttributeTable.putAll(another.extandAttributeTable);
        } else {
            // A null source table sets this object's table reference to null as well.
            extandAttributeTable = null;
        }
    }

    /**
     * Returns the result of super.clone(), or null after printing the trace if that call throws.
     * The attribute table reference is not duplicated here.
     */
    public Object clone() {
        AlarmPeripheralInfo mAlarmPeripheralInfo = null;
        try{
            mAlarmPeripheralInfo = (AlarmPeripheralInfo) super.clone();
        }catch(Exception e) {
            e.printStackTrace();
        }
        return mAlarmPeripheralInfo;
    }

    @Override
    public String getUuid() {
        // Built on every call from mDeviceSnCode and apId, so changing either one changes the
        // uuid; mDeviceUUID plays no part.
        return EntityUtil.createAlarmPeripheralUuid(mDeviceSnCode, apId, 4);
    }
}
