package com.elnora.ydh.agents.fragment;

/**
 * 销售退货商品清单
 */
public class CommodityListSaleReturnFragment extends CommodityListSaleReturnFragmentWithFixTotalPriceError {
}
