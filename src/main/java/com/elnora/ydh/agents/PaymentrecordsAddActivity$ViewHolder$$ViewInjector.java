package com.elnora.ydh.agents;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * A set of injection methods for {@link com.elnora.ydh.agents.PaymentrecordsAddActivity.ViewHolder}.
 */
public class PaymentrecordsAddActivity$ViewHolder$$ViewInjector<T extends com.elnora.ydh.agents.PaymentrecordsAddActivity.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Inject views and resources into the views and resources for {@code target}.
   *
   * @param finder the object to search for views and resources.
   * @param target the target object which fields should be injected.
   * @param source the source of the views and resources, typically a
   * {@link android.view.View} or {@link android.app.Activity} or a
   * {@link android.app.Dialog}.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // tvName has to exist in the tab view passed as source. Otherwise building the ViewHolder
    // fails.
    view = finder.findRequiredView(source, com.elnora.ydh.agents.R.id.tvName, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, com.elnora.ydh.agents.R.id.tvName, "field 'tvName'");
  }

  /**
   * Reset all the fields bound via {@link butterknife.InjectView}.
   *
   * @param target the target object which fields should be cleared.
   */
  @Override public void reset(T target) {
    // Clears the label so the holder no longer holds the view.
    target.tvName = null;
  }
}
