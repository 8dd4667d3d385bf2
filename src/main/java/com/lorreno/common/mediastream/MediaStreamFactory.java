/*
 * Declares one native call that passes a DNS server and retry count to native code.
 */
package com.lorreno.common.mediastream;

public class MediaStreamFactory
{
	public static native void setCustomDNS(String dnsServer, int badStatusRetry);
}
