/*
 * Models the reply of a paged device-list request as a tree of plain Serializable holders. The
 * outer envelope carries success, code, msg and a DataBean. The DataBean holds the paging counters
 * and a list of PageDataBean device records, each of which points to lists of channels, storage
 * cards, org links and subsystems, plus single nested beans for permissions, share status, images,
 * card data, capability flags and auth flags. Every type only stores values in public fields
 * mirrored by getters and setters, and nothing validates a field or derives one from another. The
 * toString methods walk the same tree top-down: each nested bean prints through its own toString
 * and each list goes through the owning class's listToString helper, so printing the envelope
 * prints every device, channel and flag beneath it.
 */
package com.ralrevel.smbhomeandroid.bean;

import java.io.Serializable;
import java.util.List;

/**
 * (GetDeviceListResp)
 */
public class GetDeviceListResp  implements Serializable {

    /**
     * (boolean)
     */
    public boolean success;

    /**
     * (String)
     */
    public String code;

    /**
     * (String)
     */
    public String msg;

    /**
     * (DataBean)
     */
    public DataBean data;

    /**
     * Leaves success false and code, msg and data null, so a caller reading a bean built this way
     * must null-check data before asking it for pages. No serialVersionUID is declared anywhere in
     * this tree, so Java serialization derives one from each class's shape. Adding, removing or
     * retyping a field changes that value and stops older serialized copies from reading back.
     */
    public GetDeviceListResp() {
    }

