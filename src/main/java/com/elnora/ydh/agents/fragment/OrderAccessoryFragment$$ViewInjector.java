/*
 * Binds the fragment's save button: inject looks up the required view, stores it in btnSave and
 * sends debounced clicks to onClickSave, while reset clears btnSave.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnora.ydh.agents.R;

public class OrderAccessoryFragment$$ViewInjector<T extends com.elnora.ydh.agents.fragment.OrderAccessoryFragment> implements ButterKnife.Injector<T> {
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onClickSave'");
		target.btnSave = finder.castView(view, R.id.btnSave, "field 'btnSave'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClickSave(p0);
			}
		});
	}

	/**
	 * Called from onDestroyView, so the fragment stops holding the button after its view is gone.
	 */
	@Override public void reset(T target) {
		target.btnSave = null;
	}
}
