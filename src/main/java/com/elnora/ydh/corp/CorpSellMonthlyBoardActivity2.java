/*
 * Shows the monthly sales board: after the inherited view setup, it reads the month statistics
 * object cached under MONTH_STATISTICS_DATA_LIST_VO and hands it to the board fragment at
 * R.id.fragment, which builds its model and view from it.
 */
package com.elnora.ydh.corp;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.corp.fragment.CorpSellMonthlyBoardFragment;
import com.elnora.ydh.corp.o.vo.MonthStatisticsDataListVo;

/**
 * 企业端:
 *
 * 本月销售看板。
 */
public class CorpSellMonthlyBoardActivity2 extends CorpSellMonthlyBoardActivity1 {

  public static final String MONTH_STATISTICS_DATA_LIST_VO = "monthStatisticsDataListVo";

  public MonthStatisticsDataListVo getMonthStatisticsDataListVo() {
    return (MonthStatisticsDataListVo) getCache(MONTH_STATISTICS_DATA_LIST_VO);
  }

  @Override
  public void afterViews() {
    super.afterViews();
    toInitModelAndView();
  }

  private void toInitModelAndView() {
    getCorpSellMonthlyBoardFragment().toInitModelAndView(getMonthStatisticsDataListVo());
  }

  @Override
  public int getLayoutId() {
    return super.getLayoutId();
  }

  private CorpSellMonthlyBoardFragment getCorpSellMonthlyBoardFragment() {
    // The cast assumes the layout's R.id.fragment holds a CorpSellMonthlyBoardFragment;
    // findFragmentById returns null when none is there, and the call in toInitModelAndView would
    // then throw.
    return ((CorpSellMonthlyBoardFragment) getSupportFragmentManager().findFragmentById(R.id.fragment));
  }

}
