package com.elnora.ydh.agents.event;

import com.elnora.ydh.agents.o.vo.ShoppingCartVo;

/**
 * 购物车状态更新通知，主要主页要展示购物车更新
 */
public class ShoppingCartUpdateEvent extends BaseEventWithData<ShoppingCartVo> {

}
