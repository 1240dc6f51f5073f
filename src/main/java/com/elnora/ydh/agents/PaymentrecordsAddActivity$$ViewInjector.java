package com.elnora.ydh.agents;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import butterknife.ButterKnife;

/**
 * A set of injection methods for {@link com.elnora.ydh.agents.PaymentrecordsAddActivity}.
 */
public class PaymentrecordsAddActivity$$ViewInjector<T extends com.elnora.ydh.agents.PaymentrecordsAddActivity> implements ButterKnife.Injector<T> {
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
    // Each view is required, so a missing id fails here with the field name in the message.
    // castView then checks the view's type.
    view = finder.findRequiredView(source, android.R.id.tabs, "field 'tabs'");
    target.tabs = (TabWidget) finder.castView(view, android.R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, android.R.id.tabcontent, "field 'tabcontent'");
    target.tabcontent = (FrameLayout) finder.castView(view, android.R.id.tabcontent, "field 'tabcontent'");
    view = finder.findRequiredView(source, com.elnora.ydh.agents.R.id.pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, com.elnora.ydh.agents.R.id.pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, android.R.id.tabhost, "field 'mTabHost'");
    target.mTabHost = (TabHost) finder.castView(view, android.R.id.tabhost, "field 'mTabHost'");
  }

  /**
   * Reset all the fields bound via {@link butterknife.InjectView}.
   *
   * @param target the target object which fields should be cleared.
   */
  @Override public void reset(T target) {
    // Clears every bound view so the target no longer holds them.
    target.tabs = null;
    target.tabcontent = null;
    target.mViewPager = null;
    target.mTabHost = null;
  }
}
