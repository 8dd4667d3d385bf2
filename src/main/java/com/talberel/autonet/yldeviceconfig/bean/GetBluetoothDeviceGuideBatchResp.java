/*
 * Holds a service reply as a success flag, a code, an error message and a list of DataBean
 * records, each describing one device model with its images and introduction texts. toString
 * follows the same nesting: the outer listToString calls each DataBean's toString, which runs its
 * own listToString over its ImagesBean and IntroductionsBean lists. The nested classes share no
 * state with the outer one, and every field is public, so it can be set directly or through the
 * setters.
 */
package com.talberel.autonet.yldeviceconfig.bean;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class GetBluetoothDeviceGuideBatchResp implements Serializable {

	/**
	 * A primitive, so a response built with the no-argument constructor reads false until it is
	 * set.
	 */
	public boolean success;

	public String code;

	public String errMsg;

	public List<DataBean> data;
	
	public GetBluetoothDeviceGuideBatchResp(){
	}
	
	/**
	 * data is taken as a raw List, so the compiler does not check that its elements are DataBean;
	 * a wrong type surfaces as a ClassCastException only when an element is read as DataBean.
	 */
	public GetBluetoothDeviceGuideBatchResp(boolean success, String code, String errMsg, List data){
		this.success = success;
		this.code = code;
		this.errMsg = errMsg;
		this.data = data;
	}
	 
	public boolean getSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List data) {
		this.data = data;
	}

	@Override
	public String toString() {

		// success true, code 0, errMsg null and an empty data list give
		// {success:true,code:0,errMsg:null,data:[]}; a null data list also prints as [], while
		// null String fields print as null.
		return "{success:" + success + ",code:" + code + ",errMsg:" + errMsg + ",data:" + listToString(data) + "}";
	}
	
	/**
	 * Null or empty gives "[]"; otherwise each element's toString is followed by a comma and the
	 * last comma is cut, so elements x and y become "[x,y]". Every element must be non-null since
	 * toString is called on it directly.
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

	/**
	 * Being a static nested class, it cannot call the outer instance's listToString, so it carries
	 * its own identical helper for its two list fields.
	 */
	public static class DataBean implements Serializable {
		
		public String deviceModelName;
		public String deviceModelValue;
		public String deviceType;
		public List<ImagesBean> images;
		public List<IntroductionsBean> introductions;
		/**
		 * Kept as text exactly as received; nothing here parses or compares it.
		 */
		public String updateTime;
		
		public DataBean(){
		}
		
		public DataBean(String deviceModelName, String deviceModelValue, String deviceType, List images, List introductions, String updateTime){
		
			this.deviceModelName = deviceModelName;
			this.deviceModelValue = deviceModelValue;
			this.deviceType = deviceType;
			this.images = images;
			this.introductions = introductions;
			this.updateTime = updateTime;
		}
		
		public String getDeviceModelName() {
			return deviceModelName;
		}
		
		public void setDeviceModelName(String deviceModelName) {
			this.deviceModelName = deviceModelName;
		}
		
		public String getDeviceModelValue() {
			return deviceModelValue;
		}
		
		public void setDeviceModelValue(String deviceModelValue) {
			this.deviceModelValue = deviceModelValue;
		}
		
		public String getDeviceType() {
			return deviceType;
		}
		
		public void setDeviceType(String deviceType) {
			this.deviceType = deviceType;
		}
		
		public List<ImagesBean> getImages() {
			return images;
		}
		
		public void setImages(List images) {
			this.images = images;
		}
		
		public List<IntroductionsBean> getIntroductions() {
			return introductions;
		}
		
		public void setIntroductions(List introductions) {
			this.introductions = introductions;
		}
		
		public String getUpdateTime() {
			return updateTime;
		}
		
		public void setUpdateTime(String updateTime) {
			this.updateTime = updateTime;
		}
		
		@Override
		public String toString() {
			
			// Null images or introductions print as [] while null String fields print as null, so
			// the two cases look different in logs.
			return "{deviceModelName:" + deviceModelName + ",deviceModelValue:" + deviceModelValue + ",deviceType:" + deviceType + ",images:" + listToString(images) + ",introductions:" + listToString(introductions) + ",updateTime:" + updateTime + "}";
		}
		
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

		/**
		 * toString prints the name and address without quoting, so a comma inside either value is
		 * not escaped.
		 */
		public static class ImagesBean implements Serializable {
			
			public String imageName;
			public String imageUrl;
			
			public ImagesBean(){
			}
			
			public ImagesBean(String imageName, String imageUrl){
				this.imageName = imageName;
				this.imageUrl = imageUrl;
			}
			
			public String getImageName() {
				return imageName;
			}
			
			public void setImageName(String imageName) {
				this.imageName = imageName;
			}
			
			public String getImageUrl() {
				return imageUrl;
			}
			
			public void setImageUrl(String imageUrl) {
				this.imageUrl = imageUrl;
			}
			
			@Override
			public String toString() {
				return "{imageName:" + imageName + ",imageUrl:" + imageUrl + "}";
			}
		}
		
		/**
		 * The constructor takes the content before the name, so swapping the two String arguments
		 * compiles without complaint.
		 */
		public static class IntroductionsBean implements Serializable {
			
			public String introductionContent;
			public String introductionName;

			public IntroductionsBean(){
			}
			
			public IntroductionsBean(String introductionContent, String introductionName){
				this.introductionContent = introductionContent;
				this.introductionName = introductionName;
			}
			
			public String getIntroductionContent() {
				return introductionContent;
			}
			
			public void setIntroductionContent(String introductionContent) {
				this.introductionContent = introductionContent;
			}
			
			public String getIntroductionName() {
				return introductionName;
			}
			
			public void setIntroductionName(String introductionName) {
				this.introductionName = introductionName;
			}
			
			@Override
			public String toString() {
				return "{introductionContent:" + introductionContent + ",introductionName:" + introductionName + "}";
			}
		}
	}

}
