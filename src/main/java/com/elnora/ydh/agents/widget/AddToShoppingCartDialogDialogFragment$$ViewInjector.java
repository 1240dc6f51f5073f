/*
 * Binds the dialog fragment's multiple-specification check box and its add-to-cart and share
 * buttons from the inflated view. inject looks each view up by id, stores the check box on the
 * fragment and attaches click listeners that forward to the fragment's handlers; reset clears the
 * stored check box.
 */
package com.elnora.ydh.agents.widget;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnora.ydh.agents.R;

public class AddToShoppingCartDialogDialogFragment$$ViewInjector<T extends AddToShoppingCartDialogDialogFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field or method in ButterKnife's error when the id is
    // absent from the layout, and injection stops there.
    view = (View) finder.findRequiredView(source, R.id.cbMultipleEnable, "field 'cbMultipleEnable'");
    target.cbMultipleEnable = (CheckBox) finder.castView(view, R.id.cbMultipleEnable, "field 'cbMultipleEnable'");
    view = (View) finder.findRequiredView(source, R.id.btnAddToShoppingCart, "method 'onClickAddToShoppingCart'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap starts one add-to-cart
    // action rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClickAddToShoppingCart(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btnShare, "method 'onClickShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClickShare(p0);
      }
    });
  }

  /**
   * Only the check box is kept on the target; the buttons are reached through listeners alone, so
   * there is nothing else to clear.
   */
  @Override public void reset(T target) {
    target.cbMultipleEnable = null;
  }
}
