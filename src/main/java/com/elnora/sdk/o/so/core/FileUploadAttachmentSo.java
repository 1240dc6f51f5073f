/*
 * Response type whose generic payload is a single AccessorySo record.
 */
package com.elnora.sdk.o.so.core;

import com.elnora.sdk.o.BaseWithDataSo;

//上传附件信息内容响应实体类
public class FileUploadAttachmentSo extends BaseWithDataSo<AccessorySo> {
    private static final long serialVersionUID = 1L;

    
}
