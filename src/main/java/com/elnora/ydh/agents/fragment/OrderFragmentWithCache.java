/*
 * Order list backed by locally stored data. The first load shows a page read from local storage
 * straight away, then returns a since-time read as its result. Pull-to-refresh reuses that
 * since-time read, and load-more queries by the modify time of the last loaded order. Loading and
 * error views are shown only while no data is loaded.
 */
package com.elnora.ydh.agents.fragment;

import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.ydh.agents.o.so.order.Order;
import com.elnora.ydh.agents.o.vo.OrderVo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 带缓存 的订单列表
 */
public class OrderFragmentWithCache extends OrderFragmentWithCore {
    /**
     * 取已加载的最后一条订单的修改时间
     */
    private Date getMaxTime() {
        Date modifyTime = null;
        try {
            List orderList = getInternalListAdapter().getListData();
            int size = orderList.size();
            // With an empty list, size - 1 is -1 and get throws. The exception is printed and null
            // is returned, which then goes to readOrderByMaxTime.
            Order order = (Order) orderList.get(size - 1);
            modifyTime = order.getModifyTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return modifyTime;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Loading is requested at setup, but the override below skips it once data is loaded.
        showLoading();
    }

    @Override
    public void showLoading() {
        //数据已加载时不显示Loading
        if (!isDataLoaded()) {
            super.showLoading();
        }
    }

    @Override
    public void showError() {
        if (!isDataLoaded()) {
            super.showError();
        }
    }

    /**
     * 用于增量更新数据,按时间进行查询
     */
    @Override
    public Object doInBackgroundTaskRefreshPull() {
        return getOrderManager().readOrderVoBySinceTime(getPageSize());
    }

    @Override
    public ArrayList<Order> doInBackgroundLoadMore() {
        return getOrderManager().readOrderByMaxTime(getPageSize(), getMaxTime());
    }

    /**
     * 从数据库的中加载初次的数据
     */
    @Override
    protected OrderVo doInBackgroundRefresh() {
        try {
            OrderVo orderVo = getOrderManager().readOrderFromLocalLimit(getPageSize());
            ArrayList<Order> itemList = orderVo.getItemList();
            if (!CollectionUtils.isEmpty(itemList)) {
                // Local rows are shown before the since-time read. Any failure is only printed, so
                // the read below always runs.
                showContent();
                toUpdateModelAndView(orderVo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getOrderManager().readOrderVoBySinceTime(getPageSize());
    }
}
