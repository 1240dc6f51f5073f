/*
 * Online-payment account bound from JSON: merchantAccount is the account string and accountType an
 * Integer code that stays null when absent; unknown keys are dropped.
 */
package com.elnora.sdk.o.so.payment;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//在线支付帐号
@JsonIgnoreProperties(ignoreUnknown = true)
public class PayAccountSo extends BaseSo {
    private static final long serialVersionUID = 1L;

    private String merchantAccount;
    /**
     * Compare accountType with equals or check null first, since unboxing a missing value throws.
     */
    private Integer accountType;

    public String getMerchantAccount() {
        return merchantAccount;
    }

    public void setMerchantAccount(String merchantAccount) {
        this.merchantAccount = merchantAccount;
    }

    public Integer getAccountType() {
        return accountType;
    }

    public void setAccountType(Integer accountType) {
        this.accountType = accountType;
    }
}
