/*
 * Gives callers one shared entry point to the record service: getBusiness hands out the service
 * for direct calls that return their result to the caller, and each asyn method wraps one service
 * call in a BaseRunnable bound to the given handler. Each wrapper reports back only through that
 * handler. A non-null result is posted as message 1 with the result as its object, while a null
 * result or any exception is posted as message 2 with a null object. The proxy and the service are
 * both singletons, so the service reference is fixed when the holder class first builds the proxy.
 */
package com.talberel.businesslogic.records;

import com.android.business.common.BaseHandler;
import com.android.business.common.BaseRunnable;
import com.android.business.exception.BusinessException;
import com.talberel.entitydefine.CloudRecordByTokenInfo;
import com.entity.CloudRecordInfo;
import com.entity.LocalRecordInfo;

import java.util.List;

/**
 * @Description: 回放接口DOMAIN层Proxy
 */

public class QueryRecordsProxy {
	/**
	 * Set once in the private constructor from the service singleton and never reassigned, so all
	 * wrappers share it.
	 */
	private IQueryRecordsService queryRecordsService;
	
	/**
	 * Holder idiom: the proxy is built lazily on the first getInstance call, exactly once, with
	 * the JVM guarding class initialisation.
	 */
	private static class Instance {
		static QueryRecordsProxy instance = new QueryRecordsProxy();
	}
	
	public static QueryRecordsProxy getInstance() {
		return Instance.instance;
	} 
	
	private QueryRecordsProxy()
	{
		queryRecordsService = QueryRecordServiceImpl.getInstance();
	}
	
	/**获取录像查询业务接口*/
	public  IQueryRecordsService getBusiness(){
		return queryRecordsService;
	}
	
	/**异步搜索本地录像列表接口*/
	public void asynQueryLocalRecords(final String userToken,
			final String recordId, final String begin, final String end, final String fileType,
			final String deviceID,final BaseHandler handle) {
		// Creating the BaseRunnable is the only step here; this method never calls doBusiness
		// itself, so when and on which thread the query runs is decided by BaseRunnable and the
		// handler it was given.
		new BaseRunnable(handle) {
			
			@Override
			public void doBusiness() throws BusinessException {
				// Catching Exception means a BusinessException thrown by the service never escapes
				// doBusiness despite its throws clause; it is printed and turned into message 2.
				try {
					List<LocalRecordInfo> body = queryRecordsService.queryLocalRecords(userToken, recordId, begin,end, fileType, deviceID);
					// The service returns null for an empty record list, so the handler gets
					// message 2 both when no records match and when the query fails, and cannot
					// tell the two apart from the message alone.
					if (body == null)
					{
						handle.obtainMessage(2,null).sendToTarget();
						return;
					}
					handle.obtainMessage(1, body).sendToTarget();
				} catch (Exception e) {
					handle.obtainMessage(2,null).sendToTarget();
					e.printStackTrace();
				}
			}
		};
	}
	
	/**异步搜索云录像列表接口*/
	public void asynQueryCloudRecords(final String userToken,
			final String recordId, final String begin, final String end, final String fileType,
			final String deviceID,final BaseHandler handle) {
		new BaseRunnable(handle) {
			
			@Override
			public void doBusiness() throws BusinessException {
				try {
					List<CloudRecordInfo> body = queryRecordsService.queryCloudRecords(userToken, recordId, begin,end, fileType, deviceID);
					if (body == null)
					{
						handle.obtainMessage(2,null).sendToTarget();
						return;
					}
					handle.obtainMessage(1, body).sendToTarget();
				} catch (Exception e) {
					handle.obtainMessage(2,null).sendToTarget();
					e.printStackTrace();
				}
			}
		};
	}
	
	/**异步query获取云录像信息接口*/
	public void asynQueryCloudRecordByToken(final String userToken,
			final String recordId, final String regionRecordId,final BaseHandler handle) {
		new BaseRunnable(handle) {
			
			@Override
			public void doBusiness() throws BusinessException {
				try {
					CloudRecordByTokenInfo body = queryRecordsService.queryCloudRecordByToken(userToken, recordId, regionRecordId);
					if (body == null)
					{
						handle.obtainMessage(2,null).sendToTarget();
						return;
					}
					handle.obtainMessage(1, body).sendToTarget();
				} catch (Exception e) {
					handle.obtainMessage(2,null).sendToTarget();
					e.printStackTrace();
				}
			}
		};
	}
	
	/**异步get获取云录像信息接口*/
	public void asynGetCloudRecords(final String userToken,
			final String recordId, final String begin, final String end, final String fileType,
			final int offset,final BaseHandler handle) {
		new BaseRunnable(handle) {
			
			@Override
			public void doBusiness() throws BusinessException {
				try {
					// The offset goes to the service unchanged; this wrapper neither checks nor
					// adjusts it.
					List<CloudRecordInfo> body = queryRecordsService.getCloudRecords(userToken, recordId, begin, end, fileType, offset);
					if (body == null)
					{
						handle.obtainMessage(2,null).sendToTarget();
						return;
					}
					handle.obtainMessage(1, body).sendToTarget();
				} catch (Exception e) {
					handle.obtainMessage(2,null).sendToTarget();
					e.printStackTrace();
				}
			}
		};
	}
	
	/**异步query获取本地录像位图信息接口*/
	public void asynQueryLocalRecordBitmap(final String userToken,
			final String recordID, final String deviceID, final int iYear, final int iMonth,final BaseHandler handle) {
		new BaseRunnable(handle) {
			
			@Override
			public void doBusiness() throws BusinessException {
				try {
					// A bitmap query whose data has no bitmap returns null, so it also ends in
					// message 2.
					String body = queryRecordsService.queryLocalRecordBitmap(userToken, recordID, deviceID, iYear, iMonth);
					if (body == null)
					{
						handle.obtainMessage(2,null).sendToTarget();
						return;
					}
					handle.obtainMessage(1, body).sendToTarget();
				} catch (Exception e) {
					handle.obtainMessage(2,null).sendToTarget();
					e.printStackTrace();
				}
			}
		};
	}
	
	/**异步query获取云录像位图信息接口*/
	public void asynQueryCloudRecordBitmap(final String userToken,
			final String recordID, final String deviceID, final int iYear, final int iMonth,final BaseHandler handle) {
		new BaseRunnable(handle) {
			
			@Override
			public void doBusiness() throws BusinessException {
				try {
					String body = queryRecordsService.queryCloudRecordBitmap(userToken, recordID, deviceID, iYear, iMonth);
					if (body == null)
					{
						handle.obtainMessage(2,null).sendToTarget();
						return;
					}
					handle.obtainMessage(1, body).sendToTarget();
				} catch (Exception e) {
					handle.obtainMessage(2,null).sendToTarget();
					e.printStackTrace();
				}
			}
		};
	}
}
