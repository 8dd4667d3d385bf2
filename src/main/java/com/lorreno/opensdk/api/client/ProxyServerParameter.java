/*
 * A mutable holder for one server's connection settings (access source, URI prefix, host, port,
 * protocol and keep-alive), read and written through plain getters and setters.
 */
package com.lorreno.opensdk.api.client;

final public class ProxyServerParameter {
    /**
     * AccessSource and UriPrefix are public and also have accessors. Their defaults, "lc" and
     * "/openapi/", apply until replaced; the prefix default matches ClientEnvironment's.
     */
    public String AccessSource = "lc";
    public String UriPrefix = "/openapi/";
    private String Host;
    private int    Port;
    private String Protocol;
    /**
     * KeepAlive starts at 1, while Host and Protocol start null and Port starts at 0 until set.
     */
    private int KeepAlive = 1;

    public String getAccessSource() {
        return AccessSource;
    }

    public String getHost() {
        return Host;
    }

    public int getKeepAlive() {
        return KeepAlive;
    }

    public int getPort() {
        return Port;
    }

    public String getProtocol() {
        return Protocol;
    }

    public String getUriPrefix() {
        return UriPrefix;
    }

    public void setAccessSource(String value) {
        AccessSource = value;
    }

    public void setHost(String value) {
        Host = value;
    }

    public void setKeepAlive(int value) {
        KeepAlive = value;
    }

    public void setPort(int value) {
        Port = value;
    }

    public void setProtocol(String value) {
        Protocol = value;
    }

    public void setUriPrefix(String value) {
        UriPrefix = value;
    }


    @Override
    public String toString() {
        return "ServerParameter{" +
                "AccessSource='" + AccessSource +
                "'Host='" + Host + '\'' +
                ", Port=" + Port +
                "UriPrefix='" + UriPrefix + '\'' +
                ", Protocol=" + Protocol +
                ", KeepAlive=" + KeepAlive +
                '}';
    }
}
