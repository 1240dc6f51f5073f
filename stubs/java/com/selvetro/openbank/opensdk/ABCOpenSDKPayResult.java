package com.selvetro.openbank.opensdk;

/** Stand-in for the Agricultural Bank of China pay SDK's failure result (no registry serves it). */
public class ABCOpenSDKPayResult {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
