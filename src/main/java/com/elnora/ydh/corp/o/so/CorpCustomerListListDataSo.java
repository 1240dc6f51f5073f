/*
 * Paged list of CorpCustomerVo items built on BaseWithListSo; CorpManager.getRetailerVo takes its
 * getItems list as the retailer list.
 */
package com.elnora.ydh.corp.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithListSo;
import com.elnora.ydh.corp.o.vo.CorpCustomerVo;

@JsonIgnoreProperties(ignoreUnknown=true)
public class CorpCustomerListListDataSo extends  BaseWithListSo<CorpCustomerVo>
{
	private static final long serialVersionUID = 1L;
}
