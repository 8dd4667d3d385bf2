/*
 * Carries a list of device-type and model-value pairs as one request parameter and renders it two
 * ways: toString builds bracketed text through listToString, which calls each
 * GuideBatchGetListBean's own toString, while getUrlEncodedParam emits a single key=value line.
 */
package com.talberel.autonet.yldeviceconfig.bean;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class GetBluetoothDeviceGuideBatchParam implements Serializable {
	
	 public List<GuideBatchGetListBean> guideBatchGetList;
	 
	public GetBluetoothDeviceGuideBatchParam(){
	}
	 
	/**
	 * Takes a raw List, so element types are not checked here or in the setter; a list holding
	 * other types is only caught when an element is read as GuideBatchGetListBean.
	 */
	public GetBluetoothDeviceGuideBatchParam(List guideBatchGetList){
		this.guideBatchGetList = guideBatchGetList;
	}
	 
    public List<GuideBatchGetListBean> getGuideBatchGetList() {
        return guideBatchGetList;
    }

    public void setGuideBatchGetList(List guideBatchGetList) {
        this.guideBatchGetList = guideBatchGetList;
    }
    
    @Override
    public String toString() {
    	
        return "{guideBatchGetList:" + listToString(guideBatchGetList) + "}";
    }
    
    /**
     * Returns "[]" for a null or empty list; otherwise appends each element's toString plus a
     * comma and then cuts the last comma, so two beans give
     * "[{deviceType:a,deviceModelValue:b},{deviceType:c,deviceModelValue:d}]". Every element must
     * be non-null because toString is called on it directly.
     */
    @SuppressWarnings("rawtypes")
    public String listToString(List list){
    	
    	if(list == null || list.size() == 0){
    		return "[]";
    	}
    	
    	StringBuffer sb = new StringBuffer();
    	
    	sb.append("[");
    	Iterator iterator = list.iterator();
    	while(iterator.hasNext()){
    		Object object = iterator.next();
    		sb.append(object.toString());
    		sb.append(",");
    	}
    	
    	// drop the trailing comma
    	sb.delete(sb.length() - 1, sb.length());
    	sb.append("]");
    	
    	return sb.toString();
    }
    
    public String getUrlEncodedParam(){
    	
    	// Concatenates the list itself, so this uses the List's own toString rather than
    	// listToString, and a null list prints as null instead of [].
    	return "guideBatchGetList=" + guideBatchGetList + "\n";
    }
	 
    public static class GuideBatchGetListBean implements Serializable{
    	
    	public String deviceType;
    	public String deviceModelValue;
    	
    	public GuideBatchGetListBean(){
    	}
    	
    	public GuideBatchGetListBean(String deviceType, String deviceModelValue){
    		this.deviceType = deviceType;
    		this.deviceModelValue = deviceModelValue;
    	}
    	
		public String getDeviceType() {
			return deviceType;
		}
		
		public void setDeviceType(String deviceType) {
			this.deviceType = deviceType;
		}
		
		public String getDeviceModelValue() {
			return deviceModelValue;
		}
		
		public void setDeviceModelValue(String deviceModelValue) {
			this.deviceModelValue = deviceModelValue;
		}
		
		@Override
		public String toString() {
			return "{deviceType:" + deviceType + ",deviceModelValue:" + deviceModelValue + "}";
		}
    }

}
