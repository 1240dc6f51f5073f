/*
 * Extends the promotion-aware order screen so the same form can also submit a sales return, with
 * the model's order type choosing the mode. Each refresh hides the receipt, discount, invoice,
 * return-info and return-amount areas, then shows only those that suit the current type. A refresh
 * follows every order-type change and every edit of the refund amount. Once the views exist, a
 * background task loads the current user and copies their bank and contact details into the
 * model's invoice info and return info. Submitting goes to the superclass for normal orders, or is
 * validated and sent by a return task for returns.
 */
package com.elnora.ydh.agents.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.common.my.util.EditTextUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.SalesReturnActivity;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.o.vo.InvoiceInfoVo;
import com.elnora.ydh.agents.o.vo.OrderCreatedVo;
import com.elnora.ydh.agents.o.vo.SalesReturnVo;
import com.elnora.ydh.agents.o.vo.UserVo;

public class CreateOrderFragmentWithSaleReturn extends
		CreateOrderFragmentWithSalesPromotionFavorable {
	/**
	 * Clickable block showing the return bank and contact details; tapping it opens
	 * SalesReturnActivity with the model's return info.
	 */
	private View salesReturnInfo;
	private TextView bankName;// 开户名称
	private TextView bank;// 开户银行
	private TextView bankAccount;// 银行账户
	private TextView contactDesc;// 联系人
	private TextView mobile;// 手机号

	/**
	 * Container for the refund amount, shown only while the order type is a return.
	 */
	private View salesReturnPrice;

	private EditText etSaleReturnPrice;

	@Override
	public void initViews() {
		super.initViews();

		// 退货信息
		initViewSalesReturnInfo();

		// 退货金额
		salesReturnPrice = findViewByIdExist(R.id.salesReturnPrice);
		// Refund amount input; submission reads it directly, and edits to it are mirrored into the
		// model.
		etSaleReturnPrice = (EditText) findViewByIdExist(R.id.etSaleReturnPrice);
		// Each edit copies the parsed amount into the model and refreshes the whole view. When
		// getDouble yields null, the model gets 0.0, but getSaleReturnPrice still returns null, so
		// validation rejects the submission.
		etSaleReturnPrice.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				runOnUiThreadSafety(new Runnable() {
					@Override
					public void run() {
						Double d = EditTextUtils.getDouble(etSaleReturnPrice);
						if (d == null)
							d = 0D;
						getModel().setDiscountMoneySalesReturn(d);
						toUpdateView();
					}
				});

			}

		});

	}

	/**
	 * Returns the raw parsed value with null left as is, unlike the text listener, which
	 * substitutes 0.
	 */
	private Double getSaleReturnPrice() {
		return EditTextUtils.getDouble(etSaleReturnPrice);
	}

	/**
	 * Writes a value into the refund field, where null clears it and any other value uses
	 * Double.toString (12.5 gives "12.5", 3.0 gives "3.0"). Any exception is printed and
	 * swallowed.
	 */
	public void toUpdateViewEtSaleReturnPrice(final Double t) {
		try {
			String s = "";
			if (t != null) {
				s = t.toString();
			}
			EditTextUtils.setEditTextContent(etSaleReturnPrice, s);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void afterViews() {
		super.afterViews();
		// Runs once the views are ready; the task's result fills both the invoice info and the
		// return info.
		executeTask(new LoadUserDataTask());
	}

	private void initViewSalesReturnInfo() {
		salesReturnInfo = findViewByIdExist(R.id.sales_return_info);
		salesReturnInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickSalesReturnInfo(v);

			}
		});
		bank = (TextView) findViewByIdExist(R.id.bank);
		bankName = (TextView) findViewByIdExist(R.id.bankName);
		bankAccount = (TextView) findViewByIdExist(R.id.bankAccount);
		contactDesc = (TextView) findViewByIdExist(R.id.contactDesc);
		mobile = (TextView) findViewByIdExist(R.id.mobile);

		// Starts the text views from the values of a fresh SalesReturnVo until the user data
		// arrives.
		toUpdateViewSalesReturnInfo(new SalesReturnVo());
	}

	private SalesReturnVo getModelSalesReturnVo() {
		return getModel().getSalesReturnVo();
	}

	protected void onClickSalesReturnInfo(View v) {
		debug("onClickSalesReturnInfo");
		// Passes the model's own SalesReturnVo instance to the return-info screen.
		SalesReturnActivity.toHere(getActivity(), getModelSalesReturnVo());
	}

	private void toUpdateViewOrderType() {
		runOnUiThreadSafety(new Runnable() {

			@Override
			public void run() {

				// Everything is hidden first, so an order type other than 1 or 2 leaves all five
				// areas hidden.
				salesReturnInfo.setVisibility(View.GONE);// 退货信息
				salesReturnPrice.setVisibility(View.GONE);// 退货金额
				createOrderReceiptInfo.setVisibility(View.GONE);// 收款信息
				discountMoneyArea.setVisibility(View.GONE);// 优惠金额
				createOrderInvoiceInfo.setVisibility(View.GONE);// 发票信息

				switch (getModel().getOrderType()) {
				case 1:// 订货
					createOrderReceiptInfo.setVisibility(View.VISIBLE);// 收款信息
					// The discount area is shown only when the model enables discounts, and
					// invoice info only when isEnbleInInvoice is set.
					boolean useDisCount = getModel().isUseDisCount();
					debug("useDisCount=" + useDisCount);
					if (useDisCount) {
						discountMoneyArea.setVisibility(View.VISIBLE);// 优惠金额
					}
					if (isEnbleInInvoice) {// 有开票权限才显示
						createOrderInvoiceInfo.setVisibility(View.VISIBLE);// 发票信息
					}

					// 赠品信息与优惠相关
					toUpdateViewGift();
					break;
				case 2:// 退货
					salesReturnInfo.setVisibility(View.VISIBLE);// 退货信息
					salesReturnPrice.setVisibility(View.VISIBLE);// 退货金额
					// A return never shows the gift area.
					gift.setVisibility(View.GONE);
					break;
				}

			}

		});
	}

	@Override
	protected void onCheckedChangedOrderType(RadioGroup group, int checkedId) {
		super.onCheckedChangedOrderType(group, checkedId);
		// The superclass handles the radio change first; the full refresh then makes area
		// visibility follow the new type.
		toUpdateView();
	}

	// 更新视图
	@Override
	protected void toUpdateView() {
		super.toUpdateView();
		// Runs after the parent refresh, so these visibility rules are applied last, over whatever
		// the parent set.
		toUpdateViewOrderType();
	}

	public void toUpdateViewSalesReturnInfo(SalesReturnVo salesReturnVo) {
		try {
			// Null is treated as an empty SalesReturnVo. The bank view gets getBank and bankName
			// gets getBankName.
			if (salesReturnVo == null)
				salesReturnVo = new SalesReturnVo();

			ViewUtils.setText(bank, salesReturnVo.getBank());
			ViewUtils.setText(bankName, salesReturnVo.getBankName());
			ViewUtils.setText(bankAccount, salesReturnVo.getBankAccount());
			ViewUtils.setText(contactDesc, salesReturnVo.getContact());
			ViewUtils.setText(mobile, salesReturnVo.getMobile());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onClickCreateOrder(View v) {
		// Normal orders go through the parent, returns are submitted only after validation passes,
		// and any other type does nothing.
		if (isOrderGoods()) {
			super.onClickCreateOrder(v);
		} else if (isSalesReturn()) {
			if (isDataValidReturnSales())
				executeTask(new ReturnSalesTask());
		}
	}

	private boolean isDataValidReturnSales() {
		// The amount is checked before the remark, and the remark check is skipped once one check
		// fails. If both are empty, only the amount toast appears.
		boolean isValid = true;
		Double numberSaleReturnPrice = getSaleReturnPrice();
		if (numberSaleReturnPrice == null) {
			toShowToast("退款金额不能空");
			isValid = false;
		}

		final String data = getRemark();
		if (isValid && TextUtils.isEmpty(data)) {
			toShowToast("备注不能空");
			isValid = false;
		}

		return isValid;
	}

	// =======获取各种属性========//
	@Override
	public Double getDiscountMoney() {
		// Each getter below returns the parent value for normal orders, the return value for
		// returns, and null otherwise; ReturnSalesTask feeds them into createOrder.
		if (isOrderGoods())
			return super.getDiscountMoney();
		else if (isSalesReturn())
			return getSaleReturnPrice();
		return null;
	}

	@Override
	public String getBankName() {
		if (isOrderGoods())
			return super.getBankName();
		else if (isSalesReturn())
			return getModelSalesReturnVo().getBankName();
		return null;
	}

	@Override
	public String getBank() {
		if (isOrderGoods())
			return super.getBank();
		else if (isSalesReturn())
			return getModelSalesReturnVo().getBank();
		return null;
	}

	@Override
	public String getBankAccount() {
		if (isOrderGoods())
			return super.getBankAccount();
		else if (isSalesReturn())
			return getModelSalesReturnVo().getBankAccount();
		return null;
	}

	/**
	 * Unlike the getters above, contact and mobile always come from the return info, whatever the
	 * order type.
	 */
	public String getContact() {
		return getModelSalesReturnVo().getContact();
	}

	public String getMobile() {
		return getModelSalesReturnVo().getMobile();
	}

	// ====任务类====//

	private class LoadUserDataTask extends BaseFragmentWithTaskCache.BaseQuietTask {
		/**
		 * Set in the background and read in onSuccess; if it is null, the resulting exception is
		 * printed and swallowed.
		 */
		private UserVo user;

		@Override
		protected boolean doInBackground() throws Exception {
			user = getUserManager().findUser();
			return true;
		}

		@Override
		protected void onSuccess() {
			try {
				// The same bank name and account go into both the invoice info and the return
				// info.
				String bankName = user.getBankName();// 名称
				String bankAccount = user.getBankAccount();// 银行账号
				// 发票信息
				InvoiceInfoVo invoiceInfoVo = getModel().getInvoiceInfoVo();
				// The invoice holder is set to the user's name, while the return contact uses
				// getUserName.
				invoiceInfoVo.setInvoice(user.getName());
				invoiceInfoVo.setBank(bankName);
				invoiceInfoVo.setBankAccount(bankAccount);
				// Pushes the filled invoice info back through the parent's model and view setter.
				setModelViewInvoiceInfo(invoiceInfoVo);
				// 退货信息

				SalesReturnVo salesReturnVo = getModel().getSalesReturnVo();
				salesReturnVo.setBankName(bankName);
				salesReturnVo.setBankAccount(bankAccount);
				salesReturnVo.setBank(user.getBank());
				salesReturnVo.setContact(user.getUserName());
				salesReturnVo.setMobile(user.getMobile());
				salesReturnVo.setPhone(user.getPhone());
				toUpdateViewSalesReturnInfo(salesReturnVo);

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Submits the return in the background, then reports success on the UI thread.
	 */
	private class ReturnSalesTask extends BaseFragmentWithTaskCache.BaseActionTask {
		private OrderCreatedVo orderCreatedVo;

		@Override
		protected boolean doInBackground() throws Exception {
			// Order-only arguments are passed as null. The discount slot carries the refund
			// amount, and the bank arguments come from the return info, because the type is a
			// return at this point.
			orderCreatedVo = getOrderManager().createOrder(
					getProductEntries(),// 提交的sku信息
					null,
					getOrderType(),// 订单类别
					null,
					getDiscountMoney(),// 优惠金额
					null, null, getBankName(), getBank(), getBankAccount(),
					null, null, getRemark(),// 备注
					getOrderWay(), getContact(), getMobile(),
					getIsNotInvoice(), null, getOrderAccessoryVo());
			// Runs in the background, after the order has been created.
			syncShoppingCart();// 同步购物车
			return true;
		}

		@Override
		protected int getActionRes() {
			// String resource used as this action's label.
			return R.string.submit_salesreturn_form;
		}

		@Override
		protected void onSuccessAction() {
			runOnUiThreadSafety(new Runnable() {

				@Override
				public void run() {
					// Broadcasts the new order detail, marks the result OK, shows the created
					// order and then the success page.
					sendLocalBroadcastOrderAdded(orderCreatedVo
							.getOrderDetailVo());
					setResultOK();
					toUpdateViewOrderDeatail(orderCreatedVo);
					showSuccessPage();
				}
			});
		}
	}

}
