/*
 * Butter Knife injector that binds the submit button of the offline add-payment bottom bar's view
 * holder. inject looks the view up in the given source and casts it, and reset clears the field.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.elnora.ydh.agents.R;

/** 
 * butterknife 自动生成代码
 */
// Generated code from Butter Knife. Do not modify!
public class PaymentrecordsAddOfflineFragment$ViewHolder$$ViewInjector<T extends PaymentrecordsAddOfflineFragment.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
  }

  @Override public void reset(T target) {
    target.btnSubmit = null;
  }
}
