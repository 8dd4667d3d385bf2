/*
 * Beans for the "listDeviceDetailsByIds" API. The request lists devices by deviceId, each with a
 * list of channel ids, plus a token; build reads data through Utils.toJSONByBean and passes the
 * result to buildApi with "T". Response.parseData maps the reply into a deep tree: ResponseData
 * holds a count and devices, and each device holds channels, SIM and access-point entries,
 * resolution entries, model images, voice file info and a Caps tree of feature flags and nested
 * feature structs. The constructors fill every level with empty values, so a new instance has no
 * null members.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ListDeviceDetailsByIds extends BaseRequest {
    /**
     * build reads this at call time, so fill token and deviceList here before building.
     */
    public RequestData data = new RequestData();

    public static class RequestData {
        /**
         * One queried device: a deviceId plus a list of channel ids, so one entry can ask for
         * several channels of the same device; the list starts empty.
         */
        public static class DeviceListElement {
            public List<String> channelId;
            public String deviceId;

            public DeviceListElement() {
                channelId = new ArrayList<>();
                deviceId = "";
            }
        }
        public String token;
        /**
         * Each element names one device; the list starts empty, so building with no entries passes
         * an empty list to Utils.toJSONByBean.
         */
        public List<DeviceListElement> deviceList;

        public RequestData() {
            token = "";
            deviceList = new ArrayList<>();
        }
    }

    /**
     * Created by createResponse; data is null until parseData replaces it with the mapped
     * ResponseData.
     */
    public static class Response extends BaseResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            // Maps the whole reply object into the nested bean tree below in a single
            // Utils.toBeanByJSON call.
            this.data = Utils.toBeanByJSON(data, ResponseData.class);
        }
    }

    /**
     * Root of the reply tree: a count and a list of devices, each device holding its channels,
     * capability flags, SIM entries, access points and media descriptions.
     */
    public static class ResponseData {
        /**
         * Details for one device. On a freshly constructed instance every list is an empty
         * ArrayList and every nested object is a new instance, so a chain such as
         * caps.SupMobileFeatures.SupCallLinkagePolicyFeatures.Support can be read without null
         * checks.
         */
        public static class DeviceListElement {
            /**
             * One channel of the device. Its resolutions list holds the channel-level
             * ResolutionsElement, whose enable is a boolean and whose imageSize and streamType are
             * ints, unlike the device-level ResolutionsElement further down, which holds all five
             * fields as strings.
             */
            public static class ChannelListElement {
                /**
                 * Typed variant: enable is a boolean, and imageSize and streamType are ints; all
                 * start at false or 0.
                 */
                public static class ResolutionsElement {
                    public boolean enable;
                    public String name;
                    public String mode;
                    public int imageSize;
                    public int streamType;

                    public ResolutionsElement() {
                        enable = false;
                        name = "";
                        mode = "";
                        imageSize = 0;
                        streamType = 0;
                    }
                }
                /**
                 * The only int field of a channel; every other scalar channel field is a String,
                 * statuses included, so compare those as text.
                 */
                public int unitType;
                public List<ResolutionsElement> resolutions;
                public String channelStatus;
                public String channelStreamEnable;
                public String cameraStatus;
                public String channelName;
                public String trackFollowStatus;
                public String channelAbility;
                public String channelPicUrl;
                public String channelId;
                public String shareFunctions;
                public String lastOffLineTime;
                public String csStatus;

                public ChannelListElement() {
                    resolutions = new ArrayList<>();
                    channelStatus = "";
                    channelStreamEnable = "";
                    cameraStatus = "";
                    channelName = "";
                    trackFollowStatus = "";
                    channelAbility = "";
                    channelPicUrl = "";
                    channelId = "";
                    shareFunctions = "";
                    lastOffLineTime = "";
                    csStatus = "";
                    unitType = 0;
                }
            }

            /**
             * One entry of the device's aplist; apId, apType and apName are all strings that start
             * as "".
             */
            public static class AplistElement {
                public String apId;
                public String apType;
                public String apName;
                public AplistElement() {
                    apId = "";
                    apType = "";
                    apName = "";
                }
            }

            /**
             * One SIM entry, where type is an int and imei and iccid are strings. The device also
             * has separate currentSim, simType, simSigStrength and simIntensity fields alongside
             * this list.
             */
            public static class SimInfoElement {
                public String imei;
                public int type;
                public String iccid;

                public SimInfoElement() {
                    imei = "";
                    type = 0;
                    iccid = "";
                }
            }

            /**
             * Held as a single object on the device, which the device constructor creates rather
             * than leaving null.
             */
            public static class VoiceFileInfo {
                public String version;
                public String language;

                public VoiceFileInfo() {
                    version = "";
                    language = "";
                }
            }

            /**
             * Five string fields, each "" on a new instance; the device constructor always creates
             * one, so deviceModelImages is non-null on a fresh device.
             */
            public static class DeviceModelImages {
                public String messageList;
                public String deviceManagerManualDetails;
                public String commonList;
                public String deviceManagerWork;
                public String deviceManagerAddDevice;

                public DeviceModelImages() {
                    messageList = "";
                    deviceManagerManualDetails = "";
                    commonList = "";
                    deviceManagerWork = "";
                    deviceManagerAddDevice = "";
                }
            }

            /**
             * Device-level twin of ChannelListElement.ResolutionsElement with the same five names,
             * but every field here is a String, so enable holds text rather than a boolean and
             * imageSize holds text rather than an int. The two classes are not interchangeable
             * when mapping or copying.
             */
            public static class ResolutionsElement {
                public String streamType;
                public String name;
                public String enable;
                public String mode;
                public String imageSize;

                public ResolutionsElement() {
                    streamType = "";
                    name = "";
                    enable = "";
                    mode = "";
                    imageSize = "";
                }
            }

            /**
             * Capability tree of flags, ints, string lists and nested feature structs. Most
             * scalars are booleans that default to false; FunctionVerison, SupSIMType and
             * SupArmCheck are ints that default to 0, and Version is a string.
             */
            public static class Caps {
                public static class SupWifiStruct {
                    public boolean Enable;
                    public SupWifiStruct() {
                        Enable = false;
                    }
                }

                /**
                 * UserNumber is typed boolean, and AuthorityList starts as an empty list.
                 */
                public static class SupAlarmUserManagerFeaturesStruct {
                    public boolean UserNumber;
                    public List<String> AuthorityList;

                    public SupAlarmUserManagerFeaturesStruct() {
                        UserNumber = false;
                        AuthorityList = new ArrayList<>();
                    }
                }

                /**
                 * MaxCenterCount is the only int here and starts at 0. ProtocolType and
                 * SupConnectType are string lists that start empty, and every other field is a
                 * boolean that starts false.
                 */
                public static class SupSIAFeaturesStruct {
                    public boolean PeriodicTest;

                    public int MaxCenterCount;
                    public List<String> ProtocolType;
                    public List<String> SupConnectType;
                    public boolean DNS;
                    public boolean ManualTest;
                    public boolean ModifyByRPC;
                    public boolean EventVerification;
                    public boolean RetransmissionDeadline;

                    public SupSIAFeaturesStruct() {
                        PeriodicTest = false;
                        MaxCenterCount = 0;
                        ProtocolType = new ArrayList<>();
                        SupConnectType = new ArrayList<>();
                        DNS = false;
                        ManualTest = false;
                        ModifyByRPC = false;
                        EventVerification = false;
                        RetransmissionDeadline = false;
                    }
                }

                /**
                 * The only struct in Caps that nests another struct. Its constructor creates
                 * SupCallLinkagePolicyFeatures so that flag can be read on a fresh instance, and
                 * SupSMSFormat starts as an empty list.
                 */
                public static class SupMobileFeaturesStruct {

                    public boolean SupAudioPlay;
                    public boolean Support;
                    public boolean SupPINCode;
                    public boolean SupCellularRoaming;
                    public boolean SupSMSMultiLanguage;
                    public List<String> SupSMSFormat;
                    public static class SupCallLinkagePolicyFeaturesStruct {
                        public boolean Support;
                        public SupCallLinkagePolicyFeaturesStruct() {
                            Support = false;
                        }
                    }
                    public SupCallLinkagePolicyFeaturesStruct SupCallLinkagePolicyFeatures;

                    public SupMobileFeaturesStruct() {
                        SupAudioPlay = false;
                        Support = false;
                        SupPINCode = false;
                        SupCellularRoaming = false;
                        SupSMSMultiLanguage = false;
                        SupSMSFormat = new ArrayList<>();
                        SupCallLinkagePolicyFeatures = new SupCallLinkagePolicyFeaturesStruct();
                    }

                }

                /**
                 * Four independent booleans, all false on a new instance; PeriodicTest, ManualTest
                 * and EventVerification here are separate from the same-named fields in
                 * SupSIAFeaturesStruct.
                 */
                public static class SupPrivateFeaturesStruct {
                    public boolean PeriodicTest;
                    public boolean EventTypeList;
                    public boolean ManualTest;
                    public boolean EventVerification;
                    public SupPrivateFeaturesStruct() {
                        PeriodicTest = false;
                        EventTypeList = false;
                        ManualTest = false;
                        EventVerification = false;
                    }
                }


                /**
                 * Access and the ints LogicChannelStart and MaxNum start at false and 0;
                 * MaxResolutions is a single string, not a list.
                 */
                public static class SupCameraFeaturesStruct {
                    public boolean Access;
                    public int LogicChannelStart;
                    public String MaxResolutions;
                    public int MaxNum;

                    public SupCameraFeaturesStruct() {
                        Access = false;
                        LogicChannelStart = 0;
                        MaxResolutions = "";
                        MaxNum = 0;
                    }
                }

                /**
                 * SupAlarmType starts as an empty string list; SupGPSInfo and Support start false.
                 */
                public static class SupTriggerAlarmFeaturesStruct {
                    public List<String> SupAlarmType;
                    public boolean SupGPSInfo;
                    public boolean Support;

                    public SupTriggerAlarmFeaturesStruct() {
                        SupAlarmType = new ArrayList<>();
                        SupGPSInfo = false;
                        Support = false;
                    }

                }

                public static class SupTalkbackFeaturesStruct {
                    public boolean Support;

                    public SupTalkbackFeaturesStruct() {
                        Support = false;
                    }
                }

                public static class SupSystemStatusCheckFeaturesStruct {
                    public boolean Support;
                    public boolean ArmingWithFault;

                    public SupSystemStatusCheckFeaturesStruct() {
                        Support = false;
                        ArmingWithFault = false;
                    }
                }


                public static class SupPowerFeaturesStruct {
                    public boolean SupPowerFaultDelay;

                    public SupPowerFeaturesStruct() {
                        SupPowerFaultDelay = false;
                    }
                }
                public static class SupSpeakerFeaturesStruct {
                    public boolean Support;
                    public SupSpeakerFeaturesStruct() {
                        Support = false;
                    }
                }
                public static class SupMultiLanguageFeaturesStruct {
                    public boolean Support;
                    public SupMultiLanguageFeaturesStruct() {
                        Support = false;
                    }
                }
                /**
                 * Unlike the single-flag Support structs around it, this one has two flags,
                 * Support and SupUpload, both false by default.
                 */
                public static class SupVoiceFileFeaturesStruct {
                    public boolean Support;
                    public boolean SupUpload;

                    public SupVoiceFileFeaturesStruct() {
                        Support = false;
                        SupUpload = false;
                    }
                }

                public int FunctionVerison;
                public boolean SupAttenuationMode;
                public boolean SupCMS;
                public boolean SupCard;
                public boolean SupChangeNet;
                public boolean SupDelayArming;
                public boolean SupDisableLed;
                public boolean SupDisableSensor;
                public boolean SupDisarmLinkageAlarmBellEnable;
                public boolean SupFluxStat;
                public boolean SupIndexInfo;
                public boolean supportBeepOnDelay;
                public boolean SupLog;
                /**
                 * Separate from SupMobileFeatures.SupPINCode; the two flags are independent
                 * fields.
                 */
                public boolean SupPINCode;
                public boolean SupSIA;
                public boolean SupSIARetransmissionDeadline;
                public boolean SupSIARetransmissionTimes;
                public int SupSIMType;
                public boolean SupTriggerAlarm;
                public boolean SupUpLoadCloud;
                /**
                 * Caps-level enable, distinct from SupWifi.Enable, which is capitalized and lives
                 * in its own struct.
                 */
                public boolean enable;
                public SupAlarmUserManagerFeaturesStruct SupAlarmUserManagerFeatures;
                public SupSpeakerFeaturesStruct SupSpeakerFeatures;
                public SupMobileFeaturesStruct SupMobileFeatures;
                public SupPowerFeaturesStruct SupPowerFeatures;
                public SupPrivateFeaturesStruct SupPrivateFeatures;
                public SupCameraFeaturesStruct SupCameraFeatures;
                public SupTriggerAlarmFeaturesStruct SupTriggerAlarmFeatures;
                public SupSIAFeaturesStruct SupSIAFeatures;
                public SupVoiceFileFeaturesStruct SupVoiceFileFeatures;
                public SupMultiLanguageFeaturesStruct SupMultiLanguageFeatures;
                /**
                 * A string list, whereas SupAlarmUserManagerFeatures is a struct.
                 */
                public List<String> SupUserManager;
                public SupWifiStruct SupWifi;

                public List<String> SupSensorType;
                public int SupArmCheck;
                public String Version;
                public SupTalkbackFeaturesStruct SupTalkbackFeatures;
                public SupSystemStatusCheckFeaturesStruct SupSystemStatusCheckFeatures;
                // 故障探测项
                public List<String> SupFaultDetectionItems;

                /**
                 * Assigns every field, creating each nested struct and list and setting scalars to
                 * false, 0 or "", so a new Caps has no null members.
                 */
                public Caps() {
                    SupAlarmUserManagerFeatures = new SupAlarmUserManagerFeaturesStruct();
                    SupSpeakerFeatures = new SupSpeakerFeaturesStruct();
                    SupPowerFeatures = new SupPowerFeaturesStruct();
                    SupTriggerAlarmFeatures = new SupTriggerAlarmFeaturesStruct();
                    SupCameraFeatures = new SupCameraFeaturesStruct();
                    SupUserManager = new ArrayList<>();
                    SupVoiceFileFeatures = new SupVoiceFileFeaturesStruct();
                    SupMultiLanguageFeatures = new SupMultiLanguageFeaturesStruct();
                    SupWifi = new SupWifiStruct();
                    SupPrivateFeatures = new SupPrivateFeaturesStruct();
                    SupMobileFeatures = new SupMobileFeaturesStruct();
                    SupSensorType = new ArrayList<>();
                    SupSIAFeatures = new SupSIAFeaturesStruct();
                    Version = "";
                    FunctionVerison = 0;
                    SupAttenuationMode = false;
                    SupCMS = false;
                    SupCard = false;
                    SupChangeNet = false;
                    SupDelayArming = false;
                    SupDisableLed = false;
                    SupDisableSensor = false;
                    SupDisarmLinkageAlarmBellEnable = false;
                    SupFluxStat = false;
                    SupIndexInfo = false;
                    supportBeepOnDelay = false;
                    SupLog = false;
                    SupPINCode = false;
                    SupSIA = false;
                    SupSIARetransmissionDeadline = false;
                    SupSIARetransmissionTimes = false;
                    SupSIMType = 0;
                    SupTriggerAlarm = false;
                    SupUpLoadCloud = false;
                    enable = false;
                    SupArmCheck = 0;
                    SupTalkbackFeatures = new SupTalkbackFeaturesStruct();
                    SupSystemStatusCheckFeatures = new SupSystemStatusCheckFeaturesStruct();
                    SupFaultDetectionItems = new ArrayList<>();

                }
            }




            public Caps caps;
            /**
             * Of the device scalars, only multiFlag, canBeUpgrade, wifiConfigModeOptional,
             * tlsEnable and isSubDevice are booleans. The ints are isForcedUpgrade, currentSim,
             * channelNum and supportAsyncCheck, and the rest are strings, so isForcedUpgrade must
             * be tested as a number.
             */
            public int isForcedUpgrade;
            public int currentSim;
            public String playTokenKey;
            public String deviceSafeCode;
            public boolean canBeUpgrade;
            /**
             * p2pPort, rtspPort, port, tlsPrivatePort and httpPort are all strings, so numeric use
             * needs parsing, and a new instance holds "" rather than 0.
             */
            public String p2pPort;
            public String MultiPreview;
            public List<SimInfoElement> simInfo;
            public String accessType;
            public String deviceStreamEnable;
            public String wifiTransferMode;
            public String playInfo;
            /**
             * Held separately from channelList, and both start at 0 or empty; nothing here ties
             * channelNum to channelList.size(), so do not assume the two agree.
             */
            public int channelNum;
            public String deviceId;
            public String catalog;
            public String rtspPort;
            /**
             * Device-level list of the string-typed ResolutionsElement, not the channel-level
             * class.
             */
            public List<ResolutionsElement> resolutions;
            public String simType;
            public String trackFollowStatus;
            public String sdcardStatus;
            public String brand;
            public List<AplistElement> aplist;
            public String deviceAbility;
            public VoiceFileInfo voiceFileInfo;
            public String source;
            public String netType;
            public int supportAsyncCheck;
            public String simSigStrength;
            public String simIntensity;
            public String port;
            public DeviceModelImages deviceModelImages;
            public boolean wifiConfigModeOptional;
            public boolean tlsEnable;
            public String deviceName;
            public String deviceUpgradeVersion;
            public String devicePassword;
            public String deviceStatus;
            public boolean isSubDevice;
            public String lastOffLineTime;
            public String deviceModel;
            public String deviceVersion;
            public String salt;
            public boolean multiFlag;
            public String tlsPrivatePort;
            public String sourceType;
            public String encryptMode;
            public String deviceUsername;
            public String wifiConfigMode;
            public String playToken;
            public String httpPort;
            /**
             * List of ChannelListElement; each channel carries its own typed resolutions list.
             */
            public List<ChannelListElement> channelList;

            /**
             * Assigns every field and creates each list and nested object, so no member of a
             * freshly constructed device is null. The order of the assignments does not matter,
             * since none of them reads another field.
             */
            public DeviceListElement() {
                sourceType = "";
                catalog = "";
                playTokenKey = "";
                deviceSafeCode = "";

                multiFlag = false;
                tlsPrivatePort = "";
                MultiPreview = "";
                accessType = "";
                resolutions = new ArrayList<>();
                deviceVersion = "";
                channelList = new ArrayList<>();
                deviceStreamEnable = "";
                simType = "";
                wifiConfigModeOptional = false;
                p2pPort = "";
                playInfo = "";
                supportAsyncCheck = 0;
                channelNum = 0;
                deviceId = "";
                rtspPort = "";
                trackFollowStatus = "";
                sdcardStatus = "";
                brand = "";
                simIntensity = "";
                aplist = new ArrayList<>();
                voiceFileInfo = new VoiceFileInfo();
                source = "";
                deviceModelImages = new DeviceModelImages();
                deviceAbility = "";
                deviceUpgradeVersion = "";
                currentSim = 0;
                netType = "";
                simSigStrength = "";
                port = "";
                tlsEnable = false;
                deviceName = "";
                encryptMode = "";
                devicePassword = "";
                deviceStatus = "";
                isSubDevice = false;
                lastOffLineTime = "";
                isForcedUpgrade = 0;
                deviceModel = "";
                salt = "";
                simInfo = new ArrayList<>();
                playToken = "";
                deviceUsername = "";
                wifiConfigMode = "";
                canBeUpgrade = false;
                caps = new Caps();
                wifiTransferMode = "";
                httpPort = "";
            }

        }

        /**
         * Held separately from deviceList and starting at 0; nothing here keeps it equal to
         * deviceList.size().
         */
        public int count;
        public List<DeviceListElement> deviceList;

        public ResponseData() {
            count = 0;
            deviceList = new ArrayList<>();
        }
    }

    @Override
    public BaseResponse createResponse(){
        return new Response();
    }

    @Override
    public boolean build(int id) {
        return buildApi("listDeviceDetailsByIds", Utils.toJSONByBean(data), id, "T");
    }
}
