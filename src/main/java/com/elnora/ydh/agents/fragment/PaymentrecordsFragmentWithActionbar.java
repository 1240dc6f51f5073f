/*
 * Appends an action bar to the root container after the inherited views are built. The bar holds
 * an add-payment button that shows only while money is still unpaid. initViews must run
 * super.initViews before it looks up llRootContainer and adds the bar, so the bar sits after the
 * inherited content. A click builds a task carrying the current PaymentrecordsVo and runs it as a
 * network task.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.helper.AppHelper;

import java.util.ArrayList;

public class PaymentrecordsFragmentWithActionbar extends PaymentrecordsFragmentWithHeaderView {

	protected LinearLayout llRootContainer;

	/**
	 * 添加付款记录的按钮
	 */
	private Button btnAddPaymentrecords;
	protected ArrayList<View> actionButtons;
	private View paymentrecordsActionbarLayout;

	@Override
	public void initViews() {
		super.initViews();// 1、call super method

		// 2、find view
		llRootContainer = (LinearLayout) findViewByIdExist(R.id.llRootContainer);
		// 3、initViewActionbar
		initViewActionbar();

	}

	protected void initViewActionbar() {
		paymentrecordsActionbarLayout = inflate(R.layout.paymentrecords_actionbar_layout);
		llRootContainer.addView(paymentrecordsActionbarLayout);

		btnAddPaymentrecords = (Button) findViewByIdExist(R.id.btnAddPaymentrecords);
		btnAddPaymentrecords.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onEvent(new Runnable() {
					public void run() {
						onClickAddPaymentrecords();
					}
				}, "onClickAddPaymentrecords");
			}

		});

		// actionButtons is passed to AppHelper together with the bar layout whenever visibility is
		// refreshed.
		actionButtons = new ArrayList<>();
		actionButtons.add(btnAddPaymentrecords);
	}

	@Override
	public void toUpdateView(Object extData) {
		super.toUpdateView(extData);
		toUpdateViewActionbar();
	}

	private void toUpdateViewActionbar() {
		// update btnAddPaymentrecords
		if (isExistUnPaidMoney()) {
			btnAddPaymentrecords.setVisibility(View.VISIBLE);
		} else {
			btnAddPaymentrecords.setVisibility(View.GONE);
		}

		AppHelper.setVisiableIfExistVisiableView(paymentrecordsActionbarLayout, actionButtons);
	}

	private boolean isExistUnPaidMoney() {
		boolean result = false;
		// Any exception along this chain, such as a missing PaidMoneyVo, is printed and counts as
		// nothing unpaid, which hides the button.
		try {
			double unPaidMoney = getPaymentrecordsVo().getPaidMoneyVo().getUnPaidMoney();
			if (unPaidMoney > 0) {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 点击添加付款记录
	 */
	protected void onClickAddPaymentrecords() {
		BaseFragment.InitAddPaymentrecordsDataTask task = new BaseFragment.InitAddPaymentrecordsDataTask();
		task.paymentrecordsVo = getPaymentrecordsVo();
		executeNetTask(task);
	}

}
