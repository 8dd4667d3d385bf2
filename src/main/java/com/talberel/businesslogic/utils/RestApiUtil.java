/*
 * Converts response beans from the device and record web APIs into the app's entity objects.
 * Device parsing builds a DeviceInfo and converts each channel through parseChannelInfo. It maps
 * the raw catalog string and the numeric or boolean status fields to enums through the small
 * get...State helpers, each of which falls back to a default for values it does not know. Record
 * parsing turns each list response into a new ArrayList by converting it element by element. All
 * methods are static and keep no state, and the single-object parsers return null for null input.
 */
package com.talberel.businesslogic.utils;

import android.text.TextUtils;

import com.talberel.businesslogic.deviceservice.UnBindDeviceInfoLocal;
import com.talberel.entitydefine.ChannelInfo;
import com.talberel.entitydefine.ChannelInfo.ChannelState;
import com.talberel.entitydefine.ChannelInfo.CloudStorageState;
import com.talberel.entitydefine.ChannelInfo.RemindStatus;
import com.talberel.entitydefine.ChannelInfo.ShareState;
import com.talberel.entitydefine.CloudRecordByTokenInfo;
import com.entity.CloudRecordInfo;
import com.talberel.entitydefine.DeviceInfo;
import com.talberel.entitydefine.DeviceInfo.DeviceCatalog;
import com.talberel.entitydefine.DeviceInfo.DeviceState;
import com.entity.LocalRecordInfo;
import com.telberen.client.api.device.lorreno.BindDeviceInfo;
import com.telberen.client.api.device.lorreno.BindDeviceInfo.ResponseData.ChannelsElement;
import com.lorreno.opensdk.api.bean.GetCloudRecords;
import com.lorreno.opensdk.api.bean.QueryCloudRecordByToken;
import com.lorreno.opensdk.api.bean.QueryCloudRecords;
import com.lorreno.opensdk.api.bean.QueryLocalRecords;

import java.util.ArrayList;
import java.util.List;

public class RestApiUtil {
	public final static String TAG = "RestApiUtil";
	/**
	 * Returns null for null input; the channel list is only set when the response lists channels,
	 * so a device with none keeps whatever DeviceInfo defaults to.
	 */
	public static DeviceInfo parseBindDeviceInfo(BindDeviceInfo.ResponseData respDeviceInfo)
	{
		if (respDeviceInfo == null) {
			return null;
		}
		DeviceInfo deviceInfo = new DeviceInfo();
		deviceInfo.setSnCode(respDeviceInfo.deviceId);
		deviceInfo.setName(respDeviceInfo.name);
		deviceInfo.setAbility(respDeviceInfo.ability);
		deviceInfo.setBrand(respDeviceInfo.brand);
		deviceInfo.setCanUpgrade(respDeviceInfo.canBeUpgrade);
		deviceInfo.setCatalog(getDeviceCatalog(respDeviceInfo.deviceCatalog));
		deviceInfo.setMode(respDeviceInfo.deviceModel);
		deviceInfo.setState(getDeviceState(respDeviceInfo.status));
		if (respDeviceInfo.channels != null && respDeviceInfo.channels.size() > 0) 
		{
			List<ChannelInfo> channelList = new ArrayList<ChannelInfo>();
			// A null channel element yields a null entry here, since parseChannelInfo returns null
			// for it and the result is added unchecked.
			for (ChannelsElement info : respDeviceInfo.channels) {
				ChannelInfo channelInfo = parseChannelInfo(info);
				channelList.add(channelInfo);
			}
			// Multi-device means more than one converted channel: a single channel leaves the flag
			// untouched, while two or more set it true.
			if (channelList.size() > 1) {
				deviceInfo.setMultiDevice(true);
			}
			deviceInfo.setChannelList(channelList);
		}
		
		return deviceInfo;
	}
	
	/**
	 * Only the serial, ability and wifi config mode are filled, and the serial comes from the
	 * deviceId argument, not from the response.
	 */
	public static DeviceInfo parseUniDeviceInfo(UnBindDeviceInfoLocal.ResponseData respDeviceInfo,String deviceId)
	{
		if (respDeviceInfo == null) {
			return null;
		}
		DeviceInfo deviceInfo = new DeviceInfo();
		deviceInfo.setSnCode(deviceId);
		deviceInfo.setAbility(respDeviceInfo.ability);
		deviceInfo.setWifiConfigMode(respDeviceInfo.wifiConfigMode);
		return deviceInfo;
	}
	
