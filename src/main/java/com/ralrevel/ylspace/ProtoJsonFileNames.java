/*
 * Two file-name constants, named like the matching path constants in URLs.
 */
package com.ralrevel.ylspace;

public class ProtoJsonFileNames {
    public static final String
    GETNOTICES_JSON = "getNotices.json",
    POSTSPACE_JSON = "postSpace.json"
    ;
}
