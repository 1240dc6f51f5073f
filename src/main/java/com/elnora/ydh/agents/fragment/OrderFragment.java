package com.elnora.ydh.agents.fragment;

/**
 * 订单列表
 * */
public class OrderFragment extends OrderFragment1 {
}
