/*
 * Implements the record queries by forwarding each call to the shared ICivilProtocol and turning
 * its response into entity objects through RestApiUtil. One instance exists, created by the nested
 * holder class on the first getInstance call, and it reaches the protocol through
 * getCivilProtocal, which fetches it once and caches it. Every method applies the same response
 * checks: a null response or null data throws BusinessException(9). A list query whose records are
 * null or empty returns null rather than an empty list, so callers must handle null.
 */
package com.talberel.businesslogic.records;

import com.android.business.exception.BusinessException;
import com.talberel.businesslogic.civil.CivilProtocolImpl;
import com.talberel.businesslogic.civil.ICivilProtocol;
import com.talberel.businesslogic.utils.RestApiUtil;
import com.talberel.entitydefine.CloudRecordByTokenInfo;
import com.entity.CloudRecordInfo;
import com.entity.LocalRecordInfo;
import com.lorreno.opensdk.api.bean.GetCloudRecords;
import com.lorreno.opensdk.api.bean.QueryCloudRecordBitmap;
import com.lorreno.opensdk.api.bean.QueryCloudRecordByToken;
import com.lorreno.opensdk.api.bean.QueryCloudRecords;
import com.lorreno.opensdk.api.bean.QueryLocalRecordBitmap;
import com.lorreno.opensdk.api.bean.QueryLocalRecords;

import java.util.List;

public class QueryRecordServiceImpl implements IQueryRecordsService{
	
	/**
	 * Holder class: the JVM initialises it, and so builds the instance, only when getInstance
	 * first reads the field, and class initialisation runs once even under concurrent calls.
	 */
	private static class Instance {
		static QueryRecordServiceImpl instance = new QueryRecordServiceImpl();
	}
	
	public static IQueryRecordsService getInstance() {
		return Instance.instance;
	} 
	
	private QueryRecordServiceImpl()
	{
		
	}
	
	/**
	 * Marked volatile so that a thread which sees a non-null value also sees it fully published by
	 * the double-checked locking below.
	 */
	private volatile ICivilProtocol civilProtocol;
	/**
	 * Double-checked locking: the unlocked test skips the lock once the field is set, and the
	 * second test inside the lock stops two threads that both saw null from assigning it twice.
	 */
	private ICivilProtocol getCivilProtocal() {
		if (civilProtocol == null)
		{
			synchronized (QueryRecordServiceImpl.class) {
				if (civilProtocol == null)
					civilProtocol = CivilProtocolImpl.getInstance();
			}
		}
		return civilProtocol;
	}
	
	
	@Override
	public List<LocalRecordInfo> queryLocalRecords(String userToken,
			String recordId, String begin, String end, String fileType,
			String deviceID) throws BusinessException {
		QueryLocalRecords.Response rsp = getCivilProtocal().queryLocalRecords(userToken, recordId, begin, end, fileType, deviceID);
		if ((rsp == null) || (rsp.data == null)) {
			throw new BusinessException(9);
		}
		// An empty result yields null, not an empty list; the proxy then reports it the same way
		// as a failure.
		if (rsp.data.records == null || rsp.data.records.size() == 0) {
			return null;
		}
		return RestApiUtil.parseLocalRecordInfos(rsp.data, deviceID);
	}

	@Override
	public CloudRecordByTokenInfo queryCloudRecordByToken(String userToken,
			String Id, String regionRecordId) throws BusinessException {
		QueryCloudRecordByToken.Response rsp = getCivilProtocal().queryCloudRecordByToken(userToken, Id, regionRecordId);
		if ((rsp == null) || (rsp.data == null)) {
			throw new BusinessException(9);
		}
		
		return RestApiUtil.parseCloudRecordByTokenInfo(rsp.data);
	}

	@Override
	public List<CloudRecordInfo> queryCloudRecords(String userToken,
			String recordId, String begin, String end, String fileType,
			String deviceID) throws BusinessException {
		QueryCloudRecords.Response rsp = getCivilProtocal().queryCloudRecords(userToken, recordId, begin, end, fileType, deviceID);
		if ((rsp == null) || (rsp.data == null)) {
			throw new BusinessException(9);
		}
		if (rsp.data.records == null || rsp.data.records.size() == 0) {
			return null;
		}
		return RestApiUtil.parseCloudRecordInfos(rsp.data);
	}

	@Override
	public String queryLocalRecordBitmap(String userToken, String recordID,
			String deviceID, int iYear, int iMonth) throws BusinessException {
		QueryLocalRecordBitmap.Response rsp = getCivilProtocal().queryLocalRecordBitmap(userToken, recordID, deviceID, iYear, iMonth);
		if ((rsp == null) || (rsp.data == null)) {
			throw new BusinessException(9);
		}
		// The bitmap string is returned as received and may be null if the response carried none.
		return rsp.data.bitmap;
	}

	@Override
	public String queryCloudRecordBitmap(String userToken, String recordID,
			String deviceID, int iYear, int iMonth) throws BusinessException {
		QueryCloudRecordBitmap.Response rsp = getCivilProtocal().queryCloudRecordBitmap(userToken, recordID, deviceID, iYear, iMonth);
		if ((rsp == null) || (rsp.data == null)) {
			throw new BusinessException(9);
		}
		return rsp.data.bitmap;
	}

	@Override
	public List<CloudRecordInfo> getCloudRecords(String userToken,
			String recordId, String begin, String end, String fileType,
			int offset) throws BusinessException {
		GetCloudRecords.Response rsp = getCivilProtocal().getCloudRecords(userToken, recordId, begin, end, fileType, offset);
		if ((rsp == null) || (rsp.data == null)) {
			throw new BusinessException(9);
		}
		if (rsp.data.records == null || rsp.data.records.size() == 0) {
			return null;
		}
		return RestApiUtil.parseGetCloudRecordInfos(rsp.data);
	}

	
}
