/*
 * Adds only lenient JSON reading, where unknown properties are ignored, to FileUploadAttachmentSo.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.o.so.FileUploadAttachmentSo;

@JsonIgnoreProperties(ignoreUnknown=true)
public class FileUploadAttachmentVo extends FileUploadAttachmentSo {

	private static final long serialVersionUID = 1L;

}
