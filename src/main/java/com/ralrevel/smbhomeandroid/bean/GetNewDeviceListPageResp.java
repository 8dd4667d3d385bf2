/*
 * Holds one reply for a device-list page: a success flag, a code, an error message and a list of
 * device records. Each device carries a list of channel records, and each channel carries a list
 * of strings. All three types are mutable holders with public fields plus getters and setters, and
 * nothing here checks or converts the values. Their toString methods nest: the reply prints its
 * devices through listToString, each device prints its channels the same way, and each channel
 * prints its string list, so one call on the reply renders the whole tree as brace-and-colon text
 * without quotes.
 */
package com.ralrevel.smbhomeandroid.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, and every field in the tree is a String, a boolean or a List whose element type is
 * a String or one of the Serializable nested beans. The whole tree can therefore go through Java
 * object serialization as long as the List objects placed in it are serializable too.
 */
public class GetNewDeviceListPageResp implements Serializable {

    /**
     * Public fields and the getters and setters read and write the same storage, and no accessor
     * validates. Nothing ties success, code and errMsg together, so any combination can be set.
     */
    public boolean success;
    /**
     * Kept as a String, so a numeric-looking value such as 0 stays text; this class never compares
     * or interprets it.
     */
    public String code;
    /**
     * Element type is the nested DataBean. A null list and an empty list print the same way in
     * toString, as [].
     */
    public List<DataBean> data;
    public String errMsg;

    /**
     * Leaves success false and code, data and errMsg null until they are set. toString still works
     * in that state: listToString turns the null list into [], and string concatenation prints
     * each null String as null.
     */
    public GetNewDeviceListPageResp() {
    }

    /**
     * Stores each argument as given. The data list is kept by reference, so later changes the
     * caller makes to that list show up in this object.
     */
    public GetNewDeviceListPageResp(boolean success, String code, List<DataBean> data, String errMsg) {
        this.success = success;
        this.code = code;
        this.data = data;
        this.errMsg = errMsg;
    }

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

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this
     * reply's data.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Replaces the reference. Passing null is accepted and only changes printing, which then shows
     * data:[].
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    @Override
    public String toString() {
        // Builds the text field by field in declaration order. Example: success true, code "0",
        // data null and errMsg null give {success:true,code:0,data:[],errMsg:null}. With one
        // device, data prints as [ followed by that device's own brace text and then ].
        return "{" +
                "success:" + success +
                ",code:" + code +
                ",data:" + listToString(data) +
                ",errMsg:" + errMsg +
                "}";
    }

    /**
     * Renders a list as [e1,e2,...] using each element's own toString, and takes a raw List so it
     * works for any element type. Every element is dereferenced in the loop, so the list must hold
     * no null entries.
     */
    public String listToString(List list) {
        // This early return keeps the comma-removal step correct. For an empty list the buffer
        // would hold only [, and deleting its last character would remove that bracket, so the
        // method would return ] alone.
        if(list == null || list.size() == 0) {
            return "[]";
        }
        // For n elements the loop leaves n commas in the buffer, and only the last one is removed
        // below.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("[");
        // Each element is followed by a comma, including the last one, which the delete step then
        // strips.
        for(Object obj : list) {
            stringBuffer.append(obj.toString());
            stringBuffer.append(",");
        }
        // drop the trailing comma
        stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
        // Trace for two elements whose toString gives a and b: the buffer holds "[", then "[a,",
        // then "[a,b,". The delete leaves "[a,b", and this append gives "[a,b]".
        stringBuffer.append("]");
        return stringBuffer.toString();
    }

    /**
     * One device record inside data. As a static nested class it has no outer instance, so it
     * cannot call the reply's listToString and keeps its own identical copy for printing channels.
     */
    public static class DataBean implements Serializable {

        /**
         * Forty fields in all: thirty-four Strings, five booleans (canBeUpgrade, fireSyncBind,
         * nameChange, offline, support4G) and the channels list. Identifiers, type names, states
         * and timestamps are all kept as raw Strings, and nothing in this class parses or compares
         * them.
         */
        public String ability;
        public String accessSource;
        public String addingState;
        public String appId;
        public String baseline;
        public String bindStatus;
        public String brand;
        /**
         * Primitive boolean, so it can never be null. A record built with the no-arg constructor
         * reports false here until it is set.
         */
        public boolean canBeUpgrade;
        /**
         * Channel records of this device, printed by this class's own listToString, so null and
         * empty both show as channels:[].
         */
        public List<ChannelsBean> channels;
        public String code;
        public String companyId;
        /**
         * Time values are held as plain Strings, with no parsing or time-zone handling anywhere in
         * this class.
         */
        public String createTime;
        public String createUser;
        public String devLoginName;
        public String devSubType;
        public String devSubTypeName;
        public String devType;
        public String devUpdateTime;
        public String devUsername;
        public String deviceCatalog;
        public String deviceId;
        public String deviceModel;
        public String encryptMode;
        public boolean fireSyncBind;
        public String id;
        public String isEnableConfig;
        public String manufactorer;
        public String name;
        public boolean nameChange;
        public boolean offline;
        public String platForm;
        public String resolutions;
        public String status;
        public String storeId;
        public boolean support4G;
        public String syncStatus;
        public String updateTime;
        public String updateUser;
        public String videoPlayingMode;
        public String withdrawStatus;

