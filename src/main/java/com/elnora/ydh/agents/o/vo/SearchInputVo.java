/*
 * Holds a list of SearchRecordVo search records. getItemList returns the same list that was set,
 * or null before any set.
 */
package com.elnora.ydh.agents.o.vo;

import java.util.ArrayList;

public class SearchInputVo extends BaseVo {
    private static final long serialVersionUID = 1L;

    public void setItemList(ArrayList<SearchRecordVo> itemList) {
        this.itemList = itemList;
    }

    public ArrayList<SearchRecordVo> getItemList() {
        return itemList;
    }
    private ArrayList<SearchRecordVo> itemList;
}
