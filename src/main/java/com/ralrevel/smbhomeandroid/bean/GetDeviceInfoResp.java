/*
 * Models a device-info response as a tree of plain Serializable beans. A top-level envelope holds
 * a success flag, code and message, and wraps one DataBean of device fields. DataBean nests one
 * DeviceChannelsBean, one DevicePermissionBean and one DeviceStatusBean, and the channel bean
 * nests two share beans of identical shape. Every class exposes its data both as public fields and
 * as getter/setter pairs, and offers a no-argument constructor beside an all-fields constructor,
 * so instances can be built empty and filled later or built in one call. Constructors and setters
 * store whatever they receive, including null, without validation or copying. The toString methods
 * print each field as name:value inside braces, concatenating the toString of nested beans, and
 * DeviceStatusBean renders its string list through listToString.
 */
package com.ralrevel.smbhomeandroid.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Outer envelope: success, code and msg describe the outcome and data carries the device payload.
 * Nothing checks these four against each other, so success can be true while data is null, and
 * callers must test data before dereferencing it.
 */
public class GetDeviceInfoResp implements Serializable{

    /**
     * Defaults to false under the no-argument constructor, so an envelope that is never filled
     * reads as unsuccessful.
     */
    public boolean success;
    /**
     * Both code and msg are free text with no format enforced; they stay null until set, and
     * toString then prints the literal null for them.
     */
    public String code;
    public String msg;
    /**
     * Stored by reference: the constructor and setData keep the caller's instance, so later
     * changes made through either reference are visible through both.
     */
    public DataBean data;

    /**
     * Leaves every field at its Java default, false or null, so the envelope can be filled field
     * by field afterwards.
     */
    public GetDeviceInfoResp(){}

    /**
     * Assigns the four arguments directly with no null checks; argument order matches field
     * declaration order.
     */
    public GetDeviceInfoResp(boolean success, String code, String msg, DataBean data) {
        this.success = success;
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    /**
     * Uses the get prefix for a boolean rather than is; because the field is also public, this
     * method and a direct field read always return the same value.
     */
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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Builds a brace-wrapped name:value list that resembles JSON but is not JSON: strings are
        // unquoted and null fields print as null. For success true, code "0", msg "ok" and data
        // null the result is {success:true,code:0,msg:ok,data:null}. A non-null data part comes
        // from DataBean.toString, so one call prints the whole tree.
        return "{"
                +"success"+":"+success
                +","+"code"+":"+code
                +","+"msg"+":"+msg
                +","+"data"+":"+data
                +"}";
    }

    /**
     * Device-level payload: a flat set of scalar fields plus three nested beans (deviceChannels,
     * devicePermission, deviceStatus). Numeric status and flag fields are plain ints with no named
     * constants here, so their allowed values are not checked in this class, and an unset int
     * reads as 0, indistinguishable from an explicit 0.
     */
    public static class DataBean implements Serializable{

        public String ability;
        public int accessSource;
        public int addingState;
        public String bindStatus;
        public int canBeUpgrade;
        public String companyId;
        public String devSubType;
        public String devType;
        public String devUpdateTime;
        public String deviceCatalog;
        public String deviceId;
        public String deviceModel;
        public int encryptMode;
        public String name;
        public int platForm;
        public String resolutions;
        /**
         * storeId is the only long in this bean, so values beyond the int range, such as
         * 3000000000, are held exactly; companyId, by contrast, is a String here but a long in
         * DevicePermissionBean.
         */
        public long storeId;
        /**
         * The one boolean in DataBean, defaulting to false; its accessor is getSupport4G rather
         * than an is-prefixed name.
         */
        public boolean support4G;
        public String syncStatus;
        public int onlineStatus;
        public String deviceThroughAbility;
        public String version;
        public String lastVersion;
        public int supportAsyncCheck;
        public String devIp;
        /**
         * devPort is kept as a String while streamPort below is an int, so comparing or combining
         * the two needs an explicit conversion such as Integer.parseInt, which throws
         * NumberFormatException on non-numeric text.
         */
        public String devPort;
        public String devMac;
        public int streamPort;
        public String gbCode;
        public String gbStreamModel;
        public String productId;
        public String playToken;
        public String playInfo;
        public int weChatAppletStatus;
        public String illuminance;
        public int electric;
        public String netType;
        public int signalIntensity;
        public String wifiSsid;
        public int channelNum;
        /**
         * Despite the plural name, this holds one DeviceChannelsBean object, not a collection.
         * channelNum above is a separate int, and nothing ties the two together, so a count above
         * 1 can sit beside a single channel object.
         */
        public DeviceChannelsBean deviceChannels;
        public int alarmDefenceStatus;
        public int deviceWorkStatus;
        public String sdCardStatus;
        /**
         * Nested permission record; it is null unless set, and toString then prints
         * devicePermission:null instead of expanding it.
         */
        public DevicePermissionBean devicePermission;
        public String shareStatus;
        /**
         * Nested status record; its toString output includes the sendShare list rendered by
         * listToString.
         */
        public DeviceStatusBean deviceStatus;
        public int flowReChargeFlag;
        public String warrantStatus;
        public int isLimit;

