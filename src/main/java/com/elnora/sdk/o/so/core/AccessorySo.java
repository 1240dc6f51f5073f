/*
 * Attachment record bound from JSON; every field is a wrapper type, so absent keys stay null
 * rather than 0, and unknown keys are ignored.
 */
package com.elnora.sdk.o.so.core;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;

//附件
@JsonIgnoreProperties(ignoreUnknown = true)
public class AccessorySo extends BaseSo {
    private static final long serialVersionUID = 1L;

    private Long id;
    /**
     * attachment and fileName bind separate keys; nothing here derives one from the other.
     */
    private String attachment;
    /**
     * attachmentType and type are distinct keys; as Integer, an absent value stays null, so
     * compare with equals.
     */
    private Integer attachmentType;
    /**
     * Jackson binds Date by default from an epoch-millisecond number or a standard ISO-style
     * string.
     */
    private Date createTime;
    private String fileName;
    /**
     * size is a Long, so a missing size reads as null, not 0; unboxing it directly throws
     * NullPointerException.
     */
    private Long size;
    private Integer type;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public Integer getAttachmentType() {
        return attachmentType;
    }

    public void setAttachmentType(Integer attachmentType) {
        this.attachmentType = attachmentType;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
