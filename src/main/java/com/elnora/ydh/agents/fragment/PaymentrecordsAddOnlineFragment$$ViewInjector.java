/*
 * Butter Knife injector for the online add-payment fragment. inject finds each required view in
 * the source, casts it into the matching fragment field, and wires the submit button's clicks to
 * onClickSubmit. reset nulls the same seven fields, so the fragment holds no views after its view
 * is destroyed.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnora.ydh.agents.R;

/** 
 * butterknife 自动生成代码
 */
// Generated code from Butter Knife. Do not modify!
public class PaymentrecordsAddOnlineFragment$$ViewInjector<T extends PaymentrecordsAddOnlineFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvPaidMoney, "field 'tvPaidMoney'");
    target.tvPaidMoney = finder.castView(view, R.id.tvPaidMoney, "field 'tvPaidMoney'");
    view = finder.findRequiredView(source, R.id.tvUnPaidMoney, "field 'tvUnPaidMoney'");
    target.tvUnPaidMoney = finder.castView(view, R.id.tvUnPaidMoney, "field 'tvUnPaidMoney'");
    view = finder.findRequiredView(source, R.id.etPayMoney, "field 'etPayMoney'");
    target.etPayMoney = finder.castView(view, R.id.etPayMoney, "field 'etPayMoney'");
    view = finder.findRequiredView(source, R.id.llContentContainer, "field 'llContentContainer'");
    target.llContentContainer = finder.castView(view, R.id.llContentContainer, "field 'llContentContainer'");
    // One lookup supplies both the btnSubmit field and the click listener, so its description
    // names both uses.
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClickSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    // DebouncingOnClickListener ignores clicks that come in quick succession, so rapid repeated
    // taps on submit reach onClickSubmit once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickSubmit(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llBottomActionBar, "field 'llBottomActionBar'");
    target.llBottomActionBar = finder.castView(view, R.id.llBottomActionBar, "field 'llBottomActionBar'");
    // The view id pay_comment_mess is bound to the field named etPayCommentMess, so the id and the
    // field name differ here.
    view = finder.findRequiredView(source, R.id.pay_comment_mess, "field 'etPayCommentMess'");
    target.etPayCommentMess = finder.castView(view, R.id.pay_comment_mess, "field 'etPayCommentMess'");
  }

  @Override public void reset(T target) {
    target.tvPaidMoney = null;
    target.tvUnPaidMoney = null;
    target.etPayMoney = null;
    target.llContentContainer = null;
    target.btnSubmit = null;
    target.llBottomActionBar = null;
    target.etPayCommentMess = null;
  }
}
