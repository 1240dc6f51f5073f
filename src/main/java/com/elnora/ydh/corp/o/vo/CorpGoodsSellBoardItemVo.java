/*
 * Goods sales board row with no fields of its own beyond BasePo; unknown JSON fields are ignored.
 */
package com.elnora.ydh.corp.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.o.po.BasePo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CorpGoodsSellBoardItemVo extends BasePo {
	private static final long serialVersionUID = 1L;

}
