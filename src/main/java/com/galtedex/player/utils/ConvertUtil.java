/*
 * Turns data from the React Native bridge into PlayInfoBean objects, and turns those beans into
 * the player's camera and talk parameter objects for live view, local files, device playback,
 * cloud playback and intercom. Live view runs convertJSArray2PlayInfoBeanList, can then run
 * convert2PlayInfoList to merge stream credentials by device id, and builds one camera per bean,
 * with a child camera when the bean carries a second channel. Playback goes through
 * convertPBPlayInfoBeanToCamera, which picks an HTTP, RTSP or cloud parameter builder, and talk
 * goes through convertPlayInfoBean2Talk. Each camera and talk builder that finds the login name,
 * password or token empty and has a device id first calls postRefreshPlayPage over the network and
 * writes the refreshed fields back into the caller's bean. Live conversion also reads the locally
 * saved stream list in StreamTypeList, and static mode settings are shared across all calls.
 */
package com.galtedex.player.utils;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.melrarix.dhtracelogger.DHTraceLogger;
import com.android.dahua.dhplaycomponent.audiotalk.param.AudioBaseTalk;
import com.android.dahua.dhplaycomponent.audiotalk.param.HttpTalk;
import com.android.dahua.dhplaycomponent.audiotalk.param.RTSPTalk;
import com.android.dahua.dhplaycomponent.audiotalk.param.inner.HttpTalkParam;
import com.android.dahua.dhplaycomponent.audiotalk.param.inner.RTSPTalkParam;
import com.android.dahua.dhplaycomponent.camera.PBCamera.CloudPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.CloudPBCameraParam;
import com.android.dahua.dhplaycomponent.camera.PBCamera.FileCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.FileCameraParam;
import com.android.dahua.dhplaycomponent.camera.PBCamera.HttpPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.HttpPBCameraParam;
import com.android.dahua.dhplaycomponent.camera.PBCamera.RTSPPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.RTSPPBCameraParam;
import com.android.dahua.dhplaycomponent.camera.RTCamera.HttpRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.HttpRTCameraParam;
import com.android.dahua.dhplaycomponent.camera.RTCamera.RTSPRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.RTSPRTCameraParam;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.camera.inner.HttpExtInfo;
import com.android.dahua.dhplaycomponent.camera.inner.M3uExtInfo;
import com.android.dhsdk.play.common.GsonSingle;
import com.android.dahua.dhplaycomponent.common.OpenUserInfo;
import com.android.dahua.dhplaycomponent.common.RecordFileInfo;
import com.android.dahua.dhplaycomponent.common.RtspExtInfo;
import com.talberel.autonet.smbplayandroid.bean.PostRefreshPlayPageParam;
import com.talberel.autonet.smbplayandroid.bean.PostRefreshPlayPageResp;
import com.talberel.retrofitlib.api.RetrofitHelperKt;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorreno.common.crypt.Encrypter;
import com.lorreno.opensdk.LCOpenSDK_Api;
import com.lorreno.opensdk.LCOpenSDK_Crypter;
import com.lorreno.opensdk.media.Device;
import com.lorreno.opensdk.media.DeviceInfo;
import com.lorreno.opensdk.utils.MD5Utils;
import com.fendarel.SMBProviderManager;
import com.ralrevel.bean.play.ChannelInfo;
import com.ralrevel.bean.play.PlayInfoBean;
import com.ralrevel.bean.play.RecordBean;
import com.ralrevel.bean.play.Resolution;
import com.ralrevel.bean.play.StreamBean;
import com.ralrevel.bean.play.StreamInfo;
import com.ralrevel.bean.play.SuggestDecodeBean;
import com.ralrevel.constant.IotAccessToken;
import com.ralrevel.constant.MTSTransportProtocol;
import com.ralrevel.constant.StreamTypeList;
import com.galtedex.core.play.DeviceDataManagerUtil;
import com.galtedex.core.utils.DeviceAbilityHelper;
import com.galtedex.player.projson.YLPlayerAdapterImpl;

import java.lang.reflect.Type;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Almost everything here is static and works on the beans passed in. The one instance field,
 * playStreamArray, is reached through the lazily created instance from getInstance.
 */
public class ConvertUtil {
    private static final String TAG = "ConvertUtil";
    /**
     * Passed as the timeout argument of the device-info request in getDeviceStatus, and not used
     * anywhere else here.
     */
    private static final int DMS_TIMEOUT = 60000;
    /**
     * Compared with a bean's sourceType. "paas" makes the live and talk builders use encryptType 3
     * and switches cloud playback to the IoT access token. "lc" is the only value that turns the
     * opt flag off in createRtspPaasInfo and createHttpPaasInfo. Both fields are public and
     * non-final, so reassigning one changes every later comparison.
     */
    public static String SOURCE_TYPE_LC = "lc";
    public static String SOURCE_TYPE_PAAS = "paas";
    public static ConvertUtil singleton;
    /**
     * Applied to every live camera and to its child camera just before they are returned, so
     * changing it here changes all cameras built afterwards.
     */
    private static int bPlayCacheMode = 1;
    /**
     * Shared link mode values. The video value goes to HTTP live cameras whose ability contains
     * TSVS, and the talk value goes to HTTP talk parameters under the same condition, together
     * with a handle key built from handleKey, device id and channel.
     */
    private static int bSharedLinkModeVideo = 1;
    private static int bSharedLinkModeTalk = 2;

    /**
     * Only read and written through the accessors below. No conversion method in this class
     * consults it.
     */
    public ArrayList<PlayInfoBean> playStreamArray;

    /**
     * Creates the instance on first use and returns that same object afterwards. The field is
     * public, so code elsewhere can also replace or clear it, and the next call then creates a new
     * one.
     */
    public static ConvertUtil getInstance() {
        if (singleton == null) {
            singleton = new ConvertUtil();
        }
        return singleton;
    }

    public ArrayList<PlayInfoBean> getPlayStreamArray() {
        return playStreamArray;
    }

    public void setPlayStreamArray(ArrayList<PlayInfoBean> playStreamArray) {
        this.playStreamArray = playStreamArray;
    }

    /*
     *
     * 将jsEntry对象转成PlayInfoBean
     * */
    public static PlayInfoBean convertJSEntry2PlayInfoBean(ReadableMap codeMap, boolean isPlayInfoConvert) {
        // Copies each known key from the bridge map into a new bean only when the key is present,
        // so absent keys keep the bean's defaults. The order of the checks matters, because
        // several keys write the same field and the later key wins. The ability check must also
        // run before the secondChannel check, which depends on the multi flag it sets.
        DHTraceLogger.INSTANCE.debug("406176", "ConvertUtil === convertJSEntry2PlayInfoBean === isPlayInfoConvert:" + isPlayInfoConvert);
        // The bean is allocated before the null check, but a null map still returns null rather
        // than an empty bean.
        PlayInfoBean newObject = new PlayInfoBean();
        if (codeMap == null) {
            return null;
        }
        //相机类型
        if (codeMap.hasKey("camera")) {
            newObject.setCamera(codeMap.getString("camera"));
        }
        if (codeMap.hasKey("devType")) {
            newObject.setDevType(codeMap.getInt("devType"));
        }
        //路径
        if (codeMap.hasKey("filePath")) {
            newObject.setFilePath(codeMap.getString("filePath"));
        }
        if (codeMap.hasKey("devSubType")) {
            newObject.setDevSubType(codeMap.getInt("devSubType"));
        }
        if (codeMap.hasKey("devSubTypeName")) {
            newObject.setDevSubTypeName(codeMap.getString("devSubTypeName"));
        }

        if (codeMap.hasKey("deviceModel")) {
            newObject.setDeviceModel(codeMap.getString("deviceModel"));
        }
        //共享
        if (codeMap.hasKey("shareAuthority")) {
            // The share authority array is stored as the text from its toString call, not as a
            // list, so readers of this field must parse that text.
            newObject.setShareAuthority(codeMap.getArray("shareAuthority").toString());
        }
        //端口
        if (codeMap.hasKey("streamPort")) {
            newObject.setStreamPort(codeMap.getInt("streamPort"));
        }
        //加密
        if (codeMap.hasKey("isEncrypt")) {
            newObject.setEncrypt(codeMap.getBoolean("isEncrypt"));
        }
        //TOKEN
        if (codeMap.hasKey("userToken")) {
            newObject.setUserToken(codeMap.getString("userToken"));
        }
        // Both keys write the user token. When a map has both "userToken" and "token", the value
        // of "token" wins because it is written second.
        if (codeMap.hasKey("token")) {
            newObject.setUserToken(codeMap.getString("token"));
        }
        if (codeMap.hasKey("sourceType")) {
            newObject.setSourceType(codeMap.getString("sourceType"));
        }
        if (codeMap.hasKey("salt")) {
            newObject.setSalt(codeMap.getString("salt"));
        }
        if (codeMap.hasKey("secret")) {
            newObject.setSecret(codeMap.getString("secret"));
        }
        if (codeMap.hasKey("secretKey")) {
            newObject.setSecretKey(codeMap.getString("secretKey"));
        }
        if (codeMap.hasKey("secretMode")) {
            newObject.setSecretMode(codeMap.getString("secretMode"));
        }
        // "openSourceType" writes the same field as "sourceType" and is checked later, so it
        // overrides sourceType when both are sent.
        if (codeMap.hasKey("openSourceType")) {
            newObject.setSourceType(codeMap.getString("openSourceType"));
        }
        if (codeMap.hasKey("support4G")) {
            newObject.setSupport4G(codeMap.getBoolean("support4G"));
        }
        if (codeMap.hasKey("streamInfo")) {
            // Only a map value is turned into a StreamInfo. Any other type under this key is
            // ignored and the bean keeps its default.
            if (codeMap.getType("streamInfo") == ReadableType.Map) {
                newObject.setStreamInfo(StreamInfo.buildStreamInfo(codeMap.getMap("streamInfo")));
            }
        }

        //模式
        if (codeMap.hasKey("encryptMode")) {
            // The bridge may send encryptMode as a string or a number. A string such as "1" is
            // parsed to 1. A non-numeric string throws NumberFormatException, and a null string
            // throws NullPointerException from requireNonNull, which aborts the whole conversion.
            if (codeMap.getType("encryptMode") == ReadableType.String) {
                newObject.setEncryptMode(Integer.parseInt(Objects.requireNonNull(codeMap.getString("encryptMode"))));
            } else {
                newObject.setEncryptMode(codeMap.getInt("encryptMode"));
            }
        }
        //channelAbility
        if (codeMap.hasKey("channelAbility")) {
            newObject.setChannelAbility(codeMap.getString("channelAbility"));
        }
        //能力集
        if (codeMap.hasKey("ability")) {
            String ability = codeMap.getString("ability");
            if (!TextUtils.isEmpty(ability)) {
                // When isPlayInfoConvert is true the text is kept as the play-info ability and the
                // multi flag is left untouched. Otherwise it becomes the device ability and sets
                // the multi flag by substring, so "PTZ,MultiFlag" gives true. An empty or null
                // ability skips both paths.
                if (isPlayInfoConvert) {
                    newObject.setPlayInfoAbility(ability);
                } else {
                    newObject.setAbility(ability);
                    //是否是子设备模式
                    boolean multiFlag = ability.contains("MultiFlag");
                    newObject.setMultiFlag(multiFlag);
                }
            }
        }
        //窗口位置
        if (codeMap.hasKey("windowMode")) {
            newObject.setWindowMode(codeMap.getInt("windowMode"));
        }
        //是否隐私模式
        if (codeMap.hasKey("isPrivacy")) {
            // Privacy is true only when the value is the string "0" or the number 0. For example
            // "1" or 2 give false, and a boolean value is ignored, leaving the default.
            ReadableType typeName = codeMap.getType("isPrivacy");
            if (typeName == ReadableType.String) {
                newObject.setPrivacy(Objects.requireNonNull(codeMap.getString("isPrivacy")).equals("0"));
            } else if (typeName == ReadableType.Number) {
                newObject.setPrivacy(codeMap.getInt("isPrivacy") == 0);
            }
        }
        //是否休眠
        if (codeMap.hasKey("deviceStatus")) {
            // Status 4 marks the device as sleeping, and 1 or 0 mark it awake. Any other value
            // leaves the sleep flag unchanged but is still stored as the online status, so a
            // number 3 is kept as the string "3".
            ReadableType typeName = codeMap.getType("deviceStatus");
            if (typeName == ReadableType.String) {
                String deviceStatus = codeMap.getString("deviceStatus");
                if (deviceStatus != null) {
                    if (deviceStatus.equals("4")) {
                        newObject.setSleep(true);
                    } else if (deviceStatus.equals("1")) {
                        newObject.setSleep(false);
                    } else if (deviceStatus.equals("0")) {
                        newObject.setSleep(false);
                    }
                    newObject.setDeviceOnlineStatus(deviceStatus);
                }
            } else if (typeName == ReadableType.Number) {
                int deviceStatus = codeMap.getInt("deviceStatus");
                if (deviceStatus == 4) {
                    newObject.setSleep(true);
                } else if (deviceStatus == 1) {
                    newObject.setSleep(false);
                } else if (deviceStatus == 0) {
                    newObject.setSleep(false);
                }
                newObject.setDeviceOnlineStatus(String.valueOf(deviceStatus));
            }
        }
        codeMap.hasKey("isShowYunStorage");
        //平台类型
        if (codeMap.hasKey("platForm")) {
            newObject.setPlatForm(codeMap.getInt("platForm"));
        }
        //设备名字channelName
        if (codeMap.hasKey("channelName")) {
            newObject.setChannelName(codeMap.getString("channelName"));
        }
        //加密密码
        if (codeMap.hasKey("deviceId")) {
            // The device id is stored as the encrypt key as well as the device id. The live,
            // playback and talk builders start their psk from the encrypt key, so for beans from
            // this path the key input is the device id.
            newObject.setEncryptKey(codeMap.getString("deviceId"));
        }
        if (codeMap.hasKey("deviceId")) {
            newObject.setDeviceId(codeMap.getString("deviceId"));
        }
        if (codeMap.hasKey("accessSource")) {
            newObject.setAccessSource(codeMap.getInt("accessSource"));
        }

        /**通道ID*/
        if (codeMap.hasKey("channelId")) {
            // Follows the same string-or-number rule as encryptMode. A string channel id such as
            // "2" is parsed to 2, and a non-numeric string throws.
            ReadableType channelIdType = codeMap.getType("channelId");
            if (channelIdType == ReadableType.String) {
                newObject.setChannelId(Integer.parseInt(Objects.requireNonNull(codeMap.getString("channelId"))));

            } else {
                newObject.setChannelId(codeMap.getInt("channelId"));

            }
        }
        codeMap.hasKey("uri");
        //设备名字
        if (codeMap.hasKey("deviceName")) {
            newObject.setDeviceName(codeMap.getString("deviceName"));
        }
        if (codeMap.hasKey("onlineStatus")) {
            // Both status keys are read with getInt and stored as decimal strings, for example 1
            // becomes "1". The bridge must send them as numbers.
            newObject.setOnlineStatus(String.valueOf(codeMap.getInt("onlineStatus")));
        }
        if (codeMap.hasKey("csStatus")) {
            newObject.setCsStatus(String.valueOf(codeMap.getInt("csStatus")));
        }

        if (codeMap.hasKey("devLoginName")) {
            newObject.setDevLoginName(codeMap.getString("devLoginName"));
        }
        if (codeMap.hasKey("devLoginPassword")) {
            newObject.setDevLoginPassword(codeMap.getString("devLoginPassword"));
        }
        //服务
        if (codeMap.hasKey("serviceInfo")) {
            // The nested service map is read only when it is non-null, and nothing in this block
            // runs when serviceInfo is absent.
            ReadableMap serviceInfo = codeMap.getMap("serviceInfo");
            if (serviceInfo != null) {
                if (serviceInfo.hasKey("isKeepAliveTime")) {
                    newObject.setKeepAliveTime(serviceInfo.getBoolean("isKeepAliveTime"));
                }
                if (serviceInfo.hasKey("isHttps")) {
                    newObject.setKeepAliveTime(serviceInfo.getBoolean("isHttps"));
                }
                if (codeMap.hasKey("port")) {
                    newObject.setDeviceName(codeMap.getString("port"));
                }
                if (codeMap.hasKey("host")) {
                    newObject.setDeviceName(codeMap.getString("host"));
                }
            }
        }
        if (codeMap.hasKey("unitType")) {
            newObject.setUnitType(String.valueOf(codeMap.getInt("unitType")));
        }

        // A second channel is built only when the multi flag was set by the ability block above,
        // so with isPlayInfoConvert true it is never built. Its ability comes from the top-level
        // "devAbility" key, which must then be present.
        if (codeMap.hasKey("secondChannel") && newObject.getMultiFlag()) {
            ReadableMap channelMap = codeMap.getMap("secondChannel");
            if (channelMap != null) {
                ChannelInfo channel = ChannelInfo.buildChannelInfo(channelMap, codeMap.getString("devAbility"));
                newObject.setSecondChannel(channel);
            }
        }

        // 码率切换
        if (codeMap.hasKey("resolutions")) {
            // The resolutions arrive as a JSON string. They are sorted by image size, largest
            // first, so sizes 3, 7 and 5 end up as 7, 5, 3. A string that cannot be parsed gives
            // an empty list from toList.
            ArrayList<Resolution> resolutionList = (ArrayList<Resolution>) toList(codeMap.getString("resolutions"), Resolution.class);
            Collections.sort(resolutionList, (lhs, rhs) -> rhs.getImageSize() - lhs.getImageSize());
            newObject.setResolutions(resolutionList);
        }

        // 建议解码
        if (codeMap.hasKey("SuggestDecode")) {
            // The raw suggestion is kept and parsed into separate video and audio summaries by
            // updateSuggestDecode. The live and talk builders later read these summaries for
            // codec, resolution, frame rate and sample settings.
            String suggestDecode = codeMap.getString("SuggestDecode");
            if (!TextUtils.isEmpty(suggestDecode)) {
                updateSuggestDecode(newObject, suggestDecode);
            }
        }

        return newObject;
    }


