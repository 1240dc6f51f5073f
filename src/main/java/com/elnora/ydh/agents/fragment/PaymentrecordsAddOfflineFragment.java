/*
 * Adds an offline payment record to an order. initViews adds a bottom bar with a submit button,
 * and its click handler validates the amount held in the shared model. AddPaymentrecordsTask then
 * sends the payment in the background with the selected bank account and a compressed attachment.
 * On success it posts a PaymentrecordsAddEvent carrying the created payment detail and finishes.
 */
package com.elnora.ydh.agents.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.event.PaymentrecordsAddEvent;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.listener.BaseOnClickListener2;
import com.elnora.ydh.agents.o.vo.AccountInfoItemVo;
import com.elnora.ydh.agents.o.vo.AddPaymentrecordsVo;
import com.elnora.ydh.agents.o.vo.PaymentDetailVo;

import java.io.File;
import java.util.Date;

public class PaymentrecordsAddOfflineFragment extends PaymentrecordsBaseFragment {

	@Override
	public void initViews() {
		super.initViews();
		
		// 底部操作栏
		// 添加 底部 操作栏
		debug("添加底部操作栏");
		Context application = getActivity().getApplicationContext();
		LayoutInflater inflater = LayoutInflater.from(application);
		// The bar is inflated with a null parent, so it is attached explicitly by
		// llBottomActionBar.addView at the end of this method.
		View bottomViewContainer = inflater.inflate(R.layout.paymentrecords_add_bottom_action_bar_offline, null);
		ViewHolder viewHolder = new ViewHolder(bottomViewContainer);
		viewHolder.btnSubmit.setOnClickListener(new BaseOnClickListener2(
				application) {
			@Override
			protected void onClickAction(View v) {
				// Amount checks run in order: null, then not greater than zero (this form also
				// rejects NaN), then over 100000000. For example 0.0 fails the second check,
				// 150000000.0 fails the third, and 500.0 passes to the task.
				Double payMoney = getModel().getPayMoney();
				if (payMoney == null) {
					toShowToast("付款金额不能为空");
				} else if (!(payMoney > 0.0d)) {
					toShowToast("付款金额必须大于0");
				} else if (payMoney > 100000000.0d) {
					toShowToast("付款金额不能超过1亿");
				} else {
					executeTask(new AddPaymentrecordsTask());
				}
			}
		});
		llBottomActionBar.addView(bottomViewContainer);
	}
	

	static class ViewHolder {
		@InjectView(R.id.btnSubmit) Button btnSubmit;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
	
	protected class AddPaymentrecordsTask extends BaseFragmentWithTaskCache.BaseActionTask {

		/**
		 * Set by doInBackground and read in onSuccessAction, which passes it in the posted event.
		 */
		protected PaymentDetailVo paymentDetailVo; 
		
		@Override
		protected int getActionRes() {
			return R.string.text_action_addpaymentrecords;
		}
		
		@Override
		protected void onSuccessAction() {
			PaymentrecordsAddEvent i = new PaymentrecordsAddEvent();
			i.setData(paymentDetailVo);
			postEvent(i);
			finish();
		}

		@Override
		protected boolean doInBackground() throws Exception {
			AddPaymentrecordsVo vo = getModel();

			Date payDate = vo.getPayDate();
			Double payMoney = vo.getPayMoney();
			// The bank account name, bank name and account number all come from the account
			// currently selected in the model's account info.
			AccountInfoItemVo accountInfoItemVo = vo.getAccountInfoVo().getSelectedAccountInfo();
			String bankAccountName = accountInfoItemVo.getBankAccountName();
			String bankName = accountInfoItemVo.getBankName();
			String bankAccount = accountInfoItemVo.getBankAccount();
			String remark = vo.getRemark();
			File accessory = vo.getAccessory();
			String orderNum = vo.getOrderNum();   // 注意是从 model 对象中直接获取  
			
			// 压缩附件
			Object fileObject = AppHelper.compressFile(context, accessory);
			
			paymentDetailVo = getOrderManager().createOrderPayment(orderNum, payDate, payMoney, bankAccountName, bankName, bankAccount, remark, fileObject);

			return true;
		}
	}
}
