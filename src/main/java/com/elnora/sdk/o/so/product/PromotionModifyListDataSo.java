package com.elnora.sdk.o.so.product;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;

import java.util.ArrayList;

//指定时间之后商品维度的促销策略列表
@JsonIgnoreProperties(ignoreUnknown = true)
public class PromotionModifyListDataSo extends BaseWithDataSo<ArrayList<ProductPromotionSo>> {

}