        /**
         * Creates a DataBean with every String and nested bean null, every int and storeId 0, and
         * support4G false; fields are then filled through setters or direct assignment.
         */
        public DataBean(){}

        /**
         * Takes all 50 fields positionally in declaration order and assigns them directly. Many
         * neighbouring parameters share a type (devIp, devPort and devMac are all String), so
         * swapping two arguments at a call site compiles and silently stores values in the wrong
         * fields. When adding a field, keep this parameter list, the field list and toString in
         * the same order.
         */
        public DataBean(String ability, int accessSource, int addingState, String bindStatus, int canBeUpgrade, String companyId, String devSubType, String devType, String devUpdateTime, String deviceCatalog, String deviceId, String deviceModel, int encryptMode, String name, int platForm, String resolutions, long storeId, boolean support4G, String syncStatus, int onlineStatus, String deviceThroughAbility, String version, String lastVersion, int supportAsyncCheck, String devIp, String devPort, String devMac, int streamPort, String gbCode, String gbStreamModel, String productId, String playToken, String playInfo, int weChatAppletStatus, String illuminance, int electric, String netType, int signalIntensity, String wifiSsid, int channelNum, DeviceChannelsBean deviceChannels, int alarmDefenceStatus, int deviceWorkStatus, String sdCardStatus, DevicePermissionBean devicePermission, String shareStatus, DeviceStatusBean deviceStatus, int flowReChargeFlag, String warrantStatus, int isLimit) {
            this.ability = ability;
            this.accessSource = accessSource;
            this.addingState = addingState;
            this.bindStatus = bindStatus;
            this.canBeUpgrade = canBeUpgrade;
            this.companyId = companyId;
            this.devSubType = devSubType;
            this.devType = devType;
            this.devUpdateTime = devUpdateTime;
            this.deviceCatalog = deviceCatalog;
            this.deviceId = deviceId;
            this.deviceModel = deviceModel;
            this.encryptMode = encryptMode;
            this.name = name;
            this.platForm = platForm;
            this.resolutions = resolutions;
            this.storeId = storeId;
            this.support4G = support4G;
            this.syncStatus = syncStatus;
            this.onlineStatus = onlineStatus;
            this.deviceThroughAbility = deviceThroughAbility;
            this.version = version;
            this.lastVersion = lastVersion;
            this.supportAsyncCheck = supportAsyncCheck;
            this.devIp = devIp;
            this.devPort = devPort;
            this.devMac = devMac;
            this.streamPort = streamPort;
            this.gbCode = gbCode;
            this.gbStreamModel = gbStreamModel;
            this.productId = productId;
            this.playToken = playToken;
            this.playInfo = playInfo;
            this.weChatAppletStatus = weChatAppletStatus;
            this.illuminance = illuminance;
            this.electric = electric;
            this.netType = netType;
            this.signalIntensity = signalIntensity;
            this.wifiSsid = wifiSsid;
            this.channelNum = channelNum;
            this.deviceChannels = deviceChannels;
            this.alarmDefenceStatus = alarmDefenceStatus;
            this.deviceWorkStatus = deviceWorkStatus;
            this.sdCardStatus = sdCardStatus;
            this.devicePermission = devicePermission;
            this.shareStatus = shareStatus;
            this.deviceStatus = deviceStatus;
            this.flowReChargeFlag = flowReChargeFlag;
            this.warrantStatus = warrantStatus;
            this.isLimit = isLimit;
        }

        /**
         * Each getter and setter from here on reads or writes the matching public field with no
         * validation, conversion or copying, and setters for reference types accept null.
         */
        public String getAbility() {
            return ability;
        }

