package com.elnora.ydh.agents.event;

import com.elnora.ydh.agents.o.vo.PaymentDetailVo;

/**
 * 提交成功事件
 * 
 */
public class PaymentrecordsAddEvent extends BaseEventWithData<PaymentDetailVo> {

}
