/*
 * Emits C declarations for the header. Leaf fields become typed members, list fields use
 * DECLARE_LIST, constants become #define lines, and nested objects become named structs opened by
 * beginStruct and closed by endStruct.
 */
package com.telberen.apicreator;

import org.json.JSONObject;

public class CFieldCreator implements IFieldCreator {

	@Override
	public String createVariable(String parentName, String key, String type, String space, boolean isList) {
		String ret = "";
		String clstype = "CSTR";
		
		// The type string starts with a bracketed tag; any tag not matched here, including [cstr],
		// maps to CSTR.
		if (type.startsWith("[int]")) {
			clstype = "int";
			
		} else if (type.startsWith("[long]")) {
			clstype = "int64";
			
		} else if (type.startsWith("[bool]")) {
			clstype = "BOOL";
			
		} else if (type.startsWith("[double]")) {
			clstype = "double";
		}
		
		String annotate = space + "/** " + type + " */\r\n";
		
		if (isList) {
			ret = annotate + space + "DECLARE_LIST(" + clstype + ") " + key + ";\r\n";
		} else {
			// substring(6) drops the six-character "[cstr]" tag, so "[cstr]v1" under parent P and
			// key k gives #define _STATIC_P_k "v1".
			if (type.startsWith("[cstr]")) {
				String value = type.substring(6);

				//static final
				ret = annotate + space + "#define _STATIC_" + parentName + "_" + key + " " + "\"" + value + "\"\r\n";
				
			} else {
				ret = annotate + space + clstype + " " + key + ";\r\n";
			}
		}

		return ret;
	}

	@Override
	public String beginStruct(String parentName, String key, JSONObject json, String space, boolean isList) {
		String ret = "";
		String clsname = getClsname(parentName, key, isList);
		
		if (isList) {
			String annotate = space + "/** define a list with struct of " + clsname + " */\r\n";
			ret += annotate;
			
			// the list parenthesis is closed in endStruct
			ret += space + "DECLARE_LIST(struct " + clsname + "\r\n";
			ret += space + "{\r\n";
			
		} else {
			String annotate = space + "/** struct of " + clsname + " */\r\n";
			ret += annotate;
			
			ret += space + "struct " + clsname + "\r\n";
			ret += space + "{\r\n";
		}
		
		return ret;
	}

	@Override
	public String endStruct(String parentName, String key, JSONObject json, String space, boolean isList) {
		if (isList) {
			// The leading ")" closes the DECLARE_LIST( opened in beginStruct, so the two calls
			// must stay paired.
			return space + "}) " + key + ";\r\n";
			
		} else {
			return space + "} " + key + ";\r\n";
			
		}
	}

	@Override
	public String getClsname(String parentName, String key, boolean isList) {
		// Prefixing parentName keeps nested struct names distinct under different parents.
		return parentName + "_" + Json2Fields.key2Clsname(key, isList);
	}

}
