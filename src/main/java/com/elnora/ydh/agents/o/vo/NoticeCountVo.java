/*
 * Holds a count response and exposes its count and notice numbers, each 0 when the response or its
 * data is missing.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.agents.o.so.CountDataSo;

public class NoticeCountVo extends BaseVo {
    private static final long serialVersionUID = 1L;

    private CountDataSo countDataSo;

    /**
     * getter
     */
    public CountDataSo getCountDataSo() {
        return countDataSo;
    }

    /**
     * setter
     */
    public void setCountDataSo(CountDataSo countDataSo) {
        this.countDataSo = countDataSo;
    }

    /**
     * Any exception, such as from an unset countDataSo, is printed and the default 0 is returned.
     */
    public int getCount() {
        int count = 0;
        try {
            count = countDataSo.getData().getCount();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return count;
    }
    
    public int getNotice() {
        int notice = 0;
        try {
            notice = countDataSo.getData().getNotice();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return notice;
    }

}
