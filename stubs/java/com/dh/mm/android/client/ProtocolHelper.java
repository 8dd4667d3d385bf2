// Stand-in for ProtocolHelper of the vendor's device client library (com.dh.mm.android.client; no
// Maven registry serves it; native code on a phone). Its picture encryption format is not known, so
// PicDecrypt decrypts nothing and answers failure (-1), after which callers keep the file as it is;
// GetPicKey passes the key on unchanged.
package com.dh.mm.android.client;

public class ProtocolHelper {
    public static int PicDecrypt(String destPath, String srcPath, String key) {
        return -1;
    }

    public static String GetPicKey(String key) {
        return key;
    }
}
