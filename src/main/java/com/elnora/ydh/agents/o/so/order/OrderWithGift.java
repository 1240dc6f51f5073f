/*
 * Gift check for the whole order: true only when the detail-gift collection is not empty according
 * to CollectionUtils.
 */
package com.elnora.ydh.agents.o.so.order;

import com.quavanor.mobile.util.CollectionUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderWithGift extends OrderWithDetail{

    private static final long serialVersionUID = 1L;

    public boolean hasGift() {
        return !CollectionUtils.isEmpty(this.getDetailGifts());
    }
}
