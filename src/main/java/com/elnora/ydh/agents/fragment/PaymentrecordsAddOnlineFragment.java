/*
 * Pays an order online through the UnionPay plugin. afterViews fills the paid, unpaid and
 * suggested amounts from the model supplied by the host activity. onClickSubmit validates the
 * entered amount and runs OrderInfoGetTask, which fetches a payment order whose ticket number
 * starts the UnionPay payment activity. onPayResult then reports the outcome to the server in the
 * background under that order's payment number and shows a dialog or toast.
 */
package com.elnora.ydh.agents.fragment;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.common.my.util.EditTextUtils;
import com.common.o.IModel;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.sdk.o.so.payment.PaymentOrderSo;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.manager.OrderManager;
import com.elnora.ydh.agents.o.vo.AddPaymentrecordsVo;
import com.elnora.ydh.agents.widget.OKDialogFragment;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

public class PaymentrecordsAddOnlineFragment extends BaseFragment {

	/**
	 * Written by OrderInfoGetTask.doInBackground and read both when the payment is launched and in
	 * onPayResult, which needs it to be set already.
	 */
	PaymentOrderSo paymentOrder;

	@InjectView(R.id.tvPaidMoney)
	TextView tvPaidMoney;

	@InjectView(R.id.tvUnPaidMoney)
	TextView tvUnPaidMoney;

	@InjectView(R.id.etPayMoney)
	EditText etPayMoney;

	@InjectView(R.id.llContentContainer)
	LinearLayout llContentContainer;

	@InjectView(R.id.btnSubmit)
	Button btnSubmit;

	@InjectView(R.id.llBottomActionBar)
	LinearLayout llBottomActionBar;

	/** 付款备注信息**/
	@InjectView(R.id.pay_comment_mess)
	EditText etPayCommentMess;

	private IModel<AddPaymentrecordsVo> iModel;

	@Override
	protected void onAttachAction(Activity activity) {
		super.onAttachAction(activity);

		// The host activity must implement IModel, or this cast throws ClassCastException when the
		// fragment attaches. The model it returns supplies the amounts and the order number used
		// below.
		iModel = (IModel<AddPaymentrecordsVo>) activity;
	}

	@Override
	public int getLayoutId() {
		return R.layout.paymentrecords_add_online_fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container,
				savedInstanceState);

