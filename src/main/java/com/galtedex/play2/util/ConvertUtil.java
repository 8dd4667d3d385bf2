/*
 * Turns PlayInfoBean play descriptions into SDK objects: live cameras with optional sub-channel
 * children, playback camera parameters (cloud, RTSP or HTTP), and audio-talk objects. Each
 * conversion reads the bean's ability string and source type to choose a transport, derives an
 * encryptType from ability tokens, and computes a psk from the platform, encrypt mode and encrypt
 * key. convert2PlayInfoList first copies stream fields into the beans and then hands them to the
 * live conversion. updateSuggestDecode parses suggested codecs into SuggestDecodeBean objects, and
 * the live and talk conversions read those into encode settings, so it must run before them to
 * have any effect. Static mode fields and a lazily created singleton holding a stream list are the
 * only state kept outside the beans.
 */
package com.galtedex.play2.util;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.melrarix.dhtracelogger.DHTraceLogger;
import com.android.dhsdk.play.audiotalk.param.AudioBaseTalk;
import com.android.dhsdk.play.audiotalk.param.HttpTalk;
import com.android.dhsdk.play.audiotalk.param.RTSPTalk;
import com.android.dhsdk.play.audiotalk.param.inner.HttpTalkParam;
import com.android.dhsdk.play.audiotalk.param.inner.RTSPTalkParam;
import com.android.dhsdk.play.camera.PBCamera.CloudPBCamera;
import com.android.dhsdk.play.camera.PBCamera.CloudPBCameraParam;
import com.android.dhsdk.play.camera.PBCamera.FileCamera;
import com.android.dhsdk.play.camera.PBCamera.FileCameraParam;
import com.android.dhsdk.play.camera.PBCamera.HttpPBCamera;
import com.android.dhsdk.play.camera.PBCamera.HttpPBCameraParam;
import com.android.dhsdk.play.camera.PBCamera.RTSPPBCamera;
import com.android.dhsdk.play.camera.PBCamera.RTSPPBCameraParam;
import com.android.dhsdk.play.camera.RTCamera.HttpRTCamera;
import com.android.dhsdk.play.camera.RTCamera.HttpRTCameraParam;
import com.android.dhsdk.play.camera.RTCamera.RTSPRTCamera;
import com.android.dhsdk.play.camera.RTCamera.RTSPRTCameraParam;
import com.android.dhsdk.play.camera.inner.Camera;
import com.android.dhsdk.play.camera.inner.HttpExtInfo;
import com.android.dhsdk.play.camera.inner.M3uExtInfo;
import com.android.dahua.dhplaycomponent.common.OpenUserInfo;
import com.android.dhsdk.play.common.RecordFileInfo;
import com.android.dhsdk.play.common.RtspExtInfo;
import com.google.gson.Gson;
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
import com.ralrevel.bean.play.StreamBean;
import com.ralrevel.bean.play.StreamInfo;
import com.ralrevel.bean.play.SuggestDecodeBean;
import com.ralrevel.constant.IotAccessToken;
import com.ralrevel.constant.MTSTransportProtocol;
import com.ralrevel.constant.StreamTypeList;
import com.galtedex.core.play.DeviceDataManagerUtil;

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
 * Nearly every member is a static converter that reads and sometimes mutates the PlayInfoBean it
 * receives. The only instance state is playStreamArray, which is reached through the singleton.
 */
public class ConvertUtil {
    /**
     * 播放缓存模式
     */
    private static int bPlayCacheMode = 1;
    /**
     * 快直连-视频对讲
     */
    private static int bSharedLinkModeVideo = 1;
    /**
     * 快直连-设备对讲
     */
    private static int bSharedLinkModeTalk = 2;

    private static final String TAG = "ConvertUtil";
    //超时时间60秒
    private static final int DMS_TIMEOUT = 60 * 1000;

    /**
     * getInstance fills this on first use. Because it is public and not final, any caller can also
     * replace or clear it, and the next getInstance then builds a new instance.
     */
    public static ConvertUtil singleton;
    /**
     * The setter stores the caller's list reference, so changes the caller makes to that list
     * afterwards are seen by anyone reading it through getPlayStreamArray.
     */
    public ArrayList<PlayInfoBean> playStreamArray;
    /**
     * Both source-type constants are compared with the bean's source type. A "paas" match forces
     * encryptType 3 in the live and talk paths, sets opt true, and selects protocol type 6 and the
     * IoT access token in cloud playback. Neither field is final, so reassigning one changes every
     * comparison in this class.
     */
    public static String SOURCE_TYPE_PAAS = "paas";
    public static String SOURCE_TYPE_LC = "lc";

    /**
     * The instance is created the first time this is called and returned unchanged on every later
     * call.
     */
    public static ConvertUtil getInstance() {
        if (singleton == null) {
            singleton = new ConvertUtil();
        }
        return singleton;
    }

    public ArrayList<PlayInfoBean> getPlayStreamArray() {
        return this.playStreamArray;
    }

    /**
     * Replaces the held list wholesale. Passing null clears it, and getPlayStreamArray then
     * returns null.
     */
    public void setPlayStreamArray(ArrayList<PlayInfoBean> streamArray) {
        this.playStreamArray = streamArray;
    }

    /**
     * 转换playinfoBean列表为Camera列表
     */
    public static List<Camera> convertPlayInfoBean2CameraList(List<PlayInfoBean> playInfoBeanList, String handleKeyPrefix) {

        // The list is allocated before the size check, but an empty input returns null rather than
        // an empty list. A null input throws at size().
        List<Camera> cameras = new ArrayList<>();
        if (playInfoBeanList.size() == 0) {
            return null;
        }
        // These two debug lines share a tag and bracket the loop, so the gap between them in the
        // log measures the conversion time for the whole batch.
        DHTraceLogger.INSTANCE.debug("视频拉流耗时","convert2PlayInfoList4");
        //循环获取Camera
        for (PlayInfoBean playInfoBean : playInfoBeanList) {
            // Null beans are skipped, but convertRTPlayInfoBean2CameraWithoutRtspUrl can itself
            // return null (non-camera type, failed key computation), and those nulls are added.
            // Callers can therefore get null entries, and the list size may differ from the input.
            if (playInfoBean != null) {
                Camera camera = convertRTPlayInfoBean2CameraWithoutRtspUrl(playInfoBean, handleKeyPrefix);
                cameras.add(camera);
            }
        }
        DHTraceLogger.INSTANCE.debug("视频拉流耗时","convert2PlayInfoList5");
        return cameras;
    }

    /**
     * 更新Play streaminfo
     *
     * @param playInfoBeans 播放集合
     * @param streamList    stream集合
     * @param handleKeyPrefix key前缀
     * @return List<Camera>
     */
    public static List<Camera> convert2PlayInfoList(List<PlayInfoBean> playInfoBeans, List<PlayInfoBean> streamList, String handleKeyPrefix) {
        // Returns null for a null or empty play list before streamList is examined, so no stream
        // merge happens in that case.
        if (playInfoBeans == null || playInfoBeans.size() == 0) {
            return null;
        }
        DHTraceLogger.INSTANCE.debug("406176", "ConvertUtil === convert2PlayInfoList === streamList:" + streamList);
        // With no stream data the beans are converted exactly as they arrived.
        if (streamList == null) {
            return convertPlayInfoBean2CameraList(playInfoBeans, handleKeyPrefix);
        }
        //将stream新增字段更新到PlayInfoBean
        for (PlayInfoBean streamInfo : streamList) {
            DHTraceLogger.INSTANCE.debug("406176", "ConvertUtil === convert2PlayInfoList === streamInfo:" + streamInfo);
            for (PlayInfoBean playInfoBean : playInfoBeans) {
                // Objects.equals treats two null deviceIds as equal, so a stream entry with no id
                // is merged into every play bean that also has no id.
                if (Objects.equals(streamInfo.getDeviceId(), playInfoBean.getDeviceId())) {
                    playInfoBean.setStreamPort(streamInfo.getStreamPort());
                    playInfoBean.setDevLoginName(streamInfo.getDevLoginName());
                    playInfoBean.setDevLoginPassword(streamInfo.getDevLoginPassword());
                    playInfoBean.setUserToken(streamInfo.getUserToken());
                    playInfoBean.setStreamInfo(streamInfo.getStreamInfo());
                    //需要赋值sourceType
                    playInfoBean.setSourceType(streamInfo.getSourceType());
                    playInfoBean.setSalt(streamInfo.getSalt());
                    playInfoBean.setSecret(streamInfo.getSecret());
                    playInfoBean.setSuggestDecode(streamInfo.getSuggestDecode());
                    playInfoBean.setVideoSuggestDecode(streamInfo.getVideoSuggestDecode());
                    playInfoBean.setAudioSuggestDecode(streamInfo.getAudioSuggestDecode());
                }
            }
        }
        DHTraceLogger.INSTANCE.debug("406176", "ConvertUtil === convert2PlayInfoList");
        // Conversion runs after the merge so the copied credentials, streamInfo, sourceType, salt,
        // secret and suggested decodes feed the camera parameters.
        return convertPlayInfoBean2CameraList(playInfoBeans, handleKeyPrefix);
    }

