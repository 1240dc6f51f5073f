/*
 * Form message converter that writes multipart bodies with a multipart/form-data content type and
 * UTF-8 part headers. writeMultipart builds the boundary, keeps any charset from the caller's
 * content type, sets the header and then writes the parts and closing boundary. isMultipart adds a
 * match on a multipart/form-data content type to the superclass rule.
 * buildMultipartHttpOutputMessage makes each part use the inner message class, whose headers are
 * encoded as UTF-8.
 */
package com.common.net.helper;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpOutputMessage;
import org.springframework.http.MediaType;
import org.springframework.util.MultiValueMap;

public class IrFormHttpMessageConverter extends IrFormHttpMessageConverterWithCore {
	
	@Override
	protected MultipartHttpOutputMessage buildMultipartHttpOutputMessage(OutputStream os) {
		return new IrMultipartHttpOutputMessage(os);
	}

	@Override
	protected void writeMultipart(MultiValueMap<String, Object> parts, HttpOutputMessage outputMessage) throws IOException {
		byte[] boundary = generateMultipartBoundary();

		Map<String, String> parameters = new HashMap<String, String>();
		// The boundary bytes are decoded as US-ASCII so they can go into the Content-Type
		// parameter unchanged.
		parameters.put("boundary", new String(boundary, "US-ASCII"));

		HttpHeaders headers = outputMessage.getHeaders();
		MediaType contentType = headers.getContentType();// 原本的传输格式
		System.out.println("原本的contentType=" + contentType);
		// Only a charset that is present on the original content type is carried over; other
		// original parameters are dropped.
		if (contentType != null) {
			Charset charSet = contentType.getCharSet();
			if (charSet != null) {// 设置字符类型
				parameters.put("charset", charSet.displayName());
			}
		}
		MediaType contentType2 = new MediaType(MediaType.MULTIPART_FORM_DATA, parameters);
		System.out.println("提交的contentType=" + contentType2);
		// The header must be set before getBody is called below, because headers are written out
		// when the body is first opened.
		headers.setContentType(contentType2);// 重点：提交multipart/form-data格式

		writeParts(outputMessage.getBody(), parts, boundary);// 写页体
		// The same boundary array is used for the parts and for the closing line, so the two
		// always match.
		writeEnd(boundary, outputMessage.getBody());// 页体的结尾
	}

	/** 重写isMultipart，增加对multipart/form-data格式contentType的判断 **/
	@Override
	protected boolean isMultipart(MultiValueMap<String, ?> parts, MediaType contentType) {
		// The result is true when the superclass rule matches, or when the content type is
		// multipart/form-data compared case-insensitively, e.g. "MULTIPART/Form-Data"; a null
		// content type gives false.
		boolean isMultipart = super.isMultipart(parts, contentType);
		if (!isMultipart) {// 如果在以前判断的条件里没匹配到，则使用当前模块的匹配机制(增加)
			if (contentType == null) {
				return false;
			} else {
				String type = MediaType.MULTIPART_FORM_DATA.getType();
				String subType = MediaType.MULTIPART_FORM_DATA.getSubtype();
				if (type.equalsIgnoreCase(contentType.getType()) && subType.equalsIgnoreCase(contentType.getSubtype())) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	/**
	 * 1、修改拼接byte[]的方式 2、修改使用Utf-8，而不是默认的字符编码
	 */
	protected class IrMultipartHttpOutputMessage extends MultipartHttpOutputMessage {

		public IrMultipartHttpOutputMessage(OutputStream os) {
			super(os);
		}

		@Override
		protected void writeHeaders() throws IOException {
			// The headersWritten flag makes repeated calls write the header block only once.
			if (!this.headersWritten) {
				for (Map.Entry<String, List<String>> entry : this.headers.entrySet()) {
					byte[] headerName = getUtf8Bytes(entry.getKey());
					for (String headerValueString : entry.getValue()) {
						byte[] headerValue = getUtf8Bytes(headerValueString);
						// Each value of a header gets its own "name: value" line, so a header with
						// two values is written twice.
						this.os.write(headerName);
						this.os.write(':');
						this.os.write(' ');
						this.os.write(headerValue);
						writeNewLine(os);// 换行
					}
				}
				// The extra empty line ends the header block before the part body starts.
				writeNewLine(os);// 换行
				this.headersWritten = true;
			}
		}

		protected byte[] getUtf8Bytes(String name) {
			try {
				// UTF-8 is always available on the JVM, so this exception is rewrapped as
				// unchecked rather than declared.
				return name.getBytes("UTF-8");
			} catch (UnsupportedEncodingException ex) {
				throw new IllegalStateException(ex);
			}
		}
	}
}
