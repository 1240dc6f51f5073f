/*
 * Turns a payment method's pay channel code into an account-type label.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentMethodVo extends AccountInfoItemVo {

    private static final long serialVersionUID = 1L;
    
    public CharSequence getMerchantAccountLabel() {
        CharSequence label = null;
        // Channels 1, 2 and 3 each have their own label. Null and every other value, such as 0 or
        // 4, get the unknown-type label.
        Integer payChannel = getPayChannel();
        if (payChannel == null) {
            label = "未知账号类型";
        }
        else {
            
            switch (payChannel) {
                case 1:
                    label = "快钱账号";
                    break;
                case 2:
                    label = "支付宝账号";
                    break;
                case 3:
                    label = "银联账号";
                    break;
                default:
                    label = "未知账号类型";
                    break;
            }
            
        }
        return label;
    }

}