		// Binds the annotated fields through the generated injector; onDestroyView resets them, so
		// the fields are only valid between these two callbacks.
		ButterKnife.inject(this, rootView);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}

	@Override
	public void afterViews() {
		super.afterViews();
		AddPaymentrecordsVo model = iModel.getModel();

		// 已付金额
		ViewUtils.setText(tvPaidMoney, AddPaymentrecordsVo.getPaidMoneyText(model));

		// 待付金额
		ViewUtils.setText(tvUnPaidMoney, AddPaymentrecordsVo.getUnPaidMoneyText(model));

		// 填写待缴金额
		EditTextUtils.setEditTextContent(etPayMoney, AddPaymentrecordsVo.getPayMoneyText(model));
	}

	/**
	 * 立即支付
	 * @param v
	 */
	@OnClick(R.id.btnSubmit)
	public void onClickSubmit(View v) {
		debug("onClickSubmit");
		// A null amount is rejected first, then anything at or below zero. For example, 0 shows
		// the second toast, while 12.5 starts OrderInfoGetTask with the model's order number and
		// the remark text.
		Double payMoney = EditTextUtils.getDouble(etPayMoney);
		if (payMoney == null) {
			toShowToast("请填写付款金额");
		} else if (payMoney <= 0) {
			toShowToast("金额必须大于0");
		} else {
			String payCommentMess = EditTextUtils.getString(etPayCommentMess);
			// 获取在线支付的参数信息
			executeNetTask(new OrderInfoGetTask(iModel.getModel().getOrderNum(),payMoney,payCommentMess));
		}
	}

	/**
	 * 处理支付结果的回调
	 * @param data
	 */
	public void onPayResult(String data) {
		// paymentOrder holds the order fetched before the payment was launched, and its payment
		// number tags the result sent to the server.
		String paymentNo = paymentOrder.getPaymentNo();
		// 更新数据
		if (data.equalsIgnoreCase("success")) {
			new SendPayResultAndGetLatestPaymentrecord(paymentNo,data,iModel.getModel().getOrderNum()).execute();

			OKDialogFragment.show(getFragmentManager(), "支付成功", new OKDialogFragment.OnConfirmDialogListener() {

				@Override
				public void onOK(OKDialogFragment confirmDialogFragment) {
					finish();
				}
			});
		} else if (data.equalsIgnoreCase("fail")) {
			new SendPayResultAndGetLatestPaymentrecord(paymentNo,data,iModel.getModel().getOrderNum()).execute();
			toShowToast("支付失败");
		} else if (data.equalsIgnoreCase("cancel")) {
			new SendPayResultTask(paymentNo, data).execute();
			toShowToast("支付已取消");
		}
	}


	class OrderInfoGetTask extends BaseFragmentWithTaskCache.BaseActionTask2 {


		private final String orderNum;

		private final Double payMoney;

		private final String remark;

		public OrderInfoGetTask(String orderNum,Double payMoney,String remark){
			this.orderNum = orderNum;
			this.payMoney = payMoney;
			this.remark = remark;
		}
		@Override
		protected boolean doInBackground() throws Exception {
			// Runs off the UI thread and stores the fetched order in the fragment field, so
			// onSuccessAction and the later onPayResult can read it.
			paymentOrder = getOrderManager().getOrderPaymentTicketNo(orderNum, payMoney, remark);
			return true;
		}

		@Override
		protected String getActionDesc() {
			return "获取付款信息";
		}

		@Override
		protected void onSuccessAction() {
			/*****************************************************************
			 * mMode参数解释： 0 - 启动银联正式环境 1 - 连接银联测试环境
			 *****************************************************************/
			String spId = null;
			String sysProvider = null;
			// spId and sysProvider are passed as null. The ticket number from the fetched order's
			// payment method identifies the transaction, and the last argument is the mode string
			// described above.
			UPPayAssistEx.startPayByJAR(getActivity(), PayActivity.class, spId,sysProvider,paymentOrder.getPaymentMethod().getTicketNo(),"00");
		}

	}

	/**
	 * Reports a cancelled payment to the server in the background; any exception is caught and
	 * yields false instead of escaping the task.
	 */
	class SendPayResultTask extends AsyncTask<Void, Void, Boolean>  {

		public SendPayResultTask(String paymentNo, String data) {
			this.paymentNo = paymentNo;
			this.payResult = data;
		}
		private final String paymentNo;

		private final String payResult;
		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				// 通知服务器端支付结果
				OrderManager orderManager = getOrderManager();
				orderManager.sendPayResult(paymentNo, payResult);
				return true;
			} catch (Exception e) {
				return false;
			}
		}
	}


	/**
	 * Like SendPayResultTask, but it also passes the order number to
	 * sendPayResultAndGetLatestPaymentrecord and is used for success and fail results; exceptions
	 * likewise yield false.
	 */
	class SendPayResultAndGetLatestPaymentrecord extends AsyncTask<Void, Void, Boolean>  {

		public SendPayResultAndGetLatestPaymentrecord(String paymentNo, String data, String orderNum) {
			this.paymentNo = paymentNo;
			this.payResult = data;
			this.orderNum = orderNum;
		}

		private final String orderNum;

		private final String paymentNo;

		private final String payResult;
		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				// 通知服务器端支付结果
				getOrderManager().sendPayResultAndGetLatestPaymentrecord(paymentNo, payResult,orderNum);
				return true;
			} catch (Exception e) {
				return false;
			}
		}
	}

}
