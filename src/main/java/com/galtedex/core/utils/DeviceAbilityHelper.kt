/*
 * Answers yes/no questions about what a device or its channel can do, using integer type and
 * access-source codes and comma-separated ability strings. Most ability checks split the string on
 * "," and match whole tokens. A few (supportCallTalk, supportCheckBox, supportLHTS, supportSMD,
 * supportAI) search the raw string instead, so a name that appears inside a longer token also
 * matches. Every check that takes an ability string returns false when that string is null, and
 * the two-string checks return false if either one is null. The object keeps no state, so calls
 * can come in any order; supportZoomFocusDev and supportZoomFocusChannel reuse supportPTAndPTZ.
 */
package com.galtedex.core.utils

import com.ralrevel.constant.AccessSource
import com.ralrevel.constant.ChannelAbility
import com.ralrevel.constant.DevAbility
import com.ralrevel.constant.DevType
import com.ralrevel.constant.SharePermissionsType
import com.ralrevel.constant.VideoSubDevType

object DeviceAbilityHelper {

    /**
     * True only for a video device whose sub type is NVR, HCVR, DVR, EVS or IVSS. For example, a
     * video device with sub type IPC returns false, and so does a null sub type.
     */
    fun isDeviceAndChannels(devType: Int?, devSubType: Int?): Boolean {
        return when {
            // A non-video type always returns false, whatever the sub type, and a null type is
            // never equal to DevType.video.
            devType != DevType.video -> false
            //整体算二级通道，设备下有通道
            devSubType == VideoSubDevType.NVR -> true
            devSubType == VideoSubDevType.HCVR -> true
            devSubType == VideoSubDevType.DVR -> true
            devSubType == VideoSubDevType.EVS -> true
            devSubType == VideoSubDevType.IVSS -> true
            else -> false
        }
    }

    /**
     * 是否是 SmartPSS
     */
    fun isSmartPss(accessSource: Int?): Boolean {
        return accessSource == AccessSource.smartPss
    }

    /**
     * 卡片界面是否独立显示流量管理按钮
     */
    fun isShowFlowALone(support4G: Boolean?): Boolean {
        // A null or false flag both give false; only an explicit true shows the separate button.
        return support4G == true
    }

    /**
     * 能力集：是否支持云录
     */
    fun isSupportCloud(ability: String?): Boolean {
        if (ability == null) {
            return false
        }
        // The split does no trimming. "Talk, CloudStorage" yields the token " CloudStorage", which
        // does not match. An empty string yields the single token "", so the result is false.
        return ability.split(",").contains("CloudStorage")
    }

    /**
     * 能力集：是否支持PT 和 PTZ
     */
    @JvmStatic
    fun supportPTAndPTZ(ability: String?): Boolean {
        if (ability == null) {
            return false
        }
        val list = ability.split(",")
        // True if any of the five tokens is present. This is the union of supportPT and supportPTZ
        // below.
        return list.contains(ChannelAbility.PT)
                || list.contains(ChannelAbility.PT1)
                || list.contains(ChannelAbility.PT2)
                || list.contains(ChannelAbility.PTZ)
                || list.contains(ChannelAbility.PTZ1)
    }

    /**
     * 能力集：是否支持PTZ
     */
    @JvmStatic
    fun supportPTZ(ability: String?): Boolean {
        if (ability == null) {
            return false
        }
        val list = ability.split(",")
        // Only the two zoom-capable variants count. A string carrying only PT, PT1 or PT2 returns
        // false here but true in supportPT.
        return list.contains(ChannelAbility.PTZ) || list.contains(ChannelAbility.PTZ1)
    }

    /**
     * 能力集：是否支持PT
     */
    @JvmStatic
    fun supportPT(ability: String?): Boolean {
        if (ability == null) {
            return false
        }
        val list = ability.split(",")
        return list.contains(ChannelAbility.PT)
                || list.contains(ChannelAbility.PT1)
                || list.contains(ChannelAbility.PT2)
    }

    /**
     * 能力集：是否支持光学变倍调焦
     */
    @JvmStatic
    fun hasZoomFocus(ability: String?): Boolean {
        if (ability == null) {
            return false
        }
        return ability.split(",").contains(ChannelAbility.ZoomFocus)
    }

