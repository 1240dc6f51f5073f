/*
 * Extra payload with an answer text and a parent id, both plain bean properties that Jackson can
 * fill; unknown JSON fields are skipped.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PushExtra extends BaseSo {

    private static final long serialVersionUID = 1L;

    private String answer;

    /**
     * Boxed Long, so it stays null when the JSON omits it.
     */
    private Long parentId;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }
}
