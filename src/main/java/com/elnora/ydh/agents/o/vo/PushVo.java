/*
 * Exposes the type checks of a push message's custom content directly on the message. Every check
 * goes through getCustomContentNotNull and then asks the result. That method passes the raw custom
 * content and the PushCustomContentVo class to ObjectUtils.getNotNull.
 */
package com.elnora.ydh.agents.o.vo;

import com.quavanor.mobile.util.ObjectUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.o.so.PushSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PushVo extends PushSo {
    private static final long serialVersionUID = 1L;
    
    public boolean isAgent() {
        return getCustomContentNotNull().isAgent();
    }

    public PushCustomContentVo getCustomContentNotNull() {
        // Each check calls this afresh, so none of them caches the content.
        return ObjectUtils.getNotNull(getCustom_content(), PushCustomContentVo.class);
    }

    public boolean isMessageNotice() {
        return getCustomContentNotNull().isMessageNotice();
    }

    public boolean isMessageOrderMessage() {
        return getCustomContentNotNull().isMessageOrderMessage();
    }

    public boolean isCorp() {
        return getCustomContentNotNull().isCorp();
    }

    public boolean isMessageSystemNotice() {
        return getCustomContentNotNull().isMessageSystemNotice();
    }

    public boolean isMessageFeedbackReply() {
        return getCustomContentNotNull().isMessageFeedbackReply();
    }

    public boolean isMessageRetailerFeedback() {
        return getCustomContentNotNull().isMessageRetailerFeedback();
    }

    public boolean isMessageCorpFeedbackReply() {
        return getCustomContentNotNull().isMessageCorpFeedbackReply();
    }
}
