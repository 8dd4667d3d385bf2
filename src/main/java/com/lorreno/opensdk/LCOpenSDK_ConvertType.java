package com.lorreno.opensdk;

/**
 * The numeric codes are sent to the native converter and must match its table.
 */
public enum LCOpenSDK_ConvertType
{
	ConvertDAV(0), // DAV格式
	ConvertMP4(1), // mp4
	ConvertAVI(2), // avi视频格式
	ConvertASF(3), // ASF视频格式
	ConvertFLV(4), // FLV视频格式
	ConvertMOV(5), // Apple视频格式
	ConvertMP464(6), // MP4-64bit版本
	ConvertMOV64(7), // MOV-64bit版本
	ConvertMP4NoSeek(8), // MP4-不可随机写
	ConvertWAV(9), // 音频格式=<WAV格式>
	ConvertTS(10), // TS格式
	ConvertPS(11), // PS格式
	ConvertJPEG(12), // JPEG 图片
	ConvertOrgWithOSD(13), // 视频抓拍带OSD
	ConvertMP4WithOSD(14),
	ConvertMP4AutoDetect(15);

	private int convertType;

	LCOpenSDK_ConvertType(int type)
	{
		convertType = type;
	}

	public int getConvertType()
	{
		return convertType;
	}

	/**
	 * Changes the code on the shared enum constant, which affects every user of that constant in
	 * the process.
	 */
	public void setConvertType(int type)
	{
		convertType = type;
	}
}
