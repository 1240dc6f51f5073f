/*
 * Buyer home promotion response whose data is a PromotionListSo holding PromotionSo entries;
 * unknown fields are skipped.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;

/**
 * @describe: 买家首页 - 推广
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PromotionListDataSo extends BaseWithDataSo<PromotionListSo> {
    private static final long serialVersionUID = 1L;
}
