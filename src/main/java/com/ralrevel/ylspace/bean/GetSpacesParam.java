/*
 * Request body for the space-listing call, carrying a single companyId with accessors, a
 * brace-style toString and a key=value form.
 */
package com.ralrevel.ylspace.bean;

import java.io.Serializable;

/**
 * desc:{
 * "companyId": "",
 * }
 */

public class GetSpacesParam implements Serializable {

    public String companyId;

    public GetSpacesParam() {
    }

    public GetSpacesParam(
            String companyId
    ) {
        this.companyId = companyId;
    }

    public String getCompanyId() { return companyId; }
    public void setCompanyId(String value) { this.companyId = value; }

    public String toString() {
        return "{" +
                "companyId:" + companyId + "}";
    }

    /**
     * Builds the url-encoded form of this parameter.
     *
     * @return the url-encoded parameter string
     */
    public String getUrlEncodedParam() {
        // For companyId 42 this returns companyId=42 followed by a newline; an unset id gives
        // companyId=null and a newline.
        StringBuilder sb = new StringBuilder();
        sb.append("companyId=").append(this.companyId).append("\n");
        return sb.toString();
    }
}
