/*
 * Binds the order detail fragment's attachment row. inject finds the required rlAttachment view in
 * the source, casts it into the target's field and attaches a debouncing listener that forwards
 * each click to onClickAttachment. reset clears the field again.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnora.ydh.agents.R;

public class CorpOrderDetailFragment$$ViewInjector<T extends CorpOrderDetailFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rlAttachment, "field 'rlAttachment' and method 'onClickAttachment'");
        target.rlAttachment = (RelativeLayout) finder.castView(view, R.id.rlAttachment, "field 'rlAttachment'");
        // The debouncing listener ignores clicks that come in quick succession, so a double tap
        // opens the attachment screen only once.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onClickAttachment(p0);
                }
            });
    }

    @Override public void reset(T target) {
        target.rlAttachment = null;
    }
}
