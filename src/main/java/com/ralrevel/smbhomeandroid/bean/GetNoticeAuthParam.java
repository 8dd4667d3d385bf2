/*
 * Carries eight String settings that describe a client and its account, language, region and zone
 * offset, and turns them into text in two ways. toString gives a brace-and-colon form, and
 * getUrlEncodedParam gives one name=value line per field. Values are stored and printed as given,
 * with no checks.
 */
package com.ralrevel.smbhomeandroid.bean;

import java.io.Serializable;

public class GetNoticeAuthParam implements Serializable {
    public String clientType;
    public String clientVersion;
    public String account;
    public String areaCode;
    public String countryCode;
    public String language;
    public String zoneOffset;
    public String productType;

    /**
     * Leaves all eight fields null, and both text methods then print null for each value.
     */
    public GetNoticeAuthParam() {
    }

    /**
     * Positional constructor in declaration order. All eight parameters are Strings, so a swapped
     * pair compiles without complaint.
     */
    public GetNoticeAuthParam(String clientType, String clientVersion, String account, String areaCode, String countryCode, String language, String zoneOffset, String productType) {
        this.clientType = clientType;
        this.clientVersion = clientVersion;
        this.account = account;
        this.areaCode = areaCode;
        this.countryCode = countryCode;
        this.language = language;
        this.zoneOffset = zoneOffset;
        this.productType = productType;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getZoneOffset() {
        return zoneOffset;
    }

    public void setZoneOffset(String zoneOffset) {
        this.zoneOffset = zoneOffset;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * Example: clientType "1" with every other field null prints {clientType:1,clientVersion:null,
     * and so on up to productType:null}.
     */
    @Override
    public String toString() {
        return "{" +
                "clientType:" + clientType +
                ",clientVersion:" + clientVersion +
                ",account:" + account +
                ",areaCode:" + areaCode +
                ",countryCode:" + countryCode +
                ",language:" + language +
                ",zoneOffset:" + zoneOffset +
                ",productType:" + productType +
                "}";
    }

    /**
     * Writes the fields in declaration order as name=value, and every line ends in a newline, the
     * last one included. Values are concatenated unchanged: language "en" contributes the line
     * language=en, and a null account contributes account=null.
     */
    public String getUrlEncodedParam() {
        return "clientType=" + clientType + "\n" +
                "clientVersion=" + clientVersion + "\n" +
                "account=" + account + "\n" +
                "areaCode=" + areaCode + "\n" +
                "countryCode=" + countryCode + "\n" +
                "language=" + language + "\n" +
                "zoneOffset=" + zoneOffset + "\n" +
                "productType=" + productType + "\n";
    }
}
