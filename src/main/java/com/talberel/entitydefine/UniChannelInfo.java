/*
 * Describes one channel of a device: its name, number, owning device serial and uuid, connection
 * token, online, storage and flip states, sharing state and an ability string. Most members are
 * plain getters and setters. hasAbility is the only method that computes anything; it tests the
 * stored ability text for an Abilitys name defined in UniDeviceInfo. The uuid written by setUuid
 * is a field inherited from the superclass and is distinct from deviceUuid.
 */
package com.talberel.entitydefine;

import android.text.TextUtils;

/**
 * @description : 定义不同设备的（目前分支）
 */
public class UniChannelInfo extends DataInfo {
    public static enum ChannelState {
        Online,// 在线
        Offline,// 离线
        Upgrade;//设备升级
    }

    public static enum SdcardStatus {
        Exception,// 异常
        Nor,//正常
        Nocard,//无卡
        Initing;//正在初始化
    }

    public static enum CloudStorageState {
        NoneOpen, // 未开通云存储。
        Fail, // 云存储异常
        Useing, // 正在使用。
        Stop;
    }

    public static enum OverturnStatus {
        None, // 没有设置
        Reverse, // 水平翻转
        Normal;
    }

    public static enum ShareToState {
        Both,//共享给别人又共享给你你同时再共享
        Shared,//被别人共享
        Authoritied,//已经共享给别人
        Owner;//被共享给你
    }

    private String name; // 通道名称。

    private String deviceSnCode; // 属于哪个设备

    private String deviceUuid;

    private String token; // 用户所在网络无法连接设备通道，使用此token连接设备通道

    private int encrypt; // 通道的加密设置

    private int index; // 通道号

    /**
     * This int is kept beside shareToState and isShare; the three are set independently, and no
     * method here derives one from another.
     */
    private int shareState;

    private ChannelState state; // 通道在线状态

    private ShareToState shareToState; // 权限,是自己端的通道还是共享分享出去的通道

    private SdcardStatus sdcardStatus; // SD 卡的状态。

    private CloudStorageState cloudStorageState; // 云存储的状态。

    private boolean isShare=false;

    /**
     * Defaults to None, unlike the other state enums here, which stay null until they are set.
     */
    private OverturnStatus overturnStatus = OverturnStatus.None; // 翻转状态

    private String mAbility; //功能

    private String backgroudImgURL; //监控通道的背景图片的URL，需要先看有没有图片，没有图片的话，再利用视频流来获取视频

    /**
     * Stays zero until set. The accessors document the value in microseconds, so a millisecond
     * clock value must be multiplied by 1000 before the two are compared.
     */
    private long publicExpire = 0;

    public ShareToState getShareToState() {
        return shareToState;
    }

    public void setShareToState(ShareToState shareToState) {
        this.shareToState = shareToState;
    }

    public int getShareState() {
        return shareState;
    }

    public void setShareState(int shareState) {
        this.shareState = shareState;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ChannelState getState() {
        return state;
    }

    public void setState(ChannelState state) {
        this.state = state;
    }

    public String getBackgroudImgURL() {
        return backgroudImgURL;
    }

    public void setBackgroudImgURL(String backgroudImgURL) {
        this.backgroudImgURL = backgroudImgURL;
    }

    public void setDeviceSnCode(String deviceSnCode) {
        this.deviceSnCode = deviceSnCode;

    }

    public String getDeviceSnCode() {
        return deviceSnCode;
    }

    /**
     * 判断通道能力。
     */
    public boolean hasAbility(UniDeviceInfo.Abilitys ability) {
        // TextUtils.isEmpty covers both null and "", so a channel whose abilities were never set
        // reports no abilities instead of throwing.
        if (TextUtils.isEmpty(mAbility)) {
            return false;
        }

        // This is a plain substring test, so a name matches anywhere in the text, including inside
        // a longer word. For example, with text "AlarmMD,PTZ", MD is found because it appears
        // within AlarmMD.
        return mAbility.contains(ability.name());
    }

    public void setAbility(String ability) {
        this.mAbility = ability;
    }

    public int getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(int encrypt) {
        this.encrypt = encrypt;
    }

    public SdcardStatus getSdcardStatus() {
        return sdcardStatus;
    }

    public void setSdcardStatus(SdcardStatus sdcardStatus) {
        this.sdcardStatus = sdcardStatus;
    }

    public OverturnStatus getOverturnStatus() {
        return overturnStatus;
    }

    public void setOverturnStatus(OverturnStatus overturnStatus) {
        this.overturnStatus = overturnStatus;
    }

    public CloudStorageState getCloudStorageState() {
        return cloudStorageState;
    }

    public void setCloudStorageState(CloudStorageState cloudStorageState) {
        this.cloudStorageState = cloudStorageState;
    }

    public boolean isShare() {
        return isShare;
    }

    public void setShare(boolean share) {
        isShare = share;
    }

    /**
     * 获取P2P 临时分享token 的过期时间戳
     * @return 微秒数
     */
    public long getPublicExpire() {
        return publicExpire;
    }

    /**
     * 设置P2P 分享token 的过期时间戳（微秒数）
     */
    public void setPublicExpire(long publicExpire) {
        this.publicExpire = publicExpire;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * deviceUuid is this class's own field, separate from the inherited uuid that setUuid writes,
     * so setting one leaves the other unchanged.
     */
    public String getDeviceUuid() {
        return deviceUuid;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public void setUuid(String uuid){
        this.uuid = uuid;
    }
}