    /**
     * 设置：设备集是否支持预置点
     */
    @JvmStatic
    fun supportCollectionPoint(ability: String?): Boolean {
        if (ability == null) {
            return false
        }
        val list = ability.split(",")
        // Either token alone is enough, so "Preset" by itself returns true.
        return list.contains("CollectionPoint") || list.contains("Preset")
    }

    /**
     * 设置：通道集是否支持 Preset + Tour + SBPD (巡航)
     */
    @JvmStatic
    fun supportCruise(ability: String?): Boolean {
        if (ability == null) {
            return false
        }
        val list = ability.split(",")
        // All three tokens are required. "Preset,Tour" returns false, while "Preset,Tour,SBPD"
        // returns true.
        return list.contains("Preset")
                && list.contains("Tour")
                && list.contains("SBPD")
    }

    /**
     * 隐私遮盖
     */
    @JvmStatic
    fun supportPrivacy(ability: String?): Boolean {
        if (ability == null) {
            return false
        }
        return ability.split(",").contains(ChannelAbility.CloseCamera)
    }

    /**
     * 是否支持 VQS
     */
    @JvmStatic
    fun supportVQS(ability: String?): Boolean {
        if (ability == null) {
            return false
        }
        return ability.split(",").contains("VQS")
    }

    /**
     * 对讲
     */
    @JvmStatic
    fun supportAudioTalk(
        accessSource: Int?,
        ability: String?,
        channelAbility: String?,
        isMulChannel: Boolean?
    ): Boolean {
        if (ability == null) {
            return false
        }
        if (channelAbility == null) {
            return false
        }

        // Multi-channel devices are matched on AudioTalkV1 instead of AudioTalk. A device that
        // advertises only AudioTalk is therefore not talk-capable when isMulChannel is true.
        val audioTalkStr = if (isMulChannel == true) {
            ChannelAbility.AudioTalkV1
        } else {
            ChannelAbility.AudioTalk
        }

        // SmartPSS access returns true without reading the strings. This happens only after both
        // strings have passed the null checks above, so SmartPSS with a null channelAbility still
        // returns false.
        return (accessSource == AccessSource.smartPss) || ability.split(",")
            .contains(audioTalkStr) || channelAbility.split(",").contains(audioTalkStr)
    }

    /**
     * 白光灯
     */
    @JvmStatic
    fun supportWhiteLight(ability: String?, channelAbility: String?): Boolean {
        if (ability == null) {
            return false
        }
        if (channelAbility == null) {
            return false
        }
        val list = ability.split(",")
        val channelList = channelAbility.split(",")
        // Four combinations are accepted: either token, found in either the device string or the
        // channel string.
        return list.contains(ChannelAbility.WhiteLight)
                || list.contains(ChannelAbility.ChnWhiteLight)
                || channelList.contains(ChannelAbility.WhiteLight)
                || channelList.contains(ChannelAbility.ChnWhiteLight)
    }

    /**
     * 白光灯，只在通道中判断
     */
    fun supportChannelWhiteLight(channelAbility: String?): Boolean {
        if (channelAbility == null) {
            return false
        }
        val channelList = channelAbility.split(",")
        // Only the channel string and only the WhiteLight token are checked; ChnWhiteLight is not
        // accepted here, unlike supportWhiteLight.
        return channelList.contains(ChannelAbility.WhiteLight)
    }

    @JvmStatic
    fun supportChannelSiren(ability: String?): Boolean {
        if (ability == null) {
            return false
        }
        val list = ability.split(",")
        // Checks Siren alone. supportSiren below also accepts ChnSiren.
        return list.contains(ChannelAbility.Siren)
    }

    /**
     * 设备是否支持警笛
     */
    @JvmStatic
    fun supportSiren(ability: String?): Boolean {
        if (ability == null) {
            return false
        }
        val list = ability.split(",")
        return list.contains(ChannelAbility.Siren) || list.contains(ChannelAbility.ChnSiren)
    }

    /**
     * 一键拨号
     */
    @JvmStatic
    fun supportCallApp(ability: String?): Boolean {
        if (ability == null) {
            return false
        }
        return ability.split(",").contains(ChannelAbility.CallApp)
    }

    /**
     * 来电提醒
     */
    @JvmStatic
    fun supportCallSetting(ability: String?): Boolean {
        if (ability == null) {
            return false
        }
        val list = ability.split(",")
        return list.contains(ChannelAbility.CallDeviceToApp)
                || list.contains(ChannelAbility.CallDevice)
                || list.contains(ChannelAbility.CallWechat)
    }