    /**
     * 转换playinfoBean为camera
     */
    public static Camera convertRTPlayInfoBean2CameraWithoutRtspUrl(PlayInfoBean playInfoBean, String handleKeyPrefix) {

        // Builds one live camera. It picks a FileCamera, an RTSP camera or an HTTP camera, then
        // attaches an optional sub-channel child and applies the play cache mode. The bean may be
        // mutated along the way.
        DHTraceLogger.INSTANCE.info("406176", "ConvertUtil === convertRTPlayInfoBean2CameraWithoutRtspUrl === handleKeyPrefix：" + handleKeyPrefix);

        if (playInfoBean == null) {
            return null;
        }

        // requireNonNull throws if the camera type is null. The check lowercases the type, so
        // "RTCamera", "FileCamera" or "camera" all pass, and any type without that substring
        // yields null.
        if (!Objects.requireNonNull(playInfoBean.getCamera()).toLowerCase().contains("camera")) {
            return null;
        }

        String userToken = "";
        String deviceId = "";
        String encryptKey = "";
        int channelId = 0;
        String ability = "";
        int bateMode = 0;
        int streamType =0;
        String devLoginName = "";
        String devLoginPassword = "";
        boolean showSleepViewByUpdate = false;
        boolean sleep = false;
        boolean keepPlay = false;

        userToken = playInfoBean.getUserToken();
        deviceId = playInfoBean.getDeviceId();
        encryptKey = playInfoBean.getEncryptKey();
        channelId = playInfoBean.getChannelId();
        // 能力集优先级：playInfoAbility > ability > channelAbility
        if (playInfoBean.getPlayInfoAbility() != null) {
            ability = playInfoBean.getPlayInfoAbility();
        } else if (playInfoBean.getAbility() != null) {
            ability = playInfoBean.getAbility();
        } else if (playInfoBean.getChannelAbility() != null) {
            ability = playInfoBean.getChannelAbility();
        }
        devLoginName = playInfoBean.getDevLoginName();
        devLoginPassword = playInfoBean.getDevLoginPassword();
        showSleepViewByUpdate = playInfoBean.getShowSleepViewByUpdate();
        sleep = playInfoBean.isSleep();
        keepPlay = playInfoBean.getKeepPlay();
        bateMode = playInfoBean.getBateMode();
        streamType = playInfoBean.getStreamType();
        // A refresh is attempted only when a login name, password or token is empty and deviceId
        // is non-empty. postRefreshPlayPage returns null for every id, so this block currently
        // leaves the bean as it was.
        if ((TextUtils.isEmpty(devLoginName) || TextUtils.isEmpty(devLoginPassword) || TextUtils.isEmpty(userToken)) && deviceId != null && !deviceId.equals("")) {
            PlayInfoBean refreshPlayInfoBean = postRefreshPlayPage(deviceId);
            DHTraceLogger.INSTANCE.debug("TestAnotherSpace", "refreshPlayInfoBean is null" + refreshPlayInfoBean);
            if (refreshPlayInfoBean != null) {
                updatePartPlayInfoBean(playInfoBean, refreshPlayInfoBean.getSourceType(),
                        refreshPlayInfoBean.getUserToken(),
                        refreshPlayInfoBean.getDevLoginName(),
                        refreshPlayInfoBean.getDevLoginPassword(),
                        refreshPlayInfoBean.getStreamInfo());
            }
        }

        int encryptType = 0;
        // The tests run in order and later matches overwrite earlier ones. For example,
        // "HSEncrypt,PBSV2" gives 2, and adding "TCM" gives 3. A paas source gets 3 whatever its
        // ability says.
        if (!Objects.equals(playInfoBean.getSourceType(), SOURCE_TYPE_PAAS)) {
            if (ability.contains("HSEncrypt")) {
                encryptType = 1;
            }
            if (ability.contains("PBSV1") || ability.contains("PBSV2")) {
                encryptType = 2;
            }
            if (ability.contains("TCM")) {
                encryptType = 3;
            }
        } else {
            encryptType = 3;
        }
        // 创建Camera
        Camera camera = null;
        // The credentials are read again after the refresh step because updatePartPlayInfoBean
        // writes into the bean, which would leave the earlier locals stale.
        devLoginName = playInfoBean.getDevLoginName();
        devLoginPassword = playInfoBean.getDevLoginPassword();
        // A password held by the multi-window provider for this device overrides the bean's
        // password, and a null return keeps the bean's value. Only the main camera gets this
        // override; convertSubChannelToCamera uses the bean password directly.
        if (!TextUtils.isEmpty(deviceId)) {
            String updatePwd = SMBProviderManager.Companion.getMultiWindowPlayProvider().getDeviceUpdatePwd(deviceId);
            if (updatePwd != null) {
                devLoginPassword = updatePwd;
            }
        }

        // 打印能力集
        DHTraceLogger.INSTANCE.info("ConvertUtil", "device.ability: " + playInfoBean.getAbility());

        // psk计算
        if (playInfoBean.getPlatForm() == 2) {
            // For platForm 2 the key is the lowercase MD5 hex of encryptKey, passed through the
            // native Encrypter. If the native step fails the whole method returns null, so no
            // camera is built. A NoSuchAlgorithmException is only printed, and encryptKey keeps
            // its raw value.
            try {
                String md5encryptKey = MD5Utils.getMD5(encryptKey).toLowerCase(Locale.getDefault());
                Encrypter securityMgrJNI = new Encrypter();
                securityMgrJNI.initEncrypter(0);
                // len is a one-element array so the native call can read the 1024-byte capacity
                // from it and write back the number of bytes it produced.
                int[] len = new int[1];
                int maxLen = 1024;
                len[0] = maxLen;
                byte[] secretKey = new byte[maxLen];
                boolean computed = securityMgrJNI.computeSecretKey(md5encryptKey, secretKey, len);
                // The encrypter is destroyed right after computing, before the result is checked,
                // so the success and failure branches both release it.
                securityMgrJNI.destroyEncrypter();
                if (computed) {
                    // Only the first len[0] bytes are kept, so a result of 32 bytes becomes a
                    // 32-byte array. The bytes are decoded with the platform default charset.
                    byte[] secretKey_temp = new byte[len[0]];
                    System.arraycopy(secretKey, 0, secretKey_temp, 0, len[0]);
                    encryptKey = new String(secretKey_temp);
                } else {
                    DHTraceLogger.INSTANCE.debug("ConvertUtil", "computeSecretKey failed");
                    return null;
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }

        } else if (playInfoBean.getPlatForm() == 3 || playInfoBean.getPlatForm() == 4) {
            // For platForm 3 or 4 the key is the lowercase MD5 hex of encryptKey when encryptMode
            // is 1, and otherwise the deviceId itself. Any other platForm keeps encryptKey
            // unchanged.
            if (playInfoBean.getEncryptMode() == 1) {
                try {
                    encryptKey = MD5Utils.getMD5(encryptKey).toLowerCase(Locale.getDefault());
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            } else {
                encryptKey = deviceId;
            }
        }

        // This comparison is exact and case-sensitive, while the earlier type check was not.
        // "filecamera" therefore passes that check but falls through to the RTSP/HTTP branch here.
        if (playInfoBean.getCamera().equals("FileCamera")) {
            FileCameraParam fileCameraParam = new FileCameraParam();
            fileCameraParam.setPsk(encryptKey);
            fileCameraParam.setFilePath(playInfoBean.getFilePath());
            fileCameraParam.setEncrypt(playInfoBean.isEncrypt());
            camera = new FileCamera(fileCameraParam);
            DHTraceLogger.INSTANCE.info("406176", "ConvertUtil === convertRTPlayInfoBean2CameraWithoutRtspUrl === file拉流：" + new Gson().toJson(camera));
        } else {
            // contains is a substring test on the whole ability string, so any token that includes
            // "RTSV1" or "RTSV2" selects HTTP. Without either substring the stream is taken over
            // RTSP.
            if (!ability.contains("RTSV1") && !ability.contains("RTSV2")) {
                //RTSV1、RTSV2不支持RTSP取流
                RtspExtInfo rtspExtInfo = new RtspExtInfo();
                rtspExtInfo.setDeviceSN(playInfoBean.getDeviceId());
                OpenUserInfo openUserInfo = new OpenUserInfo();
                openUserInfo.setSourceType(playInfoBean.getSourceType());
                openUserInfo.setToken(playInfoBean.getUserToken());
                rtspExtInfo.setChannelId(playInfoBean.getChannelId());
                // The RTSP ext info and camera param use bateMode as the stream type. The HTTP
                // branch below uses getStreamType instead, so the two transports can request
                // different streams from the same bean.
                rtspExtInfo.setStreamType(playInfoBean.getBateMode());
                rtspExtInfo.setApiTimeout(20);//S
                rtspExtInfo.setForceMts(isForceMts(playInfoBean));
                rtspExtInfo.setOpenUserInfo(openUserInfo);
                createRtspPaasInfo(rtspExtInfo, playInfoBean);
                // Positional arguments: empty RTSP URL, device credentials, encryptType, the
                // derived encryptKey, a fixed 0.0, deviceId, channelId, bateMode, then fixed true
                // and false.
                RTSPRTCameraParam rTSPRTCameraParam = new RTSPRTCameraParam(playInfoBean.getUserToken(), "", devLoginName, devLoginPassword,
                        encryptType, encryptKey, 0.0, deviceId, channelId, bateMode, true, false);
                rTSPRTCameraParam.setConnTimeout(20);
                // A non-empty secret replaces the psk derived from encryptKey. An empty or null
                // secret leaves the constructor's psk in place.
                if (!TextUtils.isEmpty(playInfoBean.getSecret())) {
                    rTSPRTCameraParam.setPsk(playInfoBean.getSecret());
                }
                rTSPRTCameraParam.setPlanModel(0);
                rTSPRTCameraParam.setRtspExtInfo(rtspExtInfo);
                camera = new RTSPRTCamera(rTSPRTCameraParam);
                DHTraceLogger.INSTANCE.info("406176", "ConvertUtil === convertRTPlayInfoBean2CameraWithoutRtspUrl === rtsp拉流：" + camera);
            } else {
                HttpExtInfo httpExtInfo = new HttpExtInfo();
                httpExtInfo.setDeviceSN(playInfoBean.getDeviceId());
                OpenUserInfo openUserInfo = new OpenUserInfo();
                openUserInfo.setSourceType(playInfoBean.getSourceType());
                openUserInfo.setToken(playInfoBean.getUserToken());
                httpExtInfo.setChannelId(playInfoBean.getChannelId());
                // HTTP streams carry the salt and use getStreamType, not bateMode, as their stream
                // type.
                httpExtInfo.setStreamType(streamType);
                httpExtInfo.setApiTimeout(20);
                httpExtInfo.setSalt(playInfoBean.getSalt());
                httpExtInfo.setIsForceMts(isForceMts(playInfoBean));
                httpExtInfo.setOpenUserInfo(openUserInfo);

                // 是否支持辅码流设置，不支持不给设置
                if (ability.contains("CheckBox")) {
                    httpExtInfo.setAssistStream(true);
                }

                createHttpPaasInfo(httpExtInfo, playInfoBean);

                // The handle key, transport protocol and codec settings are applied after
                // construction; the constructor only takes credentials, key, device, stream type,
                // channel and the sleep/keep-play flags.
                HttpRTCameraParam httpRTCameraParam = new HttpRTCameraParam(playInfoBean.getUserToken(), false, "", devLoginName, devLoginPassword,
                        encryptType, encryptKey, 0.0, deviceId, "", 0, "", false, false, streamType, channelId, showSleepViewByUpdate, keepPlay, sleep);

                // When ability contains "TSVS", the camera uses shared-link mode 1 and a handle
                // key of prefix+deviceId+channelId. For example, prefix "w1", device "D9" and
                // channel 0 give "w1+D9+0". A null handleKeyPrefix makes the StringBuffer
                // constructor throw.
                if (ability.contains("TSVS")) {
                    httpRTCameraParam.setSharedLinkMode(bSharedLinkModeVideo);
                    StringBuffer sb = new StringBuffer(handleKeyPrefix);
                    sb.append("+").append(deviceId).append("+").append(channelId);
                    DHTraceLogger.INSTANCE.debug("118625", "TSVS sb:" + sb);
                    httpRTCameraParam.setHandleKey(sb.toString());
                }
                httpRTCameraParam.setForceMts(isForceMts(playInfoBean));
                httpRTCameraParam.setConnTimeout(20);
                httpRTCameraParam.setPlanModel(0);
                // A positive protocol cached for this device wins. Otherwise plan model 0 is set
                // again and the LHTS protocol from MTSTransportProtocol is used. Without "LHTS" in
                // ability, no transport protocol is set here.
                if (ability.contains("LHTS")) {
                    /*
                     * 优先取sdk缓存中的传输协议；
                     * 若sdk中没有缓存则使用LHTS传输协议；
                     */
                    int defaultTransPortProtocol = DeviceDataManagerUtil.INSTANCE.getDeviceTransportProtocol(playInfoBean.getDeviceId());
                    if (defaultTransPortProtocol > 0) {
                        httpRTCameraParam.setTransportProtocol(defaultTransPortProtocol);
                    } else {
                        httpRTCameraParam.setPlanModel(0);
                        httpRTCameraParam.setTransportProtocol(MTSTransportProtocol.INSTANCE.getLHTS());
                    }

                }

                //视频流编码参数
                SuggestDecodeBean videoSuggestDecode = playInfoBean.getVideoSuggestDecode();
                // Each suggested video value is applied only when it is usable. An unknown
                // compression maps to -1 and is skipped, an unparseable resolution gives null, and
                // an fps of 0 or less is ignored.
                if (videoSuggestDecode != null) {
                    String compression = videoSuggestDecode.getCompression();
                    if (!TextUtils.isEmpty(compression)) {
                        //视频编码格式
                        int type = getVideoEncodeTypeCodeByCompression(compression);
                        if (type > -1) {
                            httpRTCameraParam.setVideoEncodeType(type);
                        }
                    }

                    String customResolutionName = videoSuggestDecode.getCustomResolutionName();
                    if (!TextUtils.isEmpty(customResolutionName)) {
                        //视频分辨率
                        Pair<Integer, Integer> pair = getVideoEncodeResolution(customResolutionName);
                        if (pair != null) {
                            httpRTCameraParam.setVideoWidth(pair.first);
                            httpRTCameraParam.setVideoHeight(pair.second);
                        }
                    }

                    int fps = videoSuggestDecode.getFps();
                    if (fps > 0) {
                        //视频帧率
                        httpRTCameraParam.setVideoFrameRate(fps);
                    }
                }
                //音频流编码参数
                SuggestDecodeBean audioSuggestDecode = playInfoBean.getAudioSuggestDecode();
                // Audio works the same way. Encode type depends on compression and depth together,
                // and a frequency of 0 or less is ignored.
                if (audioSuggestDecode != null) {
                    String compression = audioSuggestDecode.getCompression();
                    if (!TextUtils.isEmpty(compression)) {
                        //音频编码格式
                        int type = getAudioEncodeTypeCodeByCompression(compression, audioSuggestDecode.getDepth());
                        if (type > -1) {
                            httpRTCameraParam.setAudioEncodeType(type);
                        }
                    }

                    int frequency = audioSuggestDecode.getFrequency();
                    if (frequency > 0) {
                        //音频采样率
                        httpRTCameraParam.setAudioSampleRate(frequency);
                    }
                }
                httpRTCameraParam.setHttpExtInfo(httpExtInfo);
                camera = new HttpRTCamera(httpRTCameraParam);
                DHTraceLogger.INSTANCE.info("406176", "ConvertUtil === convertRTPlayInfoBean2CameraWithoutRtspUrl === http拉流：" + camera);
            }
        }

        //子码流
        Camera subCamera = convertSubChannelToCamera(playInfoBean, handleKeyPrefix);
        // 设置子码流的播放缓存模式
        if (subCamera != null) {
            // The child gets the same cache mode as the parent, bPlayCacheMode, which is 1 unless
            // changed elsewhere.
            subCamera.setPlayCacheMode(bPlayCacheMode);
            camera.setChildCamera(subCamera);
        }

        //camera播放缓存模式
        camera.setPlayCacheMode(bPlayCacheMode);

        // This runs after the camera is built, so a matching bateMode changes only the bean for
        // later calls, not the camera just returned. The channel match compares strings, so
        // channelId 3 must match "3". When several entries match, the last one wins.
        List<StreamBean> streamList = StreamTypeList.INSTANCE.getStreamList();
        for (StreamBean bean : streamList) {
            if (bean != null) {
                if (bean.getDeviceId().equals(playInfoBean.getDeviceId()) && bean.getChannelId().equals(Integer.valueOf(playInfoBean.getChannelId()).toString())) {
                    playInfoBean.setBateMode(bean.getBateMode());
                }
            }
        }
        DHTraceLogger.INSTANCE.debug("406176", new Gson().toJson(camera));
        return camera;
    }

    /**
     * 子通道camera对象
     *
     * @param playInfoBean  playInfoBean
     * @param handleKeyPrefix HandleKey前缀
     */
    private static Camera convertSubChannelToCamera(PlayInfoBean playInfoBean, String handleKeyPrefix) {
        // Only multi-channel beans whose camera type is exactly "RTCamera" get a child, so
        // FileCamera beans never have one.
        if (playInfoBean == null || !playInfoBean.getMultiFlag()) {
            return null;
        }
        if (!Objects.equals(playInfoBean.getCamera(), "RTCamera")) {
            return null;
        }

        // The second channel is assumed to be present. A null subChannel throws at getChannelId
        // just below.
        ChannelInfo subChannel = playInfoBean.getSecondChannel();
        String userToken = playInfoBean.getUserToken();
        String deviceId = playInfoBean.getDeviceId();
        String encryptKey = playInfoBean.getEncryptKey();
        // The child uses the second channel's id. For stream type, the RTSP branch uses bateMode
        // and the HTTP branch uses streamTypeReal (getStreamType), as in the main camera.
        int channelId = subChannel.getChannelId();//这里取子码流的channelId
        int streamType = playInfoBean.getBateMode();
        // devAbility comes from the second channel and drives encryption, CheckBox, TSVS and LHTS
        // for the child. A null devAbility is read as "", so none of those features are enabled.
        String devAbility = "";
        if (subChannel.getDevAbility() != null) {
            devAbility = subChannel.getDevAbility();
        }
        String devLoginName = playInfoBean.getDevLoginName();
        String devLoginPassword = playInfoBean.getDevLoginPassword();
        boolean showSleepViewByUpdate = playInfoBean.getShowSleepViewByUpdate();
        boolean sleep = playInfoBean.isSleep();
        boolean keepPlay = playInfoBean.getKeepPlay();

        int streamTypeReal = playInfoBean.getStreamType();

        // This is the same refresh check as the main camera. With postRefreshPlayPage returning
        // null, the bean is left as it was.
        if ((TextUtils.isEmpty(devLoginName) || TextUtils.isEmpty(devLoginPassword) || TextUtils.isEmpty(userToken)) && deviceId != null && !deviceId.equals("")) {
            PlayInfoBean refreshPlayInfoBean = postRefreshPlayPage(deviceId);
            if (refreshPlayInfoBean != null) {
                updatePartPlayInfoBean(playInfoBean, refreshPlayInfoBean.getSourceType(),
                        refreshPlayInfoBean.getUserToken(),
                        refreshPlayInfoBean.getDevLoginName(),
                        refreshPlayInfoBean.getDevLoginPassword(),
                        refreshPlayInfoBean.getStreamInfo());
            }
        }
        // 加密能力
        int encryptType = 0;
        // The rules match the main camera but read devAbility. For example, a sub-channel ability
        // of "TCM" gives 3 even when the main ability has no encryption token.
        if (!Objects.equals(playInfoBean.getSourceType(), SOURCE_TYPE_PAAS)) {
            if (devAbility.contains("HSEncrypt")) {
                encryptType = 1;
            }
            if (devAbility.contains("PBSV1") || devAbility.contains("PBSV2")) {
                encryptType = 2;
            }
            if (devAbility.contains("TCM")) {
                encryptType = 3;
            }
        } else {
            encryptType = 3;
        }

        // 创建Camera
        Camera camera = null;
        // Read again after the possible refresh. No provider password override is applied for the
        // child.
        devLoginName = playInfoBean.getDevLoginName();
        devLoginPassword = playInfoBean.getDevLoginPassword();
        // 打印能力集
        DHTraceLogger.INSTANCE.info("ConvertUtil", "device.ability: " + playInfoBean.getAbility());
        // psk计算
        if (playInfoBean.getPlatForm() == 2) {
            // This is the same platForm 2 derivation as the main camera. A native failure returns
            // null here, so the parent is returned without a child.
            try {
                String md5encryptKey = MD5Utils.getMD5(encryptKey).toLowerCase(Locale.getDefault());
                Encrypter securityMgrJNI = new Encrypter();
                securityMgrJNI.initEncrypter(0);
                int[] len = new int[1];
                int maxLen = 1024;
                len[0] = maxLen;
                byte[] secretKey = new byte[maxLen];
                boolean computed = securityMgrJNI.computeSecretKey(md5encryptKey, secretKey, len);
                securityMgrJNI.destroyEncrypter();
                if (computed) {
                    byte[] secretKey_temp = new byte[len[0]];
                    System.arraycopy(secretKey, 0, secretKey_temp, 0, len[0]);
                    encryptKey = new String(secretKey_temp);
                } else {
                    DHTraceLogger.INSTANCE.debug("ConvertUtil", "computeSecretKey failed");
                    return null;
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        } else if (playInfoBean.getPlatForm() == 3 || playInfoBean.getPlatForm() == 4) {
            if (playInfoBean.getEncryptMode() == 1) {
                try {
                    encryptKey = MD5Utils.getMD5(encryptKey).toLowerCase(Locale.getDefault());
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            } else {
                encryptKey = deviceId;
            }
        }

        /*
         *ability：能力集,例如"ability":"APS,CheckBox,RTSE,AppS,RTSV2,TSVS,"
         *优先级：playInfoAbility > ability > channelAbility
         */
        String ability = "";
        // The transport choice uses the main ability with the same priority as the parent, not
        // devAbility, so the child always takes the same RTSP or HTTP branch as its parent.
        if (playInfoBean.getPlayInfoAbility() != null) {
            ability = playInfoBean.getPlayInfoAbility();
        } else if (playInfoBean.getAbility() != null) {
            ability = playInfoBean.getAbility();
        } else if (playInfoBean.getChannelAbility() != null) {
            ability = playInfoBean.getChannelAbility();
        }

        if (!ability.contains("RTSV1") && !ability.contains("RTSV2")) {
            //RTSV1、RTSV2不支持RTSP取流
            RtspExtInfo rtspExtInfo = new RtspExtInfo();
            rtspExtInfo.setDeviceSN(playInfoBean.getDeviceId());
            OpenUserInfo openUserInfo = new OpenUserInfo();
            openUserInfo.setSourceType(playInfoBean.getSourceType());
            openUserInfo.setToken(playInfoBean.getUserToken());
            // Unlike the parent, the RTSP child does not apply the bean's secret as its psk, so it
            // keeps the key derived above.
            rtspExtInfo.setChannelId(subChannel.getChannelId());
            rtspExtInfo.setStreamType(playInfoBean.getBateMode());
            rtspExtInfo.setApiTimeout(20);
            rtspExtInfo.setForceMts(isForceMts(playInfoBean));
            rtspExtInfo.setOpenUserInfo(openUserInfo);
            createRtspPaasInfo(rtspExtInfo, playInfoBean);
            // streamType here holds bateMode, so the RTSP child asks for the same stream type as
            // the RTSP parent.
            RTSPRTCameraParam rTSPRTCameraParam = new RTSPRTCameraParam(playInfoBean.getUserToken(), "", devLoginName, devLoginPassword,
                    encryptType, encryptKey, 0.0, deviceId, channelId, streamType, true, false);
            rTSPRTCameraParam.setConnTimeout(20);
            rTSPRTCameraParam.setPlanModel(0);
            rTSPRTCameraParam.setRtspExtInfo(rtspExtInfo);
            camera = new RTSPRTCamera(rTSPRTCameraParam);
        } else {
            HttpExtInfo httpExtInfo = new HttpExtInfo();
            httpExtInfo.setDeviceSN(playInfoBean.getDeviceId());
            OpenUserInfo openUserInfo = new OpenUserInfo();
            openUserInfo.setSourceType(playInfoBean.getSourceType());
            openUserInfo.setToken(playInfoBean.getUserToken());
            httpExtInfo.setChannelId(subChannel.getChannelId());
            httpExtInfo.setStreamType(streamTypeReal);
            httpExtInfo.setApiTimeout(20);
            httpExtInfo.setIsForceMts(isForceMts(playInfoBean));
            httpExtInfo.setSalt(playInfoBean.getSalt());
            httpExtInfo.setOpenUserInfo(openUserInfo);

            // 是否支持辅码流设置，不支持不给设置
            if (devAbility.contains("CheckBox")) {
                httpExtInfo.setAssistStream(true);
            }

            createHttpPaasInfo(httpExtInfo, playInfoBean);

            // The channelId argument is the second channel's id, so the child connects to a
            // different channel of the same device.
            HttpRTCameraParam httpRTCameraParam = new HttpRTCameraParam(playInfoBean.getUserToken(), false, "", devLoginName, devLoginPassword,
                    encryptType, encryptKey, 0.0, deviceId, "", 0, "", false, false, streamTypeReal, channelId, showSleepViewByUpdate, keepPlay, sleep);
            //快直连时子码流也携带handleKey
            if (devAbility.contains("TSVS")) {
                httpRTCameraParam.setSharedLinkMode(bSharedLinkModeVideo);//视频对讲
                // The key ends with the sub channel's id, so it differs from the parent's key. For
                // example, "w1+D9+1" for the child next to "w1+D9+0" for the parent.
                StringBuffer sb = new StringBuffer(handleKeyPrefix);
                sb.append("+").append(deviceId).append("+").append(channelId);
                DHTraceLogger.INSTANCE.debug("118625", "sub channel TSVS sb:" + sb);
                httpRTCameraParam.setHandleKey(sb.toString());
            }
            httpRTCameraParam.setPlanModel(0);
            httpRTCameraParam.setForceMts(isForceMts(playInfoBean));
            httpRTCameraParam.setConnTimeout(20);
            // The LHTS check reads the child's devAbility, but the cached protocol is looked up by
            // the shared deviceId, so parent and child share one cached value.
            if (devAbility.contains("LHTS")) {
                /*
                 * 优先取sdk缓存中的传输协议；
                 * 若sdk中没有缓存则使用LHTS传输协议；
                 */
                int defaultTransPortProtocol = DeviceDataManagerUtil.INSTANCE.getDeviceTransportProtocol(playInfoBean.getDeviceId());
                if (defaultTransPortProtocol > 0) {
                    httpRTCameraParam.setTransportProtocol(defaultTransPortProtocol);
                } else {
                    httpRTCameraParam.setPlanModel(0);
                    httpRTCameraParam.setTransportProtocol(MTSTransportProtocol.INSTANCE.getLHTS());
                }
            }
            //视频流编码参数
            SuggestDecodeBean videoSuggestDecode = playInfoBean.getVideoSuggestDecode();
            // The bean holds a single set of suggested video and audio settings, so the child gets
            // the same codec, resolution, fps and sample rate as the parent.
            if (videoSuggestDecode != null) {
                String compression = videoSuggestDecode.getCompression();
                if (!TextUtils.isEmpty(compression)) {
                    //视频编码格式
                    int type = getVideoEncodeTypeCodeByCompression(compression);
                    if (type > -1) {
                        httpRTCameraParam.setVideoEncodeType(type);
                    }
                }

                String customResolutionName = videoSuggestDecode.getCustomResolutionName();
                if (!TextUtils.isEmpty(customResolutionName)) {
                    //视频分辨率
                    Pair<Integer, Integer> pair = getVideoEncodeResolution(customResolutionName);
                    if (pair != null) {
                        httpRTCameraParam.setVideoWidth(pair.first);
                        httpRTCameraParam.setVideoHeight(pair.second);
                    }
                }

                int fps = videoSuggestDecode.getFps();
                if (fps > 0) {
                    //视频帧率
                    httpRTCameraParam.setVideoFrameRate(fps);
                }
            }
            //音频流编码参数
            SuggestDecodeBean audioSuggestDecode = playInfoBean.getAudioSuggestDecode();
            if (audioSuggestDecode != null) {
                String compression = audioSuggestDecode.getCompression();
                if (!TextUtils.isEmpty(compression)) {
                    //音频编码格式
                    int type = getAudioEncodeTypeCodeByCompression(compression, audioSuggestDecode.getDepth());
                    if (type > -1) {
                        httpRTCameraParam.setAudioEncodeType(type);
                    }
                }

                int frequency = audioSuggestDecode.getFrequency();
                if (frequency > 0) {
                    //音频采样率
                    httpRTCameraParam.setAudioSampleRate(frequency);
                }
            }
            httpRTCameraParam.setHttpExtInfo(httpExtInfo);
            camera = new HttpRTCamera(httpRTCameraParam);
        }
        return camera;
    }

    /**
     * playInfoBean转换为云存储回放参数
     */
    public static CloudPBCameraParam updateCloudPBCameraParamByPlayInfoBean(PlayInfoBean playInfoBean, Boolean chlidCamera) {
        // The parameter object is created before the null check, but a null bean still returns
        // null.
        CloudPBCameraParam cloudPBCameraParam = new CloudPBCameraParam();
        if (playInfoBean == null) {
            return null;
        }
        // 获取平台类型、加密能力
        int platForm = playInfoBean.getPlatForm();
        String ability = "";
        // chlidCamera is a boxed Boolean, so passing null throws when it is unboxed. A null
        // ability from either source throws at the first contains.
        if (chlidCamera) {
            ability = playInfoBean.getSecondChannel().getDevAbility();
        } else {
            ability = playInfoBean.getAbility();
        }
        // Unlike the live and HTTP/RTSP playback paths, there is no paas override here.
        // encryptType comes only from ability, so a paas bean without "TCM" gets 0, 1 or 2.
        int encryptType = 0;
        if (ability.contains("HSEncrypt")) {
            encryptType = 1;
        }
        if (ability.contains("PBSV1") || ability.contains("PBSV2")) {
            encryptType = 2;
        }
        if (ability.contains("TCM")) {
            encryptType = 3;
        }
        cloudPBCameraParam.setEncryptType(encryptType);

        String userToken = "";
        String devLoginName = "";
        String devLoginPassword = "";
        String deviceId = "";

        userToken = playInfoBean.getUserToken();
        devLoginName = playInfoBean.getDevLoginName();
        devLoginPassword = playInfoBean.getDevLoginPassword();
        deviceId = playInfoBean.getDeviceId();
        // This is the same refresh check as the live path. With postRefreshPlayPage returning
        // null, the bean is left as it was.
        if ((TextUtils.isEmpty(devLoginName) || TextUtils.isEmpty(devLoginPassword) || TextUtils.isEmpty(userToken)) && deviceId != null && !deviceId.equals("")) {
            PlayInfoBean refreshPlayInfoBean = postRefreshPlayPage(deviceId);
            DHTraceLogger.INSTANCE.debug("TestAnotherSpace", "refreshPlayInfoBean is null" + refreshPlayInfoBean);
            if (refreshPlayInfoBean != null) {
                updatePartPlayInfoBean(playInfoBean, refreshPlayInfoBean.getSourceType(),
                        refreshPlayInfoBean.getUserToken(),
                        refreshPlayInfoBean.getDevLoginName(),
                        refreshPlayInfoBean.getDevLoginPassword(),
                        refreshPlayInfoBean.getStreamInfo());
            }
        }

        // 获取加密方式，psk
        int encryptMode = playInfoBean.getEncryptMode();
        String encryptKey = playInfoBean.getEncryptKey();
        deviceId = playInfoBean.getDeviceId();
        // getEncryptKey returns null when the native platForm 2 step fails, and that null is
        // stored as the psk.
        String psk = getEncryptKey(platForm, encryptKey, encryptMode, deviceId);
        cloudPBCameraParam.setPsk(psk);

        // seconds is the requested begin time; the date formatting result is discarded, and
        // getFileIndex below searches for that time, yielding index 0 when no file covers it.
        int seconds = playInfoBean.getNeedBeginTime();
        // The multiplication uses a long literal because seconds times 1000 overflows int for any
        // value above about 2,147,483 seconds.
        Date date = new Date(seconds * 1000L);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        formatter.format(date);

        cloudPBCameraParam.setNeedBeginTime(playInfoBean.getNeedBeginTime());
        // DMS_TIMEOUT is 60000, so this evaluates to 60000 / 1000 * 60 = 3600.
        cloudPBCameraParam.setTimeout(DMS_TIMEOUT / 1000 * 60);
        cloudPBCameraParam.setConnTimeout(20);
        cloudPBCameraParam.setUserName(playInfoBean.getDevLoginName());
        cloudPBCameraParam.setPwd(playInfoBean.getDevLoginPassword());
        int iProtoType = 0;

        // Paas sources use protocol type 6 and all others use 0. The same paas test picks the
        // token source and the record id source below.
        if (Objects.equals(playInfoBean.getSourceType(), SOURCE_TYPE_PAAS)) {
            iProtoType = 6;
        }
        cloudPBCameraParam.setIProtoType(iProtoType);
        // The cast truncates toward zero, so a speed of 1.5 becomes 1 and 0.5 becomes 0.
        int speed = (int) playInfoBean.getSpeed();
        cloudPBCameraParam.setSpeed(speed);

        M3uExtInfo m3uExtInfo = new M3uExtInfo();
        m3uExtInfo.setApiTimeout(20);
        OpenUserInfo openUserInfo = new OpenUserInfo();
        openUserInfo.setSourceType(playInfoBean.getSourceType());
        // Paas playback authenticates with the global IoT access token rather than the bean's user
        // token.
        if (Objects.equals(playInfoBean.getSourceType(), SOURCE_TYPE_PAAS)) {
            openUserInfo.setToken(IotAccessToken.INSTANCE.getIotAccessToken());
        } else {
            openUserInfo.setToken(playInfoBean.getUserToken());
        }
        m3uExtInfo.setOpenUserInfo(openUserInfo);

        // A null record list throws at size() just below.
        List<RecordBean> recordBeanList;
        if (chlidCamera) {
            recordBeanList = playInfoBean.getSecondChannel().getRecordFiles();
        } else {
            recordBeanList = playInfoBean.getRecordFiles();
        }
        // With no records, the parameter gets no file list, no file index and no start offset. The
        // m3u info then carries only the timeout and user info.
        if (recordBeanList.size() > 0) {
            List<RecordFileInfo> recordFileInfoList = new ArrayList<>();
            RecordFileInfo info = null;
            // Each RecordFileInfo takes its record path from the thumb URL, not from the record's
            // own path field.
            for (int i = 0; i < recordBeanList.size(); i++) {
                RecordBean recordBean = recordBeanList.get(i);
                info = new RecordFileInfo();
                info.setBeginTime(recordBean.getStartTime());
                info.setEndTime(recordBean.getEndTime());
                info.setFileName(recordBean.getFileName());
                info.setRecordType(recordBean.getRecordType());
                info.setRecordPath(recordBean.getThumbUrl());
                recordFileInfoList.add(info);
            }
            // The file list handed to the SDK is in reverse order of recordBeanList. fileIndex is
            // computed on the reversed list and mapped back to recordBeanList in its original
            // order.
            Collections.reverse(recordFileInfoList);
            cloudPBCameraParam.setRecordFileList(recordFileInfoList);
            int fileIndex = getFileIndex(seconds, recordFileInfoList);
            cloudPBCameraParam.setFileIndex(fileIndex);
            // Worked example: with 3 records and fileIndex 0 (the first entry of the reversed
            // list), this reads recordBeanList index 3 - 1 - 0 = 2.
            RecordBean recordBean = recordBeanList.get(recordBeanList.size() - 1 - fileIndex);
            int startTimeStamp = seconds;
            // 获取开始偏移量
            int offsetTime = 0;
            int startTime = recordBean.getStartTime();
            // The offset is |startTimeStamp - startTime|, the distance into the chosen file. For
            // example, needBeginTime 1800 and startTime 1700 give offset 100. A startTime of 0
            // gives offset 0.
            if (startTime != 0) {
                offsetTime = Math.abs(startTimeStamp - startTime);
            }
            cloudPBCameraParam.setStartTime(offsetTime);

            m3uExtInfo.setRecordType(recordBean.getRecordType());
            m3uExtInfo.setDeviceSN(playInfoBean.getDeviceId());
            m3uExtInfo.setChannelId(chlidCamera ? playInfoBean.getSecondChannel().getChannelId() : playInfoBean.getChannelId());
            // Paas records take their region from the record and use recordPath as the record id.
            // Other sources use the fixed region "1-100" and the record's id.
            if (Objects.equals(playInfoBean.getSourceType(), SOURCE_TYPE_PAAS)) {
                m3uExtInfo.setRegion(recordBean.getRecordRegionId());
                m3uExtInfo.setRecordId(recordBean.getRecordPath());//m3uId等于recordPath
            } else {
                m3uExtInfo.setRegion("1-100");
                m3uExtInfo.setRecordId(recordBean.getRecordId());
            }
            m3uExtInfo.setRecordPath(recordBean.getThumbUrl());
        }
        cloudPBCameraParam.setM3uExtInfo(m3uExtInfo);
        return cloudPBCameraParam;
    }

    /**
     * 获取HTTP PlayBackCamera参数
     *
     * @param playInfoBean playInfoBean
     * @param childCamera  是否子通道
     * @return PBCameraParam
     */
    public static HttpPBCameraParam updateHttpPBCameraParamByPlayInfoBean(PlayInfoBean playInfoBean, boolean childCamera) {
        // Builds HTTP playback parameters. encryptType honors the paas-device flag, the psk comes
        // from getEncryptKey, and the offset is worked out for time-based playback. A file list is
        // attached only when playback is not by time.
        HttpPBCameraParam pbCameraParam = new HttpPBCameraParam();
        if (playInfoBean == null) {
            return null;
        }

        // 获取平台类型、加密能力
        int platForm = playInfoBean.getPlatForm();
        String ability = "";
        if (childCamera) {
            ability = playInfoBean.getSecondChannel().getDevAbility();
        } else {
            ability = playInfoBean.getAbility();
        }

        // 获取加密方式，psk
        int encryptMode = playInfoBean.getEncryptMode();
        // This path tests isPaasDevice rather than comparing sourceType with "paas", so the paas
        // override follows a different flag than in live conversion.
        boolean paasDevice = playInfoBean.isPaasDevice();

        int encryptType = 0;
        if (!paasDevice) {
            if (ability.contains("HSEncrypt")) {
                encryptType = 1;
            }
            if (ability.contains("PBSV1") || ability.contains("PBSV2")) {
                encryptType = 2;
            }
            if (ability.contains("TCM")) {
                encryptType = 3;
            }
        } else {
            encryptType = 3;
        }
        pbCameraParam.setEncryptType(encryptType);
        String encryptKey = playInfoBean.getEncryptKey();
        String deviceId = playInfoBean.getDeviceId();
        // The psk is computed before the refresh step below, so it always uses the bean's original
        // key and device id.
        String psk = getEncryptKey(platForm, encryptKey, encryptMode, deviceId);
        pbCameraParam.setPsk(psk);

        int startTimeStamp = 0;
        int needBeginTimeStamp = 0;
        // The bean's offset is applied first. Time-based playback replaces it below only when that
        // offset is 0.
        pbCameraParam.setOffsetTime(playInfoBean.getOffsetTime());
        // When needBeginTime is 0, needBeginTimeStamp also stays 0. That makes the offset 0 and
        // stops the file-index search from matching any record that starts after 0.
        if (playInfoBean.getNeedBeginTime() != 0) {
            needBeginTimeStamp = playInfoBean.getNeedBeginTime();
            pbCameraParam.setNeedBeginTime(playInfoBean.getNeedBeginTime());
        } else {
            pbCameraParam.setNeedBeginTime(0);
        }

        String userToken = "";
        String devLoginName = "";
        String devLoginPassword = "";
        userToken = playInfoBean.getUserToken();
        devLoginName = playInfoBean.getDevLoginName();
        devLoginPassword = playInfoBean.getDevLoginPassword();
        deviceId = playInfoBean.getDeviceId();
        // This is the same refresh check as the live path. With postRefreshPlayPage returning
        // null, the bean is left as it was.
        if ((TextUtils.isEmpty(devLoginName) || TextUtils.isEmpty(devLoginPassword) || TextUtils.isEmpty(userToken)) && deviceId != null && !deviceId.equals("")) {
            PlayInfoBean refreshPlayInfoBean = postRefreshPlayPage(deviceId);
            DHTraceLogger.INSTANCE.debug("TestAnotherSpace", "refreshPlayInfoBean is null" + refreshPlayInfoBean);
            if (refreshPlayInfoBean != null) {
                updatePartPlayInfoBean(playInfoBean, refreshPlayInfoBean.getSourceType(),
                        refreshPlayInfoBean.getUserToken(),
                        refreshPlayInfoBean.getDevLoginName(),
                        refreshPlayInfoBean.getDevLoginPassword(),
                        refreshPlayInfoBean.getStreamInfo());
            }
        }

        pbCameraParam.setUserName(playInfoBean.getDevLoginName());
        pbCameraParam.setPwd(playInfoBean.getDevLoginPassword());
        // The cast truncates the speed toward zero, so 2.5 becomes 2.
        pbCameraParam.setSpeed((int) playInfoBean.getSpeed());
        pbCameraParam.setReverse(playInfoBean.isReverse());
        //是否是以时间回放
        boolean isPlayBackByTime = playInfoBean.isPlayBackByTime();
        pbCameraParam.setPlayBackByTime(playInfoBean.isPlayBackByTime());

        pbCameraParam.setConnTimeout(20);
        HttpExtInfo httpExtInfo = new HttpExtInfo();
        httpExtInfo.setDeviceSN(playInfoBean.getDeviceId());
        httpExtInfo.setIsForceMts(isForceMts(playInfoBean));

        // The offset is needBeginTime minus beginTime. For example, begin 1000 and need 1060 give
        // 60, and need 900 gives -100. It is 0 when either value is 0 or less, or when the two are
        // equal.
        if (isPlayBackByTime) {
            startTimeStamp = playInfoBean.getBeginTime();
            httpExtInfo.setBeginTime(playInfoBean.getBeginTime());
            httpExtInfo.setEndTime(playInfoBean.getEndTime());
            if (pbCameraParam.getOffsetTime() == 0) {
                if (startTimeStamp <= 0 || needBeginTimeStamp <= 0 || needBeginTimeStamp == startTimeStamp) {
                    pbCameraParam.setOffsetTime(0);
                } else {
                    pbCameraParam.setOffsetTime(needBeginTimeStamp - startTimeStamp);
                }
            }
        }

        httpExtInfo.setChannelId(childCamera ? playInfoBean.getSecondChannel().getChannelId() : playInfoBean.getChannelId());
        // Writes the same begin and end values again, but only when they are non-zero. A zero
        // leaves the value written above, which is also zero.
        if (isPlayBackByTime) {
            if (playInfoBean.getBeginTime() != 0) {
                httpExtInfo.setBeginTime(playInfoBean.getBeginTime());
            }

            if (playInfoBean.getEndTime() != 0) {
                httpExtInfo.setEndTime(playInfoBean.getEndTime());
            }
        }
        // Playback uses bateMode as the stream type on both the main and the child channel.
        httpExtInfo.setStreamType(playInfoBean.getBateMode());
        OpenUserInfo openUserInfo = new OpenUserInfo();
        openUserInfo.setSourceType(playInfoBean.getSourceType());
        openUserInfo.setToken(playInfoBean.getUserToken());
        httpExtInfo.setOpenUserInfo(openUserInfo);
        httpExtInfo.setApiTimeout(20);
        createHttpPaasInfo(httpExtInfo, playInfoBean);

        List<RecordBean> recordBeanList;
        if (childCamera) {
            recordBeanList = playInfoBean.getSecondChannel().getRecordFiles();
        } else {
            recordBeanList = playInfoBean.getRecordFiles();
        }
        List<RecordFileInfo> recordFileInfoList = new ArrayList<>();
        if (recordBeanList.size() > 0) {
            //先添加index
            RecordBean tmpRecordBean = null;
            // The first record whose inclusive range [start, end] contains needBeginTime sets
            // fileIndex. No match leaves the parameter's default. The index refers to
            // the reversed list built next.
            for (int i = 0; i < recordBeanList.size(); i++) {
                tmpRecordBean = recordBeanList.get(i);
                if (needBeginTimeStamp >= tmpRecordBean.getStartTime() && needBeginTimeStamp <= tmpRecordBean.getEndTime()) {
                    // Worked example: 4 records with a match at i = 1 give fileIndex 4 - 1 - 1 =
                    // 2, the same record's position in the reversed list.
                    pbCameraParam.setFileIndex(recordBeanList.size() - 1 - i);
                    break;
                }
            }
            RecordFileInfo info = null;
            // Playback file infos carry only name, begin and end. Unlike the cloud path, they have
            // no record type or path.
            for (int i = 0; i < recordBeanList.size(); i++) {
                RecordBean recordBean = recordBeanList.get(i);
                info = new RecordFileInfo();
                info.setFileName(recordBean.getFileName());
                info.setBeginTime(recordBean.getStartTime());
                info.setEndTime(recordBean.getEndTime());
                recordFileInfoList.add(info);
            }
            Collections.reverse(recordFileInfoList);
            // Time-based playback relies on the begin and end times in the ext info, so the
            // reversed file list is attached only for file-based playback. It is still built in
            // both cases.
            if (!isPlayBackByTime) {
                pbCameraParam.setRecordFileList(recordFileInfoList);
            }
        }
        pbCameraParam.setHttpExtInfo(httpExtInfo);
        return pbCameraParam;
    }

    /**
     * 获取EncryptKey
     */
    public static String getEncryptKey(int platForm, String encryptKey, int encryptMode, String deviceID) {
        // Key derivation shared by the playback and talk paths. platForm 2 goes through native
        // derivation and returns null on failure. platForm 3 or 4 gives the MD5 hex when
        // encryptMode is 1 and the deviceID otherwise; for example platForm 3, mode 0, device "D1"
        // gives "D1". Any other platForm returns encryptKey unchanged.
        if (platForm == 2) {
            try {
                // A NoSuchAlgorithmException here is only printed, and the raw encryptKey is
                // returned.
                String md5encryptKey = MD5Utils.getMD5(encryptKey).toLowerCase(Locale.getDefault());
                Encrypter securityMgrJNI = new Encrypter();
                securityMgrJNI.initEncrypter(0);
                int[] len = new int[1];
                int maxLen = 1024;
                len[0] = maxLen;
                byte[] secretKey = new byte[maxLen];
                // len[0] starts at 1024 as the buffer capacity, and the native call replaces it
                // with the produced length.
                boolean computed = securityMgrJNI.computeSecretKey(md5encryptKey, secretKey, len);
                securityMgrJNI.destroyEncrypter();
                if (computed) {
                    // The first len[0] bytes are decoded with the platform default charset to form
                    // the key string.
                    byte[] secretKey_temp = new byte[len[0]];
                    System.arraycopy(secretKey, 0, secretKey_temp, 0, len[0]);
                    encryptKey = new String(secretKey_temp);
                } else {
                    DHTraceLogger.INSTANCE.debug("ConvertUtil", "computeSecretKey failed");
                    return null;
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        } else if (platForm == 3 || platForm == 4) {
            if (encryptMode == 1) {
                try {
                    encryptKey = MD5Utils.getMD5(encryptKey).toLowerCase(Locale.getDefault());
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            } else {
                encryptKey = deviceID;
            }
        }
        return encryptKey;
    }

    /**
     * 创建Rtsp paasInfo
     */
    public static void createRtspPaasInfo(RtspExtInfo rtspExtInfo, PlayInfoBean playInfoBean) {
        // opt is false only for the "lc" source type. Paas, any other value and null all give
        // true. A null streamInfo is serialized by Gson as the text "null".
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
     * 创建Http paasInfo
     */
    public static void createHttpPaasInfo(HttpExtInfo httpExtInfo, PlayInfoBean playInfoBean) {
        // Same rules as createRtspPaasInfo, applied to the HTTP ext info: opt is false only for
        // "lc", and streamInfo is stored as Gson JSON.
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
     * updateRTSPCameraParamByPlayInfoBean-取流参数
     */
    public static RTSPPBCameraParam updateRTSPCameraParamByPlayInfoBean(PlayInfoBean playInfoBean, boolean childCamera) {
        // Builds RTSP playback parameters in the same way as the HTTP version. The differences:
        // needBeginTime is copied even when it is 0, and begin/end are written to the ext info
        // unconditionally for time-based playback.
        RTSPPBCameraParam rtspPBCameraParam = new RTSPPBCameraParam();
        if (playInfoBean == null) {
            return null;
        }

        // 获取平台类型、加密能力
        int platForm = playInfoBean.getPlatForm();
        String ability = "";
        if (childCamera) {
            ability = playInfoBean.getSecondChannel().getDevAbility();
        } else {
            ability = playInfoBean.getAbility();
        }

        // 获取加密方式，psk
        int encryptMode = playInfoBean.getEncryptMode();
        // Like the HTTP playback path, the paas override follows isPaasDevice, not the source
        // type.
        boolean paasDevice = playInfoBean.isPaasDevice();

        int encryptType = 0;
        if (!paasDevice) {
            if (ability.contains("HSEncrypt")) {
                encryptType = 1;
            }
            if (ability.contains("PBSV1") || ability.contains("PBSV2")) {
                encryptType = 2;
            }
            if (ability.contains("TCM")) {
                encryptType = 3;
            }
        } else {
            encryptType = 3;
        }
        rtspPBCameraParam.setEncryptType(encryptType);
        String encryptKey = playInfoBean.getEncryptKey();
        String deviceId = playInfoBean.getDeviceId();
        // The psk is derived before the refresh below and may be null when the native platForm 2
        // step fails.
        String psk = getEncryptKey(platForm, encryptKey, encryptMode, deviceId);
        rtspPBCameraParam.setPsk(psk);

        rtspPBCameraParam.setOffsetTime(playInfoBean.getOffsetTime());
        rtspPBCameraParam.setConnTimeout(20);
        rtspPBCameraParam.setNeedBeginTime(playInfoBean.getNeedBeginTime());

        String devLoginName = playInfoBean.getDevLoginName();
        String devLoginPassword = playInfoBean.getDevLoginPassword();
        int needBeginTimeStamp = playInfoBean.getNeedBeginTime();
        String userToken = playInfoBean.getUserToken();
        deviceId = playInfoBean.getDeviceId();
        // This is the same refresh check as elsewhere. With postRefreshPlayPage returning null,
        // the bean is left as it was.
        if ((TextUtils.isEmpty(devLoginName) || TextUtils.isEmpty(devLoginPassword) || TextUtils.isEmpty(userToken)) && deviceId != null && !deviceId.equals("")) {
            PlayInfoBean refreshPlayInfoBean = postRefreshPlayPage(deviceId);
            DHTraceLogger.INSTANCE.debug("TestAnotherSpace", "refreshPlayInfoBean is null" + refreshPlayInfoBean);
            if (refreshPlayInfoBean != null) {
                updatePartPlayInfoBean(playInfoBean, refreshPlayInfoBean.getSourceType(),
                        refreshPlayInfoBean.getUserToken(),
                        refreshPlayInfoBean.getDevLoginName(),
                        refreshPlayInfoBean.getDevLoginPassword(),
                        refreshPlayInfoBean.getStreamInfo());
            }
        }

        rtspPBCameraParam.setUserName(playInfoBean.getDevLoginName());
        rtspPBCameraParam.setPwd(playInfoBean.getDevLoginPassword());
        rtspPBCameraParam.setSpeed((int) playInfoBean.getSpeed());
        rtspPBCameraParam.setReverse(playInfoBean.isReverse());

        //是否是以时间回放
        boolean isPlayBackByTime = playInfoBean.isPlayBackByTime();
        rtspPBCameraParam.setPlayBackByTime(playInfoBean.isPlayBackByTime());
        RtspExtInfo rtspExtInfo = new RtspExtInfo();
        rtspExtInfo.setDeviceSN(playInfoBean.getDeviceId());
        rtspExtInfo.setApiTimeout(20);
        // opt and the stream info JSON are set from the bean here, before the refresh can change
        // anything. Any refresh has already run by this point.
        createRtspPaasInfo(rtspExtInfo, playInfoBean);
        int startTimeStamp = 0;
        if (isPlayBackByTime) {
            startTimeStamp = playInfoBean.getBeginTime();
            rtspExtInfo.setBeginTime(playInfoBean.getBeginTime());
            rtspExtInfo.setEndTime(playInfoBean.getEndTime());
            // The offset is replaced only when the bean supplied 0. For example, begin 500 and
            // need 530 give 30. A non-positive begin or need, or equal values, keep it at 0.
            if (rtspPBCameraParam.getOffsetTime() == 0) {
                if (startTimeStamp <= 0 || needBeginTimeStamp <= 0 || needBeginTimeStamp == startTimeStamp) {
                    rtspPBCameraParam.setOffsetTime(0);
                } else {
                    rtspPBCameraParam.setOffsetTime(needBeginTimeStamp - startTimeStamp);
                }
            }
        }

        rtspExtInfo.setChannelId(childCamera ? playInfoBean.getSecondChannel().getChannelId() : playInfoBean.getChannelId());
        if (isPlayBackByTime) {
            rtspExtInfo.setBeginTime(playInfoBean.getBeginTime());
            rtspExtInfo.setEndTime(playInfoBean.getEndTime());
        }
        rtspExtInfo.setStreamType(playInfoBean.getBateMode());
        rtspExtInfo.setForceMts(isForceMts(playInfoBean));
        OpenUserInfo openUserInfo = new OpenUserInfo();
        openUserInfo.setSourceType(playInfoBean.getSourceType());
        openUserInfo.setToken(playInfoBean.getUserToken());
        rtspExtInfo.setOpenUserInfo(openUserInfo);

        List<RecordBean> recordBeanList;
        if (childCamera) {
            recordBeanList = playInfoBean.getSecondChannel().getRecordFiles();
        } else {
            recordBeanList = playInfoBean.getRecordFiles();
        }
        List<RecordFileInfo> recordFileInfoList = new ArrayList<>();
        if (recordBeanList.size() > 0) {
            //先添加index
            RecordBean tmpRecordBean = null;
            // The first record with start <= needBeginTime <= end sets fileIndex. This index is in
            // the order of the reversed list built below.
            for (int i = 0; i < recordBeanList.size(); i++) {
                tmpRecordBean = recordBeanList.get(i);
                if (needBeginTimeStamp >= tmpRecordBean.getStartTime() && needBeginTimeStamp <= tmpRecordBean.getEndTime()) {
                    // If no record's inclusive [start, end] contains needBeginTime, setFileIndex
                    // is never called and the parameter keeps its own default.
                    rtspPBCameraParam.setFileIndex(recordBeanList.size() - 1 - i);
                    break;
                }
            }
            RecordFileInfo info = null;
            for (int i = 0; i < recordBeanList.size(); i++) {
                RecordBean recordBean = recordBeanList.get(i);
                info = new RecordFileInfo();
                info.setFileName(recordBean.getFileName());
                info.setBeginTime(recordBean.getStartTime());
                info.setEndTime(recordBean.getEndTime());
                recordFileInfoList.add(info);
            }
            Collections.reverse(recordFileInfoList);
            // As in HTTP playback, the file list is attached only for file-based playback.
            // Time-based playback uses the ext info's begin and end.
            if (!isPlayBackByTime) {
                rtspPBCameraParam.setRecordFileList(recordFileInfoList);
            }
        }
        rtspPBCameraParam.setRtspExtInfo(rtspExtInfo);
        return rtspPBCameraParam;
    }


    // 查询设备信息（加密方式、能力集等）
    private static Device getDeviceStatus(String token, String deviceUuid) {
        // Always returns a non-null Device. When the request fails, or the response is not a
        // success, its fields keep their defaults and only the log records why.
        Device device = new Device();
        DeviceInfo req = new DeviceInfo();
        req.data.token = token;
        req.data.deviceId = deviceUuid;
        try {
            // A synchronous SDK request with DMS_TIMEOUT (60000, documented as 60 seconds). The
            // response is cast to the DeviceInfo response type, and a mismatch ends up in the
            // catch below.
            DeviceInfo.Response rsp = (DeviceInfo.Response) LCOpenSDK_Api.request(req, DMS_TIMEOUT);
            DHTraceLogger.INSTANCE.debug("ConvertUtil", "getDeviceStatus: req.uri==" + req.getUri() + "==req.data=" + new Gson().toJson(req.data));
            DHTraceLogger.INSTANCE.debug("ConvertUtil", "getDeviceStatus: rsp==" + new Gson().toJson(rsp.data));
            // A success needs both HTTP code 200 and business code "0". A null business code
            // throws at equals and is caught below.
            if (rsp.getCode() == 200) {//响应成功
                if (rsp.getApiRetCode().equals("0") && rsp.data != null) {
                    // The encrypt type starts from defaults: HSEncrypt or platForm 0/1 give 1, and
                    // TCM overrides to 3. PBSV tokens are not mapped here, unlike the bean-based
                    // paths.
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
                    DHTraceLogger.INSTANCE.debug("ConvertUtil", "(DeviceEncrypt)Request True, " + "EncryptType ：" + device.getEncryptType() + ", Mode : " + rsp.data.encryptMode);
                } else {
                    DHTraceLogger.INSTANCE.debug("ConvertUtil", "(DeviceEncrypt)Business Code : " + rsp.getApiRetCode() + ", Msg ：" + rsp.getApiRetMsg() + ", ！NO_Encrypt！");
                }
            } else {
                DHTraceLogger.INSTANCE.debug("ConvertUtil", "(DeviceEncrypt)HTTP Code : " + rsp.getCode() + ", Msg ：" + rsp.getDesc() + ", ！NO_Encrypt！");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return device;
    }

    /**
     * Writes all five values as given, nulls included, so a refresh result missing a token or
     * credentials clears those fields in the cached bean.
     */
    private static void updatePartPlayInfoBean(PlayInfoBean cachePlayInfoBean, String sourceType, String userToken, String devLoginName, String devLoginPassword, StreamInfo streamInfo) {
        cachePlayInfoBean.setSourceType(sourceType);
        cachePlayInfoBean.setUserToken(userToken);
        cachePlayInfoBean.setDevLoginName(devLoginName);
        cachePlayInfoBean.setDevLoginPassword(devLoginPassword);
        cachePlayInfoBean.setStreamInfo(streamInfo);
    }

    /*
    回放
     */
    public static Camera convertPBPlayInfoBeanToCamera(PlayInfoBean playInfoBean, boolean chlidCamera) {
        // Chooses the playback camera: cloud when the bean says so, otherwise RTSP or HTTP
        // depending on whether ability mentions PBSV1 or PBSV2.
        if (playInfoBean == null) {
            return null;
        }
        if (!Objects.requireNonNull(playInfoBean.getCamera()).toLowerCase().contains("camera")) {
            return null;
        }
        // A null ability from the bean throws at the PBSV test below unless getDeviceStatus
        // supplies one, and for cloud playback it is not read at all.
        String ability = playInfoBean.getAbility();
        boolean isCloudPBCamera = playInfoBean.isCloud();
        String devLoginName = playInfoBean.getDevLoginName();
        String devLoginPassword = playInfoBean.getDevLoginPassword();
        // This path reads getToken, not getUserToken, for the device status request.
        String token = playInfoBean.getToken();
        String deviceId = playInfoBean.getDeviceId();

        // 获取加密方式
        Device device = null;
        // A null login name throws at isEmpty, and a null password throws in requireNonNull. The
        // status request runs only when a credential is empty and both deviceId and token are
        // non-empty.
        if (devLoginName.isEmpty() || Objects.requireNonNull(devLoginPassword).isEmpty()) {
            if (!deviceId.isEmpty() && !token.isEmpty()) {
                device = getDeviceStatus(token, deviceId);
            }
        }
        // When device status was fetched, its ability replaces the bean's ability for the
        // RTSP/HTTP choice when that ability is present.
        if (device != null && device.getAbility() != null) {
            ability = device.getAbility();
        }

        Camera camera = null;
        //云存储播放
        if (isCloudPBCamera) {
            CloudPBCameraParam param = updateCloudPBCameraParamByPlayInfoBean(playInfoBean, chlidCamera);
            camera = new CloudPBCamera(param);
            return camera;
        }

        //RTSP
        if (!ability.contains("PBSV1") && !ability.contains("PBSV2")) {
            RTSPPBCameraParam param = updateRTSPCameraParamByPlayInfoBean(playInfoBean, chlidCamera);
            camera = new RTSPPBCamera(param);
            return camera;
        } else { //Http
            HttpPBCameraParam param = updateHttpPBCameraParamByPlayInfoBean(playInfoBean, chlidCamera);
            camera = new HttpPBCamera(param);
            new Gson().toJson(camera);
            return camera;
        }
    }

    /**
     * playInfoBean转换为Talk
     *
     * @param playInfoBean    playInfoBean
     * @param devTalkType     设备对讲类型
     * @param talkType        talkType
     * @param handleKeyPrefix HandleKey前缀
     * @return AudioBaseTalk
     */
    public static AudioBaseTalk convertPlayInfoBean2Talk(PlayInfoBean playInfoBean, String devTalkType, String talkType, String handleKeyPrefix) {
        // Builds the talk object: RTSP unless the comma-separated ability contains the exact token
        // "TSV3", in which case HTTP is used with optional shared-link handle keys.
        if (playInfoBean == null) {
            return null;
        }
        String lalDeviceAbility = "";//能力集
        String deviceId = "";
        String encryptKey = "";
        int platForm = 0;
        int encryptMode = 0;
        String userToken = "";
        String devLoginName = "";
        String devLoginPassword = "";

        // A null ability throws at the first contains below.
        lalDeviceAbility = playInfoBean.getAbility();
        deviceId = playInfoBean.getDeviceId();
        encryptKey = playInfoBean.getEncryptKey();
        platForm = playInfoBean.getPlatForm();
        encryptMode = playInfoBean.getEncryptMode();
        userToken = playInfoBean.getUserToken();
        devLoginName = playInfoBean.getDevLoginName();
        devLoginPassword = playInfoBean.getDevLoginPassword();

        // This is the same refresh check as the camera paths. With postRefreshPlayPage returning
        // null, the bean is left as it was.
        if ((TextUtils.isEmpty(devLoginName) || TextUtils.isEmpty(devLoginPassword) || TextUtils.isEmpty(userToken)) && deviceId != null && !deviceId.equals("")) {
            PlayInfoBean refreshPlayInfoBean = postRefreshPlayPage(deviceId);
            if (refreshPlayInfoBean != null) {
                updatePartPlayInfoBean(playInfoBean, refreshPlayInfoBean.getSourceType(),
                        refreshPlayInfoBean.getUserToken(),
                        refreshPlayInfoBean.getDevLoginName(),
                        refreshPlayInfoBean.getDevLoginPassword(),
                        refreshPlayInfoBean.getStreamInfo());
            }
        }

        // 获取加密方式，psk
        boolean supportScrambling = lalDeviceAbility.contains("HSEncrypt");
        // The tests run in order and later matches win. For example, a non-paas "HSEncrypt,TCM"
        // gives 3 and "HSEncrypt" alone gives 1. Paas sources get 3 regardless.
        boolean scramblingByPBS = lalDeviceAbility.contains("PBSV1") || lalDeviceAbility.contains("PBSV2");
        boolean scramblingByTCM = lalDeviceAbility.contains("TCM");
        boolean isPaas = Objects.equals(playInfoBean.getSourceType(), SOURCE_TYPE_PAAS);

        // 获取是否支持加密模式。
        int encryptType = 0;
        if (!isPaas) {
            encryptType = supportScrambling ? 1 : 0;
            if (scramblingByPBS) encryptType = 2;
            if (scramblingByTCM) encryptType = 3;
        } else {
            encryptType = 3;
        }


        //获取传输协议。
        List<String> abilityList = Arrays.asList(lalDeviceAbility.split(","));
        // This is an exact token match on the comma-split ability, unlike the substring tests
        // elsewhere. "TSV3" matches in "APS,TSV3,", while " TSV3" with a space or "TSV3X" does
        // not.
        AudioBaseTalk baseTalk = null;
        if (!abilityList.contains("TSV3")) {
            RTSPTalkParam rtspTalkParam = new RTSPTalkParam();
            rtspTalkParam.setEncryptType(encryptType);
            // The psk comes from getEncryptKey and is null when the native platForm 2 step fails.
            rtspTalkParam.setPsk(getEncryptKey(platForm, encryptKey, encryptMode, deviceId));
            rtspTalkParam.setUserName(playInfoBean.getDevLoginName());
            rtspTalkParam.setPwd(playInfoBean.getDevLoginPassword());
            RtspExtInfo rtspExtInfo = new RtspExtInfo();
            rtspExtInfo.setDeviceSN(deviceId);
            // A devTalkType of "device" talks on channel 0. Any other value uses the bean's
            // channel, and null throws at equals.
            if (devTalkType.equals("device")) {
                rtspExtInfo.setChannelId(0);
            } else {
                rtspExtInfo.setChannelId(playInfoBean.getChannelId());
            }
            // The talk subtype is taken from bateMode.
            rtspExtInfo.setSubtype(playInfoBean.getBateMode());
            rtspExtInfo.setForceMts(isForceMts(playInfoBean));
            rtspExtInfo.setDeviceType(devTalkType);
            rtspExtInfo.setTalkType(talkType);
            OpenUserInfo openUserInfo = new OpenUserInfo();
            openUserInfo.setSourceType(playInfoBean.getSourceType());
            openUserInfo.setToken(playInfoBean.getUserToken());
            rtspExtInfo.setOpenUserInfo(openUserInfo);
            createRtspPaasInfo(rtspExtInfo, playInfoBean);
            rtspTalkParam.setRtspExtInfo(rtspExtInfo);

            //音频流编码参数
            SuggestDecodeBean audioSuggestDecode = playInfoBean.getAudioSuggestDecode();
            // Talk also passes the sample depth, which camera parameters do not. A depth of 0 or
            // less is not set.
            if (audioSuggestDecode != null) {
                String compression = audioSuggestDecode.getCompression();
                if (!TextUtils.isEmpty(compression)) {
                    //音频编码格式
                    int type = getAudioEncodeTypeCodeByCompression(compression, audioSuggestDecode.getDepth());
                    if (type > -1) {
                        rtspTalkParam.setEncodeType(type);
                    }
                }

                int frequency = audioSuggestDecode.getFrequency();
                if (frequency > 0) {
                    //音频采样率
                    rtspTalkParam.setSampleRate(frequency);
                }

                int depth = audioSuggestDecode.getDepth();
                if (depth > 0) {
                    //音频采样深度
                    rtspTalkParam.setSampleDepth(depth);
                }
            }

            baseTalk = new RTSPTalk(rtspTalkParam);
        } else {
            HttpTalkParam httpTalkParam = new HttpTalkParam();
            // Shared-link talk uses mode 2 (bSharedLinkModeTalk) rather than the video mode 1. The
            // key ends with subIndex for multi-channel beans and channelId otherwise; for example
            // prefix "t", device "D9" and channel 2 give "t+D9+2".
            if (lalDeviceAbility.contains("TSVS")) {
                httpTalkParam.setSharedLinkMode(bSharedLinkModeTalk);//设备对讲
                StringBuffer sb = new StringBuffer(handleKeyPrefix);
                sb.append("+").append(deviceId).append("+");
                DHTraceLogger.INSTANCE.debug("118625", "TSVS sb:" + sb);
                if (playInfoBean.getMultiFlag()) {
                    httpTalkParam.setHandleKey(sb.append(playInfoBean.getSubIndex()).toString());
                } else {
                    httpTalkParam.setHandleKey(sb.append(playInfoBean.getChannelId()).toString());
                }
                DHTraceLogger.INSTANCE.info("视频拉流耗时","视频对讲===HandleKey==="+ httpTalkParam.getHandleKey());
            }
            httpTalkParam.setEncryptType(encryptType);
            httpTalkParam.setPsk(getEncryptKey(platForm, encryptKey, encryptMode, deviceId));
            httpTalkParam.setUserName(playInfoBean.getDevLoginName());
            httpTalkParam.setPwd(playInfoBean.getDevLoginPassword());
            HttpExtInfo httpExtInfo = new HttpExtInfo();
            httpExtInfo.setDeviceSN(deviceId);
            if (devTalkType.equals("device")) {
                httpExtInfo.setChannelId(0);
            } else {
                httpExtInfo.setChannelId(playInfoBean.getChannelId());
            }
            // The HttpTalk is constructed here, and the ext info is filled and attached to
            // httpTalkParam afterwards, at 1432.
            baseTalk = new HttpTalk(httpTalkParam);
            httpExtInfo.setSubType(playInfoBean.getBateMode());
            httpExtInfo.setIsForceMts(isForceMts(playInfoBean));
            httpExtInfo.setDeviceType(devTalkType);
            httpExtInfo.setTalkType(talkType);
            OpenUserInfo openUserInfo = new OpenUserInfo();
            openUserInfo.setSourceType(playInfoBean.getSourceType());
            openUserInfo.setToken(playInfoBean.getUserToken());
            httpExtInfo.setOpenUserInfo(openUserInfo);
            // 是否支持辅码流设置，不支持不给设置
            if (lalDeviceAbility.contains("CheckBox")) {
                httpExtInfo.setAssistStream(true);
            }
            createHttpPaasInfo(httpExtInfo, playInfoBean);
            httpTalkParam.setHttpExtInfo(httpExtInfo);

            //音频流编码参数
            SuggestDecodeBean audioSuggestDecode = playInfoBean.getAudioSuggestDecode();
            // The same audio mapping as the RTSP talk branch: encode type from compression and
            // depth, then positive frequency and depth.
            if (audioSuggestDecode != null) {
                String compression = audioSuggestDecode.getCompression();
                if (!TextUtils.isEmpty(compression)) {
                    //音频编码格式
                    int type = getAudioEncodeTypeCodeByCompression(compression, audioSuggestDecode.getDepth());
                    if (type > -1) {
                        httpTalkParam.setEncodeType(type);
                    }
                }

                int frequency = audioSuggestDecode.getFrequency();
                if (frequency > 0) {
                    //音频采样率
                    httpTalkParam.setSampleRate(frequency);
                }

                int depth = audioSuggestDecode.getDepth();
                if (depth > 0) {
                    //音频采样深度
                    httpTalkParam.setSampleDepth(depth);
                }
            }
        }
        return baseTalk;
    }

    /**
     * 获取时间点所处的索引
     *
     * @param time               时间点
     * @param recordFileInfoList 录像文件列表
     * @return 所处文件索引，未找到返回0
     */
    public static int getFileIndex(int time, List<RecordFileInfo> recordFileInfoList) {
        // Searches half-open ranges [begin, end), unlike the inclusive ranges in the playback
        // loops. For begins/ends 100-200 and 200-300, time 200 gives 1. Time 50 matches nothing
        // and gives 0, the same as a match on the first file.
        int fileIndex = 0;
        long startTime;
        long endTime;
        for (int i = 0; i < recordFileInfoList.size(); i++) {
            RecordFileInfo recordIndexInfo = recordFileInfoList.get(i);
            startTime = recordIndexInfo.getBeginTime();
            endTime = recordIndexInfo.getEndTime();
            if (time >= startTime && time < endTime) {
                fileIndex = i;
                break;
            }
        }
        return fileIndex;
    }

    public static String changeRecordIdToSubRecordId(String recordId) {
        // Java's split keeps a leading empty element and drops trailing ones. So "/a/b/c/001/x"
        // splits into "", "a", "b", "c", "001", "x", and element 4 is "001".
        String[] split = recordId.split("/");
        if (split.length < 5) {
            return recordId;
        }
        // "001" becomes "002", and any other value, including "002", becomes "001". A null
        // recordId throws at split.
        if (split[4].equals("001")) {
            split[4] = "002";
        } else {
            split[4] = "001";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (String str : split) {
            // Empty elements are dropped and each kept element is prefixed with "/". The result
            // therefore always starts with "/" and collapses doubled slashes; "/a/b/c/001/x"
            // becomes "/a/b/c/002/x".
            if (!TextUtils.isEmpty(str)) {
                stringBuilder.append("/").append(str);
            }
        }
        return stringBuilder.toString();
    }

    /*
     * 解密取流地址
     * lalDeviceID:设备ID
     * lalPsk:播放地址的token
     * */
    public static String decryptPlayInfo(String lalDeviceID, String playInfo, String lalPsk) {
        // Returns "" when decryption does not run or reports a negative length. Null arguments
        // throw at isEmpty.
        String realPlayInfo = "";
        DHTraceLogger.INSTANCE.debug("406176", "ConvertUtil === decryptPlayInfo === playInfo:" + playInfo);
        // The decrypt step runs when either the device id or the play info is non-empty.
        if (!lalDeviceID.isEmpty() || !playInfo.isEmpty()) {
            // The output buffer is sized to the input's char count. outLen starts at 0, so if the
            // native call writes no length the result is "".
            byte[] enc = new byte[playInfo.length()];
            int[] outLen = new int[1];

            LCOpenSDK_Crypter.decryptIOTPlayInfo(playInfo, lalDeviceID, lalPsk, enc, outLen);
            if (outLen[0] >= 0){
                // copyOfRange pads with zero bytes if outLen exceeds the buffer. The bytes are
                // decoded with the platform default charset.
                byte[] copyOf = Arrays.copyOfRange(enc, 0, outLen[0]);
                realPlayInfo = new String(copyOf);
            } else {
                DHTraceLogger.INSTANCE.debug("406176", "ConvertUtil === decryptPlayInfo IllegalArgumentException to: " + outLen[0]);
            }
        }
        DHTraceLogger.INSTANCE.debug("406176", "ConvertUtil === decryptPlayInfo === playInfo解密后:" + realPlayInfo);

        return realPlayInfo;
    }

    /**
     * updateSuggestDecode
     *
     * @param playInfoBean   播放实体
     * @param suggestDecode  推荐编码JSONArray
     *                       [{"Video": {"Main": [{"Compression": "H.264","CustomResolutionName": "1920x1080","BitRate": 2048,"FPS": 20}],"Sub": [{"Compression": "H.265","CustomResolutionName": "640x480","BitRate": 512,"FPS": 10}]},"Audio": {"Main": [{"Compression": "PCM","Depth": 16,"Frequency": 8000}],"Sub": [{"Compression": "G711","Depth": 16,"Frequency": 8000}]}}]
     */
    public static void updateSuggestDecode(PlayInfoBean playInfoBean, String suggestDecode) {
        // The raw string is stored before parsing, so it is kept even when the JSON is invalid and
        // the typed beans are left unchanged.
        DHTraceLogger.INSTANCE.debug("406176", "ConvertUtil === updateSuggestDecode === suggestDecode:" + suggestDecode);
        playInfoBean.setSuggestDecode(suggestDecode);

        try {
            // Only the first array element is read. An empty array returns early, and any
            // previously stored video and audio suggestions stay in place.
            JSONArray jsonArray = new JSONArray(suggestDecode);
            if (jsonArray.length() <= 0) {
                return;
            }

            JSONObject suggestDecodeJson = jsonArray.getJSONObject(0);
            //视频
            if (suggestDecodeJson != null && suggestDecodeJson.has("Video")) {
                JSONObject video = suggestDecodeJson.getJSONObject("Video");
                // Only the first "Main" entry is used and "Sub" is ignored. With the documented
                // example, video becomes H.264, "1920x1080", FPS 20, BitRate 2048.
                if (video.has("Main")) {
                    //主码流
                    JSONArray main = video.getJSONArray("Main");
                    if (main.length() > 0) {
                        SuggestDecodeBean videoSuggestDecode = new SuggestDecodeBean();
                        JSONObject mainObject = main.getJSONObject(0);
                        if (mainObject.has("Compression")) {
                            videoSuggestDecode.setCompression(mainObject.getString("Compression"));
                        }

                        if (mainObject.has("CustomResolutionName")) {
                            videoSuggestDecode.setCustomResolutionName(mainObject.getString("CustomResolutionName"));
                        }

                        if (mainObject.has("FPS")) {
                            videoSuggestDecode.setFps(mainObject.getInt("FPS"));
                        }

                        if (mainObject.has("BitRate")) {
                            videoSuggestDecode.setBitRate(mainObject.getInt("BitRate"));
                        }

                        playInfoBean.setVideoSuggestDecode(videoSuggestDecode);
                    }
                }
            }
            //音频
            if (suggestDecodeJson != null && suggestDecodeJson.has("Audio")) {
                JSONObject audio = suggestDecodeJson.getJSONObject("Audio");
                // optJSONArray returns null for a non-array "Main", so a malformed audio section
                // is skipped instead of aborting. The documented example gives PCM, depth 16,
                // frequency 8000.
                if (audio.has("Main") && audio.optJSONArray("Main") != null) {
                    //主码流
                    JSONArray main = audio.getJSONArray("Main");
                    if (main.length() > 0) {
                        SuggestDecodeBean audioSuggestDecode = new SuggestDecodeBean();
                        JSONObject mainObject = main.getJSONObject(0);
                        if (mainObject.has("Compression")) {
                            audioSuggestDecode.setCompression(mainObject.getString("Compression"));
                        }

                        if (mainObject.has("Depth")) {
                            audioSuggestDecode.setDepth(mainObject.getInt("Depth"));
                        }

                        if (mainObject.has("Frequency")) {
                            audioSuggestDecode.setFrequency(mainObject.getInt("Frequency"));
                        }

                        playInfoBean.setAudioSuggestDecode(audioSuggestDecode);
                    }
                }
            }
        } catch (JSONException e) {
            // A parse failure anywhere only logs. Suggestions set before the failure stay on the
            // bean.
            DHTraceLogger.INSTANCE.debug("406176", "ConvertUtil === updateSuggestDecode === 异常:" + e);
        }
    }

    /**
     * getVideoEncodeTypeCodeByCompression
     *
     * @param compression 视频编码格式
     * @return int
     */
    public static int getVideoEncodeTypeCodeByCompression(String compression) {
        // Matching is exact and case-sensitive: "H.264" gives 2, "H.265" gives 12, and anything
        // else, such as "h264" or "H264", gives -1. The callers skip the -1 and never set the
        // encode type.
        int encodeType = -1;//默认不传
        if (compression.equals("H.264")) {
            encodeType = 2;
        } else if (compression.equals("H.265")) {
            encodeType = 12;
        }
        return encodeType;
    }

    /**
     * getAudioEncodeTypeCodeByCompression
     *
     * @param compression 音频编码格式
     * @param depth       音频采样深度
     * @return int
     */
    public static int getAudioEncodeTypeCodeByCompression(String compression, int depth) {
        // Only "G711A", "AAC" and "PCM" at depth 16 or 8 map to codes. "G711" as in the documented
        // Sub example, or PCM at depth 24, gives -1.
        int encodeType = -1;//默认不传

        //音频编码格式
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
     * 分辨率
     *
     * @param customResolutionName 解析格式标识"widthxheight": "1920x1080"
     * @return 宽高，解析失败返回null
     */
    public static Pair<Integer, Integer> getVideoEncodeResolution(String customResolutionName) {
        // "1920x1080" gives (1920, 1080). An uppercase "X", a third part such as "1x2x3", or a
        // non-numeric part such as "axb" all give null, and callers then leave width and height
        // unset.
        Pair<Integer, Integer> pair = null;
        if (!TextUtils.isEmpty(customResolutionName) && customResolutionName.contains("x")) {
            String[] split = customResolutionName.split("x");
            if (split.length == 2) {
                try {
                    int width = Integer.parseInt(split[0]);
                    int height = Integer.parseInt(split[1]);
                    pair = new Pair<>(width, height);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return pair;
    }

    /**
     * Returns true for every bean without reading it, so every RTSP and HTTP ext info and camera
     * param built here is marked force-MTS.
     */
    private static boolean isForceMts(PlayInfoBean playInfoBean) {
        return true;
    }

    /**
     * Returns null for every deviceId, so each refresh block in this class leaves the bean's
     * credentials, token, source type and stream info unchanged.
     */
    public static PlayInfoBean postRefreshPlayPage(String deviceId) {
        return null;
    }
}
