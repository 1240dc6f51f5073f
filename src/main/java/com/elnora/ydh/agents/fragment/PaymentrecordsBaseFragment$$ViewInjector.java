/*
 * Binds the two LinearLayout fields of PaymentrecordsBaseFragment. inject looks up each id in the
 * source view and casts it, and throws if either view is missing. reset clears both fields so the
 * fragment stops holding its old views.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.elnora.ydh.agents.R;

public class PaymentrecordsBaseFragment$$ViewInjector<T extends PaymentrecordsBaseFragment> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llContentContainer, "field 'llContentContainer'");
    target.llContentContainer = (LinearLayout) finder.castView(view, R.id.llContentContainer, "field 'llContentContainer'");
    view = finder.findRequiredView(source, R.id.llBottomActionBar, "field 'llBottomActionBar'");
    target.llBottomActionBar = (LinearLayout) finder.castView(view, R.id.llBottomActionBar, "field 'llBottomActionBar'");
  }

  @Override public void reset(T target) {
    target.llContentContainer = null;
    target.llBottomActionBar = null;
  }
}
