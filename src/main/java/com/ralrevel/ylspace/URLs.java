/*
 * Relative endpoint paths that IYLSpace's POST annotations resolve against the base URL.
 */
package com.ralrevel.ylspace;

public class URLs {
    public static final String
            GETNOTICES_JSON = "iotcard/notice/getNotices",
            POSTSPACE_JSON = "membership/space/getSpaces";
}
