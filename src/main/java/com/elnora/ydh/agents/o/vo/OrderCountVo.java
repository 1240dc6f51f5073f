/*
 * Exposes the count carried inside a wrapped count response.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.agents.o.so.CountDataSo;

public class OrderCountVo extends BaseVo {
	private static final long serialVersionUID = 1l;

	private CountDataSo countDataSo;

	public void setCountDataSo(CountDataSo countDataSo) {
		this.countDataSo = countDataSo;
	}

	public int getCount() {
        // Any failure along the chain, such as a null response or null data, is logged and yields
        // 0.
        try {
        	return countDataSo.getData().getCount();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
	}
}
