/*
 * Order copy screen: the inherited order screen without a search button.
 */
package com.elnora.ydh.agents.fragment;

/**
 * 复制订单
 */
public class OrderCopyFragment extends OrderFragment1 {

    @Override
    protected boolean isWithSearchButton() {
        return false;
    }

}
