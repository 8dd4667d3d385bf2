/*
 * Writes log lines to standard output, each made of a level tag, a millisecond timestamp and the
 * message. The five methods differ only in their tag, and all of them share one formatter.
 */
package com.telberen.client;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BaseLogger {

	/**
	 * SimpleDateFormat is not thread safe, so every use of it is synchronized on the formatter.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

	/**
	 * Builds the current local time as a timestamp string for one log line, holding the
	 * formatter's lock while it formats.
	 */
	private String localDate() {
		synchronized (sdf) {
			return sdf.format(new Date());
		}
	}

	public void e(String text) {
		System.out.println("[error] " + localDate() + " " + text);
	}

	public void w(String text) {
		System.out.println("[warn] " + localDate() + " " + text);
	}

	public void i(String text) {
		System.out.println("[info] " + localDate() + " " + text);
	}

	public void d(String text) {
		System.out.println("[debug] " + localDate() + " " + text);
	}

	public void v(String text) {
		System.out.println("[verbose] " + localDate() + " " + text);
	}
}
