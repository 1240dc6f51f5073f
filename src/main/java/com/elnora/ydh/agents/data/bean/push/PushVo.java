/*
 * Serializable push message whose custom_content decides the target: each isXxx method compares
 * the content's type with one fixed code from 1 to 13. getCustomContentNotNull replaces a missing
 * content with an empty one, so these checks do not throw and simply return false.
 */
package com.elnora.ydh.agents.data.bean.push;

import java.io.Serializable;

/**
 * Web版的推送消息：custom_content里是业务类型type和业务id businessId
 */
public class PushVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String description;
    private CustomContent custom_content;

    public String getDescription() {
        return description;
    }

    public CustomContent getCustomContentNotNull() {
        // The empty object is new on each call and is not stored back.
        return custom_content == null ? new CustomContent() : custom_content;
    }

    private boolean isType(int type) {
        // Comparing from Integer.valueOf handles a null type, e.g. type null with code 2 gives
        // false, not an exception.
        return Integer.valueOf(type).equals(getCustomContentNotNull().getType());
    }

    public boolean isToOrderList() {
        return isType(1);
    }

    public boolean isToOrderDetail() {
        return isType(2);
    }

    public boolean isToBackOrderList() {
        return isType(3);
    }

    public boolean isToBackOrderDetail() {
        return isType(4);
    }

    public boolean isToNotice() {
        return isType(5);
    }

    public boolean isSystemNotice() {
        return isType(6);
    }

    public boolean isToFeedback() {
        return isType(7);
    }

    public boolean isSystemToFeedback() {
        return isType(8);
    }

    public boolean isCorpToFeedbackAnswer() {
        return isType(9);
    }

    public boolean isAgentToFunds() {
        return isType(10);
    }

    public boolean isAgentToFundsDetail() {
        return isType(11);
    }

    public boolean isCorpToFundsAccount() {
        return isType(12);
    }

    public boolean isCorpTofundsOk() {
        return isType(13);
    }

    public static class CustomContent implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * Boxed, so an absent type stays null and matches no code.
         */
        private Integer type;
        private String businessId;

        public Integer getType() {
            return type;
        }

        public String getBusinessIdNotNull() {
            // A missing businessId reads as an empty string.
            return businessId == null ? "" : businessId;
        }
    }
}
