/*
 * User view that adds two deprecated shortcuts for company flags on top of the inherited rights.
 * Each reads the company from getCompany and returns false when there is none, instead of
 * throwing. @JsonIgnore keeps both out of JSON.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.o.so.company.CompanyVo;

/**
 * 包含权限
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserVo extends UserVoWithRights {
	private static final long serialVersionUID = 1L;
	
	@JsonIgnore
	@Deprecated
	public boolean isUseLogisticCompanyBoolean() {
		CompanyVo companyVo = getCompany();
		return companyVo != null ? companyVo.isUseLogisticCompanyBoolean() : false;
	}
	
	@JsonIgnore
	@Deprecated
	public boolean isMultiMarketPriceBoolean() {
		CompanyVo companyVo = getCompany();
		return companyVo != null ? companyVo.isMultiMarketPriceBoolean() : false;
	}
}
