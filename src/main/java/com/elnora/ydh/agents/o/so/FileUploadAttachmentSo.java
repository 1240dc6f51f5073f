/*
 * Response wrapper for a file upload, whose data is the uploaded attachment as an AccessoryVo.
 */
package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.agents.o.vo.AccessoryVo;

/**
 * 文件上传, 上传附件
 *
 */
public class FileUploadAttachmentSo extends BaseWithDataSo<AccessoryVo> {

	private static final long serialVersionUID = 1L;

}
