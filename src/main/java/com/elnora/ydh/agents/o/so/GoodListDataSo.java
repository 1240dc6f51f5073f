/*
 * Response wrapper whose data is a GoodListSo product list. Unknown JSON properties are ignored
 * when parsing.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;

/**
 * 商品列表页面的 商品信息 + 商品库管理页面的 商品信息
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodListDataSo extends BaseWithDataSo<GoodListSo> {

	private static final long serialVersionUID = 1L;
}