        /**
         * Leaves every String and the channels list null and every boolean false.
         */
        public DataBean() {
        }

        /**
         * Positional constructor taking all forty fields in declaration order. Because most
         * parameters are Strings, swapping two of them still compiles and quietly stores each
         * value in the other field, so callers must follow this exact order.
         */
        public DataBean(String ability, String accessSource, String addingState, String appId, String baseline, String bindStatus, String brand, boolean canBeUpgrade, List<ChannelsBean> channels, String code, String companyId, String createTime, String createUser, String devLoginName, String devSubType, String devSubTypeName, String devType, String devUpdateTime, String devUsername, String deviceCatalog, String deviceId, String deviceModel, String encryptMode, boolean fireSyncBind, String id, String isEnableConfig, String manufactorer, String name, boolean nameChange, boolean offline, String platForm, String resolutions, String status, String storeId, boolean support4G, String syncStatus, String updateTime, String updateUser, String videoPlayingMode, String withdrawStatus) {
            this.ability = ability;
            this.accessSource = accessSource;
            this.addingState = addingState;
            this.appId = appId;
            this.baseline = baseline;
            this.bindStatus = bindStatus;
            this.brand = brand;
            this.canBeUpgrade = canBeUpgrade;
            // Kept by reference, as with every list in these beans.
            this.channels = channels;
            this.code = code;
            this.companyId = companyId;
            this.createTime = createTime;
            this.createUser = createUser;
            this.devLoginName = devLoginName;
            this.devSubType = devSubType;
            this.devSubTypeName = devSubTypeName;
            this.devType = devType;
            this.devUpdateTime = devUpdateTime;
            this.devUsername = devUsername;
            this.deviceCatalog = deviceCatalog;
            this.deviceId = deviceId;
            this.deviceModel = deviceModel;
            this.encryptMode = encryptMode;
            this.fireSyncBind = fireSyncBind;
            this.id = id;
            this.isEnableConfig = isEnableConfig;
            this.manufactorer = manufactorer;
            this.name = name;
            this.nameChange = nameChange;
            this.offline = offline;
            this.platForm = platForm;
            this.resolutions = resolutions;
            this.status = status;
            this.storeId = storeId;
            this.support4G = support4G;
            this.syncStatus = syncStatus;
            this.updateTime = updateTime;
            this.updateUser = updateUser;
            this.videoPlayingMode = videoPlayingMode;
            this.withdrawStatus = withdrawStatus;
        }

        public String getAbility() {
            return ability;
        }

        public void setAbility(String ability) {
            this.ability = ability;
        }

        public String getAccessSource() {
            return accessSource;
        }

        public void setAccessSource(String accessSource) {
            this.accessSource = accessSource;
        }

        public String getAddingState() {
            return addingState;
        }

