/*
 * Represents response data that could not be parsed. Its message is "AJ" followed by the inherited
 * code and message.
 */
package com.elnora.sdk.exception;

/**
 * API 异常抛出
 *
 */
public class APIJsonException extends APIException {

    public APIJsonException(int flag) {
        super(flag, "数据异常");
    }

    @Override
    public String getMessage() {
        return "AJ" + code + ":" + message;
    }
}
