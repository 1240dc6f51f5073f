/*
 * Result screen for a retailer search. The criteria arrive as an extra under
 * SEARCH_RETAILER_CRITERIA_VO, are cached in initExtras and are read back through
 * getSearchRetailerCriteriaVo; the title is fixed text.
 */
package com.elnora.ydh.corp;

import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.corp.o.vo.SearchRetailerCriteriaVo;

public class CorpRetailerSearchResultActivity extends BaseNotMainActivity{
    public static final String SEARCH_RETAILER_CRITERIA_VO = "SearchRetailerCriteriaVo";

    @Override
    public void initExtras() {
        super.initExtras();
        // This must run before getSearchRetailerCriteriaVo is used, since that method reads from
        // this cache.
        setExtrasCache(SEARCH_RETAILER_CRITERIA_VO);
    }

    public SearchRetailerCriteriaVo getSearchRetailerCriteriaVo() {
        return (SearchRetailerCriteriaVo) getCache(SEARCH_RETAILER_CRITERIA_VO);
    }

    @Override
    public int getLayoutId() {
        return R.layout.corp_retailer_search_result_activity;
    }


    @Override
    protected CharSequence getTitleDesc() {
        return "查询结果";
    }
}
