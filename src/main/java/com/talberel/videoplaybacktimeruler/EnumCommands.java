/*
 * Names the commands the ruler view accepts and maps numeric command ids to them.
 */
package com.talberel.videoplaybacktimeruler;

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

    /**
     * Ids are enum ordinals, so reordering the constants changes them: 0 gives CMD_SET_DATE_ARRAY,
     * 5 gives CMD_SET_RANGE_FROM_MIN, and any id outside 0 to 6 falls back to UNKNOWN.
     */
    public static EnumCommands getCommandById(int typeId) {
        for (EnumCommands tmp : EnumCommands.values()) {
            if (tmp.ordinal() == typeId) {
                return tmp;
            }
        }
        return UNKNOWN;
    }
}
