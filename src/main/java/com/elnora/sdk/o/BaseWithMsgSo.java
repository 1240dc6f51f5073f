/*
 * Carries the status code and message that wrap replies; subclasses add the payload, and isSuccess
 * reduces the code to a single comparison.
 */
package com.elnora.sdk.o;

import com.elnora.sdk.type.ReturnCodeType;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 响应的外层：{"code":200,"message":"..."}
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseWithMsgSo extends BaseSo {
    private static final long serialVersionUID = 1L;

    private int code;
    private String message;

    @JsonIgnore
    public boolean isSuccess() {
        return code == ReturnCodeType.SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
