package com.elnora.sdk.o.so.payment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;

import java.util.ArrayList;

//在线支付帐号对应列表内容响应实体类
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentOnlinePayAccountListDataSo extends BaseWithDataSo<ArrayList<PayAccountSo>> {

}
