/*
 * Reads ids out of a push payload. The notice id comes straight from the object id. Each feedback
 * id prefers the parent id in the extra data and falls back to the object id.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.o.so.PushExtra;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PushCustomContentVo extends PushCustomContentVoWithSystemNotice {
    private static final long serialVersionUID = 1L;
    
    public long getSystemNoticeId() {
        return getObjectIdNotNull(); 
    }

    /**
     * Parses the object id as a long. If parsing fails with a NumberFormatException, the id
     * becomes 0.
     */
    private long getObjectIdNotNull() {

        long id;
        try {
            id = Long.valueOf(getObjectId());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            id = 0;
        }
        return id;
    }
    
    public long getFeedbackDetailId() {
        
        PushExtra extra = getExtra();
        if (extra!=null) {
            Long parentId = extra.getParentId();
            // Only a positive parent id wins; null, 0 or a negative value falls through to the
            // object id. The two getters below repeat this rule.
            if (parentId!=null&&parentId>0) {
                return parentId;
            }
        }
        return getObjectIdNotNull();
    }
    
    public long getRetailerFeedbackDetailId() {
        
        PushExtra extra = getExtra();
        if (extra!=null) {
            Long parentId = extra.getParentId();
            if (parentId!=null&&parentId>0) {
                return parentId;
            }
        }
        return getObjectIdNotNull();
    }
    
    public long getCrop2AgentFeedbackDetailId() {
        
        PushExtra extra = getExtra();
        if (extra!=null) {
            Long parentId = extra.getParentId();
            if (parentId!=null&&parentId>0) {
                return parentId;
            }
        }
        return getObjectIdNotNull();
    }
    
}