    /**
     * Parses with the shared Gson instance. Any exception during parsing is swallowed and an empty
     * ArrayList is returned, so callers never see the parse error.
     */
    public static <T> List<T> toList(String json, Class<T> cls) {
        try {
            Gson gson = GsonSingle.getGsonInstance();
            Type type = new TypeToken<List<Resolution>>() {
            }.getType();
            return gson.fromJson(json, type);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /*
     *
     * 将jsArray对象转成PlayInfoBeanList
     * */
    public static ArrayList<PlayInfoBean> convertJSArray2PlayInfoBeanList(ReadableArray codeArray, boolean isPlayInfoConvert) {
        // Converts each map of the array into a bean, keeping its position as the bean index. An
        // empty array returns null rather than an empty list. Each entry is first copied into a
        // writable map, because bridge ReadableMaps cannot be changed and the multi-channel swap
        // below needs to rewrite keys.
        DHTraceLogger.INSTANCE.debug("406176", "ConvertUtil === convertJSArray2PlayInfoBeanList === isPlayInfoConvert:" + isPlayInfoConvert);
        ArrayList<PlayInfoBean> newObject = new ArrayList<>();
        if (codeArray.size() == 0) {
            return null;
        }
        PlayInfoBean entryBean;
        for (int i = 0; i < codeArray.size(); i++) {
            ReadableMap codeMap = codeArray.getMap(i);
            WritableMap map = new WritableNativeMap();
            if (codeMap != null) {
                map.merge(codeMap);
            }
            String ability = null;
            // The swap only runs when the entry has a non-empty channelAbility, an ability
            // containing MultiFlag, support for both PT and PTZ according to DeviceAbilityHelper,
            // and a non-null secondChannel map.
            if (map.hasKey("channelAbility")) {
                if (map.hasKey("ability")) {
                    ability = map.getString("ability");
                }
                String channelAbility = map.getString("channelAbility");
                //是否是子设备模式
                if (!TextUtils.isEmpty(channelAbility) && ability != null && ability.contains("MultiFlag")) {
                    boolean support = DeviceAbilityHelper.supportPTAndPTZ(channelAbility);
                    if (map.hasKey("secondChannel")) {
                        ReadableMap channelMap = map.getMap("secondChannel");
                        WritableMap newMap = new WritableNativeMap();
                        if (support && channelMap != null) {
                            // The second channel becomes the top-level entry and the original
                            // becomes its secondChannel. The original's own secondChannel is
                            // cleared first so the nested copy does not carry itself. Keys of the
                            // second channel overwrite the merged original keys, and keys it lacks
                            // keep their main values. For example main channel 0 with second
                            // channel 1 yields channel 1 at top level and channel 0 nested.
                            map.putMap("secondChannel", null);
                            newMap.merge(map);
                            newMap.merge(channelMap);
                            newMap.putMap("secondChannel", map);
                            map = newMap;
                        }
                    }
                }
            }
            entryBean = convertJSEntry2PlayInfoBean(map, isPlayInfoConvert);
            if (entryBean != null) {
                // Both the bean and its second channel get the array position, so either can be
                // traced back to the same input entry.
                entryBean.setIndex(i);
                if (entryBean.getMultiFlag()) {
                    entryBean.getSecondChannel().setIndex(i);
                }
            }
            // A locally saved stream quality overrides the bean's bate mode when device id and
            // channel match. The channel is compared as a string, so channel id 2 matches the
            // saved value "2", and when several saved entries match, the last one wins.
            ArrayList<StreamBean> phoneStreamBeanList = StreamTypeList.INSTANCE.getStreamList();
            if (phoneStreamBeanList.size() > 0) {
                for (int j = 0; j < phoneStreamBeanList.size(); j++) {
                    if (phoneStreamBeanList.get(j).getDeviceId().equals(entryBean.getDeviceId()) && phoneStreamBeanList.get(j).getChannelId().equals(Integer.valueOf(entryBean.getChannelId()).toString())) {
                        entryBean.setBateMode(phoneStreamBeanList.get(j).getBateMode());
                    }
                }
            }
            newObject.add(entryBean);
        }
        return newObject;
    }

    /**
     * 将PlayInfoBeanList转成cameraList
     * 不取RtspUrl
     *
     * @param playInfoBeans 要转换的对象
     * @return CameraList
     */
    public static List<Camera> convertPlayInfoBean2CameraList(List<PlayInfoBean> playInfoBeans, String handleKey) {
        // Builds one camera per non-null bean, in input order. An empty list returns null. A null
        // result from the converter, for example for a type without "camera" in its name, is still
        // added as a null element.
        List<Camera> cameraList = new ArrayList<>();
        if (playInfoBeans.size() == 0) {
            return null;
        }
        DHTraceLogger.INSTANCE.debug("视频拉流耗时", "convert2PlayInfoList4");
        for (PlayInfoBean playInfoBean : playInfoBeans) {
            if (playInfoBean != null) {
                Camera camera = convertRTPlayInfoBean2CameraWithoutRtspUrl(playInfoBean, handleKey);
                cameraList.add(camera);
            }
        }
        DHTraceLogger.INSTANCE.debug("视频拉流耗时", "convert2PlayInfoList5");
        return cameraList;
    }

    /**
     * 将PlayInfoBeanList转成cameraList
     *
     * @param playInfoBeans 要转换的对象
     * @return CameraList
     */
    public static List<Camera> convert2PlayInfoList(List<PlayInfoBean> playInfoBeans, List<PlayInfoBean> streamList, String handleKey) {
        // Merges credentials and stream data from streamList into the matching beans, then
        // converts them. The beans are changed in place. Each bean with the same device id, which
        // covers several channels of one device, receives the values. A null streamList converts
        // the beans as given, and a null or empty bean list returns null.
        if (playInfoBeans == null || playInfoBeans.size() == 0) {
            return null;
        }
        DHTraceLogger.INSTANCE.debug("406176", "ConvertUtil === convert2PlayInfoList === streamList:" + streamList);
        if (streamList == null) {
            return convertPlayInfoBean2CameraList(playInfoBeans, handleKey);
        }
        for (PlayInfoBean streamInfo : streamList) {
            DHTraceLogger.INSTANCE.debug("406176", "ConvertUtil === convert2PlayInfoList === streamInfo:" + streamInfo);
            for (PlayInfoBean playInfoBean : playInfoBeans) {
                // Objects.equals is used, so two null device ids count as a match.
                if (Objects.equals(streamInfo.getDeviceId(), playInfoBean.getDeviceId())) {
                    playInfoBean.setStreamPort(streamInfo.getStreamPort());
                    playInfoBean.setDevLoginName(streamInfo.getDevLoginName());
                    playInfoBean.setDevLoginPassword(streamInfo.getDevLoginPassword());
                    playInfoBean.setUserToken(streamInfo.getUserToken());
                    playInfoBean.setStreamInfo(streamInfo.getStreamInfo());
                    playInfoBean.setSourceType(streamInfo.getSourceType());
                    playInfoBean.setSalt(streamInfo.getSalt());
                    playInfoBean.setSecret(streamInfo.getSecret());

                    // 建议解码
                    playInfoBean.setSuggestDecode(streamInfo.getSuggestDecode());
                    playInfoBean.setVideoSuggestDecode(streamInfo.getVideoSuggestDecode());
                    playInfoBean.setAudioSuggestDecode(streamInfo.getAudioSuggestDecode());

                }
            }
        }
        DHTraceLogger.INSTANCE.debug("406176", "ConvertUtil === convert2PlayInfoList");
        return convertPlayInfoBean2CameraList(playInfoBeans, handleKey);
    }


    /**
     * 将PlayInfoBean转成camera
     *
     * @param playInfoBean 要转换的对象
     * @return camera
     */
    public static Camera convertRTPlayInfoBean2CameraWithoutRtspUrl(PlayInfoBean playInfoBean, String handleKey) {
        // Builds a live camera from one bean in a fixed order: apply saved stream quality, pick
        // the ability text, refresh credentials if missing, derive encryption type and psk, choose
        // the file, HTTP or RTSP camera, attach a child camera for a second channel, and set the
        // cache mode. The bean is changed along the way by the stream-quality and refresh steps.
        DHTraceLogger.INSTANCE.info("406176", "ConvertUtil === convertRTPlayInfoBean2CameraWithoutRtspUrl === handleKeyPrefix：" + handleKey);
        if (playInfoBean == null) {
            return null;
        }
        // The camera type must contain "camera" in any case, so "RTCamera" and "FileCamera" pass
        // and "Player" returns null. A null type throws from requireNonNull.
        if (!Objects.requireNonNull(playInfoBean.getCamera()).toLowerCase().contains("camera")) {
            return null;
        }
        // Same override as in convertJSArray2PlayInfoBeanList, repeated here because beans can
        // also reach this method through convert2PlayInfoList without passing through that
        // conversion.
        for (StreamBean streamBean : StreamTypeList.INSTANCE.getStreamList()) {
            if (streamBean != null) {
                if (streamBean.getDeviceId().equals(playInfoBean.getDeviceId()) && streamBean.getChannelId().equals(Integer.valueOf(playInfoBean.getChannelId()).toString())) {
                    playInfoBean.setBateMode(streamBean.getBateMode());
                    DHTraceLogger.INSTANCE.debug("406176", "ConvertUtil === convertRTPlayInfoBean2CameraWithoutRtspUrl === 本地获取的清晰度：" + streamBean.getBateMode());
                }
            }
        }
        String userToken = playInfoBean.getUserToken();
        String deviceID = playInfoBean.getDeviceId();
        String deviceKey = playInfoBean.getEncryptKey();
        int channelID = playInfoBean.getChannelId();
        String ability;
        // The ability text falls back from play-info ability to device ability to channel ability,
        // and finally to an empty string. All later contains checks therefore work on a non-null
        // value.
        if (playInfoBean.getPlayInfoAbility() != null) {
            ability = playInfoBean.getPlayInfoAbility();
        } else if (playInfoBean.getAbility() != null) {
            ability = playInfoBean.getAbility();
        } else if (playInfoBean.getChannelAbility() != null) {
            ability = playInfoBean.getChannelAbility();
        } else {
            ability = "";
        }

        String loginName = playInfoBean.getDevLoginName();
        String loginPassword = playInfoBean.getDevLoginPassword();
        boolean showYunStorage = playInfoBean.getShowSleepViewByUpdate();
        boolean isSleep = playInfoBean.isSleep();
        boolean isKeepPlay = playInfoBean.getKeepPlay();
        // Two stream values are taken from the bean: the bate mode goes to the RTSP camera and its
        // ext info, and the bean's stream type goes to the HTTP camera and its ext info.
        int streamType = playInfoBean.getBateMode();
        int subStreamType = playInfoBean.getStreamType();
        // When any credential is empty, the play info is fetched again and sourceType, token,
        // login name, password and streamInfo are overwritten in the bean, null values included.
        // Later steps read these fields from the bean again rather than from the locals above, so
        // the refreshed values are the ones used.
        if (TextUtils.isEmpty(loginName) || TextUtils.isEmpty(loginPassword) || TextUtils.isEmpty(userToken)) {
            if (deviceID != null && !deviceID.equals("")) {
                PlayInfoBean refreshPlayInfoBean = postRefreshPlayPage(deviceID);
                DHTraceLogger.INSTANCE.debug("TestAnotherSpace", "refreshPlayInfoBean is null" + refreshPlayInfoBean);
                if (refreshPlayInfoBean != null) {
                    updatePartPlayInfoBean(playInfoBean, refreshPlayInfoBean.getSourceType(), refreshPlayInfoBean.getUserToken(), refreshPlayInfoBean.getDevLoginName(), refreshPlayInfoBean.getDevLoginPassword(),
                            refreshPlayInfoBean.getStreamInfo());
                }
            }
        }
        //设备本身是否是加密模式
        int encryptType = 0;
        // Checks run from weakest to strongest, so TCM beats PBSV1 or PBSV2, which beat HSEncrypt.
        // "HSEncrypt,PBSV1" gives 2, "HSEncrypt,TCM" gives 3, and none of them gives 0. A PaaS
        // source always gives 3. The source type is read after the refresh, so a refreshed source
        // type decides.
        if (!Objects.equals(playInfoBean.getSourceType(), SOURCE_TYPE_PAAS)) {
            encryptType = ability.contains("HSEncrypt") ? 1 : encryptType;
            encryptType = (ability.contains("PBSV1") || ability.contains("PBSV2")) ? 2 : encryptType;
            encryptType = ability.contains("TCM") ? 3 : encryptType;
        } else {
            encryptType = 3;
        }
        String sendLoginName = playInfoBean.getDevLoginName();
        String sendLoginPassword = playInfoBean.getDevLoginPassword();
        float playSpeed = 0;
        String psk = deviceKey;
        if (!TextUtils.isEmpty(deviceID)) {
            // A password saved for the device through the multi-window play provider replaces the
            // one in the bean, for both the HTTP and RTSP cameras. The login name is not changed.
            String deviceLoginPwd = SMBProviderManager.Companion.getMultiWindowPlayProvider().getDeviceUpdatePwd(deviceID);
            if (deviceLoginPwd != null) {
                sendLoginPassword = deviceLoginPwd;
            }
        }
        DHTraceLogger.INSTANCE.info(TAG, "device.ability: " + playInfoBean.getAbility());
        // Platform 2 hashes the encrypt key with MD5 as lowercase hex and feeds it to the
        // Encrypter. Platforms 3 and 4 use that hex hash when encryptMode is 1 and the device id
        // otherwise. Any other platform keeps the encrypt key. If MD5 is unavailable, the psk
        // stays at its previous value.
        if (playInfoBean.getPlatForm() == 2) {
            try {
                String pwdKey = MD5Utils.getMD5(deviceKey).toLowerCase(Locale.getDefault());
                Encrypter encrypter = new Encrypter();
                encrypter.initEncrypter(0);
                byte[] bSecretKey = new byte[1024];
                // The one-element array carries the buffer size in and is read back as the key
                // length, so only the first secretKeyLen[0] bytes of the buffer are turned into
                // the psk string.
                int[] secretKeyLen = {1024};
                boolean result = encrypter.computeSecretKey(pwdKey, bSecretKey, secretKeyLen);
                // The Encrypter is destroyed before the result is checked, so it is released on
                // the failure path as well. A failed computation returns null instead of a camera.
                encrypter.destroyEncrypter();
                if (!result) {
                    DHTraceLogger.INSTANCE.debug(TAG, "computeSecretKey failed");
                    return null;
                }
                byte[] byteArray = new byte[secretKeyLen[0]];
                System.arraycopy(bSecretKey, 0, byteArray, 0, secretKeyLen[0]);
                psk = new String(byteArray);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        } else if (playInfoBean.getPlatForm() == 3 || playInfoBean.getPlatForm() == 4) {
            if (playInfoBean.getEncryptMode() == 1) {
                try {
                    psk = MD5Utils.getMD5(deviceKey).toLowerCase(Locale.getDefault());
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            } else {
                psk = deviceID;
            }
        }
        Camera camera;
        // FileCamera is chosen by exact type name before any ability checks. It gets the psk
        // computed above.
        if (playInfoBean.getCamera().equals("FileCamera")) {
            FileCameraParam fileCameraParam = new FileCameraParam();
            fileCameraParam.setPsk(psk);
            fileCameraParam.setFilePath(playInfoBean.getFilePath());
            fileCameraParam.setEncrypt(playInfoBean.isEncrypt());
            camera = new FileCamera(fileCameraParam);
            DHTraceLogger.INSTANCE.info("406176", "ConvertUtil === convertRTPlayInfoBean2CameraWithoutRtspUrl === file拉流：" + playInfoBean.getFilePath());
        } else if (ability.contains("RTSV1") || ability.contains("RTSV2")) {
            HttpExtInfo httpExtInfo = new HttpExtInfo();
            httpExtInfo.setDeviceSN(playInfoBean.getDeviceId());
            OpenUserInfo openUserInfo = new OpenUserInfo();
            openUserInfo.setSourceType(playInfoBean.getSourceType());
            openUserInfo.setToken(playInfoBean.getUserToken());
            httpExtInfo.setChannelId(playInfoBean.getChannelId());
            httpExtInfo.setStreamType(subStreamType);
            httpExtInfo.setApiTimeout(20);
            httpExtInfo.setSalt(playInfoBean.getSalt());
            httpExtInfo.setIsForceMts(isForceMts(playInfoBean));
            httpExtInfo.setOpenUserInfo(openUserInfo);
            // A CheckBox ability turns on the assist stream in the HTTP ext info.
            if (ability.contains("CheckBox")) {
                httpExtInfo.setAssistStream(true);
            }
            createHttpPaasInfo(httpExtInfo, playInfoBean);
            HttpRTCameraParam rtCameraParam;
            // The constructor is positional. Besides the token, credentials, encryption type, psk,
            // zero play speed, device id, stream type and channel, it gets fixed empty strings,
            // zeros and false flags, plus the bean's cloud-storage, keep-play and sleep flags in
            // the last three slots.
            rtCameraParam = new HttpRTCameraParam(playInfoBean.getUserToken(), false, "", sendLoginName, sendLoginPassword, encryptType, psk, playSpeed, deviceID, "", 0, "",
                    false, false, subStreamType, channelID, showYunStorage, isKeepPlay, isSleep);

            // With a TSVS ability the camera joins shared link mode under a key of the form
            // handleKey+deviceId+channel, for example "k1+ABC123+0". handleKey must be non-null
            // here, because the StringBuffer constructor throws on null.
            if (ability.contains("TSVS")) {
                rtCameraParam.setSharedLinkMode(ConvertUtil.bSharedLinkModeVideo);
                StringBuffer sb = new StringBuffer(handleKey).append("+").append(deviceID).append("+").append(channelID);
                DHTraceLogger.INSTANCE.debug("118625", "TSVS sb:" + sb);
                rtCameraParam.setHandleKey(sb.toString());
            }
            rtCameraParam.setForceMts(isForceMts(playInfoBean));
            rtCameraParam.setConnTimeout(20);
            rtCameraParam.setPlanModel(0);
            // With LHTS, a transport protocol saved for the device is used when it is positive.
            // Otherwise the LHTS protocol constant is set.
            if (ability.contains("LHTS")) {
                int protocol = DeviceDataManagerUtil.INSTANCE.getDeviceTransportProtocol(playInfoBean.getDeviceId());
                if (protocol > 0) {
                    rtCameraParam.setTransportProtocol(protocol);
                } else {
                    rtCameraParam.setPlanModel(0);
                    rtCameraParam.setTransportProtocol(MTSTransportProtocol.INSTANCE.getLHTS());
                }
            }
            // Video hints apply only when parsed. An unknown codec maps to -1 and is skipped. A
            // resolution like "1920x1080" sets width 1920 and height 1080. A frame rate of 0 or
            // less is skipped.
            SuggestDecodeBean videoSummary = playInfoBean.getVideoSuggestDecode();
            if (videoSummary != null) {
                String encodeTypeStr = videoSummary.getCompression();
                if (!TextUtils.isEmpty(encodeTypeStr)) {
                    int encodeType = getVideoEncodeTypeCodeByCompression(encodeTypeStr);
                    if (encodeType > -1) {
                        rtCameraParam.setVideoEncodeType(encodeType);
                    }
                }
                String encodeResolutionStr = videoSummary.getCustomResolutionName();
                if (!TextUtils.isEmpty(encodeResolutionStr)) {
                    Pair<Integer, Integer> encodeSize = getVideoEncodeResolution(encodeResolutionStr);
                    if (encodeSize != null) {
                        rtCameraParam.setVideoWidth(encodeSize.first);
                        rtCameraParam.setVideoHeight(encodeSize.second);
                    }
                }
                int fps = videoSummary.getFps();
                if (fps > 0) {
                    rtCameraParam.setVideoFrameRate(fps);
                }
            }
            SuggestDecodeBean audioSummary = playInfoBean.getAudioSuggestDecode();
            if (audioSummary != null) {
                // The audio sample depth is passed into the codec lookup because PCM maps to
                // different codes for 8-bit and 16-bit samples.
                String encodeTypeStr = audioSummary.getCompression();
                if (!TextUtils.isEmpty(encodeTypeStr)) {
                    int bitWidth = audioSummary.getDepth();
                    int encodeType = getAudioEncodeTypeCodeByCompression(encodeTypeStr, bitWidth);
                    if (encodeType > -1) {
                        rtCameraParam.setAudioEncodeType(encodeType);
                    }
                }
                int frequency = audioSummary.getFrequency();
                if (frequency > 0) {
                    rtCameraParam.setAudioSampleRate(frequency);
                }
            }
            rtCameraParam.setHttpExtInfo(httpExtInfo);
            camera = new HttpRTCamera(rtCameraParam);
            DHTraceLogger.INSTANCE.info("406176", "ConvertUtil === convertRTPlayInfoBean2CameraWithoutRtspUrl === http拉流：" + camera);
        } else {
            RtspExtInfo rtspExtInfo = new RtspExtInfo();
            rtspExtInfo.setDeviceSN(playInfoBean.getDeviceId());
            OpenUserInfo openUserInfo = new OpenUserInfo();
            openUserInfo.setSourceType(playInfoBean.getSourceType());
            openUserInfo.setToken(playInfoBean.getUserToken());
            rtspExtInfo.setChannelId(playInfoBean.getChannelId());
            rtspExtInfo.setStreamType(streamType);
            rtspExtInfo.setApiTimeout(20);
            rtspExtInfo.setForceMts(isForceMts(playInfoBean));
            rtspExtInfo.setOpenUserInfo(openUserInfo);
            createRtspPaasInfo(rtspExtInfo, playInfoBean);
            // The RTSP camera gets the bate mode as its stream type and the same credentials,
            // encryption type and psk as the HTTP path.
            RTSPRTCameraParam rtspRTCameraParam = new RTSPRTCameraParam(playInfoBean.getUserToken(), "", sendLoginName, sendLoginPassword, encryptType,
                    psk, playSpeed, deviceID, channelID, streamType, true, false);
            rtspRTCameraParam.setConnTimeout(20);
            //有密钥时用密钥作为psk
            if (!TextUtils.isEmpty(playInfoBean.getSecret())) {
                // Unlike the HTTP path, the RTSP path replaces the derived psk with the bean's
                // secret whenever the secret is non-empty.
                rtspRTCameraParam.setPsk(playInfoBean.getSecret());

            }

            rtspRTCameraParam.setPlanModel(0);
            rtspRTCameraParam.setRtspExtInfo(rtspExtInfo);
            camera = new RTSPRTCamera(rtspRTCameraParam);
            DHTraceLogger.INSTANCE.info("406176", "ConvertUtil === convertRTPlayInfoBean2CameraWithoutRtspUrl === rtsp拉流：" + camera);
        }
        // A child camera is built only for multi-flag beans whose camera type is exactly
        // "RTCamera". It gets the same cache mode as its parent.
        Camera subCamera = convertSubChannelToCamera(playInfoBean, handleKey);
        if (subCamera != null) {
            subCamera.setPlayCacheMode(ConvertUtil.bPlayCacheMode);
            camera.setChildCamera(subCamera);
        }
        //SDK走缓存获取Playtoken
        camera.setPlayCacheMode(ConvertUtil.bPlayCacheMode);
        DHTraceLogger.INSTANCE.debug("播放参数camera", camera.getClass().getSimpleName());
        return camera;
    }

    /**
     * Mirrors the main live conversion for the second channel with these differences: the channel
     * id and the encryption, CheckBox, TSVS and LHTS checks come from the second channel's
     * ability, the HTTP-or-RTSP choice still uses the parent's ability text, no saved password or
     * secret is applied, and it does not re-apply the saved stream quality. Returns null unless
     * the bean is multi-flag and exactly "RTCamera".
     */
    private static Camera convertSubChannelToCamera(PlayInfoBean playInfoBean, String handleKey) {
        if (playInfoBean == null || !playInfoBean.getMultiFlag() || !Objects.equals(playInfoBean.getCamera(), "RTCamera")) {
            return null;
        }
        ChannelInfo secondChannel = playInfoBean.getSecondChannel();
        String userToken = playInfoBean.getUserToken();
        String deviceID = playInfoBean.getDeviceId();
        String deviceKey = playInfoBean.getEncryptKey();
        // The multi flag is taken as a sign that a second channel is present, so a multi-flag bean
        // without one would throw here.
        int channelID = secondChannel.getChannelId();
        int subStreamType = playInfoBean.getBateMode();

        // A null device ability of the second channel becomes an empty string, so the substring
        // checks below never see null.
        String ability = Objects.equals(secondChannel.getDevAbility(), null) ? "" : secondChannel.getDevAbility();

        String loginName = playInfoBean.getDevLoginName();
        String loginPassword = playInfoBean.getDevLoginPassword();
        boolean showYunStorage = playInfoBean.getShowSleepViewByUpdate();
        boolean isSleep = playInfoBean.isSleep();
        boolean isKeepPlay = playInfoBean.getKeepPlay();
        int streamType = playInfoBean.getStreamType();
        // The refresh writes into the parent bean. Since the child camera is built after the
        // parent, a refresh already done by the parent usually leaves nothing empty here.
        if (TextUtils.isEmpty(loginName) || TextUtils.isEmpty(loginPassword) || TextUtils.isEmpty(userToken)) {
            if (deviceID != null && !deviceID.equals("")) {
                PlayInfoBean refreshPlayInfoBean = postRefreshPlayPage(deviceID);
                if (refreshPlayInfoBean != null) {
                    updatePartPlayInfoBean(playInfoBean, refreshPlayInfoBean.getSourceType(), refreshPlayInfoBean.getUserToken(), refreshPlayInfoBean.getDevLoginName(), refreshPlayInfoBean.getDevLoginPassword(),
                            refreshPlayInfoBean.getStreamInfo());
                }
            }
        }
        //设备本身是否是加密模式
        int encryptType = 0;
        if (!Objects.equals(playInfoBean.getSourceType(), SOURCE_TYPE_PAAS)) {
            encryptType = ability.contains("HSEncrypt") ? 1 : encryptType;
            encryptType = (ability.contains("PBSV1") || ability.contains("PBSV2")) ? 2 : encryptType;
            encryptType = ability.contains("TCM") ? 3 : encryptType;
        } else {
            encryptType = 3;
        }
        String sendLoginName = playInfoBean.getDevLoginName();
        String sendLoginPassword = playInfoBean.getDevLoginPassword();
        float playSpeed = 0;
        String psk = deviceKey;
        DHTraceLogger.INSTANCE.info(TAG, "device.ability: " + playInfoBean.getAbility());
        if (playInfoBean.getPlatForm() == 2) {
            try {
                String pwdKey = MD5Utils.getMD5(deviceKey).toLowerCase(Locale.getDefault());
                Encrypter encrypter = new Encrypter();
                encrypter.initEncrypter(0);
                byte[] bSecretKey = new byte[1024];
                int[] secretKeyLen = {1024};

                boolean result = encrypter.computeSecretKey(pwdKey, bSecretKey, secretKeyLen);
                encrypter.destroyEncrypter();
                if (!result) {
                    DHTraceLogger.INSTANCE.debug(TAG, "computeSecretKey failed");
                    return null;
                }
                byte[] byteArray = new byte[secretKeyLen[0]];
                System.arraycopy(bSecretKey, 0, byteArray, 0, secretKeyLen[0]);
                psk = new String(byteArray);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        } else if (playInfoBean.getPlatForm() == 3 || playInfoBean.getPlatForm() == 4) {
            if (playInfoBean.getEncryptMode() == 1) {
                try {
                    psk = MD5Utils.getMD5(deviceKey).toLowerCase(Locale.getDefault());
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            } else {
                psk = deviceID;
            }
        }

        String playInfoAbility;
        if (playInfoBean.getPlayInfoAbility() != null) {
            playInfoAbility = playInfoBean.getPlayInfoAbility();
        } else if (playInfoBean.getAbility() != null) {
            playInfoAbility = playInfoBean.getAbility();
        } else if (playInfoBean.getChannelAbility() != null) {
            playInfoAbility = playInfoBean.getChannelAbility();
        } else {
            playInfoAbility = "";
        }

        // The transport is chosen from the parent's ability text rather than the second channel's,
        // so both cameras of one device use the same transport.
        if (playInfoAbility.contains("RTSV1") || playInfoAbility.contains("RTSV2")) {
            HttpExtInfo httpExtInfo = new HttpExtInfo();
            httpExtInfo.setDeviceSN(playInfoBean.getDeviceId());
            OpenUserInfo openUserInfo = new OpenUserInfo();
            openUserInfo.setSourceType(playInfoBean.getSourceType());
            openUserInfo.setToken(playInfoBean.getUserToken());
            httpExtInfo.setChannelId(secondChannel.getChannelId());
            httpExtInfo.setStreamType(streamType);
            httpExtInfo.setApiTimeout(20);
            httpExtInfo.setIsForceMts(isForceMts(playInfoBean));
            httpExtInfo.setSalt(playInfoBean.getSalt());
            httpExtInfo.setOpenUserInfo(openUserInfo);
            if (ability.contains("CheckBox")) {
                httpExtInfo.setAssistStream(true);
            }
            createHttpPaasInfo(httpExtInfo, playInfoBean);
            HttpRTCameraParam rtCameraParam;
            rtCameraParam = new HttpRTCameraParam(playInfoBean.getUserToken(), false, "", sendLoginName, sendLoginPassword, encryptType, psk, playSpeed, deviceID, "", 0, "",
                    false, false, streamType, channelID, showYunStorage, isKeepPlay, isSleep);
            if (ability.contains("TSVS")) {
                rtCameraParam.setSharedLinkMode(ConvertUtil.bSharedLinkModeVideo);
                // The shared link key uses the second channel's id, so the child and parent
                // cameras get different keys under the same handleKey and device id.
                StringBuffer sb = new StringBuffer(handleKey).append("+").append(deviceID).append("+").append(channelID);
                DHTraceLogger.INSTANCE.debug("118625", "sub channel TSVS sb:" + sb);
                rtCameraParam.setHandleKey(sb.toString());
            }
            rtCameraParam.setPlanModel(0);
            rtCameraParam.setForceMts(isForceMts(playInfoBean));
            rtCameraParam.setConnTimeout(20);
            if (ability.contains("LHTS")) {
                int protocol = DeviceDataManagerUtil.INSTANCE.getDeviceTransportProtocol(playInfoBean.getDeviceId());
                if (protocol > 0) {
                    rtCameraParam.setTransportProtocol(protocol);
                } else {
                    rtCameraParam.setPlanModel(0);
                    rtCameraParam.setTransportProtocol(MTSTransportProtocol.INSTANCE.getLHTS());
                }
            }
            SuggestDecodeBean videoSummary = playInfoBean.getVideoSuggestDecode();
            if (videoSummary != null) {
                String encodeTypeStr = videoSummary.getCompression();
                if (!TextUtils.isEmpty(encodeTypeStr)) {
                    int encodeType = getVideoEncodeTypeCodeByCompression(encodeTypeStr);
                    if (encodeType > -1) {
                        rtCameraParam.setVideoEncodeType(encodeType);
                    }
                }
                String encodeResolutionStr = videoSummary.getCustomResolutionName();
                if (!TextUtils.isEmpty(encodeResolutionStr)) {
                    Pair<Integer, Integer> encodeSize = getVideoEncodeResolution(encodeResolutionStr);
                    if (encodeSize != null) {
                        rtCameraParam.setVideoWidth(encodeSize.first);
                        rtCameraParam.setVideoHeight(encodeSize.second);
                    }
                }
                int fps = videoSummary.getFps();
                if (fps > 0) {
                    rtCameraParam.setVideoFrameRate(fps);
                }
            }
            SuggestDecodeBean audioSummary = playInfoBean.getAudioSuggestDecode();
            if (audioSummary != null) {
                String encodeTypeStr = audioSummary.getCompression();
                if (!TextUtils.isEmpty(encodeTypeStr)) {
                    int bitWidth = audioSummary.getDepth();
                    int encodeType = getAudioEncodeTypeCodeByCompression(encodeTypeStr, bitWidth);
                    if (encodeType > -1) {
                        rtCameraParam.setAudioEncodeType(encodeType);
                    }
                }
                int frequency = audioSummary.getFrequency();
                if (frequency > 0) {
                    rtCameraParam.setAudioSampleRate(frequency);
                }
            }
            rtCameraParam.setHttpExtInfo(httpExtInfo);
            return new HttpRTCamera(rtCameraParam);
        } else {
            RtspExtInfo rtspExtInfo = new RtspExtInfo();
            rtspExtInfo.setDeviceSN(playInfoBean.getDeviceId());
            OpenUserInfo openUserInfo = new OpenUserInfo();
            openUserInfo.setSourceType(playInfoBean.getSourceType());
            openUserInfo.setToken(playInfoBean.getUserToken());
            rtspExtInfo.setChannelId(secondChannel.getChannelId());
            rtspExtInfo.setStreamType(playInfoBean.getBateMode());
            rtspExtInfo.setApiTimeout(20);
            rtspExtInfo.setForceMts(isForceMts(playInfoBean));
            rtspExtInfo.setOpenUserInfo(openUserInfo);
            createRtspPaasInfo(rtspExtInfo, playInfoBean);
            RTSPRTCameraParam rtspRTCameraParam = new RTSPRTCameraParam(playInfoBean.getUserToken(), "", sendLoginName, sendLoginPassword, encryptType,
                    psk, playSpeed, deviceID, channelID, subStreamType, true, false);
            rtspRTCameraParam.setConnTimeout(20);
            rtspRTCameraParam.setPlanModel(0);
            rtspRTCameraParam.setRtspExtInfo(rtspExtInfo);
            return new RTSPRTCamera(rtspRTCameraParam);
        }
    }

    /**
     * camera 回放参数转paramBean
     * 云录回放
     */
    public static CloudPBCameraParam updateCloudPBCameraParamByPlayInfoBean(PlayInfoBean playInfoBean, Boolean isSubCamera) {
        // Builds cloud playback parameters for the main channel or, with isSubCamera, the second
        // channel. A null isSubCamera throws when it is unboxed, and the chosen ability must be
        // non-null. Unlike the live builders, the encryption type here ignores the source type and
        // comes only from the ability.
        CloudPBCameraParam cloudPBCameraParam = new CloudPBCameraParam();
        if (playInfoBean == null) {
            return null;
        }
        //平台类型
        int platForm = playInfoBean.getPlatForm();
        String deviceAbility;
        if (isSubCamera) {
            deviceAbility = playInfoBean.getSecondChannel().getDevAbility();
        } else {
            deviceAbility = playInfoBean.getAbility();
        }
        int encryptType = deviceAbility.contains("HSEncrypt") ? 1 : 0;
        encryptType = (deviceAbility.contains("PBSV1") || deviceAbility.contains("PBSV2")) ? 2 : encryptType;
        encryptType = deviceAbility.contains("TCM") ? 3 : encryptType;
        cloudPBCameraParam.setEncryptType(encryptType);
        String token = playInfoBean.getUserToken();
        //名字
        String loginName = playInfoBean.getDevLoginName();
        //密码
        String loginPassword = playInfoBean.getDevLoginPassword();
        // 刷新playinfo接口
        String deviceID = playInfoBean.getDeviceId();
        if (TextUtils.isEmpty(loginName) || TextUtils.isEmpty(loginPassword) || TextUtils.isEmpty(token)) {
            if (deviceID != null && !deviceID.equals("")) {
                PlayInfoBean refreshPlayInfoBean = postRefreshPlayPage(deviceID);
                DHTraceLogger.INSTANCE.debug("TestAnotherSpace", "refreshPlayInfoBean is null" + refreshPlayInfoBean);
                if (refreshPlayInfoBean != null) {
                    updatePartPlayInfoBean(playInfoBean, refreshPlayInfoBean.getSourceType(), refreshPlayInfoBean.getUserToken(), refreshPlayInfoBean.getDevLoginName(), refreshPlayInfoBean.getDevLoginPassword(),
                            refreshPlayInfoBean.getStreamInfo());
                }
            }
        }
        //加密类型
        int encryptMode = playInfoBean.getEncryptMode();
        String deviceID2 = playInfoBean.getDeviceId();
        String encryptKey = playInfoBean.getEncryptKey();
        // The psk comes from getEncryptKey, so it follows the same platform rules as the live path
        // and can be null when key computation fails.
        cloudPBCameraParam.setPsk(getEncryptKey(platForm, encryptKey, encryptMode, deviceID2));
        cloudPBCameraParam.setNeedBeginTime(playInfoBean.getNeedBeginTime());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        formatter.format(new Date(0 * 1000L));
        cloudPBCameraParam.setTimeout(3600);
        cloudPBCameraParam.setConnTimeout(20);
        cloudPBCameraParam.setUserName(playInfoBean.getDevLoginName());
        cloudPBCameraParam.setPwd(playInfoBean.getDevLoginPassword());
        // PaaS sources get protocol type 6 and all others 0, and the same test chooses the token
        // and record fields below.
        cloudPBCameraParam.setIProtoType(Objects.equals(playInfoBean.getSourceType(), SOURCE_TYPE_PAAS) ? 6 : 0);
        cloudPBCameraParam.setSpeed((int) playInfoBean.getSpeed());
        M3uExtInfo extInfo = new M3uExtInfo();
        extInfo.setApiTimeout(20);
        OpenUserInfo openUserInfo = new OpenUserInfo();
        openUserInfo.setSourceType(playInfoBean.getSourceType());
        // PaaS cloud playback uses the global IoT access token instead of the bean's user token.
        if (Objects.equals(playInfoBean.getSourceType(), SOURCE_TYPE_PAAS)) {
            openUserInfo.setToken(IotAccessToken.INSTANCE.getIotAccessToken());
        } else {
            openUserInfo.setToken(playInfoBean.getUserToken());
        }
        extInfo.setOpenUserInfo(openUserInfo);
        List<RecordBean> recordList;
        if (isSubCamera) {
            recordList = playInfoBean.getSecondChannel().getRecordFiles();
        } else {
            recordList = playInfoBean.getRecordFiles();
        }
        // The record list must be non-null. When it is empty, no file list, index, start offset or
        // record details are set, and the ext info carries only the timeout and user info.
        if (recordList.size() > 0) {
            List<RecordFileInfo> recordFileInfoList = new ArrayList<>();
            for (int i = 0; i < recordList.size(); i++) {
                RecordBean recordBean = recordList.get(i);
                RecordFileInfo recordFileInfo = new RecordFileInfo();
                recordFileInfo.setBeginTime(recordBean.getStartTime());
                recordFileInfo.setEndTime(recordBean.getEndTime());
                recordFileInfo.setFileName(recordBean.getFileName());
                recordFileInfo.setRecordType(recordBean.getRecordType());
                recordFileInfo.setRecordPath(recordBean.getThumbUrl());
                recordFileInfoList.add(recordFileInfo);
            }
            // Files are handed over in reverse order. The index found in the reversed list is
            // mapped back with size minus one minus index, so with 3 files, reversed index 0 is
            // original index 2.
            Collections.reverse(recordFileInfoList);
            cloudPBCameraParam.setRecordFileList(recordFileInfoList);
            // The search time is the requested begin time, so this picks the first file whose
            // range covers it and falls back to 0 otherwise.
            int fileIndex = ConvertUtil.getFileIndex(playInfoBean.getNeedBeginTime(), recordFileInfoList);
            cloudPBCameraParam.setFileIndex(fileIndex);
            RecordBean recordBean = recordList.get(recordList.size() - 1 - fileIndex);
            // The start time is the distance from the chosen file's start to the requested time. A
            // request at 1000 in a file starting at 900 gives 100.
            cloudPBCameraParam.setStartTime(Math.abs(playInfoBean.getNeedBeginTime() - recordBean.getStartTime()));
            extInfo.setRecordType(recordBean.getRecordType());
            extInfo.setDeviceSN(playInfoBean.getDeviceId());
            extInfo.setChannelId(isSubCamera ? playInfoBean.getSecondChannel().getChannelId() : playInfoBean.getChannelId());
            // PaaS records take region and record id from the record's region id and path. Other
            // sources use a fixed region string and the record id.
            if (Objects.equals(playInfoBean.getSourceType(), SOURCE_TYPE_PAAS)) {
                extInfo.setRegion(recordBean.getRecordRegionId());
                extInfo.setRecordId(recordBean.getRecordPath());
            } else {
                extInfo.setRegion("1-100");
                extInfo.setRecordId(recordBean.getRecordId());
            }
            extInfo.setRecordPath(recordBean.getThumbUrl());
        }
        cloudPBCameraParam.setM3uExtInfo(extInfo);
        return cloudPBCameraParam;
    }

    /**
     * camera 回放参数转paramBean
     * HTTP回放
     */
    public static HttpPBCameraParam updateHttpPBCameraParamByPlayInfoBean(PlayInfoBean playInfoBean, boolean isSubCamera) {
        // Builds HTTP playback parameters for the main or second channel. The encryption type and
        // psk are computed from the bean before the credential refresh, so a refreshed source type
        // does not change them. The chosen ability text must be non-null.
        HttpPBCameraParam httpPBCameraParam = new HttpPBCameraParam();
        if (playInfoBean == null) {
            return null;
        }
        int platForm = playInfoBean.getPlatForm();

        String deviceAbility;
        if (isSubCamera) {
            deviceAbility = playInfoBean.getSecondChannel().getDevAbility();
        } else {
            deviceAbility = playInfoBean.getAbility();
        }
        int encryptType = 0;
        //加密类型
        int encryptMode = playInfoBean.getEncryptMode();
        if (!playInfoBean.isPaasDevice()) {
            encryptType = deviceAbility.contains("HSEncrypt") ? 1 : encryptType;
            encryptType = (deviceAbility.contains("PBSV1") || deviceAbility.contains("PBSV2")) ? 2 : encryptType;
            encryptType = deviceAbility.contains("TCM") ? 3 : encryptType;
        } else {
            encryptType = 3;
        }
        httpPBCameraParam.setEncryptType(encryptType);
        String deviceID2 = playInfoBean.getDeviceId();
        String encryptKey = playInfoBean.getEncryptKey();
        httpPBCameraParam.setPsk(getEncryptKey(platForm, encryptKey, encryptMode, deviceID2));
        httpPBCameraParam.setOffsetTime(playInfoBean.getOffsetTime());
        int needBeginTime = playInfoBean.getNeedBeginTime();
        // A zero requested begin time is passed on as zero. The local value is kept for the offset
        // and file index steps below.
        if (needBeginTime != 0) {
            httpPBCameraParam.setNeedBeginTime(needBeginTime);
            needBeginTime = playInfoBean.getNeedBeginTime();
        } else {
            httpPBCameraParam.setNeedBeginTime(0);
        }

        // 刷新playinfo接口
        String userToken = playInfoBean.getUserToken();
        String loginName = playInfoBean.getDevLoginName();
        String loginPassword = playInfoBean.getDevLoginPassword();
        String deviceID = playInfoBean.getDeviceId();
        if (TextUtils.isEmpty(loginName) || TextUtils.isEmpty(loginPassword) || TextUtils.isEmpty(userToken)) {
            if (deviceID != null && !deviceID.equals("")) {
                PlayInfoBean refreshPlayInfoBean = postRefreshPlayPage(deviceID);
                DHTraceLogger.INSTANCE.debug("TestAnotherSpace", "refreshPlayInfoBean is null" + refreshPlayInfoBean);
                if (refreshPlayInfoBean != null) {
                    updatePartPlayInfoBean(playInfoBean, refreshPlayInfoBean.getSourceType(), refreshPlayInfoBean.getUserToken(), refreshPlayInfoBean.getDevLoginName(), refreshPlayInfoBean.getDevLoginPassword(),
                            refreshPlayInfoBean.getStreamInfo());
                }
            }
        }

        httpPBCameraParam.setUserName(playInfoBean.getDevLoginName());
        httpPBCameraParam.setPwd(playInfoBean.getDevLoginPassword());
        httpPBCameraParam.setSpeed((int) playInfoBean.getSpeed());
        httpPBCameraParam.setReverse(playInfoBean.isReverse());
        boolean isPlayBackByTime = playInfoBean.isPlayBackByTime();
        httpPBCameraParam.setPlayBackByTime(playInfoBean.isPlayBackByTime());
        httpPBCameraParam.setConnTimeout(20);
        HttpExtInfo extInfo = new HttpExtInfo();

        extInfo.setDeviceSN(playInfoBean.getDeviceId());
        extInfo.setIsForceMts(isForceMts(playInfoBean));
        int beginTime = 0;
        // For time-based playback without a given offset, the offset is the requested time minus
        // the range start when both are positive and differ. A start of 1000 and a request of 1300
        // give 300, and a request of 900 gives minus 100.
        if (isPlayBackByTime){
            beginTime = playInfoBean.getBeginTime();

            extInfo.setBeginTime(playInfoBean.getBeginTime());
            extInfo.setEndTime(playInfoBean.getEndTime());
            if (httpPBCameraParam.getOffsetTime() == 0) {
                if (beginTime > 0 && needBeginTime > 0 && needBeginTime != beginTime) {
                    httpPBCameraParam.setOffsetTime(needBeginTime - beginTime);
                } else {
                    httpPBCameraParam.setOffsetTime(0);
                }
            }

        }
        extInfo.setChannelId(isSubCamera ? playInfoBean.getSecondChannel().getChannelId() : playInfoBean.getChannelId());
        if (isPlayBackByTime) {
            if (playInfoBean.getBeginTime() != 0) {
                extInfo.setBeginTime(playInfoBean.getBeginTime());
            }
            if (playInfoBean.getEndTime() != 0) {
                extInfo.setEndTime(playInfoBean.getEndTime());
            }
        }

        extInfo.setStreamType(playInfoBean.getBateMode());
        OpenUserInfo openUserInfo = new OpenUserInfo();
        openUserInfo.setSourceType(playInfoBean.getSourceType());
        openUserInfo.setToken(playInfoBean.getUserToken());
        extInfo.setOpenUserInfo(openUserInfo);
        extInfo.setApiTimeout(20);
        createHttpPaasInfo(extInfo, playInfoBean);
        List<RecordBean> recordList;
        if (isSubCamera) {
            recordList = playInfoBean.getSecondChannel().getRecordFiles();
        } else {
            recordList = playInfoBean.getRecordFiles();
        }
        List<RecordFileInfo> recordInfoList = new ArrayList<>();
        if (recordList.size() > 0) {
            for (int i = 0; i < recordList.size(); i++) {
                // Finds the first record whose start and end, both inclusive, contain the
                // requested time, and stores its position in reversed order. With 3 records and a
                // match at index 0 the file index is 2. Without a match the index keeps the
                // parameter's default.
                if (needBeginTime >= recordList.get(i).getStartTime() && needBeginTime <= recordList.get(i).getEndTime()) {
                    httpPBCameraParam.setFileIndex(recordList.size() - 1 - i);
                    break;
                }
            }
            for (int i = 0; i < recordList.size(); i++) {
                RecordFileInfo recordFileInfo = new RecordFileInfo();
                recordFileInfo.setFileName(recordList.get(i).getFileName());
                recordFileInfo.setBeginTime(recordList.get(i).getStartTime());
                recordFileInfo.setEndTime(recordList.get(i).getEndTime());
                recordInfoList.add(recordFileInfo);
            }
            // The list is reversed after the index search, so the index above is given in the
            // reversed order. The list is attached only for playback that is not time-based.
            Collections.reverse(recordInfoList);
            if (!isPlayBackByTime) {
                httpPBCameraParam.setRecordFileList(recordInfoList);
            }
        }
        httpPBCameraParam.setHttpExtInfo(extInfo);
        return httpPBCameraParam;
    }

    /**
     * Shared form of the psk rules used in the live builders. Platform 2 returns the Encrypter
     * result or null on failure. Platforms 3 and 4 return the lowercase MD5 hex when encryptMode
     * is 1 and the device id otherwise. Every other platform returns the encrypt key unchanged.
     * For example platform 3 with mode 0 returns the device id.
     */
    public static String getEncryptKey(int platForm, String encryptKey, int encryptMode, String deviceID) {
        String psk = encryptKey;
        if (platForm == 2) {
            try {
                String pwdKey = MD5Utils.getMD5(encryptKey).toLowerCase(Locale.getDefault());
                Encrypter encrypter = new Encrypter();
                encrypter.initEncrypter(0);
                byte[] bSecretKey = new byte[1024];
                int[] secretKeyLen = {1024};

                boolean result = encrypter.computeSecretKey(pwdKey, bSecretKey, secretKeyLen);
                encrypter.destroyEncrypter();
                if (!result) {
                    DHTraceLogger.INSTANCE.debug(TAG, "computeSecretKey failed");
                    return null;
                }
                byte[] byteArray = new byte[secretKeyLen[0]];
                System.arraycopy(bSecretKey, 0, byteArray, 0, secretKeyLen[0]);
                psk = new String(byteArray);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        } else if (platForm == 3 || platForm == 4) {
            if (encryptMode == 1) {
                try {
                    psk = MD5Utils.getMD5(encryptKey).toLowerCase(Locale.getDefault());
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            } else {
                psk = deviceID;
            }
        } else {
            psk = encryptKey;
        }

        return psk;
    }

    /**
     * The opt flag is false only for the "lc" source. "paas", null and any other value give true.
     * The stream info is serialized with Gson, so a null stream info is sent as the text "null".
     */
    public static void createRtspPaasInfo(RtspExtInfo rtspExtInfo, PlayInfoBean playInfoBean) {
        StreamInfo streamInfo = playInfoBean.getStreamInfo();
        if (Objects.equals(playInfoBean.getSourceType(), SOURCE_TYPE_PAAS)) {
            rtspExtInfo.setOpt(true);
        } else if (SOURCE_TYPE_LC.equals(playInfoBean.getSourceType())) {
            rtspExtInfo.setOpt(false);
        } else {
            rtspExtInfo.setOpt(true);
        }
        rtspExtInfo.setStreamInfoJson(new Gson().toJson(streamInfo));
    }

    /**
     * Same rule as createRtspPaasInfo, applied to the HTTP ext info.
     */
    public static void createHttpPaasInfo(HttpExtInfo httpExtInfo, PlayInfoBean playInfoBean) {
        StreamInfo streamInfo = playInfoBean.getStreamInfo();
        if (Objects.equals(playInfoBean.getSourceType(), SOURCE_TYPE_PAAS)) {
            httpExtInfo.setOpt(true);
        } else if (SOURCE_TYPE_LC.equals(playInfoBean.getSourceType())) {
            httpExtInfo.setOpt(false);
        } else {
            httpExtInfo.setOpt(true);
        }
        httpExtInfo.setStreamInfoJson(new Gson().toJson(streamInfo));
    }


    /**
     * camera 回放参数转paramBean
     * RTSP回放
     */
    public static RTSPPBCameraParam updateRTSPCameraParamByPlayInfoBean(PlayInfoBean playInfoBean, boolean isSubCamera) {
        // Builds RTSP playback parameters the same way as the HTTP builder: the encryption type
        // and psk come before the refresh, the time-based offset uses the same formula, and the
        // file index is found by the same inclusive range search. Here begin and end times are set
        // again without a zero check, and forceMts goes on the ext info.
        RTSPPBCameraParam rtspPBCameraParam = new RTSPPBCameraParam();
        if (playInfoBean == null) {
            return null;
        }
        int platForm = playInfoBean.getPlatForm();
        String deviceAbility;
        if (isSubCamera) {
            deviceAbility = playInfoBean.getSecondChannel().getDevAbility();
        } else {
            deviceAbility = playInfoBean.getAbility();
        }
        int encryptType = 0;
        int encryptMode = playInfoBean.getEncryptMode();
        if (!playInfoBean.isPaasDevice()) {
            encryptType = deviceAbility.contains("HSEncrypt") ? 1 : encryptType;
            encryptType = (deviceAbility.contains("PBSV1") || deviceAbility.contains("PBSV2")) ? 2 : encryptType;
            encryptType = deviceAbility.contains("TCM") ? 3 : encryptType;
        } else {
            encryptType = 3;
        }
        rtspPBCameraParam.setEncryptType(encryptType);
        String deviceID2 = playInfoBean.getDeviceId();
        String encryptKey = playInfoBean.getEncryptKey();
        rtspPBCameraParam.setPsk(getEncryptKey(platForm, encryptKey, encryptMode, deviceID2));
        rtspPBCameraParam.setOffsetTime(playInfoBean.getOffsetTime());
        rtspPBCameraParam.setConnTimeout(20);
        rtspPBCameraParam.setNeedBeginTime(playInfoBean.getNeedBeginTime());
        String name = playInfoBean.getDevLoginName();
        String password = playInfoBean.getDevLoginPassword();
        int beginSecond = playInfoBean.getNeedBeginTime();
        String token = playInfoBean.getUserToken();
        // 刷新playinfo接口
        String deviceID = playInfoBean.getDeviceId();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password) || TextUtils.isEmpty(token)) {
            if (deviceID != null && !deviceID.equals("")) {
                PlayInfoBean refreshPlayInfoBean = postRefreshPlayPage(deviceID);
                DHTraceLogger.INSTANCE.debug("TestAnotherSpace", "refreshPlayInfoBean is null" + refreshPlayInfoBean);
                if (refreshPlayInfoBean != null) {
                    updatePartPlayInfoBean(playInfoBean, refreshPlayInfoBean.getSourceType(), refreshPlayInfoBean.getUserToken(), refreshPlayInfoBean.getDevLoginName(), refreshPlayInfoBean.getDevLoginPassword(),
                            refreshPlayInfoBean.getStreamInfo());
                }
            }
        }
        rtspPBCameraParam.setUserName(playInfoBean.getDevLoginName());
        rtspPBCameraParam.setPwd(playInfoBean.getDevLoginPassword());
        rtspPBCameraParam.setSpeed((int) playInfoBean.getSpeed());
        rtspPBCameraParam.setReverse(playInfoBean.isReverse());
        boolean isPlayBackByTime = playInfoBean.isPlayBackByTime();
        rtspPBCameraParam.setPlayBackByTime(playInfoBean.isPlayBackByTime());
        RtspExtInfo extInfo = new RtspExtInfo();
        extInfo.setDeviceSN(playInfoBean.getDeviceId());
        extInfo.setApiTimeout(20);
        createRtspPaasInfo(extInfo, playInfoBean);
        // The offset rule matches the HTTP builder. A range starting at 500 with a request at 800
        // gives an offset of 300 when no offset was set.
        int beginTime = 0;
        if (isPlayBackByTime) {
            beginTime = playInfoBean.getBeginTime();
            extInfo.setBeginTime(playInfoBean.getBeginTime());
            extInfo.setEndTime(playInfoBean.getEndTime());
            if (rtspPBCameraParam.getOffsetTime() == 0) {
                if (beginTime > 0 && beginSecond > 0 && beginSecond != beginTime) {
                    rtspPBCameraParam.setOffsetTime(beginSecond - beginTime);
                } else {
                    rtspPBCameraParam.setOffsetTime(0);
                }
            }
        }
        extInfo.setChannelId(isSubCamera ? playInfoBean.getSecondChannel().getChannelId() : playInfoBean.getChannelId());
        if (isPlayBackByTime) {
            extInfo.setBeginTime(playInfoBean.getBeginTime());
            extInfo.setEndTime(playInfoBean.getEndTime());
        }
        extInfo.setStreamType(playInfoBean.getBateMode());
        extInfo.setForceMts(isForceMts(playInfoBean));
        OpenUserInfo openUserInfo = new OpenUserInfo();
        openUserInfo.setSourceType(playInfoBean.getSourceType());
        openUserInfo.setToken(playInfoBean.getUserToken());
        extInfo.setOpenUserInfo(openUserInfo);
        List<RecordBean> recordList;
        if (isSubCamera) {
            recordList = playInfoBean.getSecondChannel().getRecordFiles();
        } else {
            recordList = playInfoBean.getRecordFiles();
        }
        List<RecordFileInfo> recordInfoList = new ArrayList<>();
        if (recordList.size() > 0) {
            for (int i = 0; i < recordList.size(); i++) {
                if (beginSecond >= recordList.get(i).getStartTime() && beginSecond <= recordList.get(i).getEndTime()) {
                    rtspPBCameraParam.setFileIndex(recordList.size() - 1 - i);
                    break;
                }
            }
            for (int i = 0; i < recordList.size(); i++) {
                RecordFileInfo recordFileInfo = new RecordFileInfo();
                recordFileInfo.setFileName(recordList.get(i).getFileName());
                recordFileInfo.setBeginTime(recordList.get(i).getStartTime());
                recordFileInfo.setEndTime(recordList.get(i).getEndTime());
                recordInfoList.add(recordFileInfo);
            }
            // Reversed after the index search, so the stored index refers to this reversed order.
            Collections.reverse(recordInfoList);
            if (!isPlayBackByTime) {

                rtspPBCameraParam.setRecordFileList(recordInfoList);
            }
        }
        rtspPBCameraParam.setRtspExtInfo(extInfo);
        return rtspPBCameraParam;
    }

    /**
     * Asks the SDK for device details. It always returns a Device object: empty when the HTTP code
     * is not 200, the business code is not "0", the data is missing or any exception is thrown.
     * Errors are logged and never reach the caller.
     */
    private static Device getDeviceStatus(String token, String deviceID) {
        DeviceInfo req = new DeviceInfo();
        Device device = new Device();
        req.data.token = token;
        req.data.deviceId = deviceID;
        try {
            DeviceInfo.Response rsp = (DeviceInfo.Response) LCOpenSDK_Api.request(req, DMS_TIMEOUT);
            DHTraceLogger.INSTANCE.debug(TAG, "getDeviceStatus: req.uri==" + req.getUri() + "==req.deviceId=" + deviceID);
            DHTraceLogger.INSTANCE.debug(TAG, "getDeviceStatus: rsp.code==" + rsp.getCode());

            if (rsp.getCode() == 200) {
                if (rsp.getApiRetCode().equals("0") && (null != rsp.data)) {
                    // HSEncrypt or platform 0 or 1 set encryption type 1. TCM is checked last, so
                    // an ability with both HSEncrypt and TCM ends at 3.
                    if (rsp.data.ability.contains("HSEncrypt")) {
                        device.setEncryptType(1);
                    }
                    if (rsp.data.platForm == 0 || rsp.data.platForm == 1) {
                        device.setEncryptType(1);
                    }
                    if (rsp.data.ability.contains("TCM")) {
                        device.setEncryptType(3);
                    }
                    device.setEncryptMode(rsp.data.encryptMode);
                    device.setPlatForm(rsp.data.platForm);
                    device.setDevLoginName(rsp.data.devLoginName);
                    device.setDevLoginPassword(rsp.data.devLoginPassword);
                    device.setStreamPort(rsp.data.streamPort);
                    device.setAbility(rsp.data.ability);
                    DHTraceLogger.INSTANCE.debug(TAG, "(DeviceEncrypt)Request True, EncryptType ：" + device.getEncryptType() + ", Mode : " + rsp.data.encryptMode);
                } else {
                    DHTraceLogger.INSTANCE.debug(TAG, "(DeviceEncrypt)Business Code : " + rsp.getApiRetCode() + ", Msg ：" + rsp.getApiRetMsg() + ", ！NO_Encrypt！");
                }
            } else {
                DHTraceLogger.INSTANCE.debug(TAG, "(DeviceEncrypt)HTTP Code : " + rsp.getCode() + ", Msg ：" + rsp.getDesc() + ", ！NO_Encrypt！");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return device;
    }


    /**
     * 请求刷新播放页接口
     *
     * @param deviceId 设备ID
     */

    public static PlayInfoBean postRefreshPlayPage(String deviceId) {
        // Requests fresh play info for one device with page 1 and size 500, decrypts each matching
        // entry's play info with the device id as both device id and key, and parses it with Gson.
        // When several entries match, the last one wins. Any exception gives null.
        PostRefreshPlayPageParam postRefreshPlayPageParam = new PostRefreshPlayPageParam();
        postRefreshPlayPageParam.deviceIds = new ArrayList<>();
        postRefreshPlayPageParam.deviceIds.add(deviceId);
        postRefreshPlayPageParam.pageNum = 1;
        postRefreshPlayPageParam.pageSize = 500;
        PlayInfoBean playInfoBean = null;
        try {
            // ensureExecuteOnIo returns the response itself, so this call blocks the caller until
            // the request completes. The camera and talk builders therefore wait on the network
            // whenever credentials are missing.
            PostRefreshPlayPageResp response = RetrofitHelperKt.ensureExecuteOnIo(() -> YLPlayerAdapterImpl.Companion.get().postRefreshPlayPage(postRefreshPlayPageParam));
            if (response != null && response.data != null && response.data.pageData != null) {
                List<PostRefreshPlayPageResp.DataBean.PageDataBean> pageData = response.data.pageData;
                if (pageData != null) {
                    for (int i = 0; i < pageData.size(); i++) {
                        if (pageData.get(i).deviceId.equals(deviceId)) {
                            String playInfo = pageData.get(i).playInfo;
                            // If decryption fails and returns an empty string, Gson parses it to
                            // null, so this method returns null and callers keep their old values.
                            String playInfoStr = decryptPlayInfo(deviceId, playInfo, deviceId);
                            playInfoBean = new Gson().fromJson(playInfoStr, PlayInfoBean.class);
                        }
                    }
                }
            }
        } catch (Exception e) {
            DHTraceLogger.INSTANCE.debug("406176", "ConvertUtil === postRefreshPlayPage === 异常：" + e.getMessage());
        }
        DHTraceLogger.INSTANCE.debug("406176", "ConvertUtil === postRefreshPlayPage === playInfoBean：" + playInfoBean);
        return playInfoBean;
    }

    /**
     * Overwrites exactly these five fields in the caller's bean, including with nulls when the
     * refreshed bean lacks them, and leaves every other field as it was.
     */
    private static void updatePartPlayInfoBean(PlayInfoBean oldPlayInfoBean, String sourceType, String userToken, String devLoginName, String devLoginPassword,
                                               StreamInfo streamInfo) {
        oldPlayInfoBean.setSourceType(sourceType);
        oldPlayInfoBean.setUserToken(userToken);
        oldPlayInfoBean.setDevLoginName(devLoginName);
        oldPlayInfoBean.setDevLoginPassword(devLoginPassword);
        oldPlayInfoBean.setStreamInfo(streamInfo);
    }

    /**
     * Chooses the playback camera. A null bean or a type without "camera" returns null. Cloud
     * beans get a cloud camera. Otherwise an ability with PBSV1 or PBSV2 gives HTTP playback and
     * anything else RTSP. The login name and password must be non-null, because isEmpty and
     * requireNonNull throw on null.
     */
    public static Camera convertPBPlayInfoBeanToCamera(PlayInfoBean playInfoBean, boolean isSubCamera) {
        Camera camera;
        if (playInfoBean == null) {
            return null;
        }
        String cameraType = playInfoBean.getCamera();
        if (!Objects.requireNonNull(cameraType).toLowerCase().contains("camera")) {
            return null;
        }
        String deviceAbility;
        deviceAbility = playInfoBean.getAbility();
        boolean isCloudPlay = playInfoBean.isCloud();
        String name = playInfoBean.getDevLoginName();
        String password = playInfoBean.getDevLoginPassword();
        String token = playInfoBean.getToken();
        String deviceID = playInfoBean.getDeviceId();
        Device device = null;
        // The device lookup runs only when name or password is empty and both device id and token
        // are non-empty. Its result is used only for the HTTP-or-RTSP choice. The builders still
        // read credentials from the bean and do their own refresh.
        if (name.isEmpty() || Objects.requireNonNull(password).isEmpty()) {//request login info
            if (!deviceID.isEmpty() && !token.isEmpty()) {
                device = getDeviceStatus(token, deviceID);
            }
        }
        // If the device lookup returned an ability, it replaces the bean's ability when choosing
        // between HTTP and RTSP playback.
        if (device != null && device.getAbility() != null) {
            deviceAbility = device.getAbility();
        }
        if (!isCloudPlay) {
            if (deviceAbility.contains("PBSV1") || deviceAbility.contains("PBSV2")) {
                HttpPBCameraParam httpPBCameraParam = updateHttpPBCameraParamByPlayInfoBean(playInfoBean, isSubCamera);
                camera = new HttpPBCamera(httpPBCameraParam);
                new Gson().toJson(camera);
            } else {
                RTSPPBCameraParam rtspPBCameraParam = updateRTSPCameraParamByPlayInfoBean(playInfoBean, isSubCamera);
                camera = new RTSPPBCamera(rtspPBCameraParam);
            }
        } else {
            CloudPBCameraParam cloudPBCameraParam = updateCloudPBCameraParamByPlayInfoBean(playInfoBean, isSubCamera);
            camera = new CloudPBCamera(cloudPBCameraParam);
        }
        return camera;
    }


    /**
     * Builds an HTTP or RTSP talk object. Credentials are refreshed first, then the PaaS check and
     * encryption type use the refreshed source type. devTalkType must be non-null, and "device"
     * targets channel 0 instead of the bean's channel. The ability text must be non-null.
     */
    public static AudioBaseTalk convertPlayInfoBean2Talk(PlayInfoBean playInfoBean, String devTalkType, String talkType, String handleKey) {
        if (playInfoBean == null) {
            return null;
        }
        String deviceAbility = playInfoBean.getAbility();
        String deviceID = playInfoBean.getDeviceId();
        String deviceKey = playInfoBean.getEncryptKey();
        int platForm = playInfoBean.getPlatForm();
        //加密类型
        int encryptMode = playInfoBean.getEncryptMode();
        // 刷新playinfo接口
        String token = playInfoBean.getUserToken();
        String loginName = playInfoBean.getDevLoginName();
        String loginPassword = playInfoBean.getDevLoginPassword();
        if (TextUtils.isEmpty(loginName) || TextUtils.isEmpty(loginPassword) || TextUtils.isEmpty(token)) {
            if (deviceID != null && !deviceID.equals("")) {
                PlayInfoBean refreshPlayInfoBean = postRefreshPlayPage(deviceID);
                if (refreshPlayInfoBean != null) {
                    updatePartPlayInfoBean(playInfoBean, refreshPlayInfoBean.getSourceType(), refreshPlayInfoBean.getUserToken(), refreshPlayInfoBean.getDevLoginName(), refreshPlayInfoBean.getDevLoginPassword(),
                            refreshPlayInfoBean.getStreamInfo());
                }
            }
        }
        boolean isPaas = Objects.equals(playInfoBean.getSourceType(), SOURCE_TYPE_PAAS);
        //设备本身是否是加密模式
        int encryptType = 0;
        if (!isPaas) {
            encryptType = deviceAbility.contains("HSEncrypt") ? 1 : encryptType;
            encryptType = (deviceAbility.contains("PBSV1") || deviceAbility.contains("PBSV2")) ? 2 : encryptType;
            encryptType = deviceAbility.contains("TCM") ? 3 : encryptType;
        } else {
            encryptType = 3;
        }
        // TSV3 must be a whole comma-separated item, so "TSV3,TSVS" gives HTTP talk and "TSV31"
        // does not. The other ability checks here are plain substring matches.
        boolean contains = Arrays.asList(deviceAbility.split(",")).contains("TSV3");
        AudioBaseTalk talk;
        if (contains) {//http对讲
            HttpTalkParam httpTalkParam = new HttpTalkParam();
            if (deviceAbility.contains("TSVS")) {
                httpTalkParam.setSharedLinkMode(ConvertUtil.bSharedLinkModeTalk);
                // The shared link key ends with the sub index for multi-flag beans and with the
                // channel id otherwise, for example "k1+ABC123+1". handleKey must be non-null.
                StringBuffer sb = new StringBuffer(handleKey).append("+").append(deviceID).append("+");
                DHTraceLogger.INSTANCE.debug("118625", "TSVS sb:" + sb);
                if (playInfoBean.getMultiFlag()) {
                    httpTalkParam.setHandleKey(sb.append(playInfoBean.getSubIndex()).toString());
                } else {
                    httpTalkParam.setHandleKey(sb.append(playInfoBean.getChannelId()).toString());
                }
                DHTraceLogger.INSTANCE.info("视频拉流耗时", "视频对讲===HandleKey===" + httpTalkParam.getHandleKey());
            }
            httpTalkParam.setEncryptType(encryptType);
            httpTalkParam.setPsk(getEncryptKey(platForm, deviceKey, encryptMode, deviceID));
            httpTalkParam.setUserName(playInfoBean.getDevLoginName());
            httpTalkParam.setPwd(playInfoBean.getDevLoginPassword());
            HttpExtInfo httpExtInfo = new HttpExtInfo();
            httpExtInfo.setDeviceSN(deviceID);
            if (devTalkType.equals("device")) {
                httpExtInfo.setChannelId(0);
            } else {
                httpExtInfo.setChannelId(playInfoBean.getChannelId());
            }

            talk = new HttpTalk(httpTalkParam);

            httpExtInfo.setSubType(playInfoBean.getBateMode());
            httpExtInfo.setIsForceMts(isForceMts(playInfoBean));
            httpExtInfo.setDeviceType(devTalkType);
            httpExtInfo.setTalkType(talkType);
            OpenUserInfo openUserInfo = new OpenUserInfo();
            openUserInfo.setSourceType(playInfoBean.getSourceType());
            openUserInfo.setToken(playInfoBean.getUserToken());
            httpExtInfo.setOpenUserInfo(openUserInfo);
            if (deviceAbility.contains("CheckBox")) {
                httpExtInfo.setAssistStream(true);
            }
            createHttpPaasInfo(httpExtInfo, playInfoBean);
            httpTalkParam.setHttpExtInfo(httpExtInfo);
            // Talk parameters take codec, sample rate and sample depth from the audio suggestion.
            // Depth is also used to pick the PCM code, and a depth of 0 or less is not set.
            SuggestDecodeBean audioSummary = playInfoBean.getAudioSuggestDecode();
            if (audioSummary != null) {
                String encodeTypeStr = audioSummary.getCompression();
                if (!TextUtils.isEmpty(encodeTypeStr)) {
                    int bitWidth = audioSummary.getDepth();
                    int encodeType = getAudioEncodeTypeCodeByCompression(encodeTypeStr, bitWidth);
                    if (encodeType > -1) {
                        httpTalkParam.setEncodeType(encodeType);
                    }
                }
                int frequency = audioSummary.getFrequency();
                if (frequency > 0) {
                    httpTalkParam.setSampleRate(frequency);
                }
                int depth = audioSummary.getDepth();
                if (depth > 0) {
                    httpTalkParam.setSampleDepth(depth);
                }
            }
        } else {//RTSP对讲
            RTSPTalkParam rtspTalkParam = new RTSPTalkParam();
            rtspTalkParam.setEncryptType(encryptType);
            rtspTalkParam.setPsk(getEncryptKey(platForm, deviceKey, encryptMode, deviceID));
            rtspTalkParam.setUserName(playInfoBean.getDevLoginName());
            rtspTalkParam.setPwd(playInfoBean.getDevLoginPassword());

            RtspExtInfo info = new RtspExtInfo();
            info.setDeviceSN(deviceID);
            // The RTSP talk path follows the same channel rule as the HTTP path: channel 0 for
            // "device", otherwise the bean's channel.
            if (devTalkType.equals("device")) {
                info.setChannelId(0);
            } else {
                info.setChannelId(playInfoBean.getChannelId());
            }
            info.setSubtype(playInfoBean.getBateMode());
            info.setForceMts(isForceMts(playInfoBean));
            info.setDeviceType(devTalkType);
            info.setTalkType(talkType);
            OpenUserInfo openUserInfo = new OpenUserInfo();
            openUserInfo.setSourceType(playInfoBean.getSourceType());
            openUserInfo.setToken(playInfoBean.getUserToken());
            info.setOpenUserInfo(openUserInfo);
            createRtspPaasInfo(info, playInfoBean);
            rtspTalkParam.setRtspExtInfo(info);
            SuggestDecodeBean audioSummary = playInfoBean.getAudioSuggestDecode();
            if (audioSummary != null) {
                String encodeTypeStr = audioSummary.getCompression();
                if (!TextUtils.isEmpty(encodeTypeStr)) {
                    int bitWidth = audioSummary.getDepth();
                    int encodeType = getAudioEncodeTypeCodeByCompression(encodeTypeStr, bitWidth);
                    if (encodeType > -1) {
                        rtspTalkParam.setEncodeType(encodeType);
                    }
                }
                int frequency = audioSummary.getFrequency();
                if (frequency > 0) {
                    rtspTalkParam.setSampleRate(frequency);
                }
                int depth = audioSummary.getDepth();
                if (depth > 0) {
                    rtspTalkParam.setSampleDepth(depth);
                }
            }
            talk = new RTSPTalk(rtspTalkParam);
        }
        return talk;
    }

    /**
     * @param timeMills           当前播放时间
     * @param recordFileInfoLists 云录列表
     * @return 当前播放时间是在云录的第几个
     */
    public static int getFileIndex(int timeMills, List<RecordFileInfo> recordFileInfoLists) {
        // Uses a half-open range, with the begin inclusive and the end exclusive, unlike the
        // inclusive search in the HTTP and RTSP builders. Files [0,100) and [100,200) put 100 in
        // index 1. No match returns 0, which cannot be told apart from a match on the first file.
        int fileIndex = 0;
        for (int i = 0; i < recordFileInfoLists.size(); i++) {
            RecordFileInfo fileInfo = recordFileInfoLists.get(i);
            long beginTime = fileInfo.getBeginTime();
            long endTime = fileInfo.getEndTime();
            if (timeMills >= beginTime && timeMills < endTime) {
                //在当前云录段的时间范围内
                fileIndex = i;
                break;
            }
        }
        return fileIndex;
    }

    /**
     * @param recordId 每个云录文件都有一个通道id,子通道id是根据主通道得到的，需要变化一下
     * @return 返回修改后的子码流云录文件通道id
     */
    public static String changeRecordIdToSubRecordId(String recordId) {
        // Splits on "/" and leaves ids with fewer than five parts unchanged. The fifth part
        // toggles from "001" to "002", and any other value becomes "001". Parts are rejoined with
        // a leading slash and empty parts dropped, so "a/b/c/d/001" becomes "/a/b/c/d/002".
        String[] codes = recordId.split("/");
        if (codes.length < 5) {
            return recordId;
        }
        if (codes[4].equals("001")) {
            codes[4] = "002";
        } else {
            codes[4] = "001";
        }
        StringBuilder recordIdBuffer = new StringBuilder();
        for (String code : codes) {
            if (!TextUtils.isEmpty(code)) {
                recordIdBuffer.append("/").append(code);
            }
        }
        return recordIdBuffer.toString();
    }


    /**
     * @param deviceId       设备ID
     * @param resultPlayInfo 要解密的playinfo密文
     * @param playTokenId    解密用的key
     * @return 解密后的playinfo，失败时为空串
     */
    public static String decryptPlayInfo(String deviceId, String resultPlayInfo, String playTokenId) {
        DHTraceLogger.INSTANCE.debug("406176", "ConvertUtil === decryptPlayInfo === playInfo:" + resultPlayInfo);
        String playInfo = "";
        // The output buffer is sized to the ciphertext length, and the decrypted length comes back
        // in bufLen. A negative length leaves the empty string. Otherwise the first bufLen bytes
        // are decoded with the platform default charset. Null arguments throw from isEmpty.
        if (!deviceId.isEmpty() || !resultPlayInfo.isEmpty()) {
            byte[] chOut = new byte[resultPlayInfo.length()];
            int[] bufLen = new int[1];
            LCOpenSDK_Crypter.decryptIOTPlayInfo(resultPlayInfo, deviceId, playTokenId, chOut, bufLen);
            if (bufLen[0] >= 0) {
                byte[] playInfoBytes = Arrays.copyOfRange(chOut, 0, bufLen[0]);
                playInfo = new String(playInfoBytes);
            } else {
                DHTraceLogger.INSTANCE.debug("406176", "ConvertUtil === decryptPlayInfo IllegalArgumentException to: " + bufLen[0]);
            }
        }
        DHTraceLogger.INSTANCE.debug("406176", "ConvertUtil === decryptPlayInfo === playInfo解密后长度:" + playInfo.length());
        return playInfo;
    }

    /**
     * 更新播放、对讲音视频参数
     *
     * @param playInfoBean  要更新的对象
     * @param suggestDecode 建议解码参数
     */
    public static void updateSuggestDecode(PlayInfoBean playInfoBean, String suggestDecode) {
        // The raw text is stored before parsing, so it is kept even when it is invalid JSON. Only
        // the first element's first video and audio "Main" entries are read. A JSON error is
        // logged and swallowed, and a summary already set before the error stays on the bean.
        DHTraceLogger.INSTANCE.debug("406176", "ConvertUtil === updateSuggestDecode === suggestDecode:" + suggestDecode);
        playInfoBean.setSuggestDecode(suggestDecode);
        try {
            JSONArray jsonArray = new JSONArray(suggestDecode);
            if (jsonArray.length() > 0) {
                JSONObject suggestDecodeJsonObject = jsonArray.getJSONObject(0);
                if (suggestDecodeJsonObject != null) {
                    //video
                    if (suggestDecodeJsonObject.has("Video")) {
                        JSONObject mVideoJason = suggestDecodeJsonObject.getJSONObject("Video");
                        if (mVideoJason.has("Main")) {
                            // A video "Main" value that is not an array throws JSONException,
                            // which ends parsing before the audio part is reached. The audio part
                            // below instead skips a non-array "Main".
                            JSONArray mainJSONArray = mVideoJason.getJSONArray("Main");
                            if (mainJSONArray.length() > 0) {
                                SuggestDecodeBean suggestDecodeBean = new SuggestDecodeBean();
                                JSONObject mainSummary = mainJSONArray.getJSONObject(0);
                                if (mainSummary.has("Compression")) {//编码格式
                                    suggestDecodeBean.setCompression(mainSummary.getString("Compression"));
                                }
                                if (mainSummary.has("CustomResolutionName")) {//分辨率
                                    suggestDecodeBean.setCustomResolutionName(mainSummary.getString("CustomResolutionName"));
                                }
                                if (mainSummary.has("FPS")) {//帧率
                                    suggestDecodeBean.setFps(mainSummary.getInt("FPS"));
                                }
                                if (mainSummary.has("BitRate")) {//码率
                                    suggestDecodeBean.setBitRate(mainSummary.getInt("BitRate"));
                                }
                                playInfoBean.setVideoSuggestDecode(suggestDecodeBean);
                            }
                        }
                    }

                    //audio
                    if (suggestDecodeJsonObject.has("Audio")) {
                        JSONObject mAudioJson = suggestDecodeJsonObject.getJSONObject("Audio");
                        if (mAudioJson.has("Main")) {
                            // optJSONArray returns null when "Main" is not an array, so such audio
                            // data is skipped without an exception.
                            if (mAudioJson.optJSONArray("Main") != null) {
                                JSONArray mainJSONArray = mAudioJson.getJSONArray("Main");
                                if (mainJSONArray.length() > 0) {
                                    SuggestDecodeBean suggestDecodeBean = new SuggestDecodeBean();
                                    JSONObject mainSummary = mainJSONArray.getJSONObject(0);
                                    if (mainSummary.has("Compression")) {//编码格式
                                        suggestDecodeBean.setCompression(mainSummary.getString("Compression"));
                                    }
                                    if (mainSummary.has("Depth")) {//位宽
                                        suggestDecodeBean.setDepth(mainSummary.getInt("Depth"));
                                    }
                                    if (mainSummary.has("Frequency")) {//采样率
                                        suggestDecodeBean.setFrequency(mainSummary.getInt("Frequency"));
                                    }
                                    playInfoBean.setAudioSuggestDecode(suggestDecodeBean);
                                }

                            }

                        }
                    }
                }

            }
        } catch (JSONException e) {
            DHTraceLogger.INSTANCE.debug("406176", "ConvertUtil === updateSuggestDecode === 异常:" + e);
        }
    }

    /**
     * Exact, case-sensitive match: "H.264" gives 2 and "H.265" gives 12. Anything else, such as
     * "h264", gives -1, which callers treat as no value.
     */
    public static int getVideoEncodeTypeCodeByCompression(String compression) {
        int encodeType = -1;
        if (compression.equals("H.264")) {
            encodeType = 2;
        } else if (compression.equals("H.265")) {
            encodeType = 12;
        }
        return encodeType;
    }

    /**
     * G711A gives 14 and AAC gives 26 whatever the depth. PCM gives 16 for 16-bit and 7 for 8-bit
     * samples. Any other depth or codec gives -1.
     */
    public static int getAudioEncodeTypeCodeByCompression(String compression, int depth) {
        int encodeType = -1;
        if (compression.equals("G711A")) {
            encodeType = 14;
        } else if (compression.equals("AAC")) {
            encodeType = 26;
        } else if (compression.equals("PCM")) {
            if (depth == 16) {
                encodeType = 16;
            } else if (depth == 8) {
                encodeType = 7;
            }
        }
        return encodeType;
    }

    /**
     * Accepts only lowercase "x" with exactly two numeric parts. "1280x720" gives (1280, 720),
     * while "1280X720", "1280x720x1" or "abcx720" give null.
     */
    public static Pair<Integer, Integer> getVideoEncodeResolution(String resolutionStr) {
        if (!TextUtils.isEmpty(resolutionStr) && (resolutionStr.contains("x"))) {
            String[] sizeString = resolutionStr.split("x");
            if (sizeString.length == 2) {
                try {
                    int width = Integer.parseInt(sizeString[0]);
                    int height = Integer.parseInt(sizeString[1]);
                    return new Pair<>(width, height);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Returns true for every bean, so each forceMts setting made in this class receives true.
     */
    private static boolean isForceMts(PlayInfoBean playInfoBean) {
        boolean forceMts = true;
        return forceMts;
    }

}
