/*
 * ButterKnife binder that fills the six share-setting widget fields of a ShareSettingActivity from
 * its view hierarchy, and clears them again. Each field is looked up with findRequiredView, so an
 * absent id fails with the quoted field description rather than leaving null. castView then
 * converts the View to the field's declared type: NestRadioGroup, EditText or RadioButton. inject
 * runs from ShareSettingActivity.initViews before any of these fields is read.
 */
package com.elnora.ydh.agents;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.common.view.NestRadioGroup;

public class ShareSettingActivity$$ViewInjector<T extends ShareSettingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup; each value is read only by the castView call that follows
    // it.
    View view;
    view = finder.findRequiredView(source, R.id.share_RadioGroup, "field 'shareRadioGroup'");
    target.shareRadioGroup = finder.castView(view, R.id.share_RadioGroup, "field 'shareRadioGroup'");
    view = finder.findRequiredView(source, R.id.share_market_percent, "field 'shareMarketPercent'");
    target.shareMarketPercent = finder.castView(view, R.id.share_market_percent, "field 'shareMarketPercent'");
    view = finder.findRequiredView(source, R.id.share_order_percent, "field 'shareOrderPercent'");
    target.shareOrderPercent = finder.castView(view, R.id.share_order_percent, "field 'shareOrderPercent'");
    view = finder.findRequiredView(source, R.id.share_market_price, "field 'shareMarketPrice'");
    target.shareMarketPrice = finder.castView(view, R.id.share_market_price, "field 'shareMarketPrice'");
    view = finder.findRequiredView(source, R.id.share_order_price, "field 'shareOrderPrice'");
    target.shareOrderPrice = finder.castView(view, R.id.share_order_price, "field 'shareOrderPrice'");
    view = finder.findRequiredView(source, R.id.share_no_market_price, "field 'shareNoMarketPrice'");
    target.shareNoMarketPrice = finder.castView(view, R.id.share_no_market_price, "field 'shareNoMarketPrice'");
  }

  /**
   * Nulls every injected field, so the target keeps no references to the views after reset.
   */
  @Override public void reset(T target) {
    target.shareRadioGroup = null;
    target.shareMarketPercent = null;
    target.shareOrderPercent = null;
    target.shareMarketPrice = null;
    target.shareOrderPrice = null;
    target.shareNoMarketPrice = null;
  }
}
