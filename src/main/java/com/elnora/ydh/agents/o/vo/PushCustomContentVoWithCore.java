/*
 * Answers account-type and message-type questions about a push payload. It passes the user type to
 * AccountType and the message type to MessageType. The class keeps no state of its own, so every
 * result follows from those two fields and the type helpers.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.o.so.PushCustomContentSo;
import com.elnora.ydh.agents.type.AccountType;
import com.elnora.ydh.agents.type.MessageType;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PushCustomContentVoWithCore extends PushCustomContentSo {
    private static final long serialVersionUID = 1L;

    public boolean isCorp() {
        return AccountType.isCorp(getUserType());
    }

    
    public boolean isAgent() {
        return AccountType.isAgent(getUserType());
    }
    
    /**
     * Each message check reads getMessageType again, so the answers follow any later change to
     * that field.
     */
    public boolean isMessageNotice() {
        return MessageType.isMessageNotice(getMessageType());
    }
    

    public boolean isMessageOrderMessage() {
        return MessageType.isMessageOrderMessage(getMessageType());
    }
    
    public boolean isMessageSystemNotice() {
        return MessageType.isMessageSystemNotice(getMessageType());
    }

    public boolean isMessageFeedbackReply() {
        return MessageType.isMessageFeedbackReply(getMessageType());
    }

    public boolean isMessageRetailerFeedback() {
        return MessageType.isMessageRetailerFeedback(getMessageType());
    }
    public boolean isMessageCorpFeedbackReply() {
        return MessageType.isMessageCorpFeedbackReply(getMessageType());
    }
    
}