	public static ChannelInfo parseChannelInfo(ChannelsElement channelsElement)
	{
		if (channelsElement == null) {
			return null;
		}
		ChannelInfo channelInfo = new ChannelInfo();
		channelInfo.setIndex(channelsElement.channelId);
		channelInfo.setName(channelsElement.channelName);
		channelInfo.setState(getChannelState(channelsElement.channelOnline));
		channelInfo.setBackgroudImgURL(channelsElement.channelPicUrl);
		channelInfo.setRemindStatus(getRemindState(channelsElement.alarmStatus));
		channelInfo.setCloudStorageState(getCloudStorageState(channelsElement.csStatus));
		channelInfo.setShareState(getShareState(channelsElement.shareStatus));
		return channelInfo;
	}

	/**
	 * Matching is exact and case-sensitive, so "nvr" or " NVR" give UNKNOWN, as do null, empty and
	 * unlisted strings.
	 */
	public static DeviceCatalog getDeviceCatalog(String baseLine)
	{
		DeviceCatalog catalog = DeviceCatalog.UNKNOWN;
		if (TextUtils.isEmpty(baseLine))
		{
			return catalog;
		}
		
		if ("ARC".equals(baseLine))
		{
			catalog = DeviceCatalog.ARC;
		}
		else if ("NVR".equals(baseLine))
		{
			catalog = DeviceCatalog.NVR;
		}
		else if ("DVR".equals(baseLine))
		{
			catalog = DeviceCatalog.DVR;
		}
		else if ("HCVR".equals(baseLine))
		{
			catalog = DeviceCatalog.HCVR;
		}
		else if ("IPC".equals(baseLine))
		{
			catalog = DeviceCatalog.IPC;
		}
		else if ("SD".equals(baseLine))
		{
			catalog = DeviceCatalog.SD;
		}
		else if ("IHG".equals(baseLine))
		{
			catalog = DeviceCatalog.IHG;
		}
		
		return catalog;
	}
	
	/**
	 * 0 maps to Offline, 1 to Online and 2 to Upgrade; any other code, such as 5 or -1, also falls
	 * back to Offline.
	 */
	public static DeviceState getDeviceState(int status)
	{
		DeviceState state = DeviceState.Offline;
		if (status == 0)
		{
			state = DeviceState.Offline;
		}
		else if (status == 1)
		{
			state = DeviceState.Online;
		}
		else if (status == 2)
		{
			state = DeviceState.Upgrade;
		}
		return state;
	}
	
	public static ChannelState getChannelState(boolean channelOnline)
	{
		ChannelState state = ChannelState.Offline;
		if (channelOnline)
		{
			state = ChannelState.Online;
		}
		else
		{
			state = ChannelState.Offline;
		}
		return state;
	}
	
	/**
	 * Only 1 turns reminders On; 0 and every other value, for example 3, give Off.
	 */
	public static RemindStatus getRemindState(int alarmStatus)
	{
		RemindStatus status = RemindStatus.Off;
		if (alarmStatus == 0) 
		{
			status = RemindStatus.Off;
		}
		else if (alarmStatus == 1)
		{
			status = RemindStatus.On;
		}
		return status; 
	}
	
	/**
	 * true means Shared, and false means Owner.
	 */
	public static ShareState getShareState(boolean shareStatus)
	{
		ShareState state = ShareState.Owner;
		if (shareStatus)
		{
			state = ShareState.Shared;
		}
		else
		{
			state = ShareState.Owner;
		}
		return state;
	}

	/**
	 * -1 maps to NoneOpen, 0 to Fail, 1 to Useing and 2 to Stop; unlisted codes such as 7 fall
	 * back to NoneOpen, the same as -1.
	 */
	public static CloudStorageState getCloudStorageState(int csStatus)
	{
		CloudStorageState cloudStorageState = CloudStorageState.NoneOpen;
		if (csStatus == -1) 
		{
			cloudStorageState = CloudStorageState.NoneOpen;
		}
		else if (csStatus == 0)
		{
			cloudStorageState = CloudStorageState.Fail;
		}
		else if (csStatus == 1)
		{
			cloudStorageState = CloudStorageState.Useing;
		}
		else if (csStatus == 2)
		{
			cloudStorageState = CloudStorageState.Stop;
		}
		return cloudStorageState;
	}
	
	/**
	 * responseData and its records list must be non-null, since both are dereferenced without a
	 * check; the query service only calls this after checking them. Each entry gets the caller's
	 * deviceId, and null elements become null entries.
	 */
	public static List<LocalRecordInfo> parseLocalRecordInfos(QueryLocalRecords.ResponseData responseData,String deviceId)
	{
		List<LocalRecordInfo>localRecordInfos = new ArrayList<LocalRecordInfo>();
		for (QueryLocalRecords.ResponseData.RecordsElement info : responseData.records) {
			LocalRecordInfo localRecordInfo = parseLocalRecordInfo(info, deviceId);
			localRecordInfos.add(localRecordInfo);
		}
		return localRecordInfos;
	}
	
