/*
 * Response wrapper whose data payload is the paged CorpCustomerListListDataSo that
 * CorpManager.getRetailerVo unpacks; unknown JSON fields are ignored.
 */
package com.elnora.ydh.corp.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;

@JsonIgnoreProperties(ignoreUnknown=true)
public class CorpCustomerListDataSo  extends BaseWithDataSo<CorpCustomerListListDataSo>
{

	private static final long serialVersionUID = 1L;

}
