/*
 * Plain public fields; isDownload stays false until a caller sets it.
 */
package com.elnora.ydh.agents.data.bean;

/**
 * 附件及其是否已下载
 */
public class Attachment {
    public String attachment;
    public String fileName;
    public boolean isDownload;
}
