/*
 * Sets the contract for emitting code from a parsed JSON shape. createVariable writes one leaf
 * field, beginStruct and endStruct bracket a nested object, and getClsname names that object.
 */
package com.telberen.apicreator;

import org.json.JSONObject;

public interface IFieldCreator {
	
	public final static int TYPE_JAVA = 0;
	public final static int TYPE_C = 1;
	public final static int TYPE_C_METAINFO = 2;
	
	public String createVariable(String parent, String name, String type, String indent, boolean isListTyep);
	
	public String beginStruct(String parent, String name, JSONObject json, String indent, boolean isListType);
	public String endStruct(String parent, String name, JSONObject json, String indent, boolean isListType);
	
	public String getClsname(String parent, String name, boolean isListType);
	
}
