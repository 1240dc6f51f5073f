/*
 * Connects the share button of a CommodityDetailFragment to its onClickShare method through
 * ButterKnife, wrapping the click in a DebouncingOnClickListener so that rapid repeated taps are
 * dropped. reset leaves the target untouched.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnora.ydh.agents.R;

public class CommodityDetailFragment$$ViewInjector<T extends com.elnora.ydh.agents.fragment.CommodityDetailFragment> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout has no btn_Share_detail view, and the quoted text
    // names the binding in that error.
    view = finder.findRequiredView(source, R.id.btn_Share_detail, "method 'onClickShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0) {
          target.onClickShare(p0);
        }
      });
  }

  @Override public void reset(T target) {
  }
}
