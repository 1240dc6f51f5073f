/*
 * Binds every view of one cart row into a ViewHolder and wires up its two clickable views. The
 * finder looks up each id in the row's view and casts it to the field's type. The delete button
 * and the count field get debouncing listeners that call onClickDelete and onClickCount on the
 * same holder, and reset nulls all eight view fields.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnora.ydh.agents.R;

public class AffirmAddToShoppingCartFragment$ViewHolder$$ViewInjector<T extends com.elnora.ydh.agents.fragment.AffirmAddToShoppingCartFragment.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This view is both a field and a click target, so the listener goes on the same view object
    // right after the cast, before the variable is reused.
    view = finder.findRequiredView(source, R.id.ibDelete, "field 'ibDelete' and method 'onClickDelete'");
    target.ibDelete = finder.castView(view, R.id.ibDelete, "field 'ibDelete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickDelete(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvMinimumOrderQuantity, "field 'tvMinimumOrderQuantity'");
    target.tvMinimumOrderQuantity = finder.castView(view, R.id.tvMinimumOrderQuantity, "field 'tvMinimumOrderQuantity'");
    view = finder.findRequiredView(source, R.id.tvLimitOrderQuantity, "field 'tvLimitOrderQuantity'");
    target.tvLimitOrderQuantity = finder.castView(view, R.id.tvLimitOrderQuantity, "field 'tvLimitOrderQuantity'");
    // The count field is bound as a click target as well as a field, so tapping it calls
    // onClickCount.
    view = finder.findRequiredView(source, R.id.etCount, "field 'etCount' and method 'onClickCount'");
    target.etCount = finder.castView(view, R.id.etCount, "field 'etCount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickCount(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvUnit, "field 'tvUnit'");
    target.tvUnit = finder.castView(view, R.id.tvUnit, "field 'tvUnit'");
    view = finder.findRequiredView(source, R.id.tvCommodityCode, "field 'tvCommodityCode'");
    target.tvCommodityCode = finder.castView(view, R.id.tvCommodityCode, "field 'tvCommodityCode'");
    view = finder.findRequiredView(source, R.id.tvAttributeSpecificationValues, "field 'tvAttributeSpecificationValues'");
    target.tvAttributeSpecificationValues = finder.castView(view, R.id.tvAttributeSpecificationValues, "field 'tvAttributeSpecificationValues'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
  }

  /**
   * Only the fields are cleared; the listeners stay on the views and still reach this holder
   * through the captured final target.
   */
  @Override public void reset(T target) {
    target.ibDelete = null;
    target.tvMinimumOrderQuantity = null;
    target.tvLimitOrderQuantity = null;
    target.etCount = null;
    target.tvUnit = null;
    target.tvCommodityCode = null;
    target.tvAttributeSpecificationValues = null;
    target.tvPrice = null;
  }
}
