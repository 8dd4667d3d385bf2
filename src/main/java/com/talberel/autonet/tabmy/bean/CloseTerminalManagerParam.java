/*
 * Wraps a single uniqueCode string and renders it as {uniqueCode:...} or as one uniqueCode=...
 * line ending in a newline.
 */
package com.talberel.autonet.tabmy.bean;

import java.io.Serializable;

public class CloseTerminalManagerParam implements Serializable {

    public CloseTerminalManagerParam() {
    }

    public CloseTerminalManagerParam(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }

    public String uniqueCode;

    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setUniqueCode(String unique_code) {
        this.uniqueCode = unique_code;
    }

    @Override
    public String toString() {
        return "{" +
                "uniqueCode:" + uniqueCode +
                "}";
    }

    /**
     * The result always contains exactly one line, and a null code yields uniqueCode=null.
     */
    public String getUrlEncodedParam(){
        StringBuffer sb = new StringBuffer();
        sb.append("uniqueCode=").append(uniqueCode).append("\n");
        return sb.toString();
    }

}