    /**
     * 对讲
     */
    @JvmStatic
    fun supportCallTalk(ability: String?): Boolean {
        if (ability == null) {
            return false
        }
        // Searches the raw string without splitting, so the CallTalk name matches anywhere,
        // including inside a longer token.
        return ability.contains(SharePermissionsType.CallTalk)
    }

    /**
     * 能力集：是否支持云台（PTZ） 或PT  +光学变倍调焦
     */
    @JvmStatic
    fun supportZoomPTZ(ability: String?): Boolean {
        if (ability == null) {
            return false
        }
        val list = ability.split(",")
        val csPTZ = list.contains(ChannelAbility.PTZ)
        val csZoomFocus = list.contains(ChannelAbility.ZoomFocus)
        val csPT = list.contains(ChannelAbility.PT)
                || list.contains(ChannelAbility.PT1)
                || list.contains(ChannelAbility.PT2)
        val csPTZ1 = list.contains(ChannelAbility.PTZ1)
        // PTZ or PTZ1 alone is enough, but a PT variant needs ZoomFocus too. "PT1,ZoomFocus"
        // returns true; "PT1" returns false.
        return csPTZ
                || (csZoomFocus && csPT)
                || (csPTZ1)
    }

    /**
     * 是否支持人形精准跟随
     */
    @JvmStatic
    fun supportCheckBox(ability: String?): Boolean {
        if (ability == null) {
            return false
        }
        // Substring search on the unsplit string, unlike the token matching used by most checks
        // here.
        return ability.contains(ChannelAbility.checkBox)
    }

    /**
     * 是否支持 TSVS
     */
    @JvmStatic
    fun supportTSVS(ability: String?): Boolean {
        if (ability == null) {
            return false
        }
        return ability.split(",").contains("TSVS")
    }

    /**
     * 是否支持 TSVS / TSV1 / TSV2 任一项
     */
    @JvmStatic
    fun supportTSV(ability: String?): Boolean {
        if (ability == null) {
            return false
        }
        val list = ability.split(",")
        // Any one of the three versions is enough; supportTSVS accepts only the first.
        return list.contains("TSVS") || list.contains("TSV1") || list.contains("TSV2")
    }

    /**
     * 睡眠模式
     */
    @JvmStatic
    fun supportDormant(ability: String?): Boolean {
        if (ability == null) {
            return false
        }
        return ability.split(",").contains("Dormant")
    }

    /**
     * 能力集中是否包含 LHTS
     */
    @JvmStatic
    fun supportLHTS(ability: String?): Boolean {
        if (ability == null) {
            return false
        }
        // Substring search, so LHTS found inside a longer token still counts.
        return ability.contains("LHTS")
    }


    /**
     * 是否支持 TSVO
     */
    @JvmStatic
    fun supportTSVO(ability: String?): Boolean {
        if (ability == null) {
            return false
        }
        return ability.split(",").contains("TSVO")
    }

    /**
     * 能力集：是否支持变倍调焦不支持云台（PTZ PT）返回true
     */
    @JvmStatic
    fun supportZoomFocusDev(ability: String?): Boolean {
        if (ability == null) {
            return false
        }
        val csZoomFocus = ability.split(",").contains(ChannelAbility.ZoomFocus)
        // The string is split a second time inside supportPTAndPTZ. "ZoomFocus" returns true;
        // "ZoomFocus,PT" returns false because any pan/tilt token cancels the result.
        val csPT = supportPTAndPTZ(ability)
        return (csZoomFocus && !csPT)
    }


    /**
     * 能力集：是否支持变倍调焦不支持云台（PTZ PT）返回true
     */
    @JvmStatic
    fun supportZoomFocusChannel(channelAbility: String?): Boolean {
        if (channelAbility == null) {
            return false
        }
        val csZoomFocus = channelAbility.split(",").contains(ChannelAbility.ZoomFocus)
        val csPT = supportPTAndPTZ(channelAbility)
        // Same rule as supportZoomFocusDev, applied to the channel string only.
        return (csZoomFocus && !csPT)
    }

    /**
     * 是否是IPC
     */
    @JvmStatic
    fun isIPC(devType: Int?, videoSubDevType: Int?): Boolean {
        // Both codes must match. A video device with a null sub type returns false.
        return devType == DevType.video
                && videoSubDevType == VideoSubDevType.IPC
    }

