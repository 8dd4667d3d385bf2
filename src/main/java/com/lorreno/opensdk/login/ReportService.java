package com.lorreno.opensdk.login;

/** Client identity the report (PSS) service tags its reports with. */
public class ReportService {
    private static volatile String sClientId = "";

    public static void setClientId(String clientId) {
        sClientId = clientId == null ? "" : clientId;
    }

    public static String getClientId() {
        return sClientId;
    }
}
