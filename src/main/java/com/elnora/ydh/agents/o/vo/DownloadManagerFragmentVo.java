/*
 * Holds the download rows for a download-manager list. The getter returns the stored list itself
 * as a raw ArrayList, which is null until set.
 */
package com.elnora.ydh.agents.o.vo;

import java.util.ArrayList;

public class DownloadManagerFragmentVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private ArrayList<DownloadManagerFragmentItemVo> itemList;

    public ArrayList getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<DownloadManagerFragmentItemVo> itemList) {
        this.itemList = itemList;
    }

}
