/*
 * Wraps a single terminal id for an environment-config request; the no-arg constructor leaves it
 * null and the other constructor sets it at once.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class GetEnvConfigParam implements Serializable {
    public String terminalId;

    public GetEnvConfigParam() {
    }

    public GetEnvConfigParam(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }
}
