/*
 * Plain data holder with three nested levels: an envelope with code, errMsg, success and a list of
 * DataBean; each DataBean with a list of ChannelsBean; and each ChannelsBean with a list of
 * strings. Every field is public and also has a getter and setter that read or write it directly,
 * with no checks, copies or derived values, so both routes change the same state. toString
 * flattens the whole tree in a chain: the envelope's listToString calls each DataBean's toString,
 * which uses DataBean's own listToString for channels. That in turn calls each ChannelsBean's
 * toString and its listToString for shareAuthority. All three classes implement Serializable, so a
 * whole tree can go through Java serialization only if every list and element in it is
 * serializable too.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Instances start with null code, errMsg and data and a false success unless the four-argument
 * constructor or the setters fill them. Nothing here requires any field to be set before toString,
 * which prints null strings as the text null and a null data list as [].
 */
public class GetDeviceListAndShareDeviceByCompanyIdResp implements Serializable {
    /** 
     * code 
     */
    public String code;
    /** 
     * data 
     */
    public List<DataBean> data;
    /** 
     * errMsg 
     */
    public String errMsg;
    /** 
     * success 
     */
    public boolean success;

    /**
     * Leaves every field at its Java default, so the object can be created empty and filled field
     * by field afterwards through the setters or the public fields.
     */
    public GetDeviceListAndShareDeviceByCompanyIdResp() {
    }

