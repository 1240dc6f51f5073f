/*
 * Reuses the core customer type fields unchanged, adding only its own serial version and the
 * skipping of unknown keys.
 */
package com.elnora.ydh.agents.o.so.customer;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//客户类型
@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomerTypeSo extends com.elnora.sdk.o.so.core.CustomerTypeSo {
	private static final long serialVersionUID = 1L;
}
