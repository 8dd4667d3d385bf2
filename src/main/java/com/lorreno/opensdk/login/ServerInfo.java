package com.lorreno.opensdk.login;

/** Server configuration returned by BusinessManager.getServerConfig; code "OK" when valid. */
public class ServerInfo {
    public String code = "";
    public String p2pHost = "";
    public int p2pPort;
    public String pssHost = "";
    public int pssPort;
}