    /**
     * Stores the four values as given with no checks. data is kept by reference, so later edits to
     * that DataBean or to its page list show through this envelope. success and code are
     * independent here: nothing ties a true success to any particular code string.
     */
    public GetDeviceListResp(boolean success, String code, String msg, DataBean data) {
        this.success = success;
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    /**
     * Plain read of the public field. Because success is also public, code elsewhere can change it
     * without passing through setSuccess, so no rule can be enforced in the setters of this class.
     */
    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns the code text exactly as stored, possibly null; being a String, it must be compared
     * with equals rather than ==.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the stored message, or null when none was set; this class never fills it in itself.
     */
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the nested DataBean reference itself, not a copy, or null when none was set, which
     * is the state left by the no-arg constructor.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole paging block. Passing null is accepted, and toString then prints
     * data:null rather than an empty object.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Builds a brace-wrapped list of key:value pairs in field order. data is joined through string
     * concatenation, which calls DataBean.toString on a non-null value and writes the word null
     * otherwise. String values are written unquoted and unescaped.
     */
    @Override
    public String toString() {
        // For example, success true, code 0, msg ok and data null give
        // {success:true,code:0,msg:ok,data:null}; with a DataBean present, its own braces appear
        // after data:.
        return "{" +
                "success:" + success +
                ",code:" + code +
                ",msg:" + msg +
                ",data:" + data +
                "}";
    }

    /**
     * (DataBean)
     */
    public static class DataBean implements Serializable {

        /**
         * (int)
         */
        public int currentPage;

        /**
         * (int)
         */
        public int totalPage;

        /**
         * (int)
         */
        public int pageSize;

        /**
         * (int)
         */
        public int totalRows;

        /**
         * (List<PageDataBean>)
         */
        public List<PageDataBean> pageData;

        /**
         * All four counters start at zero and pageData at null. toString later shows that null
         * list as [], so the printed text cannot tell it from an empty page.
         */
        public DataBean() {
        }

        /**
         * Stores the counters as given and derives none from the others, so nothing here keeps
         * totalPage consistent with totalRows and pageSize. For instance, totalRows 25 with
         * pageSize 10 is stored beside whatever totalPage the caller passes, 3 or otherwise. The
         * list is held by reference, not copied.
         */
        public DataBean(int currentPage, int totalPage, int pageSize, int totalRows, List<PageDataBean> pageData) {
            this.currentPage = currentPage;
            this.totalPage = totalPage;
            this.pageSize = pageSize;
            this.totalRows = totalRows;
            this.pageData = pageData;
        }

        /**
         * Returns the page number as stored; this class gives no meaning to zero and does not
         * check the value against totalPage.
         */
        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /**
         * Row total as a plain int; nothing here compares it with pageData.size(), so the two can
         * disagree without any error.
         */
        public int getTotalRows() {
            return totalRows;
        }

        public void setTotalRows(int totalRows) {
            this.totalRows = totalRows;
        }

        /**
         * Hands out the live list held in the field, so adding or removing elements through the
         * returned list changes this DataBean; the result may also be null.
         */
        public List<PageDataBean> getPageData() {
            return pageData;
        }

        /**
         * Stores the list reference. Every element must be non-null for toString to work, because
         * listToString calls toString on each one.
         */
        public void setPageData(List<PageDataBean> pageData) {
            this.pageData = pageData;
        }

        /**
         * Prints the four counters and then pageData through listToString. A null list and an
         * empty list both appear as [], while each present device expands into its full
         * PageDataBean text.
         */
        @Override
        public String toString() {
            // For example, currentPage 1, totalPage 3, pageSize 10, totalRows 25 and an empty list
            // give {currentPage:1,totalPage:3,pageSize:10,totalRows:25,pageData:[]}.
            return "{" +
                    "currentPage:" + currentPage +
                    ",totalPage:" + totalPage +
                    ",pageSize:" + pageSize +
                    ",totalRows:" + totalRows +
                    ",pageData:" + listToString(pageData) +
                    "}";
        }

        /**
         * List集合转String对象
         */
        public String listToString(List list) {
            // Returns [] at once for null or empty input. This early exit keeps the later
            // trailing-comma removal correct: with no elements the buffer would hold only the
            // opening bracket, and the delete would erase that bracket instead.
            if (list == null || list.size() == 0) {
                return "[]";
            }

            // A new StringBuffer is made on every call, so concurrent calls on the same bean never
            // share a buffer.
            StringBuffer sb = new StringBuffer();
            sb.append("[");

            // Each element contributes its own toString followed by a comma. The parameter is a
            // raw List, so any element type is accepted, but a null element cannot be printed
            // because toString is invoked on it directly.
            for (Object o : list) {
                sb.append(o.toString());
                sb.append(",");
            }
            // Drops the one comma left after the last element. Worked example: two devices
            // printing as {a} and {b} leave [{a},{b}, in the buffer, and deleting the final
            // character gives [{a},{b} before the closing bracket is appended.
            sb.delete(sb.length()-1, sb.length());

            // Closes the list, so every non-early result starts with [ and ends with ].
            sb.append("]");

            return sb.toString();
        }

        /**
         * (PageData)
         */
        public static class PageDataBean implements Serializable {

            /**
             * Declared first in this class, yet the full constructor takes name as the fourteenth
             * parameter, after encryptMode, and toString prints it in that same later position.
             * Keep all three in step when adding fields.
             */
            public String name;

            /**
             * (String)
             */
            public String ability;

            /**
             * (int)
             */
            public int accessSource;

            /**
             * (int)
             */
            public int addingState;

            /**
             * (int)
             * 1: 已绑定
             * 2: 未绑定
             */
            public int bindStatus;

            /**
             * (int)
             */
            public int canBeUpgrade;

            /**
             * (String)
             */
            public String companyId;

            /**
             * (int)
             */
            public int devSubType;

            /**
             * (int)
             */
            public int devType;

            /**
             * (String)
             */
            public String lastStatusTimestamp;

            /**
             * (String)
             */
            public String deviceCatalog;

            /**
             * (String)
             */
            public String deviceId;

            /**
             * (String)
             */
            public String deviceModel;

            /**
             * (int)
             */
            public int encryptMode;

            /**
             * (int)
             */
            public int platForm;

            /**
             * (String)
             */
            public String storeId;

            /**
             * (boolean)
             */
            public boolean support4G;

            /**
             * (int)
             */
            public int syncStatus;

            /**
             * (int)
             * 离线：0 在线： 1 未激活：3 未激活并且萤石云离线：4
             */
            public int onlineStatus;

            /**
             * (String)
             */
            public String deviceThroughAbility;

            /**
             * (String)
             */
            public String version;

            /**
             * (String)
             */
            public String lastVersion;

            /**
             * (int)
             */
            public int supportAsyncCheck;

            /**
             * (String)
             */
            public String devIp;

            /**
             * (String)
             */
            public String devPort;

            /**
             * (String)
             */
            public String devMac;

            /**
             * (int)
             */
            public int streamPort;

            /**
             * (String)
             */
            public String gbCode;

            /**
             * (String)
             */
            public String gbStreamModel;

            /**
             * (String)
             */
            public String productId;

            /**
             * (String)
             */
            public String playToken;

            /**
             * (String)
             */
            public String playInfo;

            /**
             * (int)
             */
            public int weChatAppletStatus;

            /**
             * (String)
             */
            public String illuminance;

            /**
             * (String)
             */
            public String electric;

            /**
             * (String)
             */
            public String netType;

            /**
             * (String)
             */
            public String signalIntensity;

            /**
             * (String)
             */
            public String simIntensity;

            /**
             * (String)
             */
            public String simType;

            /**
             * (String)
             */
            public String simSigStrength;

            /**
             * (List<SimInofsBean>)
             */
            public List<SimInofsBean> simInofs;

            /**
             * (String)
             */
            public String wifiIntensity;

            /**
             * (String)
             */
            public String wifiSsid;

            /**
             * (String)
             */
            public String wifiLinkEnable;

            /**
             * (int)
             */
            public int channelNum;

            /**
             * (String)
             */
            public String hwId;

            /**
             * Channels belonging to this device, each a DeviceChannelsBean. The list may be null,
             * and toString prints null and empty alike as []. channelNum is a separate int, and
             * nothing here checks it against this list's size.
             */
            public List<DeviceChannelsBean> deviceChannels;


            /**
             * (int)
             * 0-正常,1-故障
             */
            public int alarmDefenceStatus;


            /**
             * (int)
             */
            public int deviceWorkStatus;

            /**
             * Storage-card entries for the device, printed through listToString; each
             * SdcardListBean keeps index and status as text.
             */
            public List<SdcardListBean> sdcardList;
            /**
             * (DevicePermissionBean)
             */
            public DevicePermissionBean devicePermission;

            /**
             * (String)
             * shareStatus
             * 0:未分享1:正在分享
             */
            public String shareStatus;

            /**
             * (DeviceStatusBean)
             */
            public DeviceStatusBean deviceStatus;

            /**
             * (int)
             */
            public int flowReChargeFlag;

            /**
             * (String)
             */
            public String warrantStatus;


            /**
             * (int)
             * 是否为受限设备 0-正常 1-受限
             */
            public int isLimit;

            /**
             * Inside PageDataBean the simple name OrgsBean resolves to PageDataBean.OrgsBean. That
             * is a different type from the OrgsBean nested in DeviceChannelsBean even though both
             * have the same fields, so a channel's org list cannot be assigned here without
             * copying element by element.
             */
            public List<OrgsBean> orgs;

            /**
             * Subsystem records for the device; SubsystemsBean keeps its own id and companyId as
             * String values, unlike the long ids in OrgsBean.
             */
            public List<SubsystemsBean> subsystems;

            /**
             * (DeviceModelImagesBean)
             * 图片信息
             */
            public DeviceModelImagesBean deviceModelImages;

            /**
             * (String)
             * 来源
             */
            public String sourceType;

            /**
             * (String)
             * tls是否开启
             */
            public String tlsEnable;

            /**
             * (String)
             * 步长
             */
            public String stepLevel;

            /**
             * (int)
             * 侦测功能开关 0：关  1：开
             */
            public int detectionStatus;

            /**
             * (CardInfoBean)
             */
            public CardInfoBean cardInfo;

            /**
             * (String)
             */
            public String trackFollowStatus;

            /**
             * (CapsBean)
             */
            public CapsBean caps;

            /**
             * (AuthBean)
             */
            public AuthBean auth;

            /**
             * (String)
             * 布撤防状态  2-撤防  1-布防
             */
            public String armStatus;

            /**
             * (String)
             */
            public String p2pPort;

            /**
             * (String)
             */
            public String safeCode;

            /**
             * (String)
             */
            public String deviceStreamEnable;

            /**
             * (String)
             */
            public String accessType;

            /**
             * (String)
             */
            public String hubTamper;

            /**
             * (MessageSwitchInfoBean)
             */
            public MessageSwitchInfoBean messageSwitchInfo;

            /**
             * Leaves ints at 0, booleans false, and every String, list and nested bean null.
             * onlineStatus starts at 0, the number listed for offline in its comment, and
             * alarmDefenceStatus, isLimit and detectionStatus also start at 0. A bean that was
             * never filled therefore reads the same as one reporting those codes.
             */
            public PageDataBean() {
            }

            /**
             * Positional constructor whose parameter order differs from the field declaration
             * order, with name placed after encryptMode. Many neighbours share a type, such as
             * devIp, devPort and devMac as three Strings. Swapping two arguments therefore
             * compiles without complaint and only shows up as wrong values at run time.
             */
            public PageDataBean(String ability, int accessSource, int addingState, int bindStatus, int canBeUpgrade, String companyId, int devSubType, int devType, String lastStatusTimestamp, String deviceCatalog, String deviceId, String deviceModel, int encryptMode, String name, int platForm, String storeId, boolean support4G, int syncStatus, int onlineStatus, String deviceThroughAbility, String version, String lastVersion, int supportAsyncCheck, String devIp, String devPort, String devMac, int streamPort, String gbCode, String gbStreamModel, String productId, String playToken, String playInfo, int weChatAppletStatus, String illuminance, String electric, String netType, String signalIntensity, String simIntensity, String simType, String simSigStrength, List<SimInofsBean> simInofs, String wifiIntensity, String wifiSsid, String wifiLinkEnable, int channelNum, String hwId, List<DeviceChannelsBean> deviceChannels, int alarmDefenceStatus, int deviceWorkStatus, List<SdcardListBean> sdcardList, DevicePermissionBean devicePermission, String shareStatus, DeviceStatusBean deviceStatus, int flowReChargeFlag, String warrantStatus, int isLimit, List<OrgsBean> orgs, List<SubsystemsBean> subsystems, DeviceModelImagesBean deviceModelImages, String sourceType, String tlsEnable, String stepLevel, int detectionStatus, CardInfoBean cardInfo, String trackFollowStatus, CapsBean caps, AuthBean auth, String armStatus, String p2pPort, String safeCode, String deviceStreamEnable, String accessType, String hubTamper, MessageSwitchInfoBean messageSwitchInfo) {
                // Each parameter must be written with this. because it has the same name as its
                // field; a bare ability = ability would assign the parameter to itself and leave
                // the field null.
                this.ability = ability;
                this.accessSource = accessSource;
                this.addingState = addingState;
                this.bindStatus = bindStatus;
                this.canBeUpgrade = canBeUpgrade;
                this.companyId = companyId;
                this.devSubType = devSubType;
                this.devType = devType;
                this.lastStatusTimestamp = lastStatusTimestamp;
                this.deviceCatalog = deviceCatalog;
                this.deviceId = deviceId;
                this.deviceModel = deviceModel;
                this.encryptMode = encryptMode;
                // name is assigned in its constructor position, following the parameter list
                // rather than the declaration order.
                this.name = name;
                this.platForm = platForm;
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
                this.simIntensity = simIntensity;
                this.simType = simType;
                this.simSigStrength = simSigStrength;
                // List and nested-bean arguments from here on are stored by reference, so the
                // caller and this bean share the same list objects.
                this.simInofs = simInofs;
                this.wifiIntensity = wifiIntensity;
                this.wifiSsid = wifiSsid;
                this.wifiLinkEnable = wifiLinkEnable;
                this.channelNum = channelNum;
                this.hwId = hwId;
                this.deviceChannels = deviceChannels;
                this.alarmDefenceStatus = alarmDefenceStatus;
                this.deviceWorkStatus = deviceWorkStatus;
                this.sdcardList = sdcardList;
                this.devicePermission = devicePermission;
                this.shareStatus = shareStatus;
                this.deviceStatus = deviceStatus;
                this.flowReChargeFlag = flowReChargeFlag;
                this.warrantStatus = warrantStatus;
                this.isLimit = isLimit;
                this.orgs = orgs;
                this.subsystems = subsystems;
                this.deviceModelImages = deviceModelImages;
                this.sourceType = sourceType;
                this.tlsEnable = tlsEnable;
                this.stepLevel = stepLevel;
                this.detectionStatus = detectionStatus;
                this.cardInfo = cardInfo;
                this.trackFollowStatus = trackFollowStatus;
                this.caps = caps;
                this.auth = auth;
                this.armStatus = armStatus;
                this.p2pPort = p2pPort;
                this.safeCode = safeCode;
                this.deviceStreamEnable = deviceStreamEnable;
                this.accessType = accessType;
                this.hubTamper = hubTamper;
                this.messageSwitchInfo = messageSwitchInfo;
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

            /**
             * Returns the stored int without checking it against the codes in the field's comment,
             * so any other number from the source passes through unchanged.
             */
            public int getBindStatus() {
                return bindStatus;
            }

            public void setBindStatus(int bindStatus) {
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

            public int getDevSubType() {
                return devSubType;
            }

            public void setDevSubType(int devSubType) {
                this.devSubType = devSubType;
            }

            public int getDevType() {
                return devType;
            }

            public void setDevType(int devType) {
                this.devType = devType;
            }

            public String getLastStatusTimestamp() {
                return lastStatusTimestamp;
            }

            public void setLastStatusTimestamp(String lastStatusTimestamp) {
                this.lastStatusTimestamp = lastStatusTimestamp;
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

            /**
             * Returns the display name as stored, or null when absent.
             */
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

            public String getStoreId() {
                return storeId;
            }

            public void setStoreId(String storeId) {
                this.storeId = storeId;
            }

            /**
             * Boolean read of the 4G flag. false is also the default, so an unset bean and a
             * device reporting no support look alike.
             */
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

            /**
             * Returns the raw status code. Callers compare it to the numbers in the field's
             * comment themselves, since this class has no enum or lookup for them.
             */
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

            /**
             * devPort and p2pPort are kept as text while streamPort is an int, so turning one into
             * the other needs explicit parsing or formatting.
             */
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

            /**
             * Port as an int, 0 when never set.
             */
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

            /**
             * Returns the stored token text; toString also prints it in full.
             */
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

            public String getElectric() {
                return electric;
            }

            public void setElectric(String electric) {
                this.electric = electric;
            }

            public String getNetType() {
                return netType;
            }

            public void setNetType(String netType) {
                this.netType = netType;
            }

            public String getSignalIntensity() {
                return signalIntensity;
            }

            public void setSignalIntensity(String signalIntensity) {
                this.signalIntensity = signalIntensity;
            }

            public String getSimIntensity() {
                return simIntensity;
            }

            public void setSimIntensity(String simIntensity) {
                this.simIntensity = simIntensity;
            }

            public String getSimType() {
                return simType;
            }

            public void setSimType(String simType) {
                this.simType = simType;
            }

            public String getSimSigStrength() {
                return simSigStrength;
            }

            public void setSimSigStrength(String simSigStrength) {
                this.simSigStrength = simSigStrength;
            }

            public List<SimInofsBean> getSimInofs() {
                return simInofs;
            }

            public void setSimInofs(List<SimInofsBean> simInofs) {
                this.simInofs = simInofs;
            }

            public String getWifiIntensity() {
                return wifiIntensity;
            }

            public void setWifiIntensity(String wifiIntensity) {
                this.wifiIntensity = wifiIntensity;
            }

            public String getWifiSsid() {
                return wifiSsid;
            }

            public void setWifiSsid(String wifiSsid) {
                this.wifiSsid = wifiSsid;
            }

            public String getWifiLinkEnable() {
                return wifiLinkEnable;
            }

            public void setWifiLinkEnable(String wifiLinkEnable) {
                this.wifiLinkEnable = wifiLinkEnable;
            }

            /**
             * channelNum is stored separately from deviceChannels and is never recomputed from
             * that list.
             */
            public int getChannelNum() {
                return channelNum;
            }

            public void setChannelNum(int channelNum) {
                this.channelNum = channelNum;
            }

            public String getHwId() {
                return hwId;
            }

            public void setHwId(String hwId) {
                this.hwId = hwId;
            }

            /**
             * Returns the live channel list or null; edits through it change this bean.
             */
            public List<DeviceChannelsBean> getDeviceChannels() {
                return deviceChannels;
            }

            public void setDeviceChannels(List<DeviceChannelsBean> deviceChannels) {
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

            public List<SdcardListBean> getSdcardList() {
                return sdcardList;
            }

            public void setSdcardList(List<SdcardListBean> sdcardList) {
                this.sdcardList = sdcardList;
            }

            public DevicePermissionBean getDevicePermission() {
                return devicePermission;
            }

            public void setDevicePermission(DevicePermissionBean devicePermission) {
                this.devicePermission = devicePermission;
            }

            /**
             * shareStatus is a String, so the codes in its comment must be compared as text with
             * equals; it is null, not 0, when absent.
             */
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

            /**
             * Plain int flag; its default of 0 equals the normal value listed in the field's
             * comment.
             */
            public int getIsLimit() {
                return isLimit;
            }

            public void setIsLimit(int isLimit) {
                this.isLimit = isLimit;
            }

            /**
             * Returns List<PageDataBean.OrgsBean>; the channel-level getOrgs returns the other
             * OrgsBean type.
             */
            public List<OrgsBean> getOrgs() {
                return orgs;
            }

            public void setOrgs(List<OrgsBean> orgs) {
                this.orgs = orgs;
            }

            public List<SubsystemsBean> getSubsystems() {
                return subsystems;
            }

            public void setSubsystems(List<SubsystemsBean> subsystems) {
                this.subsystems = subsystems;
            }

            public DeviceModelImagesBean getDeviceModelImages() {
                return deviceModelImages;
            }

            public void setDeviceModelImages(DeviceModelImagesBean deviceModelImages) {
                this.deviceModelImages = deviceModelImages;
            }

            public String getSourceType() {
                return sourceType;
            }

            public void setSourceType(String sourceType) {
                this.sourceType = sourceType;
            }

            public String getTlsEnable() {
                return tlsEnable;
            }

            public void setTlsEnable(String tlsEnable) {
                this.tlsEnable = tlsEnable;
            }

            public String getStepLevel() {
                return stepLevel;
            }

            public void setStepLevel(String stepLevel) {
                this.stepLevel = stepLevel;
            }

            /**
             * Device-level detection switch. DeviceChannelsBean keeps its own detectionStatus, and
             * nothing here links the two.
             */
            public int getDetectionStatus() {
                return detectionStatus;
            }

            public void setDetectionStatus(int detectionStatus) {
                this.detectionStatus = detectionStatus;
            }

            public CardInfoBean getCardInfo() {
                return cardInfo;
            }

            public void setCardInfo(CardInfoBean cardInfo) {
                this.cardInfo = cardInfo;
            }

            public String getTrackFollowStatus() {
                return trackFollowStatus;
            }

            public void setTrackFollowStatus(String trackFollowStatus) {
                this.trackFollowStatus = trackFollowStatus;
            }

            /**
             * May be null. Reaching CapsBean's nested features such as SupCameraFeatures needs a
             * null check at each level, since none of these beans creates its children.
             */
            public CapsBean getCaps() {
                return caps;
            }

            public void setCaps(CapsBean caps) {
                this.caps = caps;
            }

            /**
             * Returns the AuthBean or null; an AuthBean built with its no-arg constructor has all
             * ten flags false.
             */
            public AuthBean getAuth() {
                return auth;
            }

            public void setAuth(AuthBean auth) {
                this.auth = auth;
            }

            /**
             * armStatus is text, so compare it with equals. DeviceChannelsBean and SubsystemsBean
             * hold their own arm fields, and nothing here keeps them in agreement.
             */
            public String getArmStatus() {
                return armStatus;
            }

            public void setArmStatus(String armStatus) {
                this.armStatus = armStatus;
            }

            public String getP2pPort() {
                return p2pPort;
            }

            public void setP2pPort(String p2pPort) {
                this.p2pPort = p2pPort;
            }

            /**
             * Returns the stored code text; toString prints it unmasked.
             */
            public String getSafeCode() {
                return safeCode;
            }

            public void setSafeCode(String safeCode) {
                this.safeCode = safeCode;
            }

            public String getDeviceStreamEnable() {
                return deviceStreamEnable;
            }

            public void setDeviceStreamEnable(String deviceStreamEnable) {
                this.deviceStreamEnable = deviceStreamEnable;
            }

            public String getAccessType() {
                return accessType;
            }

            public void setAccessType(String accessType) {
                this.accessType = accessType;
            }

            public String getHubTamper() {
                return hubTamper;
            }

            public void setHubTamper(String hubTamper) {
                this.hubTamper = hubTamper;
            }

            /**
             * Returns the MessageSwitchInfoBean. That type is declared on GetDeviceListResp itself
             * and is reached here by its simple name through the enclosing class's scope.
             */
            public MessageSwitchInfoBean getMessageSwitchInfo() {
                return messageSwitchInfo;
            }

            public void setMessageSwitchInfo(MessageSwitchInfoBean messageSwitchInfo) {
                this.messageSwitchInfo = messageSwitchInfo;
            }

            /**
             * Prints every field in constructor order. The five list fields go through
             * listToString, so null lists appear as []. The nested beans devicePermission,
             * deviceStatus, deviceModelImages, cardInfo, caps, auth and messageSwitchInfo print
             * through their own toString or as null. Values such as playToken and safeCode appear
             * verbatim in the result.
             */
            @Override
            public String toString() {
                // For a device with name Hall, onlineStatus 1 and no channels, the text contains
                // ,name:Hall, and ,onlineStatus:1, and ,deviceChannels:[], with every other field
                // in its slot, including null for unset Strings.
                return "{" +
                        "ability:" + ability +
                        ",accessSource:" + accessSource +
                        ",addingState:" + addingState +
                        ",bindStatus:" + bindStatus +
                        ",canBeUpgrade:" + canBeUpgrade +
                        ",companyId:" + companyId +
                        ",devSubType:" + devSubType +
                        ",devType:" + devType +
                        ",lastStatusTimestamp:" + lastStatusTimestamp +
                        ",deviceCatalog:" + deviceCatalog +
                        ",deviceId:" + deviceId +
                        ",deviceModel:" + deviceModel +
                        ",encryptMode:" + encryptMode +
                        ",name:" + name +
                        ",platForm:" + platForm +
                        ",storeId:" + storeId +
                        ",support4G:" + support4G +
                        ",syncStatus:" + syncStatus +
                        ",onlineStatus:" + onlineStatus +
                        ",deviceThroughAbility:" + deviceThroughAbility +
                        ",version:" + version +
                        ",lastVersion:" + lastVersion +
                        ",supportAsyncCheck:" + supportAsyncCheck +
                        ",devIp:" + devIp +
                        ",devPort:" + devPort +
                        ",devMac:" + devMac +
                        ",streamPort:" + streamPort +
                        ",gbCode:" + gbCode +
                        ",gbStreamModel:" + gbStreamModel +
                        ",productId:" + productId +
                        ",playToken:" + playToken +
                        ",playInfo:" + playInfo +
                        ",weChatAppletStatus:" + weChatAppletStatus +
                        ",illuminance:" + illuminance +
                        ",electric:" + electric +
                        ",netType:" + netType +
                        ",signalIntensity:" + signalIntensity +
                        ",simIntensity:" + simIntensity +
                        ",simType:" + simType +
                        ",simSigStrength:" + simSigStrength +
                        ",simInofs:" + listToString(simInofs) +
                        ",wifiIntensity:" + wifiIntensity +
                        ",wifiSsid:" + wifiSsid +
                        ",wifiLinkEnable:" + wifiLinkEnable +
                        ",channelNum:" + channelNum +
                        ",hwId:" + hwId +
                        ",deviceChannels:" + listToString(deviceChannels) +
                        ",alarmDefenceStatus:" + alarmDefenceStatus +
                        ",deviceWorkStatus:" + deviceWorkStatus +
                        ",sdcardList:" + listToString(sdcardList) +
                        ",devicePermission:" + devicePermission +
                        ",shareStatus:" + shareStatus +
                        ",deviceStatus:" + deviceStatus +
                        ",flowReChargeFlag:" + flowReChargeFlag +
                        ",warrantStatus:" + warrantStatus +
                        ",isLimit:" + isLimit +
                        ",orgs:" + listToString(orgs) +
                        ",subsystems:" + listToString(subsystems) +
                        ",deviceModelImages:" + deviceModelImages +
                        ",sourceType:" + sourceType +
                        ",tlsEnable:" + tlsEnable +
                        ",stepLevel:" + stepLevel +
                        ",detectionStatus:" + detectionStatus +
                        ",cardInfo:" + cardInfo +
                        ",trackFollowStatus:" + trackFollowStatus +
                        ",caps:" + caps +
                        ",auth:" + auth +
                        ",armStatus:" + armStatus +
                        ",p2pPort:" + p2pPort +
                        ",safeCode:" + safeCode +
                        ",deviceStreamEnable:" + deviceStreamEnable +
                        ",accessType:" + accessType +
                        ",hubTamper:" + hubTamper +
                        ",messageSwitchInfo:" + messageSwitchInfo +
                        "}";
            }

            /**
             * List集合转String对象
             */
            public String listToString(List list) {
                // PageDataBean is a static nested class, so it cannot call DataBean's instance
                // helper without a DataBean; this copy is what its own toString calls. A change to
                // the format here does not reach the other copies.
                if (list == null || list.size() == 0) {
                    return "[]";
                }

                // Local buffer, created fresh for each call.
                StringBuffer sb = new StringBuffer();
                sb.append("[");

                // Appends each element's toString and a comma. For simInofs the elements are
                // SimInofsBean objects; for orgs they are the PageDataBean.OrgsBean type.
                for (Object o : list) {
                    sb.append(o.toString());
                    sb.append(",");
                }
                // Removes the trailing comma. Example: one SimInofsBean printing as
                // {iccid:A,imei:B,type:C} leaves [{iccid:A,imei:B,type:C}, and this delete trims
                // the comma before ] is added, giving [{iccid:A,imei:B,type:C}].
                sb.delete(sb.length()-1, sb.length());

                sb.append("]");

                return sb.toString();
            }

            /**
             * (SimInofsBean)
             */
            public static class SimInofsBean implements Serializable {

                /**
                 * (String)
                 */
                public String iccid;

                /**
                 * (String)
                 */
                public String imei;

                /**
                 * (String)
                 */
                public String type;

                /**
                 * All three fields start null and print as null in toString.
                 */
                public SimInofsBean() {
                }

                /**
                 * Stores the three strings as given; nothing checks their length or format.
                 */
                public SimInofsBean(String iccid, String imei, String type) {
                    this.iccid = iccid;
                    this.imei = imei;
                    this.type = type;
                }

                public String getIccid() {
                    return iccid;
                }

                public void setIccid(String iccid) {
                    this.iccid = iccid;
                }

                public String getImei() {
                    return imei;
                }

                public void setImei(String imei) {
                    this.imei = imei;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                /**
                 * Prints the three fields in declaration order; a fully unset bean gives
                 * {iccid:null,imei:null,type:null}.
                 */
                @Override
                public String toString() {
                    return "{" +
                            "iccid:" + iccid +
                            ",imei:" + imei +
                            ",type:" + type +
                            "}";
                }
            }
            /**
             * (DeviceChannelsBean)
             */
            public static class DeviceChannelsBean implements Serializable {

                /**
                 * Per-channel copy of a device id. Nothing here checks that it matches the
                 * deviceId of the PageDataBean holding this channel.
                 */
                public String deviceId;

                /**
                 * Channel id kept as a String, with no numeric conversion anywhere in this class.
                 */
                public String channelId;

                /**
                 * (String)
                 */
                public String channelName;

                /**
                 * (String)
                 */
                public String unitType;

                /**
                 * (String)
                 */
                public String channelSn;

                /**
                 * (ChannelGuideImageVOBean)
                 * 图片信息
                 */
                public ChannelGuideImageVOBean channelGuideImageVO;

                /**
                 * (String)
                 */
                public String channelModel;

                /**
                 * (String)
                 */
                public String channelPicUrl;

                /**
                 * (int)
                 */
                public int channelType;

                /**
                 * (String)
                 */
                public String channelMac;

                /**
                 * (String)
                 */
                public String version;

                /**
                 * (int)
                 */
                public int enable;

                /**
                 * (int)
                 */
                public int accessLimit;

                /**
                 * (int)
                 */
                public int onlineStatus;

                /**
                 * (String)
                 */
                public String channelAbility;

                /**
                 * (String)
                 */
                public String lastStatusTimestamp;
                /**
                 * (String)
                 * 摄像机在线状态 0不在线，1在线
                 */
                public String cameraStatus;
                /**
                 * (String)
                 * 云镜布撤防状态  2-撤防 1-布防
                 */
                public String armStatus;
                /**
                 * (String)
                 * 门磁状态 0-1(打开-关闭)
                 */
                public String doorStatus;

                /**
                 * (int)
                 */
                public int cloudStorageFlag;

                /**
                 * (DeviceChannelShareFromBean)
                 * 分享来源
                 */
                public DeviceChannelShareFromBean deviceChannelShareFrom;

                /**
                 * (List<DeviceChannelShareListBean>)
                 */
                public List<DeviceChannelShareListBean> deviceChannelShareList;


                /**
                 * Resolution options for the channel, typed as the ResolutionsBean nested in this
                 * class and printed through this class's listToString.
                 */
                public List<ResolutionsBean> resolutions;

                /**
                 * Here OrgsBean means DeviceChannelsBean.OrgsBean, because a member type declared
                 * inside this class shadows the same-named type of the enclosing PageDataBean.
                 */
                public List<OrgsBean> orgs;

                /**
                 * Channel-level detection switch as an int, 0 when unset.
                 */
                public int detectionStatus;

                /**
                 * Stored as received text. PageDataBean has a field of the same name, and the two
                 * are kept separately.
                 */
                public String trackFollowStatus;

                /**
                 * Stream switch for the channel, kept as text rather than as a boolean.
                 */
                public String channelSteamEnable;

                /**
                 * Channel message switch as text; the device-wide counterpart lives in
                 * MessageSwitchInfoBean.deviceMessageSwitch.
                 */
                public String channelMessageSwitch;

                /**
                 * Channel push switch as text, parallel to
                 * MessageSwitchInfoBean.deviceMsgPushSwitch at device level; no code here links
                 * the two.
                 */
                public String channelMsgPushSwitch;

                /**
                 * Step setting as text; the device-level stepLevel on PageDataBean is a separate
                 * field.
                 */
                public String ptzStepLevel;

                /**
                 * Leaves every field null or zero; enable, accessLimit and onlineStatus are ints
                 * and start at 0.
                 */
                public DeviceChannelsBean() {
                }

                /**
                 * Takes the fields in declaration order, unlike PageDataBean's constructor, and
                 * stores lists and nested beans by reference.
                 */
                public DeviceChannelsBean(String deviceId, String channelId, String channelName, String unitType, String channelSn, ChannelGuideImageVOBean channelGuideImageVO, String channelModel, String channelPicUrl, int channelType, String channelMac, String version, int enable, int accessLimit, int onlineStatus, String channelAbility, String lastStatusTimestamp, String cameraStatus, String armStatus, String doorStatus, int cloudStorageFlag, DeviceChannelShareFromBean deviceChannelShareFrom, List<DeviceChannelShareListBean> deviceChannelShareList, List<ResolutionsBean> resolutions, List<OrgsBean> orgs, int detectionStatus, String trackFollowStatus, String channelSteamEnable, String channelMessageSwitch, String channelMsgPushSwitch, String ptzStepLevel) {
                    // this. is required on each line because every parameter shadows the field of
                    // the same name.
                    this.deviceId = deviceId;
                    this.channelId = channelId;
                    this.channelName = channelName;
                    this.unitType = unitType;
                    this.channelSn = channelSn;
                    this.channelGuideImageVO = channelGuideImageVO;
                    this.channelModel = channelModel;
                    this.channelPicUrl = channelPicUrl;
                    this.channelType = channelType;
                    this.channelMac = channelMac;
                    this.version = version;
                    this.enable = enable;
                    this.accessLimit = accessLimit;
                    this.onlineStatus = onlineStatus;
                    this.channelAbility = channelAbility;
                    this.lastStatusTimestamp = lastStatusTimestamp;
                    this.cameraStatus = cameraStatus;
                    this.armStatus = armStatus;
                    this.doorStatus = doorStatus;
                    this.cloudStorageFlag = cloudStorageFlag;
                    this.deviceChannelShareFrom = deviceChannelShareFrom;
                    this.deviceChannelShareList = deviceChannelShareList;
                    this.resolutions = resolutions;
                    this.orgs = orgs;
                    this.detectionStatus = detectionStatus;
                    this.trackFollowStatus = trackFollowStatus;
                    this.channelSteamEnable = channelSteamEnable;
                    this.channelMessageSwitch = channelMessageSwitch;
                    this.channelMsgPushSwitch = channelMsgPushSwitch;
                    this.ptzStepLevel = ptzStepLevel;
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

                public String getChannelSn() {
                    return channelSn;
                }

                public void setChannelSn(String channelSn) {
                    this.channelSn = channelSn;
                }

                public ChannelGuideImageVOBean getChannelGuideImageVO() {
                    return channelGuideImageVO;
                }

                public void setChannelGuideImageVO(ChannelGuideImageVOBean channelGuideImageVO) {
                    this.channelGuideImageVO = channelGuideImageVO;
                }

                public String getChannelModel() {
                    return channelModel;
                }

                public void setChannelModel(String channelModel) {
                    this.channelModel = channelModel;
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

                /**
                 * enable is an int here while ResolutionsBean.enable is a boolean, so the two
                 * cannot be compared directly.
                 */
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

                /**
                 * Channel online code as an int. The parent PageDataBean keeps its own
                 * onlineStatus, and nothing derives one from the other.
                 */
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

                public String getLastStatusTimestamp() {
                    return lastStatusTimestamp;
                }

                public void setLastStatusTimestamp(String lastStatusTimestamp) {
                    this.lastStatusTimestamp = lastStatusTimestamp;
                }

                /**
                 * cameraStatus is text, so a check against the codes in its comment needs equals
                 * on Strings; null means the value was absent.
                 */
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

                /**
                 * Door contact state as text, or null when unset.
                 */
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

                /**
                 * Returns the live list of DeviceChannelShareListBean entries, or null.
                 */
                public List<DeviceChannelShareListBean> getDeviceChannelShareList() {
                    return deviceChannelShareList;
                }

                public void setDeviceChannelShareList(List<DeviceChannelShareListBean> deviceChannelShareList) {
                    this.deviceChannelShareList = deviceChannelShareList;
                }

                public List<ResolutionsBean> getResolutions() {
                    return resolutions;
                }

                public void setResolutions(List<ResolutionsBean> resolutions) {
                    this.resolutions = resolutions;
                }

                /**
                 * Returns the channel-level OrgsBean list, not the PageDataBean one.
                 */
                public List<OrgsBean> getOrgs() {
                    return orgs;
                }

                public void setOrgs(List<OrgsBean> orgs) {
                    this.orgs = orgs;
                }

                public int getDetectionStatus() {
                    return detectionStatus;
                }

                public void setDetectionStatus(int detectionStatus) {
                    this.detectionStatus = detectionStatus;
                }

                public String getTrackFollowStatus() {
                    return trackFollowStatus;
                }

                public void setTrackFollowStatus(String trackFollowStatus) {
                    this.trackFollowStatus = trackFollowStatus;
                }

                public String getChannelSteamEnable() {
                    return channelSteamEnable;
                }

                public void setChannelSteamEnable(String channelSteamEnable) {
                    this.channelSteamEnable = channelSteamEnable;
                }

                public String getChannelMessageSwitch() {
                    return channelMessageSwitch;
                }

                public void setChannelMessageSwitch(String channelMessageSwitch) {
                    this.channelMessageSwitch = channelMessageSwitch;
                }

                public String getChannelMsgPushSwitch() {
                    return channelMsgPushSwitch;
                }

                public void setChannelMsgPushSwitch(String channelMsgPushSwitch) {
                    this.channelMsgPushSwitch = channelMsgPushSwitch;
                }

                public String getPtzStepLevel() {
                    return ptzStepLevel;
                }

                public void setPtzStepLevel(String ptzStepLevel) {
                    this.ptzStepLevel = ptzStepLevel;
                }

                /**
                 * Prints the channel fields in declaration order. deviceChannelShareList,
                 * resolutions and orgs go through listToString and appear as [] when null.
                 * channelGuideImageVO and deviceChannelShareFrom print through their own toString
                 * or as null.
                 */
                @Override
                public String toString() {
                    // Example: a channel with deviceId D1, channelId 0 and no name starts as
                    // {deviceId:D1,channelId:0,channelName:null, and continues field by field.
                    return "{" +
                            "deviceId:" + deviceId +
                            ",channelId:" + channelId +
                            ",channelName:" + channelName +
                            ",unitType:" + unitType +
                            ",channelSn:" + channelSn +
                            ",channelGuideImageVO:" + channelGuideImageVO +
                            ",channelModel:" + channelModel +
                            ",channelPicUrl:" + channelPicUrl +
                            ",channelType:" + channelType +
                            ",channelMac:" + channelMac +
                            ",version:" + version +
                            ",enable:" + enable +
                            ",accessLimit:" + accessLimit +
                            ",onlineStatus:" + onlineStatus +
                            ",channelAbility:" + channelAbility +
                            ",lastStatusTimestamp:" + lastStatusTimestamp +
                            ",cameraStatus:" + cameraStatus +
                            ",armStatus:" + armStatus +
                            ",doorStatus:" + doorStatus +
                            ",cloudStorageFlag:" + cloudStorageFlag +
                            ",deviceChannelShareFrom:" + deviceChannelShareFrom +
                            ",deviceChannelShareList:" + listToString(deviceChannelShareList) +
                            ",resolutions:" + listToString(resolutions) +
                            ",orgs:" + listToString(orgs) +
                            ",detectionStatus:" + detectionStatus +
                            ",trackFollowStatus:" + trackFollowStatus +
                            ",channelSteamEnable:" + channelSteamEnable +
                            ",channelMessageSwitch:" + channelMessageSwitch +
                            ",channelMsgPushSwitch:" + channelMsgPushSwitch +
                            ",ptzStepLevel:" + ptzStepLevel +
                            "}";
                }

                /**
                 * List集合转String对象
                 */
                public String listToString(List list) {
                    // Third copy of the list printer, local to this static nested class so its
                    // toString can print lists without an enclosing instance. Keep it in step with
                    // the others if the format changes.
                    if (list == null || list.size() == 0) {
                        return "[]";
                    }

                    StringBuffer sb = new StringBuffer();
                    sb.append("[");

                    // For resolutions each element prints as {streamType:...,name:...,...}; for
                    // the List<String> fields elsewhere, the strings print bare.
                    for (Object o : list) {
                        sb.append(o.toString());
                        sb.append(",");
                    }
                    // Trims the comma after the last element. Example: resolutions printing as
                    // {r1} and {r2} leave [{r1},{r2}, which becomes [{r1},{r2} here and
                    // [{r1},{r2}] after the next append.
                    sb.delete(sb.length()-1, sb.length());

                    sb.append("]");

                    return sb.toString();
                }

                /**
                 * (OrgsBean)
                 */
                public static class OrgsBean implements Serializable {

                    /**
                     * (long)
                     */
                    public long id;

                    /**
                     * (long)
                     */
                    public long companyId;

                    /**
                     * (String)
                     */
                    public String orgId;

                    /**
                     * (int)
                     */
                    public int orgExtType;

                    /**
                     * (String)
                     */
                    public String deviceId;

                    /**
                     * id and companyId start at 0, orgExtType at 0, and the Strings at null.
                     */
                    public OrgsBean() {
                    }

                    /**
                     * companyId is a long here but a String on PageDataBean and on the share
                     * beans, so matching an org to its device's company needs a conversion.
                     */
                    public OrgsBean(long id, long companyId, String orgId, int orgExtType, String deviceId) {
                        this.id = id;
                        this.companyId = companyId;
                        this.orgId = orgId;
                        this.orgExtType = orgExtType;
                        this.deviceId = deviceId;
                    }

                    public long getId() {
                        return id;
                    }

                    public void setId(long id) {
                        this.id = id;
                    }

                    public long getCompanyId() {
                        return companyId;
                    }

                    public void setCompanyId(long companyId) {
                        this.companyId = companyId;
                    }

                    public String getOrgId() {
                        return orgId;
                    }

                    public void setOrgId(String orgId) {
                        this.orgId = orgId;
                    }

                    public int getOrgExtType() {
                        return orgExtType;
                    }

                    public void setOrgExtType(int orgExtType) {
                        this.orgExtType = orgExtType;
                    }

                    public String getDeviceId() {
                        return deviceId;
                    }

                    public void setDeviceId(String deviceId) {
                        this.deviceId = deviceId;
                    }

                    /**
                     * Prints the numbers bare and the text unquoted; for example, a bean with only
                     * id 5 and companyId 7 set gives
                     * {id:5,companyId:7,orgId:null,orgExtType:0,deviceId:null}.
                     */
                    @Override
                    public String toString() {
                        return "{" +
                                "id:" + id +
                                ",companyId:" + companyId +
                                ",orgId:" + orgId +
                                ",orgExtType:" + orgExtType +
                                ",deviceId:" + deviceId +
                                "}";
                    }
                }

                /**
                 * (ResolutionsBean)
                 */
                public static class ResolutionsBean implements Serializable {

                    /**
                     * (int)
                     */
                    public int streamType;

                    /**
                     * (String)
                     */
                    public String name;

                    /**
                     * (int)
                     */
                    public int imageSize;

                    /**
                     * (String)
                     */
                    public String mode;

                    /**
                     * (boolean)
                     */
                    public boolean enable;

                    /**
                     * streamType and imageSize start at 0, enable at false, and name and mode at
                     * null.
                     */
                    public ResolutionsBean() {
                    }

                    /**
                     * Stores the five values as given, without checking streamType or imageSize
                     * ranges.
                     */
                    public ResolutionsBean(int streamType, String name, int imageSize, String mode, boolean enable) {
                        this.streamType = streamType;
                        this.name = name;
                        this.imageSize = imageSize;
                        this.mode = mode;
                        this.enable = enable;
                    }

                    public int getStreamType() {
                        return streamType;
                    }

                    public void setStreamType(int streamType) {
                        this.streamType = streamType;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public int getImageSize() {
                        return imageSize;
                    }

                    public void setImageSize(int imageSize) {
                        this.imageSize = imageSize;
                    }

                    public String getMode() {
                        return mode;
                    }

                    public void setMode(String mode) {
                        this.mode = mode;
                    }

                    /**
                     * Boolean getter named get rather than is, returning this option's enable
                     * flag.
                     */
                    public boolean getEnable() {
                        return enable;
                    }

                    public void setEnable(boolean enable) {
                        this.enable = enable;
                    }

                    /**
                     * Example: streamType 1, name HD, imageSize 0, mode null and enable true print
                     * as {streamType:1,name:HD,imageSize:0,mode:null,enable:true}.
                     */
                    @Override
                    public String toString() {
                        return "{" +
                                "streamType:" + streamType +
                                ",name:" + name +
                                ",imageSize:" + imageSize +
                                ",mode:" + mode +
                                ",enable:" + enable +
                                "}";
                    }
                }

                /**
                 * (DeviceChannelShareListBean)
                 */
                public static class DeviceChannelShareListBean implements Serializable {

                    /**
                     * (String)
                     */
                    public String companyId;

                    /**
                     * (String)
                     */
                    public String sharePerson;

                    /**
                     * (String)
                     */
                    public String sharePermission;

                    /**
                     * (String)
                     */
                    public String sharePersonBlur;

                    /**
                     * All four share fields start null.
                     */
                    public DeviceChannelShareListBean() {
                    }

                    /**
                     * Same four String fields as DeviceChannelShareFromBean, but a distinct type,
                     * so one cannot be passed where the other is expected.
                     */
                    public DeviceChannelShareListBean(String companyId, String sharePerson, String sharePermission, String sharePersonBlur) {
                        this.companyId = companyId;
                        this.sharePerson = sharePerson;
                        this.sharePermission = sharePermission;
                        this.sharePersonBlur = sharePersonBlur;
                    }

                    public String getCompanyId() {
                        return companyId;
                    }

                    public void setCompanyId(String companyId) {
                        this.companyId = companyId;
                    }

                    public String getSharePerson() {
                        return sharePerson;
                    }

                    public void setSharePerson(String sharePerson) {
                        this.sharePerson = sharePerson;
                    }

                    public String getSharePermission() {
                        return sharePermission;
                    }

                    public void setSharePermission(String sharePermission) {
                        this.sharePermission = sharePermission;
                    }

                    public String getSharePersonBlur() {
                        return sharePersonBlur;
                    }

                    public void setSharePersonBlur(String sharePersonBlur) {
                        this.sharePersonBlur = sharePersonBlur;
                    }

                    /**
                     * Prints the four share fields in declaration order, with sharePerson included
                     * verbatim.
                     */
                    @Override
                    public String toString() {
                        return "{" +
                                "companyId:" + companyId +
                                ",sharePerson:" + sharePerson +
                                ",sharePermission:" + sharePermission +
                                ",sharePersonBlur:" + sharePersonBlur +
                                "}";
                    }
                }
            }

            /**
             * Storage-card entry whose fields are all Strings, including index and status, so any
             * numeric use needs parsing; it prints as one element of PageDataBean.sdcardList.
             */
            public static class SdcardListBean implements Serializable {

                /**
                 * (String)
                 * sdcard序号
                 */
                public String index;
                /**
                 * (String)
                 * t卡名称
                 */
                public String name;
                /**
                 * (String)
                 * t卡状态  0-正常 1-异常
                 */
                public String status;
                /**
                 * (String)
                 * 异常错误码  0-正常
                 */
                public String err_code;

                /**
                 * All four fields start null.
                 */
                public SdcardListBean() {
                }

                /**
                 * Stores the values as given; status and err_code are not cross-checked against
                 * each other.
                 */
                public SdcardListBean(String index, String name, String status, String err_code) {
                    this.index = index;
                    this.name = name;
                    this.status = status;
                    this.err_code = err_code;
                }

                public String getIndex() {
                    return index;
                }

                public void setIndex(String index) {
                    this.index = index;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                /**
                 * The getter name keeps the underscore of err_code.
                 */
                public String getErr_code() {
                    return err_code;
                }

                public void setErr_code(String err_code) {
                    this.err_code = err_code;
                }

                /**
                 * Example: index 1, name card, status 0 and err_code 0 print as
                 * {index:1,name:card,status:0,err_code:0}.
                 */
                @Override
                public String toString() {
                    return "{" +
                            "index:" + index +
                            ",name:" + name +
                            ",status:" + status +
                            ",err_code:" + err_code +
                            "}";
                }
            }

            /**
             * (OrgsBean)
             */
            public static class OrgsBean implements Serializable {

                /**
                 * (long)
                 */
                public long id;

                /**
                 * (long)
                 */
                public long companyId;

                /**
                 * (String)
                 */
                public String orgId;

                /**
                 * (int)
                 */
                public int orgExtType;

                /**
                 * (String)
                 */
                public String deviceId;

                /**
                 * Same fields, constructors and output as DeviceChannelsBean.OrgsBean, yet a
                 * separate type, reached as PageDataBean.OrgsBean.
                 */
                public OrgsBean() {
                }

                /**
                 * Stores id and companyId as longs and the rest as given.
                 */
                public OrgsBean(long id, long companyId, String orgId, int orgExtType, String deviceId) {
                    this.id = id;
                    this.companyId = companyId;
                    this.orgId = orgId;
                    this.orgExtType = orgExtType;
                    this.deviceId = deviceId;
                }

                public long getId() {
                    return id;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public long getCompanyId() {
                    return companyId;
                }

                public void setCompanyId(long companyId) {
                    this.companyId = companyId;
                }

                public String getOrgId() {
                    return orgId;
                }

                public void setOrgId(String orgId) {
                    this.orgId = orgId;
                }

                public int getOrgExtType() {
                    return orgExtType;
                }

                public void setOrgExtType(int orgExtType) {
                    this.orgExtType = orgExtType;
                }

                public String getDeviceId() {
                    return deviceId;
                }

                public void setDeviceId(String deviceId) {
                    this.deviceId = deviceId;
                }

                /**
                 * Output matches the channel-level OrgsBean exactly, so the printed text does not
                 * show which of the two types produced it.
                 */
                @Override
                public String toString() {
                    return "{" +
                            "id:" + id +
                            ",companyId:" + companyId +
                            ",orgId:" + orgId +
                            ",orgExtType:" + orgExtType +
                            ",deviceId:" + deviceId +
                            "}";
                }
            }

            /**
             * (SubsystemsBean)
             */
            public static class SubsystemsBean implements Serializable {

                /**
                 * (String)
                 */
                public String id;

                /**
                 * (String)
                 */
                public String companyId;

                /**
                 * (String)
                 */
                public String deviceId;

                /**
                 * (int)
                 */
                public int subsystemId;

                /**
                 * (String)
                 */
                public String subsystemName;

                /**
                 * (int)
                 */
                public int subsystemEnable;

                /**
                 * (String)
                 */
                public String subsystemArmMode;

                /**
                 * subsystemId and subsystemEnable start at 0, and all Strings at null.
                 */
                public SubsystemsBean() {
                }

                /**
                 * Stores the values as given. Here id and companyId are Strings, unlike OrgsBean,
                 * where they are longs.
                 */
                public SubsystemsBean(String id, String companyId, String deviceId, int subsystemId, String subsystemName, int subsystemEnable, String subsystemArmMode) {
                    this.id = id;
                    this.companyId = companyId;
                    this.deviceId = deviceId;
                    this.subsystemId = subsystemId;
                    this.subsystemName = subsystemName;
                    this.subsystemEnable = subsystemEnable;
                    this.subsystemArmMode = subsystemArmMode;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getCompanyId() {
                    return companyId;
                }

                public void setCompanyId(String companyId) {
                    this.companyId = companyId;
                }

                public String getDeviceId() {
                    return deviceId;
                }

                public void setDeviceId(String deviceId) {
                    this.deviceId = deviceId;
                }

                public int getSubsystemId() {
                    return subsystemId;
                }

                public void setSubsystemId(int subsystemId) {
                    this.subsystemId = subsystemId;
                }

                public String getSubsystemName() {
                    return subsystemName;
                }

                public void setSubsystemName(String subsystemName) {
                    this.subsystemName = subsystemName;
                }

                /**
                 * subsystemEnable is an int flag; nothing here maps its values.
                 */
                public int getSubsystemEnable() {
                    return subsystemEnable;
                }

                public void setSubsystemEnable(int subsystemEnable) {
                    this.subsystemEnable = subsystemEnable;
                }

                public String getSubsystemArmMode() {
                    return subsystemArmMode;
                }

                public void setSubsystemArmMode(String subsystemArmMode) {
                    this.subsystemArmMode = subsystemArmMode;
                }

                /**
                 * Prints all seven fields in declaration order, with subsystemArmMode last.
                 */
                @Override
                public String toString() {
                    return "{" +
                            "id:" + id +
                            ",companyId:" + companyId +
                            ",deviceId:" + deviceId +
                            ",subsystemId:" + subsystemId +
                            ",subsystemName:" + subsystemName +
                            ",subsystemEnable:" + subsystemEnable +
                            ",subsystemArmMode:" + subsystemArmMode +
                            "}";
                }
            }
        }
    }

    /**
     * (MessageSwitchInfoBean)
     * 消息开关
     */
    public static class MessageSwitchInfoBean implements Serializable {

        /**
         * (String)
         */
        public String deviceId;

        /**
         * (String)
         */
        public String deviceMessageSwitch;

        /**
         * (String)
         */
        public String deviceMsgPushSwitch;

        /**
         * All three switch fields start null.
         */
        public MessageSwitchInfoBean() {
        }

        /**
         * Holds the device-wide message and push switches as text; deviceId is not checked against
         * the owning PageDataBean.
         */
        public MessageSwitchInfoBean(String deviceId, String deviceMessageSwitch, String deviceMsgPushSwitch) {
            this.deviceId = deviceId;
            this.deviceMessageSwitch = deviceMessageSwitch;
            this.deviceMsgPushSwitch = deviceMsgPushSwitch;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceMessageSwitch() {
            return deviceMessageSwitch;
        }

        public void setDeviceMessageSwitch(String deviceMessageSwitch) {
            this.deviceMessageSwitch = deviceMessageSwitch;
        }

        public String getDeviceMsgPushSwitch() {
            return deviceMsgPushSwitch;
        }

        public void setDeviceMsgPushSwitch(String deviceMsgPushSwitch) {
            this.deviceMsgPushSwitch = deviceMsgPushSwitch;
        }

        /**
         * Prints the three fields as
         * {deviceId:...,deviceMessageSwitch:...,deviceMsgPushSwitch:...}, with null for unset
         * values.
         */
        @Override
        public String toString() {
            return "{" +
                    "deviceId:" + deviceId +
                    ",deviceMessageSwitch:" + deviceMessageSwitch +
                    ",deviceMsgPushSwitch:" + deviceMsgPushSwitch +
                    "}";
        }
    }

    /**
     * (AuthBean)
     * 权限内容回显
     */
    public static class AuthBean implements Serializable {

        /**
         * (boolean)
         */
        public boolean alarmVideo;

        /**
         * (boolean)
         */
        public boolean armD;

        /**
         * (boolean)
         */
        public boolean armP;

        /**
         * (boolean)
         */
        public boolean byPass;

        /**
         * (boolean)
         */
        public boolean configure;

        /**
         * (boolean)
         */
        public boolean network;

        /**
         * (boolean)
         */
        public boolean pircam;

        /**
         * (boolean)
         */
        public boolean smartDevStatus;

        /**
         * (boolean)
         */
        public boolean sos;

        /**
         * (boolean)
         */
        public boolean switchControl;

        /**
         * All ten flags start false.
         */
        public AuthBean() {
        }

        /**
         * Positional constructor of ten booleans in a row. Two swapped arguments compile silently,
         * and only the resulting flags show the mix-up.
         */
        public AuthBean(boolean alarmVideo, boolean armD, boolean armP, boolean byPass, boolean configure, boolean network, boolean pircam, boolean smartDevStatus, boolean sos, boolean switchControl) {
            this.alarmVideo = alarmVideo;
            this.armD = armD;
            this.armP = armP;
            this.byPass = byPass;
            this.configure = configure;
            this.network = network;
            this.pircam = pircam;
            this.smartDevStatus = smartDevStatus;
            this.sos = sos;
            this.switchControl = switchControl;
        }

        public boolean getAlarmVideo() {
            return alarmVideo;
        }

        public void setAlarmVideo(boolean alarmVideo) {
            this.alarmVideo = alarmVideo;
        }

        public boolean getArmD() {
            return armD;
        }

        public void setArmD(boolean armD) {
            this.armD = armD;
        }

        public boolean getArmP() {
            return armP;
        }

        public void setArmP(boolean armP) {
            this.armP = armP;
        }

        public boolean getByPass() {
            return byPass;
        }

        public void setByPass(boolean byPass) {
            this.byPass = byPass;
        }

        public boolean getConfigure() {
            return configure;
        }

        public void setConfigure(boolean configure) {
            this.configure = configure;
        }

        public boolean getNetwork() {
            return network;
        }

        public void setNetwork(boolean network) {
            this.network = network;
        }

        public boolean getPircam() {
            return pircam;
        }

        public void setPircam(boolean pircam) {
            this.pircam = pircam;
        }

        public boolean getSmartDevStatus() {
            return smartDevStatus;
        }

        public void setSmartDevStatus(boolean smartDevStatus) {
            this.smartDevStatus = smartDevStatus;
        }

        public boolean getSos() {
            return sos;
        }

        public void setSos(boolean sos) {
            this.sos = sos;
        }

        public boolean getSwitchControl() {
            return switchControl;
        }

        public void setSwitchControl(boolean switchControl) {
            this.switchControl = switchControl;
        }

        /**
         * Example: with only sos true, the output is
         * {alarmVideo:false,armD:false,armP:false,byPass:false,configure:false,network:false,pircam:false,smartDevStatus:false,sos:true,switchControl:false}.
         */
        @Override
        public String toString() {
            return "{" +
                    "alarmVideo:" + alarmVideo +
                    ",armD:" + armD +
                    ",armP:" + armP +
                    ",byPass:" + byPass +
                    ",configure:" + configure +
                    ",network:" + network +
                    ",pircam:" + pircam +
                    ",smartDevStatus:" + smartDevStatus +
                    ",sos:" + sos +
                    ",switchControl:" + switchControl +
                    "}";
        }
    }

    /**
     * (ChannelGuideImageVO)
     */
    public static class ChannelGuideImageVOBean implements Serializable {

        /**
         * (String)
         */
        public String deviceManagerManualDetails;

        /**
         * deviceManagerManualDetails starts null.
         */
        public ChannelGuideImageVOBean() {
        }

        /**
         * Single-field holder; DeviceModelImagesBean carries a field of the same name separately.
         */
        public ChannelGuideImageVOBean(String deviceManagerManualDetails) {
            this.deviceManagerManualDetails = deviceManagerManualDetails;
        }

        public String getDeviceManagerManualDetails() {
            return deviceManagerManualDetails;
        }

        public void setDeviceManagerManualDetails(String deviceManagerManualDetails) {
            this.deviceManagerManualDetails = deviceManagerManualDetails;
        }

        /**
         * Prints {deviceManagerManualDetails:...}, with null when unset.
         */
        @Override
        public String toString() {
            return "{" +
                    "deviceManagerManualDetails:" + deviceManagerManualDetails +
                    "}";
        }
    }

    /**
     * (DeviceChannelShareFrom)
     */
    public static class DeviceChannelShareFromBean implements Serializable {

        /**
         * (String)
         */
        public String companyId;

        /**
         * (String)
         */
        public String sharePerson;

        /**
         * (String)
         */
        public String sharePermission;

        /**
         * (String)
         */
        public String sharePersonBlur;

        /**
         * All four share fields start null.
         */
        public DeviceChannelShareFromBean() {
        }

        /**
         * Stores the single share source for a channel; the list of share entries uses
         * DeviceChannelShareListBean instead.
         */
        public DeviceChannelShareFromBean(String companyId, String sharePerson, String sharePermission, String sharePersonBlur) {
            this.companyId = companyId;
            this.sharePerson = sharePerson;
            this.sharePermission = sharePermission;
            this.sharePersonBlur = sharePersonBlur;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getSharePerson() {
            return sharePerson;
        }

        public void setSharePerson(String sharePerson) {
            this.sharePerson = sharePerson;
        }

        public String getSharePermission() {
            return sharePermission;
        }

        public void setSharePermission(String sharePermission) {
            this.sharePermission = sharePermission;
        }

        public String getSharePersonBlur() {
            return sharePersonBlur;
        }

        public void setSharePersonBlur(String sharePersonBlur) {
            this.sharePersonBlur = sharePersonBlur;
        }

        /**
         * Prints companyId first, then sharePerson, sharePermission and sharePersonBlur, with
         * sharePerson as stored.
         */
        @Override
        public String toString() {
            return "{" +
                    "companyId:" + companyId +
                    ",sharePerson:" + sharePerson +
                    ",sharePermission:" + sharePermission +
                    ",sharePersonBlur:" + sharePersonBlur +
                    "}";
        }
    }
    /**
     * (DevicePermissionBean)
     */
    public static class DevicePermissionBean implements Serializable {

        /**
         * (long)
         */
        public long id;

        /**
         * (String)
         */
        public String appId;

        /**
         * (long)
         */
        public long companyId;

        /**
         * (String)
         */
        public String fromUser;

        /**
         * (String)
         */
        public String targetUser;

        /**
         * (String)
         */
        public String deviceId;

        /**
         * (int)
         */
        public int permissionType;

        /**
         * (String)
         */
        public String permission;

        /**
         * (String)
         */
        public String permissionExt;

        /**
         * (long)
         */
        public long beginTime;

        /**
         * (long)
         */
        public long endTime;

        /**
         * (String)
         */
        public String status;

        /**
         * (boolean)
         */
        public boolean needToLc;

        /**
         * id, companyId, permissionType and both times start at 0, needToLc at false, and the
         * Strings at null.
         */
        public DevicePermissionBean() {
        }

        /**
         * Stores thirteen values positionally. id and companyId are both longs, and appId and
         * deviceId are both Strings, so mixing up either pair still compiles.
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

        /**
         * beginTime and endTime are raw longs; nothing here compares them or checks that the end
         * follows the begin.
         */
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

        /**
         * Prints all thirteen fields in declaration order, with numbers bare and text unquoted.
         */
        @Override
        public String toString() {
            return "{" +
                    "id:" + id +
                    ",appId:" + appId +
                    ",companyId:" + companyId +
                    ",fromUser:" + fromUser +
                    ",targetUser:" + targetUser +
                    ",deviceId:" + deviceId +
                    ",permissionType:" + permissionType +
                    ",permission:" + permission +
                    ",permissionExt:" + permissionExt +
                    ",beginTime:" + beginTime +
                    ",endTime:" + endTime +
                    ",status:" + status +
                    ",needToLc:" + needToLc +
                    "}";
        }
    }

    /**
     * (DeviceStatusBean)
     */
    public static class DeviceStatusBean implements Serializable {

        /**
         * (String)
         */
        public String b2cShare;

        /**
         * (String)
         */
        public String deposit;

        /**
         * (ReceiveShareBean)
         */
        public ReceiveShareBean receiveShare;

        /**
         * (List<SendShareBean>)
         */
        public List<SendShareBean> sendShare;

        /**
         * (int)
         */
        public int status;

        /**
         * status starts at 0 and the rest at null.
         */
        public DeviceStatusBean() {
        }

        /**
         * receiveShare is a single ReceiveShareBean while sendShare is a list; both are stored by
         * reference.
         */
        public DeviceStatusBean(String b2cShare, String deposit, ReceiveShareBean receiveShare, List<SendShareBean> sendShare, int status) {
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

        public ReceiveShareBean getReceiveShare() {
            return receiveShare;
        }

        public void setReceiveShare(ReceiveShareBean receiveShare) {
            this.receiveShare = receiveShare;
        }

        /**
         * Returns the live list or null; toString shows null as [].
         */
        public List<SendShareBean> getSendShare() {
            return sendShare;
        }

        public void setSendShare(List<SendShareBean> sendShare) {
            this.sendShare = sendShare;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * receiveShare prints through its own toString or as null, while sendShare goes through
         * listToString. An absent receiveShare and an absent sendShare therefore look different:
         * null versus [].
         */
        @Override
        public String toString() {
            return "{" +
                    "b2cShare:" + b2cShare +
                    ",deposit:" + deposit +
                    ",receiveShare:" + receiveShare +
                    ",sendShare:" + listToString(sendShare) +
                    ",status:" + status +
                    "}";
        }

        /**
         * List集合转String对象
         */
        public String listToString(List list) {
            // Fourth copy of the list helper, here printing SendShareBean elements, with the same
            // null, empty and trailing-comma handling as the others.
            if (list == null || list.size() == 0) {
                return "[]";
            }

            StringBuffer sb = new StringBuffer();
            sb.append("[");

            for (Object o : list) {
                sb.append(o.toString());
                sb.append(",");
            }
            // Example: two SendShareBean entries printing as {s1} and {s2} end up as [{s1},{s2}]
            // once this delete removes the comma after {s2} and ] is added.
            sb.delete(sb.length()-1, sb.length());

            sb.append("]");

            return sb.toString();
        }

        /**
         * (SendShare)
         */
        public static class SendShareBean implements Serializable {

            /**
             * (String)
             */
            public String sharePermission;

            /**
             * (String)
             */
            public String sharePerson;

            /**
             * (String)
             */
            public String sharePersonBlur;

            /**
             * All three fields start null.
             */
            public SendShareBean() {
            }

            /**
             * Stores the three share fields as given; unlike ReceiveShareBean, there is no
             * ownerToken.
             */
            public SendShareBean(String sharePermission, String sharePerson, String sharePersonBlur) {
                this.sharePermission = sharePermission;
                this.sharePerson = sharePerson;
                this.sharePersonBlur = sharePersonBlur;
            }

            public String getSharePermission() {
                return sharePermission;
            }

            public void setSharePermission(String sharePermission) {
                this.sharePermission = sharePermission;
            }

            public String getSharePerson() {
                return sharePerson;
            }

            public void setSharePerson(String sharePerson) {
                this.sharePerson = sharePerson;
            }

            public String getSharePersonBlur() {
                return sharePersonBlur;
            }

            public void setSharePersonBlur(String sharePersonBlur) {
                this.sharePersonBlur = sharePersonBlur;
            }

            /**
             * Prints sharePermission first, following declaration order, which differs from the
             * order DeviceChannelShareFromBean uses.
             */
            @Override
            public String toString() {
                return "{" +
                        "sharePermission:" + sharePermission +
                        ",sharePerson:" + sharePerson +
                        ",sharePersonBlur:" + sharePersonBlur +
                        "}";
            }
        }
    }

    /**
     * (ReceiveShare)
     */
    public static class ReceiveShareBean implements Serializable {

        /**
         * (String)
         */
        public String sharePermission;

        /**
         * (String)
         */
        public String sharePerson;

        /**
         * (String)
         */
        public String sharePersonBlur;

        /**
         * (String)
         */
        public String ownerToken;

        /**
         * All four fields start null.
         */
        public ReceiveShareBean() {
        }

        /**
         * Adds ownerToken to the three share fields. All four are Strings, so argument order must
         * match exactly.
         */
        public ReceiveShareBean(String sharePermission, String sharePerson, String sharePersonBlur, String ownerToken) {
            this.sharePermission = sharePermission;
            this.sharePerson = sharePerson;
            this.sharePersonBlur = sharePersonBlur;
            this.ownerToken = ownerToken;
        }

        public String getSharePermission() {
            return sharePermission;
        }

        public void setSharePermission(String sharePermission) {
            this.sharePermission = sharePermission;
        }

        public String getSharePerson() {
            return sharePerson;
        }

        public void setSharePerson(String sharePerson) {
            this.sharePerson = sharePerson;
        }

        public String getSharePersonBlur() {
            return sharePersonBlur;
        }

        public void setSharePersonBlur(String sharePersonBlur) {
            this.sharePersonBlur = sharePersonBlur;
        }

        public String getOwnerToken() {
            return ownerToken;
        }

        public void setOwnerToken(String ownerToken) {
            this.ownerToken = ownerToken;
        }

        /**
         * Prints ownerToken in full alongside the share fields.
         */
        @Override
        public String toString() {
            return "{" +
                    "sharePermission:" + sharePermission +
                    ",sharePerson:" + sharePerson +
                    ",sharePersonBlur:" + sharePersonBlur +
                    ",ownerToken:" + ownerToken +
                    "}";
        }
    }

    /**
     * (DeviceModelImagesBean)
     */
    public static class DeviceModelImagesBean implements Serializable {

        /**
         * (String)
         */
        public String deviceManagerAddDevice;

        /**
         * (String)
         */
        public String deviceManagerManualDetails;

        /**
         * (String)
         */
        public String deviceManagerWork;

        /**
         * (String)
         */
        public String messageList;

        /**
         * (String)
         */
        public String commonList;

        /**
         * (String)
         */
        public String v2CommonList;

        /**
         * All six String fields start null.
         */
        public DeviceModelImagesBean() {
        }

        /**
         * Stores the six Strings as given, with no format checks.
         */
        public DeviceModelImagesBean(String deviceManagerAddDevice, String deviceManagerManualDetails, String deviceManagerWork, String messageList, String commonList, String v2CommonList) {
            this.deviceManagerAddDevice = deviceManagerAddDevice;
            this.deviceManagerManualDetails = deviceManagerManualDetails;
            this.deviceManagerWork = deviceManagerWork;
            this.messageList = messageList;
            this.commonList = commonList;
            this.v2CommonList = v2CommonList;
        }

        public String getDeviceManagerAddDevice() {
            return deviceManagerAddDevice;
        }

        public void setDeviceManagerAddDevice(String deviceManagerAddDevice) {
            this.deviceManagerAddDevice = deviceManagerAddDevice;
        }

        public String getDeviceManagerManualDetails() {
            return deviceManagerManualDetails;
        }

        public void setDeviceManagerManualDetails(String deviceManagerManualDetails) {
            this.deviceManagerManualDetails = deviceManagerManualDetails;
        }

        public String getDeviceManagerWork() {
            return deviceManagerWork;
        }

        public void setDeviceManagerWork(String deviceManagerWork) {
            this.deviceManagerWork = deviceManagerWork;
        }

        public String getMessageList() {
            return messageList;
        }

        public void setMessageList(String messageList) {
            this.messageList = messageList;
        }

        public String getCommonList() {
            return commonList;
        }

        public void setCommonList(String commonList) {
            this.commonList = commonList;
        }

        public String getV2CommonList() {
            return v2CommonList;
        }

        public void setV2CommonList(String v2CommonList) {
            this.v2CommonList = v2CommonList;
        }

        /**
         * Prints the six fields in declaration order, ending with v2CommonList.
         */
        @Override
        public String toString() {
            return "{" +
                    "deviceManagerAddDevice:" + deviceManagerAddDevice +
                    ",deviceManagerManualDetails:" + deviceManagerManualDetails +
                    ",deviceManagerWork:" + deviceManagerWork +
                    ",messageList:" + messageList +
                    ",commonList:" + commonList +
                    ",v2CommonList:" + v2CommonList +
                    "}";
        }
    }

    /**
     * (CardInfoBean)
     * 卡信息
     */
    public static class CardInfoBean implements Serializable {

        /**
         * (long)
         */
        public long id;

        /**
         * (long)
         */
        public long cardId;

        /**
         * (String)
         */
        public String cardName;

        /**
         * (String)
         */
        public String cardNo;

        /**
         * id and cardId start at 0; cardName and cardNo start at null.
         */
        public CardInfoBean() {
        }

        /**
         * id and cardId are longs and cardName and cardNo are Strings, each stored as given.
         */
        public CardInfoBean(long id, long cardId, String cardName, String cardNo) {
            this.id = id;
            this.cardId = cardId;
            this.cardName = cardName;
            this.cardNo = cardNo;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getCardId() {
            return cardId;
        }

        public void setCardId(long cardId) {
            this.cardId = cardId;
        }

        public String getCardName() {
            return cardName;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        /**
         * Example: id 1, cardId 2 and no text give {id:1,cardId:2,cardName:null,cardNo:null}.
         */
        @Override
        public String toString() {
            return "{" +
                    "id:" + id +
                    ",cardId:" + cardId +
                    ",cardName:" + cardName +
                    ",cardNo:" + cardNo +
                    "}";
        }
    }

    /**
     * (CapsBean)
     * 配网能力
     */
    public static class CapsBean implements Serializable {

        /**
         * (boolean)
         * 设备能力状态
         */
        public boolean enable;

        /**
         * (int)
         * 功能版本号
         */
        public int FunctionVerison;

        /**
         * (int)
         * 设备是否支持检测电池/连接这两项：00代表不支持，01代表支持不延时，02代表支持不可绕过延时形式，03代表支持可绕过延时形式
         */
        public int SupArmCheck;

        /**
         * (boolean)
         * 是否支持衰减测试数据存储形式，falses/true
         */
        public boolean SupAttenuationMode;

        /**
         * (boolean)
         * 是否支持CMS记忆工作过程中的SystemFault、TimingTest，false/true
         */
        public boolean SupCMS;

        /**
         * (SupCameraFeaturesBean)
         * 是否支持摄像机授权接入功能
         */
        public SupCameraFeaturesBean SupCameraFeatures;

        /**
         * (boolean)
         * 配网后是否主动上报新的配网信息
         */
        public boolean SupChangeNet;

        /**
         * (boolean)
         * 是否支持延时布防，true：支持，false：不支持,默认支持
         */
        public boolean SupDelayArming;

        /**
         * (boolean)
         * 是否支持关闭主板灯，true：支持，false：不支持,默认支持
         */
        public boolean SupDisableLed;

        /**
         * (boolean)
         * 是否支持关闭防区，true：支持，false：不支持,默认支持
         */
        public boolean SupDisableSensor;

        /**
         * (boolean)
         */
        public boolean SupDisarmLinkageAlarmBellEnable;

        /**
         * (List<String>)
         * 故障类型能力
         */
        public List<String> SupFaultDetectionItems;

        /**
         * (boolean)
         * 是否支持流量选卡，true：支持，false:不支持，默认支持
         */
        public boolean SupFluxStat;

        /**
         * (boolean)
         * 是否支持序号对应
         */
        public boolean SupIndexInfo;

        /**
         * (boolean)
         * 是否支持获取本地异常日志，true：支持，false：不支持,默认支持,默认值false
         */
        public boolean SupLog;

        /**
         * (SupMultiLanguageFeaturesBean)
         * 多语言能力
         */
        public SupMultiLanguageFeaturesBean SupMultiLanguageFeatures;

        /**
         * (boolean)
         * 是否支持校验PINCode，true：支持，false：不支持,默认支持
         */
        public boolean SupPINCode;

        /**
         * (SupPowerFeaturesBean)
         * 供电能力
         */
        public SupPowerFeaturesBean SupPowerFeatures;

        /**
         * (boolean)
         * 是否支持SIA接口，true：支持，false：不支持,默认支持
         */
        public boolean SupSIA;

        /**
         * (SupSIAFeaturesBean)
         * SIA功能详细参数
         */
        public SupSIAFeaturesBean SupSIAFeatures;

        /**
         * (boolean)
         * true:不支持/false:支持 默认支持
         */
        public boolean SupSIARetransmissionDeadline;

        /**
         * (int)
         * 索引0代表1号卡，索引1代表2号卡，0表示禁用，1表示启用
         */
        public int SupSIMType;

        /**
         * (List<String>)
         */
        public List<String> SupSensorType;

        /**
         * (SupSpeakerFeaturesBean)
         * 是否使能喇叭，默认开启布防，false/ture;true时，布撤防都会响； true:不响/false:响 默认不响
         */
        public SupSpeakerFeaturesBean SupSpeakerFeatures;

        /**
         * (SupSystemStatusCheckFeaturesBean)
         * 系统状态检测能力
         */
        public SupSystemStatusCheckFeaturesBean SupSystemStatusCheckFeatures;

        /**
         * (SupTalkbackFeaturesBean)
         * 是否支持默认参数，true：支持，false：不支持,默认支持
         */
        public SupTalkbackFeaturesBean SupTalkbackFeatures;

        /**
         * (boolean)
         * 触发类告警
         */
        public boolean SupTriggerAlarm;

        /**
         * (SupTriggerAlarmFeaturesBean)
         * 触发类告警功能
         */
        public SupTriggerAlarmFeaturesBean SupTriggerAlarmFeatures;

        /**
         * (List<String>)
         */
        public List<String> SupUserManager;

        /**
         * (SupWifiBean)
         */
        public SupWifiBean SupWifi;

        /**
         * (String)
         * 主系统Caps功能协议版本号
         */
        public String Version;

        /**
         * Leaves every boolean false, FunctionVerison and SupArmCheck at 0, and every list, nested
         * bean and Version null. SupSIARetransmissionDeadline uses true for unsupported per its
         * comment, so its false default reads the opposite way from the other Sup* flags.
         */
        public CapsBean() {
        }

        /**
         * Takes the capability fields in declaration order; lists such as SupFaultDetectionItems
         * and the nested feature beans are stored by reference.
         */
        public CapsBean(boolean enable, int FunctionVerison, int SupArmCheck, boolean SupAttenuationMode, boolean SupCMS, SupCameraFeaturesBean SupCameraFeatures, boolean SupChangeNet, boolean SupDelayArming, boolean SupDisableLed, boolean SupDisableSensor, boolean SupDisarmLinkageAlarmBellEnable, List<String> SupFaultDetectionItems, boolean SupFluxStat, boolean SupIndexInfo, boolean SupLog, SupMultiLanguageFeaturesBean SupMultiLanguageFeatures, boolean SupPINCode, SupPowerFeaturesBean SupPowerFeatures, boolean SupSIA, SupSIAFeaturesBean SupSIAFeatures, boolean SupSIARetransmissionDeadline, int SupSIMType, List<String> SupSensorType, SupSpeakerFeaturesBean SupSpeakerFeatures, SupSystemStatusCheckFeaturesBean SupSystemStatusCheckFeatures, SupTalkbackFeaturesBean SupTalkbackFeatures, boolean SupTriggerAlarm, SupTriggerAlarmFeaturesBean SupTriggerAlarmFeatures, List<String> SupUserManager, SupWifiBean SupWifi, String Version) {
            // The parameters share the capitalised field names, so this. is what sends each value
            // to the field instead of back to the parameter.
            this.enable = enable;
            this.FunctionVerison = FunctionVerison;
            this.SupArmCheck = SupArmCheck;
            this.SupAttenuationMode = SupAttenuationMode;
            this.SupCMS = SupCMS;
            this.SupCameraFeatures = SupCameraFeatures;
            this.SupChangeNet = SupChangeNet;
            this.SupDelayArming = SupDelayArming;
            this.SupDisableLed = SupDisableLed;
            this.SupDisableSensor = SupDisableSensor;
            this.SupDisarmLinkageAlarmBellEnable = SupDisarmLinkageAlarmBellEnable;
            this.SupFaultDetectionItems = SupFaultDetectionItems;
            this.SupFluxStat = SupFluxStat;
            this.SupIndexInfo = SupIndexInfo;
            this.SupLog = SupLog;
            this.SupMultiLanguageFeatures = SupMultiLanguageFeatures;
            this.SupPINCode = SupPINCode;
            this.SupPowerFeatures = SupPowerFeatures;
            this.SupSIA = SupSIA;
            this.SupSIAFeatures = SupSIAFeatures;
            this.SupSIARetransmissionDeadline = SupSIARetransmissionDeadline;
            this.SupSIMType = SupSIMType;
            this.SupSensorType = SupSensorType;
            this.SupSpeakerFeatures = SupSpeakerFeatures;
            this.SupSystemStatusCheckFeatures = SupSystemStatusCheckFeatures;
            this.SupTalkbackFeatures = SupTalkbackFeatures;
            this.SupTriggerAlarm = SupTriggerAlarm;
            this.SupTriggerAlarmFeatures = SupTriggerAlarmFeatures;
            this.SupUserManager = SupUserManager;
            this.SupWifi = SupWifi;
            this.Version = Version;
        }

        public boolean getEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        /**
         * Returns the int as stored; nothing compares it with the Version string.
         */
        public int getFunctionVerison() {
            return FunctionVerison;
        }

        public void setFunctionVerison(int FunctionVerison) {
            this.FunctionVerison = FunctionVerison;
        }

        /**
         * Returns SupArmCheck unchanged; the codes in the field's comment are not enforced, so any
         * int passes through.
         */
        public int getSupArmCheck() {
            return SupArmCheck;
        }

        public void setSupArmCheck(int SupArmCheck) {
            this.SupArmCheck = SupArmCheck;
        }

        public boolean getSupAttenuationMode() {
            return SupAttenuationMode;
        }

        public void setSupAttenuationMode(boolean SupAttenuationMode) {
            this.SupAttenuationMode = SupAttenuationMode;
        }

        public boolean getSupCMS() {
            return SupCMS;
        }

        public void setSupCMS(boolean SupCMS) {
            this.SupCMS = SupCMS;
        }

        public SupCameraFeaturesBean getSupCameraFeatures() {
            return SupCameraFeatures;
        }

        public void setSupCameraFeatures(SupCameraFeaturesBean SupCameraFeatures) {
            this.SupCameraFeatures = SupCameraFeatures;
        }

        public boolean getSupChangeNet() {
            return SupChangeNet;
        }

        public void setSupChangeNet(boolean SupChangeNet) {
            this.SupChangeNet = SupChangeNet;
        }

        public boolean getSupDelayArming() {
            return SupDelayArming;
        }

        public void setSupDelayArming(boolean SupDelayArming) {
            this.SupDelayArming = SupDelayArming;
        }

        public boolean getSupDisableLed() {
            return SupDisableLed;
        }

        public void setSupDisableLed(boolean SupDisableLed) {
            this.SupDisableLed = SupDisableLed;
        }

        public boolean getSupDisableSensor() {
            return SupDisableSensor;
        }

        public void setSupDisableSensor(boolean SupDisableSensor) {
            this.SupDisableSensor = SupDisableSensor;
        }

        public boolean getSupDisarmLinkageAlarmBellEnable() {
            return SupDisarmLinkageAlarmBellEnable;
        }

        public void setSupDisarmLinkageAlarmBellEnable(boolean SupDisarmLinkageAlarmBellEnable) {
            this.SupDisarmLinkageAlarmBellEnable = SupDisarmLinkageAlarmBellEnable;
        }

        /**
         * Returns the live list of String items, or null.
         */
        public List<String> getSupFaultDetectionItems() {
            return SupFaultDetectionItems;
        }

        public void setSupFaultDetectionItems(List<String> SupFaultDetectionItems) {
            this.SupFaultDetectionItems = SupFaultDetectionItems;
        }

        public boolean getSupFluxStat() {
            return SupFluxStat;
        }

        public void setSupFluxStat(boolean SupFluxStat) {
            this.SupFluxStat = SupFluxStat;
        }

        public boolean getSupIndexInfo() {
            return SupIndexInfo;
        }

        public void setSupIndexInfo(boolean SupIndexInfo) {
            this.SupIndexInfo = SupIndexInfo;
        }

        public boolean getSupLog() {
            return SupLog;
        }

        public void setSupLog(boolean SupLog) {
            this.SupLog = SupLog;
        }

        public SupMultiLanguageFeaturesBean getSupMultiLanguageFeatures() {
            return SupMultiLanguageFeatures;
        }

        public void setSupMultiLanguageFeatures(SupMultiLanguageFeaturesBean SupMultiLanguageFeatures) {
            this.SupMultiLanguageFeatures = SupMultiLanguageFeatures;
        }

        public boolean getSupPINCode() {
            return SupPINCode;
        }

        public void setSupPINCode(boolean SupPINCode) {
            this.SupPINCode = SupPINCode;
        }

        public SupPowerFeaturesBean getSupPowerFeatures() {
            return SupPowerFeatures;
        }

        public void setSupPowerFeatures(SupPowerFeaturesBean SupPowerFeatures) {
            this.SupPowerFeatures = SupPowerFeatures;
        }

        public boolean getSupSIA() {
            return SupSIA;
        }

        public void setSupSIA(boolean SupSIA) {
            this.SupSIA = SupSIA;
        }

        public SupSIAFeaturesBean getSupSIAFeatures() {
            return SupSIAFeatures;
        }

        public void setSupSIAFeatures(SupSIAFeaturesBean SupSIAFeatures) {
            this.SupSIAFeatures = SupSIAFeatures;
        }

        /**
         * Reads the inverted flag: per its comment, true means unsupported, unlike the
         * neighbouring Sup* booleans.
         */
        public boolean getSupSIARetransmissionDeadline() {
            return SupSIARetransmissionDeadline;
        }

        public void setSupSIARetransmissionDeadline(boolean SupSIARetransmissionDeadline) {
            this.SupSIARetransmissionDeadline = SupSIARetransmissionDeadline;
        }

        public int getSupSIMType() {
            return SupSIMType;
        }

        public void setSupSIMType(int SupSIMType) {
            this.SupSIMType = SupSIMType;
        }

        public List<String> getSupSensorType() {
            return SupSensorType;
        }

        public void setSupSensorType(List<String> SupSensorType) {
            this.SupSensorType = SupSensorType;
        }

        public SupSpeakerFeaturesBean getSupSpeakerFeatures() {
            return SupSpeakerFeatures;
        }

        public void setSupSpeakerFeatures(SupSpeakerFeaturesBean SupSpeakerFeatures) {
            this.SupSpeakerFeatures = SupSpeakerFeatures;
        }

        public SupSystemStatusCheckFeaturesBean getSupSystemStatusCheckFeatures() {
            return SupSystemStatusCheckFeatures;
        }

        public void setSupSystemStatusCheckFeatures(SupSystemStatusCheckFeaturesBean SupSystemStatusCheckFeatures) {
            this.SupSystemStatusCheckFeatures = SupSystemStatusCheckFeatures;
        }

        public SupTalkbackFeaturesBean getSupTalkbackFeatures() {
            return SupTalkbackFeatures;
        }

        public void setSupTalkbackFeatures(SupTalkbackFeaturesBean SupTalkbackFeatures) {
            this.SupTalkbackFeatures = SupTalkbackFeatures;
        }

        public boolean getSupTriggerAlarm() {
            return SupTriggerAlarm;
        }

        public void setSupTriggerAlarm(boolean SupTriggerAlarm) {
            this.SupTriggerAlarm = SupTriggerAlarm;
        }

        public SupTriggerAlarmFeaturesBean getSupTriggerAlarmFeatures() {
            return SupTriggerAlarmFeatures;
        }

        public void setSupTriggerAlarmFeatures(SupTriggerAlarmFeaturesBean SupTriggerAlarmFeatures) {
            this.SupTriggerAlarmFeatures = SupTriggerAlarmFeatures;
        }

        public List<String> getSupUserManager() {
            return SupUserManager;
        }

        public void setSupUserManager(List<String> SupUserManager) {
            this.SupUserManager = SupUserManager;
        }

        public SupWifiBean getSupWifi() {
            return SupWifi;
        }

        public void setSupWifi(SupWifiBean SupWifi) {
            this.SupWifi = SupWifi;
        }

        /**
         * Getter named getVersion, reading the capitalised Version field.
         */
        public String getVersion() {
            return Version;
        }

        public void setVersion(String Version) {
            this.Version = Version;
        }

        /**
         * Prints every capability in declaration order. The three List<String> fields go through
         * listToString and print their strings bare, and each nested feature bean prints through
         * its own toString or as null.
         */
        @Override
        public String toString() {
            // Example: with SupSensorType holding x and y and everything else at default, the
            // output begins {enable:false,FunctionVerison:0,SupArmCheck:0, and later contains
            // ,SupSensorType:[x,y],.
            return "{" +
                    "enable:" + enable +
                    ",FunctionVerison:" + FunctionVerison +
                    ",SupArmCheck:" + SupArmCheck +
                    ",SupAttenuationMode:" + SupAttenuationMode +
                    ",SupCMS:" + SupCMS +
                    ",SupCameraFeatures:" + SupCameraFeatures +
                    ",SupChangeNet:" + SupChangeNet +
                    ",SupDelayArming:" + SupDelayArming +
                    ",SupDisableLed:" + SupDisableLed +
                    ",SupDisableSensor:" + SupDisableSensor +
                    ",SupDisarmLinkageAlarmBellEnable:" + SupDisarmLinkageAlarmBellEnable +
                    ",SupFaultDetectionItems:" + listToString(SupFaultDetectionItems) +
                    ",SupFluxStat:" + SupFluxStat +
                    ",SupIndexInfo:" + SupIndexInfo +
                    ",SupLog:" + SupLog +
                    ",SupMultiLanguageFeatures:" + SupMultiLanguageFeatures +
                    ",SupPINCode:" + SupPINCode +
                    ",SupPowerFeatures:" + SupPowerFeatures +
                    ",SupSIA:" + SupSIA +
                    ",SupSIAFeatures:" + SupSIAFeatures +
                    ",SupSIARetransmissionDeadline:" + SupSIARetransmissionDeadline +
                    ",SupSIMType:" + SupSIMType +
                    ",SupSensorType:" + listToString(SupSensorType) +
                    ",SupSpeakerFeatures:" + SupSpeakerFeatures +
                    ",SupSystemStatusCheckFeatures:" + SupSystemStatusCheckFeatures +
                    ",SupTalkbackFeatures:" + SupTalkbackFeatures +
                    ",SupTriggerAlarm:" + SupTriggerAlarm +
                    ",SupTriggerAlarmFeatures:" + SupTriggerAlarmFeatures +
                    ",SupUserManager:" + listToString(SupUserManager) +
                    ",SupWifi:" + SupWifi +
                    ",Version:" + Version +
                    "}";
        }

        /**
         * List集合转String对象
         */
        public String listToString(List list) {
            // Fifth copy of the list helper, used here only for List<String> fields, where each
            // element prints as the string itself.
            if (list == null || list.size() == 0) {
                return "[]";
            }

            StringBuffer sb = new StringBuffer();
            sb.append("[");

            for (Object o : list) {
                sb.append(o.toString());
                sb.append(",");
            }
            // Example: [x,y, becomes [x,y here and [x,y] after the closing bracket.
            sb.delete(sb.length()-1, sb.length());

            sb.append("]");

            return sb.toString();
        }
    }

    /**
     * (SupWifiBean)
     */
    public static class SupWifiBean implements Serializable {

        /**
         * (boolean)
         */
        public boolean Enable;

        /**
         * The single field is Enable with a capital E, and it starts false.
         */
        public SupWifiBean() {
        }

        /**
         * Stores the flag; the accessor methods are named getEnable and setEnable.
         */
        public SupWifiBean(boolean Enable) {
            this.Enable = Enable;
        }

        public boolean getEnable() {
            return Enable;
        }

        public void setEnable(boolean Enable) {
            this.Enable = Enable;
        }

        /**
         * Prints {Enable:true} or {Enable:false}.
         */
        @Override
        public String toString() {
            return "{" +
                    "Enable:" + Enable +
                    "}";
        }
    }

    /**
     * (SupTriggerAlarmFeaturesBean)
     */
    public static class SupTriggerAlarmFeaturesBean implements Serializable {

        /**
         * (List<String>)
         */
        public List<String> SupAlarmType;

        /**
         * (boolean)
         * true:支持 false:不支持
         */
        public boolean SupGPSInfo;

        /**
         * (boolean)
         * true:支持 false:不支持
         */
        public boolean Support;

        /**
         * The two booleans start false and SupAlarmType starts null.
         */
        public SupTriggerAlarmFeaturesBean() {
        }

        /**
         * Stores the three values; SupAlarmType is kept by reference.
         */
        public SupTriggerAlarmFeaturesBean(List<String> SupAlarmType, boolean SupGPSInfo, boolean Support) {
            this.SupAlarmType = SupAlarmType;
            this.SupGPSInfo = SupGPSInfo;
            this.Support = Support;
        }

        public List<String> getSupAlarmType() {
            return SupAlarmType;
        }

        public void setSupAlarmType(List<String> SupAlarmType) {
            this.SupAlarmType = SupAlarmType;
        }

        public boolean getSupGPSInfo() {
            return SupGPSInfo;
        }

        public void setSupGPSInfo(boolean SupGPSInfo) {
            this.SupGPSInfo = SupGPSInfo;
        }

        public boolean getSupport() {
            return Support;
        }

        public void setSupport(boolean Support) {
            this.Support = Support;
        }

        /**
         * SupAlarmType prints through listToString, so null and empty both appear as [].
         */
        @Override
        public String toString() {
            return "{" +
                    "SupAlarmType:" + listToString(SupAlarmType) +
                    ",SupGPSInfo:" + SupGPSInfo +
                    ",Support:" + Support +
                    "}";
        }

        /**
         * List集合转String对象
         */
        public String listToString(List list) {
            // Sixth copy of the helper, again fed only a List<String>.
            if (list == null || list.size() == 0) {
                return "[]";
            }

            StringBuffer sb = new StringBuffer();
            sb.append("[");

            for (Object o : list) {
                sb.append(o.toString());
                sb.append(",");
            }
            // Trailing-comma removal: a single-element list [a, becomes [a before ] is added.
            sb.delete(sb.length()-1, sb.length());

            sb.append("]");

            return sb.toString();
        }
    }

    /**
     * (SupTalkbackFeaturesBean)
     */
    public static class SupTalkbackFeaturesBean implements Serializable {

        /**
         * (boolean)
         */
        public boolean support;

        /**
         * support starts false.
         */
        public SupTalkbackFeaturesBean() {
        }

        /**
         * Here the field is lowercase support while the other feature beans use Support, so the
         * printed key differs too.
         */
        public SupTalkbackFeaturesBean(boolean support) {
            this.support = support;
        }

        public boolean getSupport() {
            return support;
        }

        public void setSupport(boolean support) {
            this.support = support;
        }

        /**
         * Prints {support:...} with a lowercase key.
         */
        @Override
        public String toString() {
            return "{" +
                    "support:" + support +
                    "}";
        }
    }

    /**
     * (SupSystemStatusCheckFeaturesBean)
     */
    public static class SupSystemStatusCheckFeaturesBean implements Serializable {

        /**
         * (boolean)
         * true:支持 false:不支持
         */
        public boolean Support;

        /**
         * (boolean)
         * true:支持 false:不支持
         */
        public boolean ArmingWithFault;

        /**
         * Both flags start false.
         */
        public SupSystemStatusCheckFeaturesBean() {
        }

        /**
         * Same two booleans as SupSpeakerFeaturesBean, but a separate type.
         */
        public SupSystemStatusCheckFeaturesBean(boolean Support, boolean ArmingWithFault) {
            this.Support = Support;
            this.ArmingWithFault = ArmingWithFault;
        }

        public boolean getSupport() {
            return Support;
        }

        public void setSupport(boolean Support) {
            this.Support = Support;
        }

        public boolean getArmingWithFault() {
            return ArmingWithFault;
        }

        public void setArmingWithFault(boolean ArmingWithFault) {
            this.ArmingWithFault = ArmingWithFault;
        }

        /**
         * Prints Support, then ArmingWithFault.
         */
        @Override
        public String toString() {
            return "{" +
                    "Support:" + Support +
                    ",ArmingWithFault:" + ArmingWithFault +
                    "}";
        }
    }

    /**
     * (SupSpeakerFeaturesBean)
     */
    public static class SupSpeakerFeaturesBean implements Serializable {

        /**
         * (boolean)
         * true:支持 false:不支持
         */
        public boolean Support;

        /**
         * (boolean)
         * true:支持 false:不支持
         */
        public boolean ArmingWithFault;

        /**
         * Both flags start false.
         */
        public SupSpeakerFeaturesBean() {
        }

        /**
         * Stores Support and ArmingWithFault; the capitalised parameter names shadow the fields,
         * so this. is needed on each line.
         */
        public SupSpeakerFeaturesBean(boolean Support, boolean ArmingWithFault) {
            this.Support = Support;
            this.ArmingWithFault = ArmingWithFault;
        }

        public boolean getSupport() {
            return Support;
        }

        /**
         * The parameter is lowercase support while the field is Support. Java identifiers are
         * case-sensitive, so these are two distinct names and the assignment still targets the
         * field.
         */
        public void setSupport(boolean support) {
            this.Support = support;
        }

        public boolean getArmingWithFault() {
            return ArmingWithFault;
        }

        public void setArmingWithFault(boolean ArmingWithFault) {
            this.ArmingWithFault = ArmingWithFault;
        }

        /**
         * Output has exactly the same format as SupSystemStatusCheckFeaturesBean's.
         */
        @Override
        public String toString() {
            return "{" +
                    "Support:" + Support +
                    ",ArmingWithFault:" + ArmingWithFault +
                    "}";
        }
    }

    /**
     * (SupSIAFeaturesBean)
     */
    public static class SupSIAFeaturesBean implements Serializable {

        /**
         * (boolean)
         * true:支持/false:不支持 默认支持
         */
        public boolean DNS;

        /**
         * (boolean)
         * true:支持/false:不支持 默认支持
         */
        public boolean EventVerification;

        /**
         * (boolean)
         * true:支持/false:不支持 默认支持
         */
        public boolean ManualTest;

        /**
         * (int)
         * 协议支持的最大台数
         */
        public int MaxCenterCount;

        /**
         * (boolean)
         * true:支持/false:不支持
         */
        public boolean ModifyByRPC;

        /**
         * (boolean)
         * true:支持/false:不支持 默认支持
         */
        public boolean PeriodicTest;

        /**
         * (List<String>)
         * 4:CSV_SIA_TCP_P,5:CSV_SIA_UDP_P,6:CSV_SIA_TCP_AES,7:CSV_SIA_UDP_AES,支持哪些
         */
        public List<String> ProtocolType;

        /**
         * (List<String>)
         * 0:WiFi/Ethernet,10:MAS,2:4G, GPRS,支持哪些连接方式
         */
        public List<String> SupConnectType;

        /**
         * MaxCenterCount starts at 0, the booleans at false, and the lists at null.
         */
        public SupSIAFeaturesBean() {
        }

        /**
         * Stores the eight values. ProtocolType and SupConnectType are List<String>, so their
         * entries stay as text and are stored by reference.
         */
        public SupSIAFeaturesBean(boolean DNS, boolean EventVerification, boolean ManualTest, int MaxCenterCount, boolean ModifyByRPC, boolean PeriodicTest, List<String> ProtocolType, List<String> SupConnectType) {
            this.DNS = DNS;
            this.EventVerification = EventVerification;
            this.ManualTest = ManualTest;
            this.MaxCenterCount = MaxCenterCount;
            this.ModifyByRPC = ModifyByRPC;
            this.PeriodicTest = PeriodicTest;
            this.ProtocolType = ProtocolType;
            this.SupConnectType = SupConnectType;
        }

        public boolean getDNS() {
            return DNS;
        }

        public void setDNS(boolean DNS) {
            this.DNS = DNS;
        }

        public boolean getEventVerification() {
            return EventVerification;
        }

        public void setEventVerification(boolean EventVerification) {
            this.EventVerification = EventVerification;
        }

        public boolean getManualTest() {
            return ManualTest;
        }

        public void setManualTest(boolean ManualTest) {
            this.ManualTest = ManualTest;
        }

        /**
         * Plain int read; nothing here limits any count against this maximum.
         */
        public int getMaxCenterCount() {
            return MaxCenterCount;
        }

        public void setMaxCenterCount(int MaxCenterCount) {
            this.MaxCenterCount = MaxCenterCount;
        }

        public boolean getModifyByRPC() {
            return ModifyByRPC;
        }

        public void setModifyByRPC(boolean ModifyByRPC) {
            this.ModifyByRPC = ModifyByRPC;
        }

        public boolean getPeriodicTest() {
            return PeriodicTest;
        }

        public void setPeriodicTest(boolean PeriodicTest) {
            this.PeriodicTest = PeriodicTest;
        }

        public List<String> getProtocolType() {
            return ProtocolType;
        }

        public void setProtocolType(List<String> ProtocolType) {
            this.ProtocolType = ProtocolType;
        }

        public List<String> getSupConnectType() {
            return SupConnectType;
        }

        public void setSupConnectType(List<String> SupConnectType) {
            this.SupConnectType = SupConnectType;
        }

        /**
         * Both lists print through listToString as bare strings; for example, ProtocolType holding
         * p and q prints as ProtocolType:[p,q].
         */
        @Override
        public String toString() {
            return "{" +
                    "DNS:" + DNS +
                    ",EventVerification:" + EventVerification +
                    ",ManualTest:" + ManualTest +
                    ",MaxCenterCount:" + MaxCenterCount +
                    ",ModifyByRPC:" + ModifyByRPC +
                    ",PeriodicTest:" + PeriodicTest +
                    ",ProtocolType:" + listToString(ProtocolType) +
                    ",SupConnectType:" + listToString(SupConnectType) +
                    "}";
        }

        /**
         * List集合转String对象
         */
        public String listToString(List list) {
            // Seventh copy of the helper; only the two List<String> fields are passed in.
            if (list == null || list.size() == 0) {
                return "[]";
            }

            StringBuffer sb = new StringBuffer();
            sb.append("[");

            for (Object o : list) {
                sb.append(o.toString());
                sb.append(",");
            }
            // Removes the comma after the last entry, turning [p,q, into [p,q.
            sb.delete(sb.length()-1, sb.length());

            sb.append("]");

            return sb.toString();
        }
    }

    /**
     * (SupPowerFeaturesBean)
     */
    public static class SupPowerFeaturesBean implements Serializable {

        /**
         * (boolean)
         */
        public boolean SupPowerFaultDelay;

        /**
         * SupPowerFaultDelay starts false.
         */
        public SupPowerFeaturesBean() {
        }

        /**
         * Single-flag holder that stores the value as given.
         */
        public SupPowerFeaturesBean(boolean SupPowerFaultDelay) {
            this.SupPowerFaultDelay = SupPowerFaultDelay;
        }

        public boolean getSupPowerFaultDelay() {
            return SupPowerFaultDelay;
        }

        public void setSupPowerFaultDelay(boolean SupPowerFaultDelay) {
            this.SupPowerFaultDelay = SupPowerFaultDelay;
        }

        /**
         * Prints {SupPowerFaultDelay:...}.
         */
        @Override
        public String toString() {
            return "{" +
                    "SupPowerFaultDelay:" + SupPowerFaultDelay +
                    "}";
        }
    }

    /**
     * (SupMultiLanguageFeaturesBean)
     */
    public static class SupMultiLanguageFeaturesBean implements Serializable {

        /**
         * (boolean)
         * true:支持 false:不支持
         */
        public boolean Support;

        /**
         * Support starts false.
         */
        public SupMultiLanguageFeaturesBean() {
        }

        /**
         * Single-flag holder that stores the value as given.
         */
        public SupMultiLanguageFeaturesBean(boolean Support) {
            this.Support = Support;
        }

        public boolean getSupport() {
            return Support;
        }

        public void setSupport(boolean Support) {
            this.Support = Support;
        }

        /**
         * Prints {Support:...} with a capitalised key.
         */
        @Override
        public String toString() {
            return "{" +
                    "Support:" + Support +
                    "}";
        }
    }

    /**
     * (SupCameraFeaturesBean)
     */
    public static class SupCameraFeaturesBean implements Serializable {

        /**
         * (boolean)
         * true:支持 false:不支持
         */
        public boolean Access;

        /**
         * (int)
         * 逻辑通道起始编号，例如主机设备逻辑通道为31，1,2,3,4,5,6,7,8,LogicChannelStart=9，摄像头编号从9开始
         */
        public int LogicChannelStart;

        /**
         * (int)
         * 最大接入摄像机数目
         */
        public int MaxNum;

        /**
         * (String)
         * 支持单通道视频配置最大码率为2048kb/s,1080P	其中码率1024 kb/s对应1M  码率可与视频配置码率对应
         */
        public String MaxResolutions;

        /**
         * Access starts false, the two ints at 0, and MaxResolutions at null.
         */
        public SupCameraFeaturesBean() {
        }

        /**
         * Stores the values as given. MaxResolutions stays a String, and LogicChannelStart is not
         * checked against MaxNum.
         */
        public SupCameraFeaturesBean(boolean Access, int LogicChannelStart, int MaxNum, String MaxResolutions) {
            this.Access = Access;
            this.LogicChannelStart = LogicChannelStart;
            this.MaxNum = MaxNum;
            this.MaxResolutions = MaxResolutions;
        }

        public boolean getAccess() {
            return Access;
        }

        public void setAccess(boolean Access) {
            this.Access = Access;
        }

        /**
         * Returns the starting logical channel number as stored; nothing here relates it to
         * DeviceChannelsBean.channelId, which is a String.
         */
        public int getLogicChannelStart() {
            return LogicChannelStart;
        }

        public void setLogicChannelStart(int LogicChannelStart) {
            this.LogicChannelStart = LogicChannelStart;
        }

        public int getMaxNum() {
            return MaxNum;
        }

        public void setMaxNum(int MaxNum) {
            this.MaxNum = MaxNum;
        }

        public String getMaxResolutions() {
            return MaxResolutions;
        }

        public void setMaxResolutions(String MaxResolutions) {
            this.MaxResolutions = MaxResolutions;
        }

        /**
         * Example: Access true, LogicChannelStart 9, MaxNum 4 and MaxResolutions null print as
         * {Access:true,LogicChannelStart:9,MaxNum:4,MaxResolutions:null}.
         */
        @Override
        public String toString() {
            return "{" +
                    "Access:" + Access +
                    ",LogicChannelStart:" + LogicChannelStart +
                    ",MaxNum:" + MaxNum +
                    ",MaxResolutions:" + MaxResolutions +
                    "}";
        }
    }
}
