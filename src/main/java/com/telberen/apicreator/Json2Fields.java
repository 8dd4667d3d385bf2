/*
 * Turns a JSON sample into generated field declarations by walking its keys in sorted order and
 * handing each value to a field creator picked by the constructor argument. Nested objects are
 * wrapped in beginStruct/endStruct calls around a recursive expansion that is indented one more
 * tab. Arrays are expanded through their first element with the element flag set. Scalars go to
 * createVariable. The creator is held in one field, so every convert call on an instance uses the
 * same output style.
 */
package com.telberen.apicreator;

import com.telberen.utils.Utils;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Json2Fields {

	/**
	 * Chosen once in the constructor: 0, 1 and 2 select the three creators; it is called for every
	 * struct and variable.
	 */
	private IFieldCreator mFieldCreator;
	
	public Json2Fields(int creatorType) {
		
		if (creatorType == 0) 
			mFieldCreator = new JavaFieldCreator();
		else if (creatorType == 1)
			mFieldCreator = new CFieldCreator();
		else if (creatorType == 2)
			mFieldCreator = new CMetaInfoCreator();
		
	}
	
	/*
	 * 转换，返回字段声明
	 */
	public String convert(String classname, String json, String indent) {
		
		// A string that fails to parse is reported and gives an empty result, without the leading
		// line break the object overload adds.
		try {
			JSONObject jsonobj = new JSONObject(json);
			return convert(classname, jsonobj, indent);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return "";
	}
	
	/*
	 * 转换，返回字段声明
	 */
	public String convert(String classname, JSONObject jsonobj, String indent) {
		try {
			// The result begins with a CRLF so the declarations start on their own line when
			// spliced into a template.
			return "\r\n" + expandJSONObject(classname, jsonobj, indent);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "";
	}
	
	/*
	 * 将jsonobject展开
	 */
	private String expandJSONObject(String classname, JSONObject jsonobj, String indent) throws JSONException {
		
		String fields = "";
		
		if (jsonobj == null) return fields;
		
		// An object with no keys comes back as null from the sort, so it produces no fields.
		Map<String, Object> map = sortJSONObject(jsonobj);
		
		if (map == null) return fields;
		
		for (Map.Entry<String, Object> oe : map.entrySet()) {
			String key = oe.getKey();
			Object o = oe.getValue();
			fields += expandObject(classname, key, o, indent, false);
		}
		
		return fields;
	}

	/*
	 * 将json对象展开
	 */
	private String expandObject(String classname, String key, Object jsonobj, String indent, boolean isface) throws JSONException {
		
		String rets = "";
		
		if (jsonobj instanceof JSONObject) {
		
			// 子对象
			JSONObject subobj = (JSONObject)jsonobj;
			
			// The struct's name comes from the creator, so its fields are expanded under the
			// creator's class name and not under the key.
			rets += mFieldCreator.beginStruct(classname, key, subobj, indent, isface);
			
			// 展开
			String subclassname = mFieldCreator.getClsname(classname, key, isface);
			// The extra tab indents the nested fields one level deeper than the struct's own
			// opening and closing lines.
			rets += expandJSONObject(subclassname, subobj, indent + "	");
			
			rets += mFieldCreator.endStruct(classname, key, subobj, indent, isface);
			
		} else if (jsonobj instanceof JSONArray) {
			
			// JSONArray数组，按第一个元素展开
			JSONArray jsonarr = (JSONArray)jsonobj;
			
			// Only the first element decides the element type; an empty array gives a null element,
			// which is generated like a JSON null.
			Object subobj = jsonarr.opt(0);
			
			// The array's key and class name are kept; only the flag changes. A nested array such
			// as [[1]] recurses again and reaches the scalar 1 with the flag still true.
			rets += expandObject(classname, key, subobj, indent, true);
			
		} else {
			
			// Numbers, booleans and JSON null are all passed on as their string form, so null
			// arrives as the text "null".
			String vaule = String.valueOf(jsonobj);
			rets += mFieldCreator.createVariable(classname, key, vaule, indent, isface);
		}
		
		return rets;
	}
	
	// 首字母转大写
	public static String key2Clsname(String key, boolean isface) {
		
		// When capitalising leaves the key as it was, for example a key that already starts with a
		// capital, "Struct" is appended to tell the class apart from the field. An array element
		// then also gets "Element" after that.
		String clsname = Utils.firstLetterUpperCase(key);
		
		if (clsname.equals(key)) {
			clsname += "Struct";
		}
		
		if (isface) {
			clsname += "Element";
		}
		
		return clsname;
	}
	
	/** 
     *  取出json对象中的键值对并按key排序 
     * @param jsonObj 需要排序的json 
     * @return 按key排序的Map，json为空时返回null 
     */  
    public static Map<String, Object> sortJSONObject(JSONObject jsonObj) throws JSONException {  
        // map用来暂存json中的键值对并自动排序  
        Map<String, Object> map = new TreeMap<String, Object>();  
        // Keys are copied into a TreeMap and then into another sorted map, so fields always come
        // out in ascending String order regardless of the JSON key order.
        Iterator iter = jsonObj.keys();  
        while (iter.hasNext()) {  
            String key = (String) iter.next();  
            map.put(key, jsonObj.get(key));  
        }  
        return sortMapByKey(map);  
    }  
    
    /** 
     * 使用 Map按key进行排序 
     * @param map  需要排序的Map对象 
     * @return 返回排序好的Map对象 
     */  
    public static Map<String, Object> sortMapByKey(Map<String, Object> map) {  
		// Null and empty maps give null rather than an empty map, and callers check for that.
		if (map == null || map.isEmpty()) {  
			return null;  
		}  
		Map<String, Object> sortMap = new TreeMap<String, Object>(new Comparator<String>() {
			@Override
			public int compare(String s1, String s2) {
				return s1.compareTo(s2);
			}
		});  
		sortMap.putAll(map);  
		return sortMap;  
	}
    
    public static void main(String[] args) {
    
    }
}
