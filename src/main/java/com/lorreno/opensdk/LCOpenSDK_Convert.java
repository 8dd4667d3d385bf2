/*
 * Owns one native media-convert handle. It is created in the constructor and passed with every
 * call, so each instance converts independently. The put methods push raw bytes into that handle,
 * and the start and stop methods drive a conversion into the chosen LCOpenSDK_ConvertType. The
 * handle is released only in finalize().
 */
package com.lorreno.opensdk;

import com.lorreno.common.convert.MediaConvert;

public class LCOpenSDK_Convert
{
	public static final String TAG = "LCOpenSDK_Convert";

	private long mHandle = 0;

	/**
	 * Stays -1 until setIndex runs. It is held locally, so getIndex needs no native call.
	 */
	private int mIndex = -1;

	public LCOpenSDK_Convert()
	{
		mHandle = MediaConvert.createObject();
	}

	public int getIndex()
	{
		return mIndex;
	}

	public int getRemainEncodeData()
	{
		return MediaConvert.getRemainEncodeData(mHandle);
	}

	public int putData(byte[] rawData, int len)
	{
		return MediaConvert.putData(rawData, len, mHandle);
	}

	public int putDataEx(byte[] rawData, int len, String puheadSn)
	{
		return MediaConvert.putDataEx(rawData, len, puheadSn, mHandle);
	}

	public int putDataWithFramerate(byte[] rawData, int len, int framerate)
	{
		return MediaConvert.putDataWithFramerate(rawData, len, framerate, mHandle);
	}

	public int putDataWithOsdOpt(byte[] rawData, int len, LCOpenSDK_ConvertOsdInfo osdInfo)
	{
		return MediaConvert.putDataWithOsdOpt(rawData, len, osdInfo, mHandle);
	}

	public void setIndex(int i)
	{
		mIndex = i;
		MediaConvert.setIndex(mIndex, mHandle);
	}

	public void setListener(LCOpenSDK_ConvertListener listener)
	{
		MediaConvert.setListener(listener, mHandle);
	}

	public int startConvert(String in, String out, LCOpenSDK_ConvertType type)
	{
		return MediaConvert.startConvert(in, out, type.getConvertType(), mHandle);
	}

	public int startConvertReal(String file, LCOpenSDK_ConvertType type, int filePrefix)
	{
		// This overload passes the literal "UNKNOWN" as the vin, while the next overload takes it
		// from the caller. Unlike startConvert, both overloads pass the type first.
		return MediaConvert.startConvertReal(type.getConvertType(), file, filePrefix, "UNKNOWN", mHandle);
	}

	public int startConvertReal(String path, LCOpenSDK_ConvertType type, int filePrefix, String vin)
	{
		return MediaConvert.startConvertReal(type.getConvertType(), path, filePrefix, vin, mHandle);
	}

	public int stopConvert()
	{
		return MediaConvert.stopConvert(mHandle);
	}

	@Override
	protected void finalize() throws Throwable
	{
		super.finalize();
		// The native object is freed only when the garbage collector finalizes this instance, so
		// it can outlive the last use by an unbounded time.
		MediaConvert.destroyObject(mHandle);
	}
}
