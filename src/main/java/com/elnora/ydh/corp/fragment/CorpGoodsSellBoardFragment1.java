/*
 * Shows the content and fills it from the sales statistics list it receives; a null list leaves
 * the view as it is.
 */
package com.elnora.ydh.corp.fragment;

import com.elnora.ydh.corp.o.vo.GoodsSellStatisticsDataListVo;

public class CorpGoodsSellBoardFragment1 extends CorpGoodsSellBoardFragmentWithCore{
	
	public void toInitModelAndView(GoodsSellStatisticsDataListVo t) {
		if(t != null){
			//展现内容（列表）
			showContent();
			toUpdateModelAndView(t);
		}
	}
	
}
