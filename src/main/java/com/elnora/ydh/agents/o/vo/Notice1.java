/*
 * Notice with details whose read flag is derived from the raw isRead value.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.elnora.ydh.agents.o.so.message.NoticeWithDetail;

public class Notice1 extends NoticeWithDetail {
    private static final long serialVersionUID = 1L;

    /**
     * JsonIgnore keeps the derived flag out of JSON, so only the raw value is read and written.
     */
    @Override
    @JsonIgnore
    public boolean isReaded() {
        return isRead(getIsRead());
    }

}
