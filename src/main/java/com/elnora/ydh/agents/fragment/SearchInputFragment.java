/*
 * Lets the user type a search word, shows saved search records matching it, and launches the
 * result screen. Each edit in etWord copies the text into word and refreshes the list, whose data
 * comes from getSearchRecordLikeWord(word). A search starts from the button, the Enter key or a
 * tapped record, and always goes through startSearchResultActivity. The scan area opens the
 * scanner screen instead.
 */
package com.elnora.ydh.agents.fragment;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.ScannerActivity;
import com.elnora.ydh.agents.SearchResultActivity;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.layout.SearchInputFragmentItem;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.SearchRecordVo;

import org.springframework.util.StringUtils;

public class SearchInputFragment extends BaseListFragment3 {

    private EditText etWord;
    /**
     * Latest text of etWord, updated on every edit; stays null until the first edit, so an early
     * search click only shows the toast.
     */
    private String word;

    private Button btnSearch;

    private View rlScanCode;

    //=========================================================================================================================//
    //----------------
    // Init
    //----------------

    @Override
    public void initViews() {
        super.initViews();

        initViewWord();
        initViewSearch();
        initViewActionBarBottom();
    }

    private void initViewActionBarBottom() {
        rlScanCode = findViewByIdExist(R.id.rlScanCode);

        AppHelper.addClickEventToView(this, getElnoraAnalytics(), rlScanCode, "onClickScanCode");
    }

    private void initViewSearch() {
        btnSearch = (Button) findViewByIdExist(R.id.btnSearch);

        AppHelper.addClickEventToView(this, getElnoraAnalytics(), btnSearch, "onClickSearch");
    }

    //=========================================================================================================================//
    //----------------
    // Events
    //----------------
    public void onClickSearch(View v) {
        // Spring's hasText rejects null, empty and whitespace-only text, so "  " shows the toast
        // instead of searching.
        if (!StringUtils.hasText(word)) {
            toShowToast("请输入内容");
        } else {
            startSearchResultActivity(word);
        }
    }

    public void onClickScanCode(View v) {
        ScannerActivity.start(getActivity(), 1031);
    }

    @Override
    protected void onResumeAction() {
        // Refreshing on resume makes a record saved by the last search show up when the user comes
        // back to this screen.
        toRefreshView();
    }

    //=========================================================================================================================//
    //----------------
    // ListView
    //----------------

    protected void initViewWord() {
        etWord = (EditText) findViewByIdExist(R.id.etWord);
        etWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The field is set before the refresh so the query below sees the new text; typing
                // "ab" after "a" narrows the list again.
                SearchInputFragment.this.word = s.toString();
                toRefreshView();
            }
        });

        etWord.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean consumed = false;

                // Both the down and up events of Enter are consumed, but only the down event
                // searches, so one press gives one search and the EditText gets no Enter.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        InputMethodManager inputMethodManager = (InputMethodManager) getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The keyboard is hidden before onClickSearch may open the next screen.
                        if (inputMethodManager.isActive()) {
                            inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        }
                        onClickSearch(v);
                    }
                    consumed = true;
                }

                return consumed;
            }
        });
    }

    @Override
    protected View getViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
        // A new item wrapper is built per call and handed the recycled convertView; reuse is left
        // to buildView.
        SearchInputFragmentItem searchInputFragmentItem = new SearchInputFragmentItem(getActivity());
        searchInputFragmentItem.convertView = convertView;
        // The cast needs the list data from doInBackgroundRefresh to hold SearchRecordVo items.
        searchInputFragmentItem.searchRecordVo = (SearchRecordVo) internalListAdapter.getItem(position);
        return searchInputFragmentItem.buildView();
    }

    /**
     * Left empty because getViewItem already builds and fills each row.
     */
    @Override
    protected void bindViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter, ViewHolder viewHolder) {
    }

    @Override
    protected Object doInBackgroundRefresh() {
        return getAppManager().getSearchRecordLikeWord(word);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Expects each row's tag to be a ViewHolder whose item is the row's SearchRecordVo.
        ViewHolder viewHolder = (ViewHolder) v.getTag();
        SearchRecordVo searchRecordVo = (SearchRecordVo) viewHolder.item;

        // This local shadows the field, so a tapped record is searched by its own word without
        // touching etWord.
        String word = searchRecordVo.getWord();
        startSearchResultActivity(word);
    }

    //=========================================================================================================================//
    //----------------
    // Business
    //----------------
    public void startSearchResultActivity(String word) {
        // The record is saved first, then the word is stored on the app context, where
        // SearchResultFragment reads it, before the new screen starts.
        getAppManager().saveSearchRecord(word);
        getAppContext().setCurrentWord(word);
        SearchResultActivity.start(getActivity());
    }
}
