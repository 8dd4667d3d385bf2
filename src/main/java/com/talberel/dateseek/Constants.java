/*
 * Key names for the command response maps that the view manager builds.
 */
package com.talberel.dateseek;

public class Constants {
   public static class CmdRespKey {
        public static final String CMD_KEY = "cmd";
        public static final String RESULT = "result";
        public static final String TAG_KEY = "tag";
    }
}
