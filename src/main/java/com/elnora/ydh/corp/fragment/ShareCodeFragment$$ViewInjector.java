/*
 * Binds the five views of ShareCodeFragment from its layout by resource id and routes save-button
 * clicks to onClickSaveCode. reset clears the same fields again. inject must run before the
 * fragment touches any of these fields.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnora.ydh.agents.R;

public class ShareCodeFragment$$ViewInjector<T extends com.elnora.ydh.corp.fragment.ShareCodeFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, with a message naming the field and method, when the layout
        // lacks this id.
        view = finder.findRequiredView(source, R.id.button_save_code, "field 'btnSave' and method 'onClickSaveCode'");
        target.btnSave = finder.castView(view, R.id.button_save_code, "field 'btnSave'");
        // The debouncing listener drops a second click that arrives before the first has finished
        // dispatching, so one tap cannot save twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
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
        // ButterKnife.reset in the fragment's onDestroy calls this, dropping the fragment's
        // references to the destroyed views.
        target.btnSave = null;
        target.ivCode = null;
        target.tvTitle = null;
        target.tvCode = null;
        target.spinner = null;
    }
}
