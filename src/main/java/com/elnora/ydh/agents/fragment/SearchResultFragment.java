/*
 * Shows search results as a commodity list without the search bar or quick action bar.
 */
package com.elnora.ydh.agents.fragment;

public class SearchResultFragment extends BaseCommodityFragment {

    @Override
    protected boolean isWithCommoditySearchBar() {
        return false;
    }

    @Override
    protected boolean isWithQuickActionBar() {
        return false;
    }

    @Override
    public String getName() {
        // Title and state text both come from the word that SearchInputFragment stores before
        // starting this screen.
        return getAppContext().getCurrentWord();
    }

    //=========================================================================================================================//
    //----------------
    // About State
    //----------------
    @Override
    public CharSequence getStateDesc() {
        return getName();
    }
}
