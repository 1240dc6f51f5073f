/*
 * Binds the views of an AmendCountDialogFragment for ButterKnife. inject finds each required view
 * by id in the source, casts it into the matching target field, and attaches debounced click
 * listeners that forward to onClickCancel and onClickOK. reset nulls the same six fields so the
 * fragment no longer holds views once its view is destroyed. inject must run before any of these
 * fields are read.
 */
package com.elnora.ydh.agents.android.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnora.ydh.agents.R;

public class AmendCountDialogFragment$$ViewInjector<T extends AmendCountDialogFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.etCount, "field 'etCount'");
    target.etCount = (EditText) finder.castView(view, R.id.etCount, "field 'etCount'");
    view = finder.findRequiredView(source, R.id.rlContent, "field 'rlContent'");
    target.rlContent = (RelativeLayout) finder.castView(view, R.id.rlContent, "field 'rlContent'");
    // The description names both the field and the click method, so a missing btnCancel is
    // reported against both; the same view then receives the listener.
    view = finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClickCancel'");
    target.btnCancel = (Button) finder.castView(view, R.id.btnCancel, "field 'btnCancel'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls
    // onClickCancel once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickCancel(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnOK, "field 'btnOK' and method 'onClickOK'");
    target.btnOK = (Button) finder.castView(view, R.id.btnOK, "field 'btnOK'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickOK(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlActionBar, "field 'rlActionBar'");
    target.rlActionBar = (RelativeLayout) finder.castView(view, R.id.rlActionBar, "field 'rlActionBar'");
  }

  /**
   * Clears exactly the fields that inject set; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.etCount = null;
    target.rlContent = null;
    target.btnCancel = null;
    target.btnOK = null;
    target.rlActionBar = null;
  }
}
