/*
 * Emits meta-info registration macros for the generated C source. It writes one member macro per
 * leaf field and a begin/end pair around each nested object, naming structs parent_key in the same
 * way as CFieldCreator.
 */
package com.telberen.apicreator;

import org.json.JSONObject;

public class CMetaInfoCreator implements IFieldCreator {

	@Override
	public String createVariable(String parentName, String key, String type, String space, boolean isList) {
		String ret = "";
		String clstype = "FIELD_TYPE_CSTR";
		
		// Unmatched tags, including [cstr], fall back to FIELD_TYPE_CSTR.
		if (type.startsWith("[int]")) {
			clstype = "FIELD_TYPE_INT";
			
		} else if (type.startsWith("[long]")) {
			clstype = "FIELD_TYPE_LONG";
			
		} else if (type.startsWith("[bool]")) {
			clstype = "FIELD_TYPE_BOOL";
			
		} else if (type.startsWith("[double]")) {
			clstype = "FIELD_TYPE_DOUBLE";
		}
		
		// List fields are registered even when tagged [cstr]; only a single [cstr] field yields an
		// empty string.
		if (isList) {
			ret = space + "METAINFO_ADD_MEMBER_LIST(" + parentName + ", " + clstype + ", " + key + ");\r\n";
		} else {
			if (type.startsWith("[cstr]")) {
				// constant fields get no meta info
			} else {
				ret = space + "METAINFO_ADD_MEMBER(" + parentName + ", " + clstype + ", " + key + ");\r\n";
			}
		}

		return ret;
	}

	@Override
	public String beginStruct(String parentName, String key, JSONObject json, String space, boolean isList) {
		String ret = "";
		final String clsname = getClsname(parentName, key, isList);
		
		if (isList) {
			ret = space + "METAINFO_CHILD_LIST_BEGIN(" + parentName + ", " + clsname + ", " + key + ");\r\n";
			
		} else {
			ret = space + "METAINFO_CHILD_BEGIN(" + parentName + ", " + clsname + ", " + key + ");\r\n";
		}
		
		return ret;
	}

	@Override
	public String endStruct(String parentName, String key, JSONObject json, String space, boolean isList) {
		// The same closing macro ends both list and single children; only beginStruct tells them
		// apart.
		return space + "METAINFO_CHILD_END();\r\n";
	}

	@Override
	public String getClsname(String parentName, String key, boolean isList) {
		return parentName + "_" + Json2Fields.key2Clsname(key, isList);
	}

}