        public void setAbility(String ability) {
            this.ability = ability;
        }

        public int getAccessSource() {
            return accessSource;
        }

        public void setAccessSource(int accessSource) {
            this.accessSource = accessSource;
        }

        public int getAddingState() {
            return addingState;
        }

        public void setAddingState(int addingState) {
            this.addingState = addingState;
        }

        public String getBindStatus() {
            return bindStatus;
        }

        public void setBindStatus(String bindStatus) {
            this.bindStatus = bindStatus;
        }

        public int getCanBeUpgrade() {
            return canBeUpgrade;
        }

        public void setCanBeUpgrade(int canBeUpgrade) {
            this.canBeUpgrade = canBeUpgrade;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getDevSubType() {
            return devSubType;
        }

        public void setDevSubType(String devSubType) {
            this.devSubType = devSubType;
        }

        public String getDevType() {
            return devType;
        }

        public void setDevType(String devType) {
            this.devType = devType;
        }

        public String getDevUpdateTime() {
            return devUpdateTime;
        }

        public void setDevUpdateTime(String devUpdateTime) {
            this.devUpdateTime = devUpdateTime;
        }

        public String getDeviceCatalog() {
            return deviceCatalog;
        }

        public void setDeviceCatalog(String deviceCatalog) {
            this.deviceCatalog = deviceCatalog;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public int getEncryptMode() {
            return encryptMode;
        }

        public void setEncryptMode(int encryptMode) {
            this.encryptMode = encryptMode;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPlatForm() {
            return platForm;
        }

        public void setPlatForm(int platForm) {
            this.platForm = platForm;
        }

        public String getResolutions() {
            return resolutions;
        }

        public void setResolutions(String resolutions) {
            this.resolutions = resolutions;
        }

        public long getStoreId() {
            return storeId;
        }

        public void setStoreId(long storeId) {
            this.storeId = storeId;
        }

        public boolean getSupport4G() {
            return support4G;
        }

        public void setSupport4G(boolean support4G) {
            this.support4G = support4G;
        }

        public String getSyncStatus() {
            return syncStatus;
        }

        public void setSyncStatus(String syncStatus) {
            this.syncStatus = syncStatus;
        }

        public int getOnlineStatus() {
            return onlineStatus;
        }

        public void setOnlineStatus(int onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        public String getDeviceThroughAbility() {
            return deviceThroughAbility;
        }

        public void setDeviceThroughAbility(String deviceThroughAbility) {
            this.deviceThroughAbility = deviceThroughAbility;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getLastVersion() {
            return lastVersion;
        }

        public void setLastVersion(String lastVersion) {
            this.lastVersion = lastVersion;
        }

        public int getSupportAsyncCheck() {
            return supportAsyncCheck;
        }

        public void setSupportAsyncCheck(int supportAsyncCheck) {
            this.supportAsyncCheck = supportAsyncCheck;
        }

        public String getDevIp() {
            return devIp;
        }

        public void setDevIp(String devIp) {
            this.devIp = devIp;
        }

        public String getDevPort() {
            return devPort;
        }

        public void setDevPort(String devPort) {
            this.devPort = devPort;
        }

        public String getDevMac() {
            return devMac;
        }

        public void setDevMac(String devMac) {
            this.devMac = devMac;
        }

        public int getStreamPort() {
            return streamPort;
        }

        public void setStreamPort(int streamPort) {
            this.streamPort = streamPort;
        }

        public String getGbCode() {
            return gbCode;
        }

        public void setGbCode(String gbCode) {
            this.gbCode = gbCode;
        }

        public String getGbStreamModel() {
            return gbStreamModel;
        }

        public void setGbStreamModel(String gbStreamModel) {
            this.gbStreamModel = gbStreamModel;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getPlayToken() {
            return playToken;
        }

        public void setPlayToken(String playToken) {
            this.playToken = playToken;
        }

        public String getPlayInfo() {
            return playInfo;
        }

        public void setPlayInfo(String playInfo) {
            this.playInfo = playInfo;
        }

        public int getWeChatAppletStatus() {
            return weChatAppletStatus;
        }

        public void setWeChatAppletStatus(int weChatAppletStatus) {
            this.weChatAppletStatus = weChatAppletStatus;
        }

        public String getIlluminance() {
            return illuminance;
        }

        public void setIlluminance(String illuminance) {
            this.illuminance = illuminance;
        }

        public int getElectric() {
            return electric;
        }

        public void setElectric(int electric) {
            this.electric = electric;
        }

        public String getNetType() {
            return netType;
        }

        public void setNetType(String netType) {
            this.netType = netType;
        }

        public int getSignalIntensity() {
            return signalIntensity;
        }

        public void setSignalIntensity(int signalIntensity) {
            this.signalIntensity = signalIntensity;
        }

        public String getWifiSsid() {
            return wifiSsid;
        }

        public void setWifiSsid(String wifiSsid) {
            this.wifiSsid = wifiSsid;
        }

        public int getChannelNum() {
            return channelNum;
        }

        public void setChannelNum(int channelNum) {
            this.channelNum = channelNum;
        }

        /**
         * Returns the stored channel object itself, so changes made through the returned reference
         * also change what this DataBean holds.
         */
        public DeviceChannelsBean getDeviceChannels() {
            return deviceChannels;
        }

        public void setDeviceChannels(DeviceChannelsBean deviceChannels) {
            this.deviceChannels = deviceChannels;
        }

        public int getAlarmDefenceStatus() {
            return alarmDefenceStatus;
        }

        public void setAlarmDefenceStatus(int alarmDefenceStatus) {
            this.alarmDefenceStatus = alarmDefenceStatus;
        }

        public int getDeviceWorkStatus() {
            return deviceWorkStatus;
        }

        public void setDeviceWorkStatus(int deviceWorkStatus) {
            this.deviceWorkStatus = deviceWorkStatus;
        }

        public String getSdCardStatus() {
            return sdCardStatus;
        }

        public void setSdCardStatus(String sdCardStatus) {
            this.sdCardStatus = sdCardStatus;
        }

        public DevicePermissionBean getDevicePermission() {
            return devicePermission;
        }

        public void setDevicePermission(DevicePermissionBean devicePermission) {
            this.devicePermission = devicePermission;
        }

        public String getShareStatus() {
            return shareStatus;
        }

        public void setShareStatus(String shareStatus) {
            this.shareStatus = shareStatus;
        }

        public DeviceStatusBean getDeviceStatus() {
            return deviceStatus;
        }

        public void setDeviceStatus(DeviceStatusBean deviceStatus) {
            this.deviceStatus = deviceStatus;
        }

        public int getFlowReChargeFlag() {
            return flowReChargeFlag;
        }

        public void setFlowReChargeFlag(int flowReChargeFlag) {
            this.flowReChargeFlag = flowReChargeFlag;
        }

        public String getWarrantStatus() {
            return warrantStatus;
        }

        public void setWarrantStatus(String warrantStatus) {
            this.warrantStatus = warrantStatus;
        }

        public int getIsLimit() {
            return isLimit;
        }

        public void setIsLimit(int isLimit) {
            this.isLimit = isLimit;
        }

        @Override
        public String toString() {
            // Lists all 50 fields in declaration order as name:value. Nested beans are expanded
            // through their own toString, so a DataBean with deviceChannels set prints a second
            // brace group inside its own, as in
            // ,deviceChannels:{deviceId:...,channelId:...},alarmDefenceStatus:0.
            return "{"
                    +"ability"+":"+ability
                    +","+"accessSource"+":"+accessSource
                    +","+"addingState"+":"+addingState
                    +","+"bindStatus"+":"+bindStatus
                    +","+"canBeUpgrade"+":"+canBeUpgrade
                    +","+"companyId"+":"+companyId
                    +","+"devSubType"+":"+devSubType
                    +","+"devType"+":"+devType
                    +","+"devUpdateTime"+":"+devUpdateTime
                    +","+"deviceCatalog"+":"+deviceCatalog
                    +","+"deviceId"+":"+deviceId
                    +","+"deviceModel"+":"+deviceModel
                    +","+"encryptMode"+":"+encryptMode
                    +","+"name"+":"+name
                    +","+"platForm"+":"+platForm
                    +","+"resolutions"+":"+resolutions
                    +","+"storeId"+":"+storeId
                    +","+"support4G"+":"+support4G
                    +","+"syncStatus"+":"+syncStatus
                    +","+"onlineStatus"+":"+onlineStatus
                    +","+"deviceThroughAbility"+":"+deviceThroughAbility
                    +","+"version"+":"+version
                    +","+"lastVersion"+":"+lastVersion
                    +","+"supportAsyncCheck"+":"+supportAsyncCheck
                    +","+"devIp"+":"+devIp
                    +","+"devPort"+":"+devPort
                    +","+"devMac"+":"+devMac
                    +","+"streamPort"+":"+streamPort
                    +","+"gbCode"+":"+gbCode
                    +","+"gbStreamModel"+":"+gbStreamModel
                    +","+"productId"+":"+productId
                    +","+"playToken"+":"+playToken
                    +","+"playInfo"+":"+playInfo
                    +","+"weChatAppletStatus"+":"+weChatAppletStatus
                    +","+"illuminance"+":"+illuminance
                    +","+"electric"+":"+electric
                    +","+"netType"+":"+netType
                    +","+"signalIntensity"+":"+signalIntensity
                    +","+"wifiSsid"+":"+wifiSsid
                    +","+"channelNum"+":"+channelNum
                    +","+"deviceChannels"+":"+deviceChannels
                    +","+"alarmDefenceStatus"+":"+alarmDefenceStatus
                    +","+"deviceWorkStatus"+":"+deviceWorkStatus
                    +","+"sdCardStatus"+":"+sdCardStatus
                    +","+"devicePermission"+":"+devicePermission
                    +","+"shareStatus"+":"+shareStatus
                    +","+"deviceStatus"+":"+deviceStatus
                    +","+"flowReChargeFlag"+":"+flowReChargeFlag
                    +","+"warrantStatus"+":"+warrantStatus
                    +","+"isLimit"+":"+isLimit
                    +"}";
        }
    }

    /**
     * Fields for one channel of a device, including two nested share records. Its fields overlap
     * DataBean (deviceId, version, onlineStatus), but the values are held separately, so updating
     * onlineStatus here does not change DataBean.onlineStatus.
     */
    public static class DeviceChannelsBean implements Serializable{

        public String deviceId;
        public String channelId;
        public String channelName;
        public String unitType;
        public String channelPicUrl;
        public int channelType;
        public String channelMac;
        public String version;
        /**
         * enable, accessLimit and cloudStorageFlag are ints rather than booleans, so any integer
         * is accepted, and 0 is also the value when unset.
         */
        public int enable;
        public int accessLimit;
        public int onlineStatus;
        public String channelAbility;
        public String channelUpdateTime;
        public String cameraStatus;
        public String armStatus;
        public String doorStatus;
        public int cloudStorageFlag;
        /**
         * deviceChannelShareFrom and deviceChannelShareList have identical fields but distinct
         * types, so one cannot be assigned to the other without copying the three strings across;
         * deviceChannelShareList holds one record despite its name.
         */
        public DeviceChannelShareFromBean deviceChannelShareFrom;
        public DeviceChannelShareListBean deviceChannelShareList;

        /**
         * Positional constructor over all 19 fields in declaration order; 12 of the parameters are
         * String, so the compiler cannot catch two of them passed in swapped positions.
         */
        public DeviceChannelsBean(String deviceId, String channelId, String channelName, String unitType, String channelPicUrl, int channelType, String channelMac, String version, int enable, int accessLimit, int onlineStatus, String channelAbility, String channelUpdateTime, String cameraStatus, String armStatus, String doorStatus, int cloudStorageFlag, DeviceChannelShareFromBean deviceChannelShareFrom, DeviceChannelShareListBean deviceChannelShareList) {
            this.deviceId = deviceId;
            this.channelId = channelId;
            this.channelName = channelName;
            this.unitType = unitType;
            this.channelPicUrl = channelPicUrl;
            this.channelType = channelType;
            this.channelMac = channelMac;
            this.version = version;
            this.enable = enable;
            this.accessLimit = accessLimit;
            this.onlineStatus = onlineStatus;
            this.channelAbility = channelAbility;
            this.channelUpdateTime = channelUpdateTime;
            this.cameraStatus = cameraStatus;
            this.armStatus = armStatus;
            this.doorStatus = doorStatus;
            this.cloudStorageFlag = cloudStorageFlag;
            this.deviceChannelShareFrom = deviceChannelShareFrom;
            this.deviceChannelShareList = deviceChannelShareList;
        }

        /**
         * Leaves every String and both share beans null and every int 0, for field-by-field
         * filling.
         */
        public DeviceChannelsBean()
        {

        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public String getUnitType() {
            return unitType;
        }

        public void setUnitType(String unitType) {
            this.unitType = unitType;
        }

        public String getChannelPicUrl() {
            return channelPicUrl;
        }

        public void setChannelPicUrl(String channelPicUrl) {
            this.channelPicUrl = channelPicUrl;
        }

        public int getChannelType() {
            return channelType;
        }

        public void setChannelType(int channelType) {
            this.channelType = channelType;
        }

        public String getChannelMac() {
            return channelMac;
        }

        public void setChannelMac(String channelMac) {
            this.channelMac = channelMac;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public int getEnable() {
            return enable;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public int getAccessLimit() {
            return accessLimit;
        }

        public void setAccessLimit(int accessLimit) {
            this.accessLimit = accessLimit;
        }

        public int getOnlineStatus() {
            return onlineStatus;
        }

        public void setOnlineStatus(int onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        public String getChannelAbility() {
            return channelAbility;
        }

        public void setChannelAbility(String channelAbility) {
            this.channelAbility = channelAbility;
        }

        public String getChannelUpdateTime() {
            return channelUpdateTime;
        }

        public void setChannelUpdateTime(String channelUpdateTime) {
            this.channelUpdateTime = channelUpdateTime;
        }

        public String getCameraStatus() {
            return cameraStatus;
        }

        public void setCameraStatus(String cameraStatus) {
            this.cameraStatus = cameraStatus;
        }

        public String getArmStatus() {
            return armStatus;
        }

        public void setArmStatus(String armStatus) {
            this.armStatus = armStatus;
        }

        public String getDoorStatus() {
            return doorStatus;
        }

        public void setDoorStatus(String doorStatus) {
            this.doorStatus = doorStatus;
        }

        public int getCloudStorageFlag() {
            return cloudStorageFlag;
        }

        public void setCloudStorageFlag(int cloudStorageFlag) {
            this.cloudStorageFlag = cloudStorageFlag;
        }

        public DeviceChannelShareFromBean getDeviceChannelShareFrom() {
            return deviceChannelShareFrom;
        }

        public void setDeviceChannelShareFrom(DeviceChannelShareFromBean deviceChannelShareFrom) {
            this.deviceChannelShareFrom = deviceChannelShareFrom;
        }

        public DeviceChannelShareListBean getDeviceChannelShareList() {
            return deviceChannelShareList;
        }

        public void setDeviceChannelShareList(DeviceChannelShareListBean deviceChannelShareList) {
            this.deviceChannelShareList = deviceChannelShareList;
        }

        @Override
        public String toString() {
            // Prints the 19 fields in declaration order; each share bean appears as a nested
            // {companyId:...,userId:...,permission:...} group, or as null when unset.
            return "{"
                    +"deviceId"+":"+deviceId
                    +","+"channelId"+":"+channelId
                    +","+"channelName"+":"+channelName
                    +","+"unitType"+":"+unitType
                    +","+"channelPicUrl"+":"+channelPicUrl
                    +","+"channelType"+":"+channelType
                    +","+"channelMac"+":"+channelMac
                    +","+"version"+":"+version
                    +","+"enable"+":"+enable
                    +","+"accessLimit"+":"+accessLimit
                    +","+"onlineStatus"+":"+onlineStatus
                    +","+"channelAbility"+":"+channelAbility
                    +","+"channelUpdateTime"+":"+channelUpdateTime
                    +","+"cameraStatus"+":"+cameraStatus
                    +","+"armStatus"+":"+armStatus
                    +","+"doorStatus"+":"+doorStatus
                    +","+"cloudStorageFlag"+":"+cloudStorageFlag
                    +","+"deviceChannelShareFrom"+":"+deviceChannelShareFrom
                    +","+"deviceChannelShareList"+":"+deviceChannelShareList
                    +"}";
        }
    }

    /**
     * Three-string record nested in DeviceChannelsBean as deviceChannelShareFrom; here companyId
     * is a String, whereas DevicePermissionBean stores its companyId as a long.
     */
    public static class DeviceChannelShareFromBean implements Serializable{

        public String companyId;
        public String userId;
        public String permission;

        public DeviceChannelShareFromBean()
        {

        }

        /**
         * Stores the three arguments directly; since all are String, passing them in the wrong
         * order compiles without complaint.
         */
        public DeviceChannelShareFromBean(String companyId, String userId, String permission) {
            this.companyId = companyId;
            this.userId = userId;
            this.permission = permission;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getPermission() {
            return permission;
        }

        public void setPermission(String permission) {
            this.permission = permission;
        }

        @Override
        public String toString() {
            // For companyId "7", userId "u1" and permission null the output is
            // {companyId:7,userId:u1,permission:null}.
            return "{"
                    + "companyId" + ":" + companyId
                    + "," + "userId" + ":" + userId
                    + "," + "permission" + ":" + permission
                    + "}";
        }
    }

    /**
     * Same three fields and same behaviour as DeviceChannelShareFromBean, kept as a separate type;
     * it is referenced from DeviceChannelsBean.deviceChannelShareList and holds a single record,
     * not a list.
     */
    public static class DeviceChannelShareListBean implements Serializable{

        public String companyId;
        public String userId;
        public String permission;

        public DeviceChannelShareListBean()
        {

        }

        /**
         * Direct assignment of the three strings, in the same parameter order as
         * DeviceChannelShareFromBean's constructor, so either type can be built with identical
         * arguments.
         */
        public DeviceChannelShareListBean(String companyId, String userId, String permission) {
            this.companyId = companyId;
            this.userId = userId;
            this.permission = permission;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getPermission() {
            return permission;
        }

        public void setPermission(String permission) {
            this.permission = permission;
        }

        @Override
        public String toString() {
            // Renders exactly like the share-from bean, so in printed output the two share records
            // are told apart only by the field name before them in DeviceChannelsBean.toString.
            return "{"
                    + "companyId" + ":" + companyId
                    + "," + "userId" + ":" + userId
                    + "," + "permission" + ":" + permission
                    + "}";
        }
    }

    /**
     * Permission record attached to DataBean. It mixes id types: id and companyId are long, while
     * appId, deviceId and the two user fields are String. Matching deviceId against
     * DataBean.deviceId is therefore a string comparison, but matching companyId against
     * DataBean.companyId needs a conversion.
     */
    public static class DevicePermissionBean implements Serializable{

        public long id;
        public String appId;
        public long companyId;
        public String fromUser;
        public String targetUser;
        public String deviceId;
        public int permissionType;
        public String permission;
        public String permissionExt;
        /**
         * beginTime and endTime are longs with no unit or ordering enforced; nothing here checks
         * that beginTime is not after endTime, and both are 0 when unset.
         */
        public long beginTime;
        public long endTime;
        public String status;
        /**
         * Boolean defaulting to false; its accessor keeps the get prefix as getNeedToLc.
         */
        public boolean needToLc;

        /**
         * Assigns all 13 fields positionally. id, appId and companyId run long, String, long, and
         * an int argument for either long widens silently, so a misplaced numeric argument is not
         * flagged.
         */
        public DevicePermissionBean(long id, String appId, long companyId, String fromUser, String targetUser, String deviceId, int permissionType, String permission, String permissionExt, long beginTime, long endTime, String status, boolean needToLc) {
            this.id = id;
            this.appId = appId;
            this.companyId = companyId;
            this.fromUser = fromUser;
            this.targetUser = targetUser;
            this.deviceId = deviceId;
            this.permissionType = permissionType;
            this.permission = permission;
            this.permissionExt = permissionExt;
            this.beginTime = beginTime;
            this.endTime = endTime;
            this.status = status;
            this.needToLc = needToLc;
        }

        /**
         * Leaves the long and int fields at 0, needToLc false and strings null, for field-by-field
         * filling.
         */
        public DevicePermissionBean()
        {

        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public long getCompanyId() {
            return companyId;
        }

        public void setCompanyId(long companyId) {
            this.companyId = companyId;
        }

        public String getFromUser() {
            return fromUser;
        }

        public void setFromUser(String fromUser) {
            this.fromUser = fromUser;
        }

        public String getTargetUser() {
            return targetUser;
        }

        public void setTargetUser(String targetUser) {
            this.targetUser = targetUser;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public int getPermissionType() {
            return permissionType;
        }

        public void setPermissionType(int permissionType) {
            this.permissionType = permissionType;
        }

        public String getPermission() {
            return permission;
        }

        public void setPermission(String permission) {
            this.permission = permission;
        }

        public String getPermissionExt() {
            return permissionExt;
        }

        public void setPermissionExt(String permissionExt) {
            this.permissionExt = permissionExt;
        }

        public long getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public boolean getNeedToLc() {
            return needToLc;
        }

        public void setNeedToLc(boolean needToLc) {
            this.needToLc = needToLc;
        }

        @Override
        public String toString() {
            // Prints longs as decimal digits and needToLc as true or false, so an unset record
            // shows id:0, beginTime:0, endTime:0 and needToLc:false.
            return "{"
                    +"id"+":"+id
                    +","+"appId"+":"+appId
                    +","+"companyId"+":"+companyId
                    +","+"fromUser"+":"+fromUser
                    +","+"targetUser"+":"+targetUser
                    +","+"deviceId"+":"+deviceId
                    +","+"permissionType"+":"+permissionType
                    +","+"permission"+":"+permission
                    +","+"permissionExt"+":"+permissionExt
                    +","+"beginTime"+":"+beginTime
                    +","+"endTime"+":"+endTime
                    +","+"status"+":"+status
                    +","+"needToLc"+":"+needToLc
                    +"}";
        }
    }

    /**
     * Status record whose only collection is sendShare. toString sends that field through
     * listToString, so a null list and an empty list both print as [].
     */
    public static class DeviceStatusBean implements Serializable{

        public String b2cShare;
        public String deposit;
        public String receiveShare;
        /**
         * Declared as List<String>, but the constructor and setter take a raw List, so the
         * compiler does not check element types on those paths; listToString relies only on each
         * element's toString.
         */
        public List<String> sendShare;
        public int status;

        public DeviceStatusBean()
        {

        }

        /**
         * Stores the given list reference as-is through an unchecked assignment from the raw type,
         * so later additions to the caller's list show up here and in toString.
         */
        public DeviceStatusBean(String b2cShare, String deposit, String receiveShare, List sendShare, int status) {
            this.b2cShare = b2cShare;
            this.deposit = deposit;
            this.receiveShare = receiveShare;
            this.sendShare = sendShare;
            this.status = status;
        }

        public String getB2cShare() {
            return b2cShare;
        }

        public void setB2cShare(String b2cShare) {
            this.b2cShare = b2cShare;
        }

        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public String getReceiveShare() {
            return receiveShare;
        }

        public void setReceiveShare(String receiveShare) {
            this.receiveShare = receiveShare;
        }

        /**
         * Returns the live list, not a copy; modifying it changes this bean's state.
         */
        public List<String> getSendShare() {
            return sendShare;
        }

        /**
         * Raw List parameter, assigned without checks or copying; null is accepted and later
         * prints as [].
         */
        public void setSendShare(List sendShare) {
            this.sendShare = sendShare;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        @Override
        public String toString() {
            // For b2cShare null, deposit null, receiveShare "x", sendShare [a, b] and status 2 the
            // output is {b2cShare:null,deposit:null,receiveShare:x,sendShare:[a,b],status:2}.
            // List.toString would instead print [a, b] with a space, and null for a null list,
            // which is why the list goes through listToString.
            return "{"
                    +"b2cShare"+":"+b2cShare
                    +","+"deposit"+":"+deposit
                    +","+"receiveShare"+":"+receiveShare
                    +","+"sendShare"+":"+listToString(sendShare)
                    +","+"status"+":"+status
                    +"}";
        }

        /**
         * Renders a list as [e1,e2,...] with no spaces: it appends each element's toString
         * followed by a comma, then removes the final comma. It takes List<?>, so any list can be
         * passed.
         */
        public String listToString(List<?> list)
        {
            // The early return covers both null and empty input. It also keeps the later delete
            // correct, because the loop below then always appends at least one comma; without it
            // an empty list would lose its opening bracket to the delete and end as ].
            if(list==null||list.size()==0)
            {
                return "[]";
            }
            // StringBuffer is the synchronized variant, but the buffer is local to this call, so
            // the locking has no effect on the result.
            StringBuffer sb=new StringBuffer();
            sb.append("[");
            // For a list holding a and b, the buffer grows from [ to [a, to [a,b, before the
            // trailing comma is removed.
            for(Object obj:list)
            {
                sb.append(obj.toString()).append(",");
            }
            // drop the trailing separator
            sb.delete(sb.length()-1, sb.length());
            // Closes the bracket after the delete, so [a,b, becomes [a,b and then [a,b].
            sb.append("]");
            return sb.toString();
        }
    }
}
