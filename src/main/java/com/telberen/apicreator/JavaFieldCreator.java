/*
 * Emits Java field declarations. Leaf fields become public members and [cstr] types become final
 * String constants. Nested objects become public static classes, each followed by a field holding
 * an instance or a list of them.
 */
package com.telberen.apicreator;

import org.json.JSONObject;

public class JavaFieldCreator implements IFieldCreator {

	@Override
	public String createVariable(String parentName, String key, String type, String space, boolean isList) {
		String ret = "";
		String clstype = "String";
		String overtype = "String";
		
		// clstype is the primitive for plain fields and overtype the boxed class needed inside
		// List generics; unmatched tags stay String.
		if (type.startsWith("[int]")) {
			clstype = "int";
			overtype = "Integer";
			
		} else if (type.startsWith("[long]")) {
			clstype = "long";
			overtype = "Long";
			
		} else if (type.startsWith("[bool]")) {
			clstype = "boolean";
			overtype = "Boolean";
			
		} else if (type.startsWith("[double]")) {
			clstype = "double";
			overtype = "Double";
		}
		
		String annotate = space + "/** " + type + " */\r\n";
		
		if (isList) {
			ret = annotate + space + "public List<" + overtype + "> " + key + " = new ArrayList<" + overtype + ">();\r\n";
		} else {
			if (type.startsWith("[cstr]")) {
				// After the six-character tag is dropped, "[cstr]v1" with key k gives public final
				// String k = "v1";.
				String value = type.substring(6);

				// constant field
				ret = annotate + space + "public final " + clstype + " " + key + " = " + "\"" + value + "\";\r\n";
			} else {
				ret = annotate + space + "public " + clstype + " " + key + ";\r\n";
			}
		}

		return ret;
	}

	@Override
	public String beginStruct(String parentName, String key, JSONObject json, String space, boolean isList) {
		String ret = "";
		String clsname = getClsname(parentName, key, isList);
		
		if (isList) {
			String annotate = space + "/** struct of " + clsname + " */\r\n";
			ret += annotate;
			
			// List and single structs open the same way; the difference appears only in endStruct.
			ret += space + "public static class " + clsname + " {\r\n";
			
		} else {
			String annotate = space + "/** struct of " + clsname + " */\r\n";
			ret += annotate;
			
			ret += space + "public static class " + clsname + " {\r\n";
		}
		
		return ret;
	}

	@Override
	public String endStruct(String parentName, String key, JSONObject json, String space, boolean isList) {
		String ret = "";
		String clsname = getClsname(parentName, key, isList);
		
		if (isList) {
			// After the class is closed, a list yields List<Cls> key = new ArrayList<Cls>() and a
			// single struct yields a new Cls instance.
			ret = space + "};\r\n";
			ret += space + "public List<" + clsname + "> " + key + " = new ArrayList<" + clsname + ">();\r\n";
			
		} else {
			ret = space + "};\r\n";
			ret += space + "public " + clsname + " " + key + " = new " + clsname + "();\r\n";
		}
		
		return ret;
	}

	@Override
	public String getClsname(String parentName, String key, boolean isList) {
		// Unlike the C creators, parentName is ignored, so the class name comes from the key
		// alone.
		return Json2Fields.key2Clsname(key, isList);
	}

}
