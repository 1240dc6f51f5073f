/*
 * List response whose items are AccountInfoItemVo entries. It is nested as the data of
 * BankAccountListDataSo, and unknown JSON properties are ignored.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithListSo;
import com.elnora.ydh.agents.o.vo.AccountInfoItemVo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BankAccountListSo extends BaseWithListSo<AccountInfoItemVo> {

	private static final long serialVersionUID = 1L;

}
