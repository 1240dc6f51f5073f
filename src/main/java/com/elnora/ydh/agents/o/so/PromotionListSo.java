/*
 * List payload of PromotionSo built on BaseWithListSo; PromotionListDataSo carries it as the data
 * of the buyer home promotion response.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithListSo;
import com.elnora.ydh.agents.o.so.product.PromotionSo;

/**
 * @describe: 买家首页 - 推广
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PromotionListSo extends BaseWithListSo<PromotionSo> {
    private static final long serialVersionUID = 1L;
}
