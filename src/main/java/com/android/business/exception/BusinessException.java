package com.android.business.exception;

/**
 * Failure of an SDK business call: an int error code (1 when none is given), an expand code and a
 * description. Callers re-tag errorCode after construction (e.g. 13 for network failures).
 */
public class BusinessException extends Exception {
    public int errorCode = 1;
    public int expandCode;
    public String errorDescription;

    public BusinessException() {
        super();
    }

    public BusinessException(int errorCode) {
        super();
        this.errorCode = errorCode;
    }

    public BusinessException(int errorCode, String errorDescription) {
        super(errorDescription);
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    public BusinessException(Throwable cause) {
        super(cause);
        this.errorDescription = cause == null ? null : cause.getMessage();
    }
}
