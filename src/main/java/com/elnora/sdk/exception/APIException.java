/*
 * Unchecked exception carrying an integer code with its message, so it can leave IServer methods
 * without being declared.
 */
package com.elnora.sdk.exception;

/**
 * API 异常抛出
 */
public class APIException extends RuntimeException {

    /**
     * 接口的编号，见APICode
     */
    protected int code;
    /**
     * Kept alongside the superclass message, and returned by getMessage.
     */
    protected String message;

    public APIException(int flag, String message) {
        super(message);
        this.code = flag;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
