package com.lorreno.opensdk.media;

/** What a LAN search found out about one device: init status (-1 not found), MAC, IP, port. */
public class DeviceInitInfo {
    public int mStatus = -1;
    public String mMac = "";
    public String mIp = "";
    public int mPort;
}
