/*
 * Binds five views from the share-code layout to fields on an AgentShareCodeFragment, and sends
 * clicks on the save button to its onClickSaveCode method. The inject method looks up each view by
 * id and casts it to the field's type, and reset clears those same fields afterwards.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.elnora.ydh.agents.R;

public class AgentShareCodeFragment$$ViewInjector<T extends com.elnora.ydh.agents.fragment.AgentShareCodeFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the source, and the description
        // string is what names the missing field in that error.
        view = finder.findRequiredView(source, R.id.button_save_code, "field 'btnSave' and method 'onClickSaveCode'");
        target.btnSave = finder.castView(view, R.id.button_save_code, "field 'btnSave'");
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so
        // a fast double tap runs onClickSaveCode once.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClickSaveCode(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.imageview_code, "field 'ivCode'");
        target.ivCode = finder.castView(view, R.id.imageview_code, "field 'ivCode'");
        view = finder.findRequiredView(source, R.id.share_commodity_or_store_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.share_commodity_or_store_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.share_commodity_or_store_code, "field 'tvCode'");
        target.tvCode = finder.castView(view, R.id.share_commodity_or_store_code, "field 'tvCode'");
        view = finder.findRequiredView(source, R.id.loading, "field 'spinner'");
        target.spinner = finder.castView(view, R.id.loading, "field 'spinner'");
    }

    @Override
    public void reset(T target) {
        // The fragment reaches this through ButterKnife.reset in its onDestroy, so it no longer
        // holds references to views from the destroyed layout.
        target.btnSave = null;
        target.ivCode = null;
        target.tvTitle = null;
        target.tvCode = null;
        target.spinner = null;
    }
}
