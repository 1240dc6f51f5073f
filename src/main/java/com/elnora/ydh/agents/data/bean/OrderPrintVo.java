/*
 * Print data with getters only; unknown JSON keys are skipped, each getter returns the stored
 * array itself rather than a copy, and a field absent from the data stays null.
 */
package com.elnora.ydh.agents.data.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 订单打印内容：标题、表头行、明细标题(4列)、明细行(4列)、底部行
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderPrintVo {
    private String[] title;
    private String[][] head;
    private String[] middleTitle;
    private String[][] middleList;
    private String[][] bottom;

    public String[] getTitle() {
        return title;
    }

    public String[][] getHead() {
        return head;
    }

    public String[] getMiddleTitle() {
        return middleTitle;
    }

    public String[][] getMiddleList() {
        return middleList;
    }

    public String[][] getBottom() {
        return bottom;
    }
}
