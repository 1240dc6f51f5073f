/*
 * View type for corporate customer type data from CorpCustomerTypeSo; Jackson skips any unknown
 * JSON fields.
 */
package com.elnora.ydh.corp.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.corp.o.so.CorpCustomerTypeSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CorpCustomerTypeVo extends CorpCustomerTypeSo{
	private static final long serialVersionUID = 1L;
}
