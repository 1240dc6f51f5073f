/*
 * Response holder whose data is one AccountInfoItemVo; unknown JSON fields are skipped when
 * Jackson reads it.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.agents.o.vo.AccountInfoItemVo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SetDefaultBankAccountDataSo extends BaseWithDataSo<AccountInfoItemVo> {
    private static final long serialVersionUID = 1L;
}
