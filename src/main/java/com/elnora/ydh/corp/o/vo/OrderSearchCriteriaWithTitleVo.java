/*
 * Adds an audit date range and a title to the inherited order search criteria. They are held as
 * plain mutable fields with matching getters and setters.
 */
package com.elnora.ydh.corp.o.vo;

import java.util.Date;

public class OrderSearchCriteriaWithTitleVo extends OrderSearchCriteriaVo {

    private static final long serialVersionUID = 1L;

    /**
     * Both bounds are independent. Nothing here checks that auditBegin precedes auditEnd or that
     * either one is set.
     */
    private Date auditBegin;

    private Date auditEnd;

    private String title;

    public Date getAuditBegin() {
        return auditBegin;
    }

    public void setAuditBegin(Date auditBegin) {
        this.auditBegin = auditBegin;
    }

    public Date getAuditEnd() {
        return auditEnd;
    }

    public void setAuditEnd(Date auditEnd) {
        this.auditEnd = auditEnd;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
