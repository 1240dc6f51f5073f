/*
 * Binds LoginFragment's register button for ButterKnife. inject looks up the required view, casts
 * it to Button into btnRegister, and sends debounced clicks to onClickRegister. reset clears the
 * field again.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnora.ydh.agents.R;

public class LoginFragment$$ViewInjector<T extends com.elnora.ydh.agents.fragment.LoginFragment>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description when the layout has no btnRegister, so the
        // id must exist in the fragment's layout.
        view = (View) finder.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'onClickRegister'");
        target.btnRegister = (Button) finder.castView(view, R.id.btnRegister, "field 'btnRegister'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View view) {
                target.onClickRegister(view);
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the field is cleared. The click listener stays on the view itself.
        target.btnRegister = null;
    }
}
