/*
 * Holds per-retailer order statistics: the inherited totals plus a list of
 * RetailerOrderStatisticsDataItemVo entries, stored and returned as the same reference.
 */
package com.elnora.ydh.corp.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RetailerOrderStatisticsDataListVo extends StatisticsDataVo {

    private static final long serialVersionUID = 1L;

    private ArrayList<RetailerOrderStatisticsDataItemVo> itemList;

    public ArrayList<RetailerOrderStatisticsDataItemVo> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<RetailerOrderStatisticsDataItemVo> itemList) {
        this.itemList = itemList;
    }
}
