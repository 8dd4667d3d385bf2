/*
 * Maps objects with public fields to tag-per-field XML text and back by reflection. obj2Xml writes
 * plain values inline, writes Lists as one repeated tag per element, and writes other objects as
 * nested blocks indented by a tab. fromXml finds every occurrence of each field's tag through
 * SimpleXmlObject, converts text with string2Object, and recurses for nested objects and list
 * elements. Both directions use isBasicType and elementTypeName to decide which values are plain.
 */
package com.telberen.utils;

import android.annotation.SuppressLint;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("DefaultLocale")
public class HSxml {

    /**
     * Round-trip demo: fills Test with five strings, prints the XML from toXml, then rebuilds a
     * Test from that text and prints each field.
     */
    public static void main(String[] args) {
        Test t1 = new Test();
        t1.str1 = "android_1&amp;";
        t1.str2 = "a8:15:4d:13:26:66";
        t1.str3 = "0";
        t1.str4 = "WPA-PSK/WPA2-PSK";
        t1.str5 = "5";

        //序列化
        String xml = new HSxml().toXml(t1);
        System.out.println(xml);

        //反序列化
        Test t2 = new HSxml().fromXml(xml, Test.class);
        System.out.println(t2.str1);
        System.out.println(t2.str2);
        System.out.println(t2.str3);
        System.out.println(t2.str4);
        System.out.println(t2.str5);
    }

    public String encodeToXml(String s) {
        if (s != null) {
            // The & is replaced first so the ampersands of the entities added after it are not
            // escaped again. For example "<" becomes "&lt;", not "&amp;lt;".
            return s.replaceAll("&", "&amp;")
                    .replaceAll("\"", "&quot;")
                    .replaceAll("'", "&apos;")
                    .replaceAll("<", "&lt;")
                    .replaceAll(">", "&gt;");
        }
        return s;
    }

    public String decodeFromXml(String s) {
        if (s != null) {
            // "&amp;" is decoded last, so "&amp;lt;" becomes "&lt;" rather than "<". This is the
            // exact inverse of encodeToXml.
            return s.replaceAll("&quot;", "\"")
                    .replaceAll("&apos;", "'")
                    .replaceAll("&lt;", "<")
                    .replaceAll("&gt;", ">")
                    .replaceAll("&amp;", "&");
        }
        return s;
    }

