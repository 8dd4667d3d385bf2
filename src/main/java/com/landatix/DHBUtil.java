package com.landatix;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DHBUtil {

    /**
     * URL-encodes text so it can sit inside a single-quoted JS literal; the script decodes it with
     * decodeURIComponent, so spaces are written as %20 rather than '+'.
     */
    public static String jsURLEncoder(String s) throws UnsupportedEncodingException {
        if (s == null) {
            return "";
        }
        return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
    }
}
