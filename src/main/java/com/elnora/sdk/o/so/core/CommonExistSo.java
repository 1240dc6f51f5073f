/*
 * Carries two existence flags read from JSON, one for a customer and one for a product.
 */
package com.elnora.sdk.o.so.core;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elnora.sdk.o.BaseSo;

//指定对象是否存在
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommonExistSo extends BaseSo {

    /**
     * The JSON keys keep the is prefix that the field names drop. Because the flags are
     * primitives, a key missing from the JSON leaves its flag false.
     */
    @JsonProperty("isCustomerExist")
    boolean customerExist;
    @JsonProperty("isProductExist")
    boolean productExist;
    
    public boolean isCustomerExist() {
        return customerExist;
    }

    public void setCustomerExist(boolean customerExist) {
        this.customerExist = customerExist;
    }

    public boolean isProductExist() {
        return productExist;
    }

    public void setProductExist(boolean productExist) {
        this.productExist = productExist;
    }
}
