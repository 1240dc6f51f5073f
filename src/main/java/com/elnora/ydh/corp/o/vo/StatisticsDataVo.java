/*
 * Base class for the statistics items, whose getId always returns -1.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.corp.o.so.StatisticsDataSo;

public class StatisticsDataVo extends StatisticsDataSo {

    private static final long serialVersionUID = 1L;

    public long getId() {
        return -1l;
    }

}
