/*
 * Carries the single companyId argument of the getSpaces request and renders it either as
 * brace-wrapped text or as a name=value line.
 */
package com.talberel.autonet.tabmy.bean;

import java.io.Serializable;

// getSpaces接口的请求参数类
public class GetSpacesParam implements Serializable
{
    public String companyId; // 公司ID

    public GetSpacesParam()
    {
    }

    public GetSpacesParam(String companyId)
    {
        this.companyId = companyId;
    }


    public String getCompanyId()
    {
        return companyId;
    }

    public void setCompanyId(String companyId)
    {
        this.companyId = companyId;
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("companyId:").append(companyId);
        sb.append("}");
        return sb.toString();
    }

    /**
     * Appends the value as it stands plus a newline: companyId 42 gives companyId=42 and a line
     * break, and a null id gives companyId=null.
     */
    public String getUrlEncodedParam()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("companyId=").append(companyId).append("\n");
        return sb.toString();
    }
}