    /**
     * Assigns the four arguments straight to the fields; the list reference is stored as given,
     * not copied, so later changes to the caller's list show up in data. The parameter is a raw
     * List, so element types are not checked here, and an element that is not a DataBean only
     * fails, with ClassCastException, when it is read as a DataBean from getData.
     */
    public GetDeviceListAndShareDeviceByCompanyIdResp(String code, List data, String errMsg, boolean success) {
        this.code = code;
        this.data = data;
        this.errMsg = errMsg;
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing through the
     * returned list changes this object; it is null until the constructor or setData supplies a
     * list.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Same raw-List rule as the constructor: the reference is kept as is, and callers must put
     * only DataBean elements in it or reads through getData will fail with ClassCastException.
     */
    public void setData(List data) {
        this.data = data;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    /**
     * Returns the stored flag; it is false by default, so an object built with the empty
     * constructor reads as unsuccessful until setSuccess(true) or the full constructor sets it.
     */
    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        // Builds a brace-wrapped text of all four fields in a fixed order. Example: code 0, two
        // devices, errMsg null and success true give
        // {code:0,data:[{...},{...}],errMsg:null,success:true}, with each device printed by
        // DataBean.toString. Values are inserted unquoted and unescaped, so a string holding
        // commas or braces cannot be told apart from the separators.
        return "{code:" + code + 
            ",data:" + listToString(data) + 
            ",errMsg:" + errMsg + 
            ",success:" + success + 
         "}";
    }
    
    /**
     * Renders a list as [a,b,...] from each element's toString. A null list and an empty list both
     * give [], so the printed text cannot distinguish the two cases.
     */
    public String listToString(List list) {
        // This early return protects the deletion below. With no elements no comma is appended, so
        // removing the last character would instead remove the opening bracket, and the method
        // would return ] rather than [].
        if(list == null || list.size() == 0) {
            return "[]";
        }
        // The buffer is local to each call, so concurrent calls on the same object never share it;
        // the method reads only its argument and keeps no state.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("[");
        for(Object item : list) {
            // toString is called directly on each element, so a null element throws
            // NullPointerException here; every element must be non-null for the list to print.
            stringBuffer.append(item.toString());
            stringBuffer.append(",");
        }
        // drop the trailing separator
        stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
        // Worked example: elements printing A and B leave [A,B, after the loop, the deletion makes
        // it [A,B, and this append yields [A,B]. A single element X goes [X, to [X to [X].
        stringBuffer.append("]");
        return stringBuffer.toString();
    }

    /**
     * One entry of data, following the envelope's layout of public fields, direct accessors and
     * its own toString, with channels held as a further nested list. As a static nested class it
     * keeps no reference to an enclosing response, so a DataBean can be created, stored and
     * serialized on its own.
     */
    public static class DataBean implements Serializable {
        /** 
         * ability 
         */
        public String ability;
        /** 
         * accessSource 
         */
        public int accessSource;
        /** 
         * addingState 
         */
        public int addingState;
        /** 
         * appId 
         */
        public String appId;
        /** 
         * baseline 
         */
        public String baseline;
        /** 
         * bindStatus 
         */
        public int bindStatus;
        /** 
         * brand 
         */
        public String brand;
        /** 
         * canBeUpgrade 
         */
        public boolean canBeUpgrade;
        /** 
         * channels 
         */
        public List<ChannelsBean> channels;
        /** 
         * code 
         */
        public String code;
        /** 
         * companyId 
         */
        public long companyId;
        /** 
         * createTime 
         */
        public long createTime;
        /** 
         * createUser 
         */
        public String createUser;
        /** 
         * cruiseDurationRange 
         */
        public String cruiseDurationRange;
        /** 
         * devLoginName 
         */
        public String devLoginName;
        /** 
         * devSubType 
         */
        public int devSubType;
        /** 
         * devSubTypeName 
         */
        public String devSubTypeName;
        /** 
         * devType 
         */
        public int devType;
        /** 
         * devUpdateTime 
         */
        public long devUpdateTime;
        /** 
         * devUsername 
         */
        public String devUsername;
        /** 
         * deviceCatalog 
         */
        public String deviceCatalog;
        /** 
         * deviceId 
         */
        public String deviceId;
        /** 
         * deviceModel 
         */
        public String deviceModel;
        /** 
         * encryptMode 
         */
        public int encryptMode;
        /** 
         * fireSyncBind 
         */
        public boolean fireSyncBind;
        /** 
         * id 
         */
        public String id;
        /** 
         * isEnableConfig 
         */
        public int isEnableConfig;
        /** 
         * manufactorer 
         */
        public String manufactorer;
        /** 
         * name 
         */
        public String name;
        /** 
         * nameChange 
         */
        public boolean nameChange;
        /** 
         * offline 
         */
        public boolean offline;
        /** 
         * platForm 
         */
        public int platForm;
        /** 
         * status 
         */
        public int status;
        /** 
         * storeId 
         */
        public String storeId;
        /** 
         * support4G 
         */
        public boolean support4G;
        /** 
         * syncStatus 
         */
        public int syncStatus;
        /** 
         * updateTime 
         */
        public long updateTime;
        /** 
         * updateUser 
         */
        public String updateUser;
        /** 
         * videoPlayingMode 
         */
        public int videoPlayingMode;
        /** 
         * withdrawStatus 
         */
        public int withdrawStatus;

        /**
         * Leaves all 40 fields at Java defaults: null for the strings and channels, 0 for the int
         * and long fields, and false for the booleans.
         */
        public DataBean() {
        }

        /**
         * Assigns each argument to the field of the same name in declaration order. With 40
         * positional parameters, several neighbours share a type, such as the ints accessSource
         * and addingState or the longs companyId and createTime. A swapped pair still compiles and
         * is stored silently, so call sites must follow this exact order.
         */
        public DataBean(String ability, int accessSource, int addingState, String appId, String baseline, int bindStatus, String brand, boolean canBeUpgrade, List channels, String code, long companyId, long createTime, String createUser, String cruiseDurationRange, String devLoginName, int devSubType, String devSubTypeName, int devType, long devUpdateTime, String devUsername, String deviceCatalog, String deviceId, String deviceModel, int encryptMode, boolean fireSyncBind, String id, int isEnableConfig, String manufactorer, String name, boolean nameChange, boolean offline, int platForm, int status, String storeId, boolean support4G, int syncStatus, long updateTime, String updateUser, int videoPlayingMode, int withdrawStatus) {
            this.ability = ability;
            this.accessSource = accessSource;
            this.addingState = addingState;
            this.appId = appId;
            this.baseline = baseline;
            this.bindStatus = bindStatus;
            this.brand = brand;
            this.canBeUpgrade = canBeUpgrade;
            // Keeps the caller's channels list by reference, without copying. The raw List type
            // means a non-ChannelsBean element is accepted here and only fails when it is read as
            // a ChannelsBean through getChannels.
            this.channels = channels;
            this.code = code;
            this.companyId = companyId;
            this.createTime = createTime;
            this.createUser = createUser;
            this.cruiseDurationRange = cruiseDurationRange;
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

        public int getBindStatus() {
            return bindStatus;
        }

        public void setBindStatus(int bindStatus) {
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
         * Returns the stored list itself, so changes made through it show in this device. It is
         * null until set, which toString prints as channels:[].
         */
        public List<ChannelsBean> getChannels() {
            return channels;
        }

        /**
         * Raw List parameter: element types are not checked, so only ChannelsBean instances should
         * go in. The reference replaces the previous list without copying it.
         */
        public void setChannels(List channels) {
            this.channels = channels;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public long getCompanyId() {
            return companyId;
        }

        public void setCompanyId(long companyId) {
            this.companyId = companyId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public String getCruiseDurationRange() {
            return cruiseDurationRange;
        }

        public void setCruiseDurationRange(String cruiseDurationRange) {
            this.cruiseDurationRange = cruiseDurationRange;
        }

        public String getDevLoginName() {
            return devLoginName;
        }

        public void setDevLoginName(String devLoginName) {
            this.devLoginName = devLoginName;
        }

        public int getDevSubType() {
            return devSubType;
        }

        public void setDevSubType(int devSubType) {
            this.devSubType = devSubType;
        }

        public String getDevSubTypeName() {
            return devSubTypeName;
        }

        public void setDevSubTypeName(String devSubTypeName) {
            this.devSubTypeName = devSubTypeName;
        }

        public int getDevType() {
            return devType;
        }

        public void setDevType(int devType) {
            this.devType = devType;
        }

        public long getDevUpdateTime() {
            return devUpdateTime;
        }

        public void setDevUpdateTime(long devUpdateTime) {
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

        public int getEncryptMode() {
            return encryptMode;
        }

        public void setEncryptMode(int encryptMode) {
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

        public int getIsEnableConfig() {
            return isEnableConfig;
        }

        public void setIsEnableConfig(int isEnableConfig) {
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

        public int getPlatForm() {
            return platForm;
        }

        public void setPlatForm(int platForm) {
            this.platForm = platForm;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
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

        public int getSyncStatus() {
            return syncStatus;
        }

        public void setSyncStatus(int syncStatus) {
            this.syncStatus = syncStatus;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
        }

        public int getVideoPlayingMode() {
            return videoPlayingMode;
        }

        public void setVideoPlayingMode(int videoPlayingMode) {
            this.videoPlayingMode = videoPlayingMode;
        }

        public int getWithdrawStatus() {
            return withdrawStatus;
        }

        public void setWithdrawStatus(int withdrawStatus) {
            this.withdrawStatus = withdrawStatus;
        }

        @Override
        public String toString() {
            // Lists all 40 fields in declaration order as name:value pairs. Numbers and booleans
            // print through string concatenation, for example 0 or false; null strings print as
            // null; and channels goes through this class's listToString, so a device whose
            // channels are unset shows channels:[].
            return "{ability:" + ability + 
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
                ",cruiseDurationRange:" + cruiseDurationRange + 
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
         * Duplicate of the envelope's listToString. It is needed because DataBean is static and
         * cannot call the outer instance method without an outer object. The same rules hold: a
         * null or empty list gives [], and a null element throws NullPointerException.
         */
        public String listToString(List list) {
            if(list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("[");
            for(Object item : list) {
                // For channels each element is a ChannelsBean, so this call runs
                // ChannelsBean.toString and carries the printing one level deeper into the tree.
                stringBuffer.append(item.toString());
                stringBuffer.append(",");
            }
            // drop the trailing separator
            stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
            stringBuffer.append("]");
            return stringBuffer.toString();
        }

        /**
         * Innermost record type, whose only list is shareAuthority, a list of strings. It uses the
         * same public-field-plus-accessor layout and is declared static inside DataBean, so it
         * needs no DataBean instance to exist or to be serialized.
         */
        public static class ChannelsBean implements Serializable {
            /** 
             * accessSource 
             */
            public int accessSource;
            /** 
             * alarmStatus 
             */
            public int alarmStatus;
            /** 
             * cameraStatus 
             */
            public String cameraStatus;
            /** 
             * channelAbility 
             */
            public String channelAbility;
            /** 
             * channelId 
             */
            public String channelId;
            /** 
             * channelName 
             */
            public String channelName;
            /** 
             * channelPicUrl 
             */
            public String channelPicUrl;
            /** 
             * channelType 
             */
            public int channelType;
            /** 
             * channelUpdateTime 
             */
            public long channelUpdateTime;
            /** 
             * companyId 
             */
            public long companyId;
            /** 
             * createTime 
             */
            public long createTime;
            /** 
             * createUser 
             */
            public String createUser;
            /** 
             * csStatus 
             */
            public int csStatus;
            /** 
             * devAbility 
             */
            public String devAbility;
            /** 
             * deviceId 
             */
            public String deviceId;
            /** 
             * deviceName 
             */
            public String deviceName;
            /** 
             * encrypt 
             */
            public boolean encrypt;
            /** 
             * h 
             */
            public int h;
            /** 
             * id 
             */
            public String id;
            /** 
             * nameChange 
             */
            public boolean nameChange;
            /** 
             * onlineStatus 
             */
            public int onlineStatus;
            /** 
             * refreshChannelPicFlag 
             */
            public int refreshChannelPicFlag;
            /** 
             * shareAuthority 
             */
            public List<String> shareAuthority;
            /** 
             * shareStatus 
             */
            public int shareStatus;
            /** 
             * storeId 
             */
            public String storeId;
            /** 
             * unitType 
             */
            public int unitType;
            /** 
             * updateTime 
             */
            public long updateTime;
            /** 
             * v 
             */
            public int v;
            /** 
             * videoPlayingMode 
             */
            public int videoPlayingMode;
            /** 
             * z 
             */
            public int z;

            /**
             * Leaves the strings and shareAuthority null, the int and long fields 0 and the
             * booleans false.
             */
            public ChannelsBean() {
            }

            /**
             * Assigns all 30 arguments positionally to the fields of the same name. Runs of the
             * same type sit side by side, for example the strings channelId, channelName and
             * channelPicUrl or the longs channelUpdateTime, companyId and createTime, so a swapped
             * argument compiles and goes unnoticed.
             */
            public ChannelsBean(int accessSource, int alarmStatus, String cameraStatus, String channelAbility, String channelId, String channelName, String channelPicUrl, int channelType, long channelUpdateTime, long companyId, long createTime, String createUser, int csStatus, String devAbility, String deviceId, String deviceName, boolean encrypt, int h, String id, boolean nameChange, int onlineStatus, int refreshChannelPicFlag, List shareAuthority, int shareStatus, String storeId, int unitType, long updateTime, int v, int videoPlayingMode, int z) {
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
                // Keeps the caller's list reference. Because the parameter is a raw List, a
                // non-String element is only caught when it is read as a String through
                // getShareAuthority.
                this.shareAuthority = shareAuthority;
                this.shareStatus = shareStatus;
                this.storeId = storeId;
                this.unitType = unitType;
                this.updateTime = updateTime;
                this.v = v;
                this.videoPlayingMode = videoPlayingMode;
                this.z = z;
            }

            public int getAccessSource() {
                return accessSource;
            }

            public void setAccessSource(int accessSource) {
                this.accessSource = accessSource;
            }

            public int getAlarmStatus() {
                return alarmStatus;
            }

            public void setAlarmStatus(int alarmStatus) {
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

            public int getChannelType() {
                return channelType;
            }

            public void setChannelType(int channelType) {
                this.channelType = channelType;
            }

            public long getChannelUpdateTime() {
                return channelUpdateTime;
            }

            public void setChannelUpdateTime(long channelUpdateTime) {
                this.channelUpdateTime = channelUpdateTime;
            }

            public long getCompanyId() {
                return companyId;
            }

            public void setCompanyId(long companyId) {
                this.companyId = companyId;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getCreateUser() {
                return createUser;
            }

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
            }

            public int getCsStatus() {
                return csStatus;
            }

            public void setCsStatus(int csStatus) {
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

            public int getH() {
                return h;
            }

            public void setH(int h) {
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

            public int getOnlineStatus() {
                return onlineStatus;
            }

            public void setOnlineStatus(int onlineStatus) {
                this.onlineStatus = onlineStatus;
            }

            public int getRefreshChannelPicFlag() {
                return refreshChannelPicFlag;
            }

            public void setRefreshChannelPicFlag(int refreshChannelPicFlag) {
                this.refreshChannelPicFlag = refreshChannelPicFlag;
            }

            /**
             * Returns the stored list itself, not a copy; it is null until set, and toString shows
             * that as shareAuthority:[].
             */
            public List<String> getShareAuthority() {
                return shareAuthority;
            }

            /**
             * Replaces the list reference without copying; element types are unchecked because of
             * the raw List parameter, so only strings should be put in.
             */
            public void setShareAuthority(List shareAuthority) {
                this.shareAuthority = shareAuthority;
            }

            public int getShareStatus() {
                return shareStatus;
            }

            public void setShareStatus(int shareStatus) {
                this.shareStatus = shareStatus;
            }

            public String getStoreId() {
                return storeId;
            }

            public void setStoreId(String storeId) {
                this.storeId = storeId;
            }

            public int getUnitType() {
                return unitType;
            }

            public void setUnitType(int unitType) {
                this.unitType = unitType;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            public int getV() {
                return v;
            }

            public void setV(int v) {
                this.v = v;
            }

            public int getVideoPlayingMode() {
                return videoPlayingMode;
            }

            public void setVideoPlayingMode(int videoPlayingMode) {
                this.videoPlayingMode = videoPlayingMode;
            }

            public int getZ() {
                return z;
            }

            public void setZ(int z) {
                this.z = z;
            }

            @Override
            public String toString() {
                // Prints all 30 fields in declaration order. The shareAuthority strings appear
                // unquoted, so a list holding a and b shows as [a,b], and a null string field
                // prints as null.
                return "{accessSource:" + accessSource + 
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
             * Third copy of the same formatting logic, for the same reason: ChannelsBean is static
             * and cannot reach the DataBean instance method. Here the elements are the
             * shareAuthority strings, whose toString returns each string unchanged.
             */
            public String listToString(List list) {
                if(list == null || list.size() == 0) {
                    return "[]";
                }
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("[");
                for(Object item : list) {
                    // A null entry in shareAuthority throws NullPointerException at this call, so
                    // the list must hold only non-null strings.
                    stringBuffer.append(item.toString());
                    stringBuffer.append(",");
                }
                // drop the trailing separator
                stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
                // After the deletion the buffer ends with the last element's text, so this append
                // closes the bracket; for a single entry r the result is [r].
                stringBuffer.append("]");
                return stringBuffer.toString();
            }
        }
    }
}
