/*
 * Holds the outcome of a check: a pass flag and, when the check fails, a message to show.
 */
package com.common.o;

/**
 * 校验结果：是否通过，不通过时的提示信息
 */
public class CheckResult {

    /**
     * Defaults to false, so a result reads as failed until setSuccess(true) is called.
     */
    private boolean success;

    private String errorMessage;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
