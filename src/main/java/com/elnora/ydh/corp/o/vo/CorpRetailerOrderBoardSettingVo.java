/*
 * Holds the date range and chosen customer type for the retailer order board, and derives from
 * them the type id used in the query and the text shown for the type.
 */
package com.elnora.ydh.corp.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.po.BasePo;

import java.util.Date;

/**
 * 客户订货看板设置：日期范围和客户类型（价格等级）。A null customer type means 全部.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CorpRetailerOrderBoardSettingVo extends BasePo {
	private static final long serialVersionUID = 1L;
	private Date beginDate;
	private Date endDate;
	/**
	 * The only input of the two derived getters below; the dates pass through untouched and may be
	 * null.
	 */
	private CorpCustomerTypeVo corpCustomertypeVo;

	public Date getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(Date beginDate) {
		this.beginDate = beginDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public CorpCustomerTypeVo getCorpCustomertypeVo() {
		return corpCustomertypeVo;
	}

	public void setCorpCustomertypeVo(CorpCustomerTypeVo corpCustomertypeVo) {
		this.corpCustomertypeVo = corpCustomertypeVo;
	}

	/**
	 * Null when no type is chosen, so the query leaves the level out.
	 */
	public Long getCustomerTypeId() {
		return corpCustomertypeVo == null ? null : corpCustomertypeVo.getId();
	}

	/**
	 * Passes the chosen type, possibly null, to AppHelper, which decides the text.
	 */
	public CharSequence getCustomerTypeDesc() {
		return AppHelper.getCustomerTypeDesc(corpCustomertypeVo);
	}

}
