/*
 * Response wrapper whose data payload is a BankAccountListSo, ignoring unknown JSON properties
 * when parsed.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BankAccountListDataSo extends BaseWithDataSo<BankAccountListSo> {

	private static final long serialVersionUID = 1L;

}
