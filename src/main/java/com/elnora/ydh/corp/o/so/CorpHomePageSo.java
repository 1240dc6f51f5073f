/*
 * Holder extending BasePo with three CorpHomePageItemVo values for totay, yesterday and
 * r_monthData, each exposed through a plain getter and setter with no logic.
 */
package com.elnora.ydh.corp.o.so;

import com.elnora.ydh.agents.o.po.BasePo;
import com.elnora.ydh.corp.o.vo.CorpHomePageItemVo;

public class CorpHomePageSo extends BasePo
{

	private static final long serialVersionUID = 1L;
	
    /**
     * The accessor names mirror these field spellings exactly, so renaming a field means renaming
     * its getter and setter too.
     */
    private CorpHomePageItemVo totay;
    private CorpHomePageItemVo yesterday;
    private CorpHomePageItemVo r_monthData;
	public CorpHomePageItemVo getTotay() {
		return totay;
	}
	public void setTotay(CorpHomePageItemVo totay) {
		this.totay = totay;
	}
	public CorpHomePageItemVo getYesterday() {
		return yesterday;
	}
	public void setYesterday(CorpHomePageItemVo yesterday) {
		this.yesterday = yesterday;
	}
	public CorpHomePageItemVo getR_monthData() {
		return r_monthData;
	}
	public void setR_monthData(CorpHomePageItemVo r_monthData) {
		this.r_monthData = r_monthData;
	}
    
}
