package com.elnora.ydh.agents.fragment;

/**
 * 商品列表基础类
 */
public class BaseCommodityListFragment extends BaseCommodityListFragmentWithCore {

}