    private boolean isBasicType(String type) {
        // Matches simple type names, so boxed types such as Integer or Boolean count as nested
        // objects. Element types of a List are read at run time, so their boxed names (Integer)
        // are mapped to primitive names by elementTypeName first.
        if (type.equals("int") || type.equals("long") || type.equals("short")
                || type.equals("float") || type.equals("double") || type.equals("String")
                || type.equals("char") || type.equals("byte") || type.equals("boolean")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Character and Byte are not mapped, so such list elements keep the names Character and Byte
     * and are treated as nested objects.
     */
    private String elementTypeName(Class<?> cls) {
        if (cls == Integer.class) return "int";
        if (cls == Long.class) return "long";
        if (cls == Short.class) return "short";
        if (cls == Float.class) return "float";
        if (cls == Double.class) return "double";
        if (cls == Boolean.class) return "boolean";
        return cls.getSimpleName();
    }

    public String toXml(Object obj) {
        try {
            return this.obj2Xml(obj, "");
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Reached only when reflection access fails. Callers then get an empty string, the same
        // result as for an object with no public fields.
        return "";
    }

    private String obj2Xml(Object obj, String indent) throws IllegalArgumentException, IllegalAccessException {
        // getFields includes inherited public fields, in an order the JVM does not fix. fromXml
        // looks tags up by name, so the order does not matter when reading back.
        Field fields[] = obj.getClass().getFields();
        String r = "";
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            String type = field.getType().getSimpleName();
            String name = field.getName();
            Object ob = field.get(obj);
            // Null objects and Lists are left out entirely, while a null plain field is still
            // written, with the text null between its tags.
            if (ob == null && !this.isBasicType(type)) continue;

            String value = "";
            if (this.isBasicType(type)) {
                value = indent + "<" + name + ">" + ob + "</" + name + ">" + "\r\n";
                r += value;
            } else if (type.equals("List")) {
                //如果是列表类型
                List<?> l = (List<?>) ob;
                // A null List field is skipped above.
                for (int j = 0; j < l.size(); j++) {
                    Object subOb = l.get(j);
                    String subOb_type = this.elementTypeName(subOb.getClass());
                    if (isBasicType(subOb_type)) {
                        //列表中的元素是基本类型
                        value = indent + "<" + name + ">" + subOb + "</" + name + ">\r\n";
                        r += value;
                    } else {
                        //列表中的元素是非基本类型
                        value = indent + "<" + name + ">\r\n";
                        r += value;
                        value = this.obj2Xml(subOb, indent + "\t");
                        r += value;
                        value = indent + "</" + name + ">\r\n";
                        r += value;
                    }
                }
            } else {
                //是非基本类型
                value = indent + "<" + name + ">\r\n";
                r += value;
                // A null object field is skipped above.
                value = this.obj2Xml(ob, indent + "\t");
                r += value;
                value = indent + "</" + name + ">\r\n";
                r += value;
            }
        }
        return r;
    }

    public <T> T fromXml(String xml, Class<T> cls) {
        SimpleXmlObject xmlObj = new SimpleXmlObject(xml);
        T obj = null;
        try {
            // Needs an accessible no-argument constructor. Otherwise the exception is caught below
            // and the result is null.
            obj = cls.newInstance();
            Field[] fields = cls.getFields();
            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];
                String type = field.getType().getSimpleName();
                String key = field.getName();
                List<String> vals = xmlObj.getStringArray(key);
                if (vals.size() == 0) continue;

                // string2Object returns null for any non-plain type name, which is how this method
                // tells Lists and nested objects apart from plain values.
                Object val = this.string2Object(vals.get(0), type);
                if (val == null) {
                    //非基本类型
                    if (type.equals("List")) {
                        //列表类型
                        ParameterizedType gen = (ParameterizedType) field.getGenericType();
                        // Reads the element class from the field's declared generic type, e.g.
                        // String for List<String>. The whole of vals is then converted element by
                        // element.
                        Class<T> subCls = (Class<T>) gen.getActualTypeArguments()[0];
                        ArrayList<Object> subList = new ArrayList<Object>();
                        for (int j = 0; j < vals.size(); j++) {
                            // Plain elements convert directly. Anything else is parsed recursively
                            // from the text between its tags.
                            Object o = this.string2Object(vals.get(j), this.elementTypeName(subCls));
                            if (o == null) {
                                //非基本类型
                                subList.add(this.fromXml(vals.get(j), subCls));
                            } else {
                                subList.add(o);
                            }
                        }
                        field.set(obj, subList);
                    } else {
                        //内嵌的子类
                        field.set(obj, this.fromXml(vals.get(0), field.getType()));
                    }
                } else {
                    //基本类型
                    field.set(obj, val);
                }
            }
        } catch (Exception e) {
            // Any failure, such as a NumberFormatException from a malformed int, discards the
            // partly filled object and returns null.
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    private Object string2Object(String str, String type) {
        if (type.equals("int")) {
            return Integer.valueOf(str).intValue();
        } else if (type.equals("long")) {
            return Long.valueOf(str).longValue();
        } else if (type.equals("short")) {
            return Short.valueOf(str).shortValue();
        } else if (type.equals("float")) {
            return Float.valueOf(str).floatValue();
        } else if (type.equals("double")) {
            return Double.valueOf(str).doubleValue();
        } else if (type.equals("String")) {
            // Only Strings are entity-decoded, so "a&lt;b" reads back as "a<b".
            return this.decodeFromXml(str);
        } else if (type.equals("boolean")) {
            // Any text other than true, in any case, gives false.
            return Boolean.valueOf(str).booleanValue();
        } else {
            // Other type names, including char and byte, fall here, so fromXml treats them as
            // nested objects.
            return null;
        }
    }

    public static class Test {
        public String str1;
        public String str2;
        public String str3;
        public String str4;
        public String str5;
    }
}
