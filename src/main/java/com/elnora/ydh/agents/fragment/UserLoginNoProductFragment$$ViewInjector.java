/*
 * Wires two views of a UserLoginNoProductFragment to its handlers: btnExperience to
 * onClickExperience and ibCall to onClickCall. Both use DebouncingOnClickListener, which drops a
 * second click arriving right after the first. reset has nothing to clear because no view fields
 * are assigned.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnora.ydh.agents.R;

public class UserLoginNoProductFragment$$ViewInjector<T extends UserLoginNoProductFragment> implements
    ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout; the string names the method
    // that needed it for that error.
    view = finder.findRequiredView(source, R.id.btnExperience, "method 'onClickExperience'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickExperience();
        }
      });
    view = finder.findRequiredView(source, R.id.ibCall, "method 'onClickCall'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickCall();
        }
      });
  }

  /**
   * Only listeners were set and no fields assigned, so there is nothing to release.
   */
  @Override public void reset(T target) {
  }
}
