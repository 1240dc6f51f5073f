/*
 * ButterKnife injector for RegisterFragment. inject finds the required webView by id and casts it
 * into the field, and reset sets the field back to null.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.elnora.ydh.agents.R;

public class RegisterFragment$$ViewInjector<T extends com.elnora.ydh.agents.fragment.RegisterFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout has no view with this id, with a message naming the
    // field.
    view = (View) finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = (WebView) finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override public void reset(T target) {
    target.webView = null;
  }
}
