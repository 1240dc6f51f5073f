/*
 * Holds monthly statistics: the inherited totals plus a list of MonthStatisticsDataItemVo entries.
 * The setter stores and the getter returns the same list reference.
 */
package com.elnora.ydh.corp.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MonthStatisticsDataListVo extends StatisticsDataVo {

    private static final long serialVersionUID = 1L;

    private ArrayList<MonthStatisticsDataItemVo> itemList;

    public ArrayList<MonthStatisticsDataItemVo> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<MonthStatisticsDataItemVo> itemList) {
        this.itemList = itemList;
    }
}