	/**
	 * Same contract as parseLocalRecordInfos: non-null data and records are required, and there is
	 * one output entry per element, in order.
	 */
	public static List<CloudRecordInfo> parseCloudRecordInfos(QueryCloudRecords.ResponseData responseData)
	{
		List<CloudRecordInfo>cloudRecordInfos = new ArrayList<CloudRecordInfo>();
		for (QueryCloudRecords.ResponseData.RecordsElement info : responseData.records) {
			CloudRecordInfo cloudRecordInfo = parseCloudRecordInfo(info);
			cloudRecordInfos.add(cloudRecordInfo);
		}
		return cloudRecordInfos;
	}
	
	/**
	 * Like parseCloudRecordInfos but for the paged response, whose elements go through
	 * parseGetCloudRecordInfo.
	 */
	public static List<CloudRecordInfo> parseGetCloudRecordInfos(GetCloudRecords.ResponseData responseData)
	{
		List<CloudRecordInfo>cloudRecordInfos = new ArrayList<CloudRecordInfo>();
		for (GetCloudRecords.ResponseData.RecordsElement info : responseData.records) {
			CloudRecordInfo cloudRecordInfo = parseGetCloudRecordInfo(info);
			cloudRecordInfos.add(cloudRecordInfo);
		}
		return cloudRecordInfos;
	}
	
	public static LocalRecordInfo parseLocalRecordInfo(QueryLocalRecords.ResponseData.RecordsElement recordsElement,String deviceId)
	{
		if (recordsElement == null) {
			return null;
		}
		LocalRecordInfo info = new LocalRecordInfo();
		info.setDeviceId(deviceId);
		info.setChannelId(recordsElement.channelID);
		info.setBeginTime(recordsElement.beginTime);
		info.setEndTime(recordsElement.endTime);
		info.setRecordId(recordsElement.recordId);
		// The cast narrows the length to int, so a length beyond the int range does not keep its
		// value.
		info.setFileLength((int)recordsElement.fileLength);
		info.setType(recordsElement.type);
		return info;
	}
	
	/**
	 * Copies each field of the token lookup response one to one; null input returns null.
	 */
	public static CloudRecordByTokenInfo parseCloudRecordByTokenInfo(QueryCloudRecordByToken.ResponseData info)
	{
		if (info == null) {
			return null;
		}
		CloudRecordByTokenInfo record = new CloudRecordByTokenInfo();
		record.setRegion(info.region);
		record.setRecordId(info.recordId);
		record.setRecordRegionId(info.recordRegionId);
		record.setRecordPath(info.recordPath);
		record.setThumbUrl(info.thumbUrl);
		record.setLocalEndTime(info.localEndTime);
		record.setEncryptMode(info.encryptMode);
		record.setLocalBeginTime(info.localBeginTime);
		record.setSize(info.size);
		return record;
	}
	/**
	 * Unlike the local parser, the device id comes from each element rather than from the caller,
	 * and the encryption mode, size and thumbnail URL are copied as well.
	 */
	public static CloudRecordInfo parseCloudRecordInfo(QueryCloudRecords.ResponseData.RecordsElement recordsElement)
	{
		if (recordsElement == null) {
			return null;
		}
		CloudRecordInfo info = new CloudRecordInfo();
		info.setDeviceId(recordsElement.deviceId);
		info.setChannelId(recordsElement.channelId);
		info.setBeginTime(recordsElement.beginTime);
		info.setEndTime(recordsElement.endTime);
		info.setRecordId(recordsElement.recordId);
		info.setEncryptMode(recordsElement.encryptMode);
		info.setSize(recordsElement.size);
		info.setThumbUrl(recordsElement.thumbUrl);
		return info;
	}
	
	public static CloudRecordInfo parseGetCloudRecordInfo(GetCloudRecords.ResponseData.RecordsElement recordsElement)
	{
		if (recordsElement == null) {
			return null;
		}
		CloudRecordInfo info = new CloudRecordInfo();
		info.setDeviceId(recordsElement.deviceId);
		info.setChannelId(recordsElement.channelId);
		info.setBeginTime(recordsElement.beginTime);
		info.setEndTime(recordsElement.endTime);
		info.setRecordId(recordsElement.recordId);
		info.setEncryptMode(recordsElement.encryptMode);
		// Here size is turned into a String before it is stored, so a size of 2048 is stored as
		// "2048"; parseCloudRecordInfo passes its size through as is.
		info.setSize(String.valueOf(recordsElement.size));
		info.setThumbUrl(recordsElement.thumbUrl);
		return info;
	}
}