    /**
     * 是否支持移动侦测
     */
    @JvmStatic
    fun supportSMD(channelAbility: String?): Boolean {
        if (channelAbility == null) {
            return false
        }
        // Searches the whole raw string for each name rather than matching split tokens.
        return channelAbility.contains("SMDH")
                || channelAbility.contains("SMDV")
                || channelAbility.contains("SMDA")
    }

    /**
     * AI 侦测
     */
    @JvmStatic
    fun supportAI(channelAbility: String?): Boolean {
        if (channelAbility == null) {
            return false
        }
        // Any one of the three names counts, found by substring search on the unsplit string.
        return channelAbility.contains("AiHuman")
                || channelAbility.contains("AiCar")
                || channelAbility.contains("ANIMAL")
    }

    /**
     * 云台校准：设备或通道能力集需同时支持校准（PTZReset）
     * 和 PTZ 或 PT1
     */
    @JvmStatic
    fun supportPTZReset(ability: String?, channelAbility: String?): Boolean {
        if (ability == null) {
            return false
        }
        if (channelAbility == null) {
            return false
        }
        val list = ability.split(",")
        val channelList = channelAbility.split(",")
        val reset = list.contains(ChannelAbility.PTZReset)
        val ptz = list.contains(ChannelAbility.PTZ)
        val pt = list.contains(ChannelAbility.PT1)

        val channelReset = channelList.contains(ChannelAbility.PTZReset)
        val channelPtz = channelList.contains(ChannelAbility.PTZ)
        val channelPt = channelList.contains(ChannelAbility.PT1)

        // The reset token and the PTZ/PT1 token must appear in the same string. PTZReset in the
        // device string plus PTZ only in the channel string returns false. PT and PT2 are not
        // accepted here.
        return (reset && ptz) || (reset && pt) || (channelReset && channelPtz) || (channelReset && channelPt)
    }

    /**
     * 是否是分享设备
     */
    @JvmStatic
    fun isShareDevice(accessSource: Int?): Boolean {
        return accessSource == AccessSource.shareDevice
    }

    /**
     * 是否RTSV1
     */
    @JvmStatic
    fun isP2PRTSV1(ability: String?): Boolean {
        if (ability == null) {
            return false
        }
        // RTSV1 and RTSV2 are checked independently, so one string can satisfy both isP2PRTSV1 and
        // isP2PRTSV2.
        return ability.split(",").contains("RTSV1")
    }

    /**
     * 是否RTSV2
     */
    @JvmStatic
    fun isP2PRTSV2(ability: String?): Boolean {
        if (ability == null) {
            return false
        }
        return ability.split(",").contains("RTSV2")
    }


    /**
     * 是否是多摄设备
     */
    @JvmStatic
    fun isMultiCameraDevice(ability: String?): Boolean {
        if (ability == null) {
            return false
        }
        return ability.split(",").contains("MultiFlag")
    }


    /**
     * 设置 -> 休眠切换 -> 传传感器距离(经纬度)
     *
     */
    @JvmStatic
    fun supportDormantLocation(ability: String?): Boolean {
        if (ability == null) {
            return false
        }
        return ability.split(",").contains(DevAbility.DORMANT_LOCATION)
    }


    /**
     * 是否支持 TCM
     */
    @JvmStatic
    fun supportTCM(ability: String?): Boolean {
        if (ability == null) {
            return false
        }
        return ability.split(",").contains(DevAbility.TCM)
    }

    /**
     * 是否支持录像查询
     */
    @JvmStatic
    fun supportRecordType(ability: String?): Boolean {
        if (ability == null) {
            return false
        }
        val list = ability.split(",")
        val csRecordTypeQuery = list.contains(DevAbility.RecordTypeQuery)
        val csRecordMutiEventQuery = list.contains(DevAbility.RecordMutiEventQuery)
        // Both query tokens must be present; either one alone returns false.
        return csRecordTypeQuery && csRecordMutiEventQuery
    }


    /**
     * 是否支持鸿盾设备
     */
    @JvmStatic
    fun supportHongDun(ability: String?): Boolean {
        if (ability == null) {
            return false
        }
        return ability.split(",").contains(DevAbility.HARMONY_OS)
    }

    /**
     * 是否支持TF卡诊断
     */
    @JvmStatic
    fun supportCheckSDCard(ability: String?): Boolean {
        if (ability == null) {
            return false
        }
        return ability.split(",").contains(DevAbility.SDKCARD_DC)
    }

}
