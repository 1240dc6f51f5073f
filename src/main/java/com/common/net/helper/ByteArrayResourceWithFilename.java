/*
 * Wraps a byte array as a Spring Resource with a settable filename, which the multipart converter
 * sends; null until set.
 */
package com.common.net.helper;

import org.springframework.core.io.ByteArrayResource;

/**
 * 带文件名的字节数组，multipart上传时作为文件部分
 */
public class ByteArrayResourceWithFilename extends ByteArrayResource {

    private String filename;

    public ByteArrayResourceWithFilename(byte[] byteArray) {
        super(byteArray);
    }

    @Override
    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }
}
