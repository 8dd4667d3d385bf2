/*
 * Names the commands exported to JavaScript. Each command's id is its ordinal, and getCommandById
 * maps an id back, returning UNKNOWN when no ordinal matches.
 */
package com.talberel.dateseek;

public enum EnumCommands {
    CMD_SET_DATE_ARRAY("setDataWithArray"),
    CMD_SET_CUR_VALUE("setCurValue"),
    CMD_SET_CUR_RECORDID("setCurRecordId"),
    CMD_SET_SHOW_LIVE("setShowLive"),
    CMD_SET_ZERO_TIME("setZeroTime"),
    CMD_SET_RANGE_FROM_MIN("setRangeFromMin"),
    UNKNOWN("unknow");

    private String name;

    EnumCommands(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static EnumCommands getCommandById(int id) {
        for(EnumCommands e : EnumCommands.values()) {
            if (e.ordinal() == id) return e;
        }
        return UNKNOWN;
    }
}
