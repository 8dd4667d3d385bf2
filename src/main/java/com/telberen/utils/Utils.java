package com.telberen.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Text file and substring helpers of the API code generator and the XML reader.
 */
public class Utils {

	/** The whole file as UTF-8 text, or null when it cannot be read. */
	public static String readTxtfile(File file) {
		try {
			return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String readTxtfile(String path) {
		return readTxtfile(new File(path));
	}

	/** Writes text in the given encoding; false when it cannot be written. */
	public static boolean saveTxtfile(String path, String content, String encoding) {
		try {
			Files.write(new File(path).toPath(), content.getBytes(Charset.forName(encoding)));
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/** The text between the first begin and the next end after it, or null when either is missing. */
	public static String getSubString(String s, String begin, String end) {
		int b = s.indexOf(begin);
		if (b < 0) return null;
		b += begin.length();
		int e = s.indexOf(end, b);
		if (e < 0) return null;
		return s.substring(b, e);
	}

	/**
	 * The text between the last "from" before "to" and "to" itself, e.g. the indentation of a
	 * placeholder with from = "\n"; null when "to" is missing.
	 */
	public static String getSubStringFromLast(String s, String from, String to) {
		int e = s.indexOf(to);
		if (e < 0) return null;
		int b = s.lastIndexOf(from, e);
		b = b < 0 ? 0 : b + from.length();
		return s.substring(b, e);
	}

	public static String firstLetterUpperCase(String s) {
		if (s == null || s.isEmpty()) return s;
		return Character.toUpperCase(s.charAt(0)) + s.substring(1);
	}
}
