/*
 * Binds the fragment's two text views and its confirm button from the given source through
 * ButterKnife's finder, so a missing view fails at bind time with the quoted field name in the
 * message. Confirm clicks go through a debouncing listener to onClickAffirm, and reset nulls the
 * two view fields but leaves the listener on the button.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnora.ydh.agents.R;

public class AffirmAddToShoppingCartFragment$$ViewInjector<T extends com.elnora.ydh.agents.fragment.AffirmAddToShoppingCartFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvAttributeSpecificationKeys, "field 'tvAttributeSpecificationKeys'");
    target.tvAttributeSpecificationKeys = finder.castView(view, R.id.tvAttributeSpecificationKeys, "field 'tvAttributeSpecificationKeys'");
    view = finder.findRequiredView(source, R.id.tvNumberOfItems, "field 'tvNumberOfItems'");
    target.tvNumberOfItems = finder.castView(view, R.id.tvNumberOfItems, "field 'tvNumberOfItems'");
    // Only a listener is attached here; the button itself is not stored on the fragment.
    view = finder.findRequiredView(source, R.id.btnAffirm, "method 'onClickAffirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickAffirm(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.tvAttributeSpecificationKeys = null;
    target.tvNumberOfItems = null;
  }
}
