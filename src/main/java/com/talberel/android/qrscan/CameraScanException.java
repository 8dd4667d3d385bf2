/*
 * Checked exception that carries a message and, in its second constructor, the underlying cause.
 */
package com.talberel.android.qrscan;

/**
 * 相机异常
 *
 */
public class CameraScanException extends Exception {

    public CameraScanException(String message) {
        super(message);
    }

    public CameraScanException(String message, Throwable cause) {
        super(message, cause);
    }

}
