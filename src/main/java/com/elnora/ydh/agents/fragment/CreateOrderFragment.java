package com.elnora.ydh.agents.fragment;

/**
 * 创建订单界面
 *
 */
public class CreateOrderFragment extends CreateOrderFragment2 {

}