        public void setAddingState(String addingState) {
            this.addingState = addingState;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getBaseline() {
            return baseline;
        }

        public void setBaseline(String baseline) {
            this.baseline = baseline;
        }

        public String getBindStatus() {
            return bindStatus;
        }

        public void setBindStatus(String bindStatus) {
            this.bindStatus = bindStatus;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public boolean getCanBeUpgrade() {
            return canBeUpgrade;
        }

        public void setCanBeUpgrade(boolean canBeUpgrade) {
            this.canBeUpgrade = canBeUpgrade;
        }

        /**
         * Returns the live list, so edits made through it change this record.
         */
        public List<ChannelsBean> getChannels() {
            return channels;
        }

        /**
         * Null is accepted here; toString then shows channels:[].
         */
        public void setChannels(List<ChannelsBean> channels) {
            this.channels = channels;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public String getDevLoginName() {
            return devLoginName;
        }

        public void setDevLoginName(String devLoginName) {
            this.devLoginName = devLoginName;
        }

        public String getDevSubType() {
            return devSubType;
        }

        public void setDevSubType(String devSubType) {
            this.devSubType = devSubType;
        }

        public String getDevSubTypeName() {
            return devSubTypeName;
        }

        public void setDevSubTypeName(String devSubTypeName) {
            this.devSubTypeName = devSubTypeName;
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

        public String getDevUsername() {
            return devUsername;
        }

        public void setDevUsername(String devUsername) {
            this.devUsername = devUsername;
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

        public String getEncryptMode() {
            return encryptMode;
        }

        public void setEncryptMode(String encryptMode) {
            this.encryptMode = encryptMode;
        }

        public boolean getFireSyncBind() {
            return fireSyncBind;
        }

        public void setFireSyncBind(boolean fireSyncBind) {
            this.fireSyncBind = fireSyncBind;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsEnableConfig() {
            return isEnableConfig;
        }

        public void setIsEnableConfig(String isEnableConfig) {
            this.isEnableConfig = isEnableConfig;
        }

        public String getManufactorer() {
            return manufactorer;
        }

        public void setManufactorer(String manufactorer) {
            this.manufactorer = manufactorer;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean getNameChange() {
            return nameChange;
        }

        public void setNameChange(boolean nameChange) {
            this.nameChange = nameChange;
        }

        public boolean getOffline() {
            return offline;
        }

        public void setOffline(boolean offline) {
            this.offline = offline;
        }

        public String getPlatForm() {
            return platForm;
        }

        public void setPlatForm(String platForm) {
            this.platForm = platForm;
        }

        public String getResolutions() {
            return resolutions;
        }

        public void setResolutions(String resolutions) {
            this.resolutions = resolutions;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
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

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
        }

        public String getVideoPlayingMode() {
            return videoPlayingMode;
        }

        public void setVideoPlayingMode(String videoPlayingMode) {
            this.videoPlayingMode = videoPlayingMode;
        }

        public String getWithdrawStatus() {
            return withdrawStatus;
        }

        public void setWithdrawStatus(String withdrawStatus) {
            this.withdrawStatus = withdrawStatus;
        }

        /**
         * Prints all forty fields in declaration order without quoting. channels goes through
         * listToString, which calls ChannelsBean.toString on each channel, so a device with two
         * channels prints channels:[{...},{...}] with each channel's fields inside its own braces.
         */
        @Override
        public String toString() {
            return "{" +
                    "ability:" + ability +
                    ",accessSource:" + accessSource +
                    ",addingState:" + addingState +
                    ",appId:" + appId +
                    ",baseline:" + baseline +
                    ",bindStatus:" + bindStatus +
                    ",brand:" + brand +
                    ",canBeUpgrade:" + canBeUpgrade +
                    ",channels:" + listToString(channels) +
                    ",code:" + code +
                    ",companyId:" + companyId +
                    ",createTime:" + createTime +
                    ",createUser:" + createUser +
                    ",devLoginName:" + devLoginName +
                    ",devSubType:" + devSubType +
                    ",devSubTypeName:" + devSubTypeName +
                    ",devType:" + devType +
                    ",devUpdateTime:" + devUpdateTime +
                    ",devUsername:" + devUsername +
                    ",deviceCatalog:" + deviceCatalog +
                    ",deviceId:" + deviceId +
                    ",deviceModel:" + deviceModel +
                    ",encryptMode:" + encryptMode +
                    ",fireSyncBind:" + fireSyncBind +
                    ",id:" + id +
                    ",isEnableConfig:" + isEnableConfig +
                    ",manufactorer:" + manufactorer +
                    ",name:" + name +
                    ",nameChange:" + nameChange +
                    ",offline:" + offline +
                    ",platForm:" + platForm +
                    ",resolutions:" + resolutions +
                    ",status:" + status +
                    ",storeId:" + storeId +
                    ",support4G:" + support4G +
                    ",syncStatus:" + syncStatus +
                    ",updateTime:" + updateTime +
                    ",updateUser:" + updateUser +
                    ",videoPlayingMode:" + videoPlayingMode +
                    ",withdrawStatus:" + withdrawStatus +
                    "}";
        }

        /**
         * Same logic as the reply's helper. Here it renders channels, so its elements are
         * ChannelsBean objects, and each one must be non-null.
         */
        public String listToString(List list) {
            // Returns [] for both a null and an empty channel list. This also stops the comma
            // removal from deleting the opening bracket.
            if(list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("[");
            for(Object obj : list) {
                stringBuffer.append(obj.toString());
                stringBuffer.append(",");
            }
            // drop the trailing comma
            stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
            // A single channel gives [ plus that channel's brace text plus ], because its one
            // trailing comma is the character removed.
            stringBuffer.append("]");
            return stringBuffer.toString();
        }

        /**
         * One channel of a device. Like DataBean it is a static nested class with its own
         * listToString, which it uses only for shareAuthority.
         */
        public static class ChannelsBean implements Serializable {

            /**
             * Thirty fields: twenty-seven Strings, two booleans (encrypt and nameChange) and the
             * shareAuthority list of Strings. Several names also appear on DataBean, such as
             * accessSource, companyId, deviceId, storeId and videoPlayingMode. They are separate
             * fields here, and nothing copies values between a channel and its device.
             */
            public String accessSource;
            public String alarmStatus;
            public String cameraStatus;
            public String channelAbility;
            public String channelId;
            public String channelName;
            public String channelPicUrl;
            public String channelType;
            public String channelUpdateTime;
            public String companyId;
            public String createTime;
            public String createUser;
            public String csStatus;
            public String devAbility;
            public String deviceId;
            public String deviceName;
            /**
             * Primitive, so it reads false until set.
             */
            public boolean encrypt;
            public String h;
            public String id;
            public boolean nameChange;
            public String onlineStatus;
            public String refreshChannelPicFlag;
            /**
             * List of plain Strings. listToString prints the entries unquoted and separated by
             * commas.
             */
            public List<String> shareAuthority;
            public String shareStatus;
            public String storeId;
            public String unitType;
            public String updateTime;
            public String v;
            public String videoPlayingMode;
            public String z;

            /**
             * Leaves every String and shareAuthority null and both booleans false.
             */
            public ChannelsBean() {
            }

            /**
             * Positional constructor for all thirty fields in declaration order. The same care
             * applies as for DataBean, since two same-typed String arguments can be swapped
             * without a compile error.
             */
            public ChannelsBean(String accessSource, String alarmStatus, String cameraStatus, String channelAbility, String channelId, String channelName, String channelPicUrl, String channelType, String channelUpdateTime, String companyId, String createTime, String createUser, String csStatus, String devAbility, String deviceId, String deviceName, boolean encrypt, String h, String id, boolean nameChange, String onlineStatus, String refreshChannelPicFlag, List<String> shareAuthority, String shareStatus, String storeId, String unitType, String updateTime, String v, String videoPlayingMode, String z) {
                this.accessSource = accessSource;
                this.alarmStatus = alarmStatus;
                this.cameraStatus = cameraStatus;
                this.channelAbility = channelAbility;
                this.channelId = channelId;
                this.channelName = channelName;
                this.channelPicUrl = channelPicUrl;
                this.channelType = channelType;
                this.channelUpdateTime = channelUpdateTime;
                this.companyId = companyId;
                this.createTime = createTime;
                this.createUser = createUser;
                this.csStatus = csStatus;
                this.devAbility = devAbility;
                this.deviceId = deviceId;
                this.deviceName = deviceName;
                this.encrypt = encrypt;
                this.h = h;
                this.id = id;
                this.nameChange = nameChange;
                this.onlineStatus = onlineStatus;
                this.refreshChannelPicFlag = refreshChannelPicFlag;
                // Stored by reference, so the caller's list and this field are the same object.
                this.shareAuthority = shareAuthority;
                this.shareStatus = shareStatus;
                this.storeId = storeId;
                this.unitType = unitType;
                this.updateTime = updateTime;
                this.v = v;
                this.videoPlayingMode = videoPlayingMode;
                this.z = z;
            }

            public String getAccessSource() {
                return accessSource;
            }

            public void setAccessSource(String accessSource) {
                this.accessSource = accessSource;
            }

            public String getAlarmStatus() {
                return alarmStatus;
            }

            public void setAlarmStatus(String alarmStatus) {
                this.alarmStatus = alarmStatus;
            }

            public String getCameraStatus() {
                return cameraStatus;
            }

            public void setCameraStatus(String cameraStatus) {
                this.cameraStatus = cameraStatus;
            }

            public String getChannelAbility() {
                return channelAbility;
            }

            public void setChannelAbility(String channelAbility) {
                this.channelAbility = channelAbility;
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

            public String getChannelPicUrl() {
                return channelPicUrl;
            }

            public void setChannelPicUrl(String channelPicUrl) {
                this.channelPicUrl = channelPicUrl;
            }

            public String getChannelType() {
                return channelType;
            }

            public void setChannelType(String channelType) {
                this.channelType = channelType;
            }

            public String getChannelUpdateTime() {
                return channelUpdateTime;
            }

            public void setChannelUpdateTime(String channelUpdateTime) {
                this.channelUpdateTime = channelUpdateTime;
            }

            public String getCompanyId() {
                return companyId;
            }

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCreateUser() {
                return createUser;
            }

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
            }

            public String getCsStatus() {
                return csStatus;
            }

            public void setCsStatus(String csStatus) {
                this.csStatus = csStatus;
            }

            public String getDevAbility() {
                return devAbility;
            }

            public void setDevAbility(String devAbility) {
                this.devAbility = devAbility;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public boolean getEncrypt() {
                return encrypt;
            }

            public void setEncrypt(boolean encrypt) {
                this.encrypt = encrypt;
            }

            public String getH() {
                return h;
            }

            public void setH(String h) {
                this.h = h;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public boolean getNameChange() {
                return nameChange;
            }

            public void setNameChange(boolean nameChange) {
                this.nameChange = nameChange;
            }

            public String getOnlineStatus() {
                return onlineStatus;
            }

            public void setOnlineStatus(String onlineStatus) {
                this.onlineStatus = onlineStatus;
            }

            public String getRefreshChannelPicFlag() {
                return refreshChannelPicFlag;
            }

            public void setRefreshChannelPicFlag(String refreshChannelPicFlag) {
                this.refreshChannelPicFlag = refreshChannelPicFlag;
            }

            /**
             * Returns the stored list, not a copy.
             */
            public List<String> getShareAuthority() {
                return shareAuthority;
            }

            public void setShareAuthority(List<String> shareAuthority) {
                this.shareAuthority = shareAuthority;
            }

            public String getShareStatus() {
                return shareStatus;
            }

            public void setShareStatus(String shareStatus) {
                this.shareStatus = shareStatus;
            }

            public String getStoreId() {
                return storeId;
            }

            public void setStoreId(String storeId) {
                this.storeId = storeId;
            }

            public String getUnitType() {
                return unitType;
            }

            public void setUnitType(String unitType) {
                this.unitType = unitType;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getV() {
                return v;
            }

            public void setV(String v) {
                this.v = v;
            }

            public String getVideoPlayingMode() {
                return videoPlayingMode;
            }

            public void setVideoPlayingMode(String videoPlayingMode) {
                this.videoPlayingMode = videoPlayingMode;
            }

            public String getZ() {
                return z;
            }

            public void setZ(String z) {
                this.z = z;
            }

            /**
             * Prints the thirty fields in declaration order with no quoting. A null String shows
             * as null, while a null or empty shareAuthority shows as [].
             */
            @Override
            public String toString() {
                return "{" +
                        "accessSource:" + accessSource +
                        ",alarmStatus:" + alarmStatus +
                        ",cameraStatus:" + cameraStatus +
                        ",channelAbility:" + channelAbility +
                        ",channelId:" + channelId +
                        ",channelName:" + channelName +
                        ",channelPicUrl:" + channelPicUrl +
                        ",channelType:" + channelType +
                        ",channelUpdateTime:" + channelUpdateTime +
                        ",companyId:" + companyId +
                        ",createTime:" + createTime +
                        ",createUser:" + createUser +
                        ",csStatus:" + csStatus +
                        ",devAbility:" + devAbility +
                        ",deviceId:" + deviceId +
                        ",deviceName:" + deviceName +
                        ",encrypt:" + encrypt +
                        ",h:" + h +
                        ",id:" + id +
                        ",nameChange:" + nameChange +
                        ",onlineStatus:" + onlineStatus +
                        ",refreshChannelPicFlag:" + refreshChannelPicFlag +
                        ",shareAuthority:" + listToString(shareAuthority) +
                        ",shareStatus:" + shareStatus +
                        ",storeId:" + storeId +
                        ",unitType:" + unitType +
                        ",updateTime:" + updateTime +
                        ",v:" + v +
                        ",videoPlayingMode:" + videoPlayingMode +
                        ",z:" + z +
                        "}";
            }

            /**
             * Gives the same output as the other two helpers, written with an explicit else. Its
             * elements come from shareAuthority, so each one is a String printed as it is.
             */
            public String listToString(List list) {
                if(list == null || list.size() == 0) {
                    return "[]";
                } else {
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append("[");
                    for(Object obj : list) {
                        // Each entry is dereferenced here, so the list must not contain null.
                        stringBuffer.append(obj.toString());
                        stringBuffer.append(",");
                    }
                    // drop the trailing comma
                    stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
                    // Example: shareAuthority holding "x" and "y" ends as "[x,y]" once the
                    // trailing comma is cut.
                    stringBuffer.append("]");
                    return stringBuffer.toString();
                }
            }
        }
    }
}
