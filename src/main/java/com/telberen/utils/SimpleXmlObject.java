/*
 * Holds XML as one growing string. The put methods append <key>value</key> with no escaping or
 * whitespace, and the getters return the text between a tag pair. Tag search ignores case and
 * takes the first closing tag after the opening one. getString therefore reads the first
 * occurrence, while getStringArray and getObjectArray collect all occurrences in order. Nested
 * objects are just inner strings placed between tags.
 */
package com.telberen.utils;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressLint("DefaultLocale")
public class SimpleXmlObject {

    /**
     * Demo: stores one float plus three objects under the same key xxx, prints the text and reads
     * it back. id is read as text with getString.
     */
    public static void main(String[] args) {
        SimpleXmlObject obj1 = new SimpleXmlObject();
        obj1.putFloat("test", 11.11f);
        for (int i = 0; i < 3; i++) {
            SimpleXmlObject obj2 = new SimpleXmlObject();
            obj2.putInt("id", i);
            obj2.putString("haha", "nihao" + String.valueOf(i));
            obj1.putObject("xxx", obj2);
        }
        String xml = obj1.toString();
        System.out.println(xml);

        SimpleXmlObject o = new SimpleXmlObject(xml);
        System.out.println(o.getFloat("test"));
        List<SimpleXmlObject> list = o.getObjectArray("xxx");
        for (int i = 0; i < list.size(); i++) {
            SimpleXmlObject sub = list.get(i);
            System.out.println(sub.getString("id") + ", " + sub.getString("haha"));
        }
    }

    private String xmlstr;

    public SimpleXmlObject() {
        this.xmlstr = "";
    }

    public SimpleXmlObject(String xmlstr) {
        this.xmlstr = xmlstr;
    }

    @Override
    public String toString() {
        return this.xmlstr;
    }

    public void putString(String key, String val) {
        // For example, putString("id", "7") appends <id>7</id>.
        this.xmlstr += "<" + key + ">" + val + "</" + key + ">";
    }

    public void putInt(String key, int val) {
        this.putString(key, String.valueOf(val));
    }

    public void putFloat(String key, float val) {
        this.putString(key, String.valueOf(val));
    }

    public void putObject(String key, SimpleXmlObject obj) {
        this.putString(key, obj.toString());
    }

    private static int[] getSubString(String xml, String key1, String key2) {
        // Tag matching ignores case and is done on the original string, so the returned offsets
        // refer to it directly.
        int start = indexOfIgnoreCase(xml, key1, 0);
        if (start < 0) return null;
        // The close tag is searched from the open tag's start. The two tags differ at their second
        // character, so the open tag itself cannot match.
        int end = indexOfIgnoreCase(xml, key2, start);
        if (end < 0) return null;
        // Offsets of the content: for "<a>1</a>" and key1 "<a>", this gives {3, 4}.
        return new int[]{start + key1.length(), end};
    }

    private static int indexOfIgnoreCase(String s, String sub, int from) {
        for (int i = Math.max(from, 0); i <= s.length() - sub.length(); i++) {
            if (s.regionMatches(true, i, sub, 0, sub.length())) return i;
        }
        return -1;
    }

    public String getString(String key) {
        int[] rc = SimpleXmlObject.getSubString(this.xmlstr, ("<" + key + ">").toUpperCase(), ("</" + key + ">").toUpperCase());
        // A missing tag yields an empty string, so getInt and getFloat then throw
        // NumberFormatException.
        if (rc == null) return "";
        return this.xmlstr.substring(rc[0], rc[1]);
    }

    public List<String> getStringArray(String key) {
        String xml = this.xmlstr;
        key = key.toUpperCase();
        List<String> list = new ArrayList<String>();
        while (true) {
            int[] rc = SimpleXmlObject.getSubString(xml, "<" + key + ">", "</" + key + ">");
            if (rc == null) break;
            list.add(xml.substring(rc[0], rc[1]));
            // Cuts the text at the start of the closing tag, so the next search begins after this
            // value. For example, "<a>1</a><a>2</a>" yields 1 then 2.
            xml = xml.substring(rc[1]);
        }
        return list;
    }

    public int getInt(String key) {
        return Integer.valueOf(this.getString(key)).intValue();
    }

    public float getFloat(String key) {
        return Float.valueOf(this.getString(key)).floatValue();
    }

    public SimpleXmlObject getObject(String key) {
        return new SimpleXmlObject(this.getString(key));
    }

    public List<SimpleXmlObject> getObjectArray(String key) {
        List<String> l = this.getStringArray(key);
        List<SimpleXmlObject> lo = new ArrayList<SimpleXmlObject>();
        for (int i = 0; i < l.size(); i++) {
            lo.add(new SimpleXmlObject(l.get(i)));
        }
        return lo;
    }

    public Iterator<String> keys() {
        List<String> list = new ArrayList<String>();
        String xml = this.xmlstr;
        while (true) {
            String key = Utils.getSubString(xml, "<", ">");
            if (key == null) break;
            String tag = "</" + key + ">";
            // Unlike the getters, this closing tag is matched with case. The scan resumes after
            // it, and a key with no closing tag ends the listing.
            int i = xml.indexOf(tag);
            if (i < 0) break;
            xml = xml.substring(i + tag.length());
            list.add(key);
        }
        return list.iterator();
    }
}
