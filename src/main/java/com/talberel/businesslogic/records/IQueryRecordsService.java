/*
 * Declares the record queries the app makes: lists of local and cloud recordings over a time
 * range, one cloud record looked up by its ids, a paged cloud list, and month bitmaps of local or
 * cloud recordings, each of which may throw BusinessException.
 */
package com.talberel.businesslogic.records;

import com.android.business.exception.BusinessException;
import com.talberel.entitydefine.CloudRecordByTokenInfo;
import com.entity.CloudRecordInfo;
import com.entity.LocalRecordInfo;

import java.util.List;

public interface IQueryRecordsService {
	List<LocalRecordInfo> queryLocalRecords(String userToken, String recordId, String begin, String end, String fileType, String deviceID) throws BusinessException;
	
	CloudRecordByTokenInfo queryCloudRecordByToken(String userToken, String Id, String regionRecordId) throws BusinessException;
	
	List<CloudRecordInfo> queryCloudRecords(String userToken, String recordId, String begin, String end, String fileType, String deviceID) throws BusinessException;
	
	/**
	 * Year and month select which month the returned bitmap string covers.
	 */
	String queryLocalRecordBitmap(String userToken, String recordID, String deviceID, int iYear, int iMonth) throws BusinessException;
	
	String queryCloudRecordBitmap(String userToken, String recordID, String deviceID, int iYear, int iMonth) throws BusinessException;
	
	List<CloudRecordInfo> getCloudRecords(String userToken, String recordId, String begin, String end, String fileType, int offset) throws BusinessException;
	
}
