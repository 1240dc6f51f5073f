/*
 * Drives the order-creation screen: it binds the views for order type, receiver, invoice,
 * commodity list, special-price application, remark and the submit and finish buttons, and keeps
 * the form state in the OrderFormVo held by the hosting CreateOrderActivity. User actions write
 * into that model, then call toUpdateView, which posts each section's refresh to the UI thread.
 * Submitting passes a tap throttle and a remark check, then runs CreateOrderTask. That task
 * gathers every field through the public getters, calls the order manager, syncs the cart and
 * switches the ViewFlipper to the success page. initViews must bind every view before afterViews
 * selects the default order type and does the first refresh.
 */
package com.elnora.ydh.agents.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.CommodityListOrderGoodsActivity;
import com.elnora.ydh.agents.CommodityListSaleReturnActivity;
import com.elnora.ydh.agents.CreateOrderActivity;
import com.elnora.ydh.agents.InvoiceInfoActivity;
import com.elnora.ydh.agents.Jumper;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.ReceiptInfoActivity;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.helper.ButtonClickTimer;
import com.elnora.ydh.agents.holder.InvoiceInfoViewHolder;
import com.elnora.ydh.agents.o.vo.CommodityListVo;
import com.elnora.ydh.agents.o.vo.InvoiceInfoVo;
import com.elnora.ydh.agents.o.vo.OrderAccessoryVo;
import com.elnora.ydh.agents.o.vo.OrderCreatedVo;
import com.elnora.ydh.agents.o.vo.OrderFormVo;
import com.elnora.ydh.agents.o.vo.ReceiptInfoItemVo;
import com.elnora.ydh.agents.widget.ApplyDiscountOrderDialog;

import java.util.Date;

import org.springframework.util.StringUtils;

public class CreateOrderFragmentWithCore extends BaseFragment{

	/**
	 * Read from the system config at the end of initViews; it only decides which argument set
	 * CreateOrderTask sends to createOrder.
	 */
	protected boolean isEnbleInInvoice;
	protected RadioGroup rgOrderType ;
	protected View createOrderInvoiceInfo;
	protected View createOrderReceiptInfo;
	
	private View rlCommodityList;
	
	private TextView tvContactDesc;
	private TextView tvPhoneDesc;
	private TextView tvAddress;
	/**
	 * Created with the fragment, but its views are bound only in initViewInvoiceInfo, from the
	 * fragment's root view.
	 */
	private InvoiceInfoViewHolder invoiceInfoViewHolder = new InvoiceInfoViewHolder();

	protected TextView tvDealWithPrice;
	private TextView tvTotalPrice;
	protected View discountMoneyArea;
	private TextView tvDiscountMoney;
	private CheckBox cbApplyDiscountOrder;

	private EditText etRemark;

	private TextView tvSuccessTitle;

	private Button btnCreateOrder;

	private Button btnFinished;
    private ApplyDiscountOrderDialog applyDiscountOrderDialog;


	/**
	 * Throttles the submit button so rapid repeat taps do not start several CreateOrderTask runs.
	 */
	private ButtonClickTimer buttonClickTimer = new ButtonClickTimer();

	protected TextView tvOrderNumDesc;
	protected TextView tvDealWithPriceDesc;

	@Override
    public int getLayoutId() {
	    return R.layout.create_order_fragment;
    }
	@Override
	public void initViews() {
		super.initViews();

		initViewOrderType();
		
		//收货人信息
		initViewReceiptInfo();
		
		//发票信息
		initViewInvoiceInfo();
		
		//商品清单
		initViewCommodityList();
		
		tvTotalPrice = (TextView) findViewByIdExist(R.id.tvTotalPrice);

		//特价单申请
		initViewApplyDiscountOrder();
		
		etRemark = (EditText) findViewByIdExist(R.id.etRemark);

		tvDealWithPrice = (TextView) findViewByIdExist(R.id.tvDealWithPrice);

		btnCreateOrder = (Button) findViewByIdExist(R.id.btnCreateOrder);
		btnCreateOrder.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onClickCreateOrder(v);
			}
		});

		btnFinished = (Button) findViewByIdExist(R.id.btnFinished);
		btnFinished.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onClickFinished(v);
			}
		});
		
		tvSuccessTitle = (TextView) findViewByIdExist(R.id.tvSuccessTitle);
		tvOrderNumDesc = (TextView) findViewByIdExist(R.id.tvOrderNumDesc);
		tvDealWithPriceDesc = (TextView) findViewByIdExist(R.id.tvDealWithPriceDesc);
		this.isEnbleInInvoice =  getAppManager().getSystemConfig().isEnabledInvoice();
	}
	protected void initViewCommodityList() {
	    rlCommodityList = findViewByIdExist(R.id.rlCommodityList);
	    rlCommodityList.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onClickCommodityList(v);
				
			}
		});
    }
	private void initViewInvoiceInfo() {
		createOrderInvoiceInfo = findViewByIdExist(R.id.create_order_invoice_info);
		createOrderInvoiceInfo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onClickCreateOrderInvoiceInfo(v);
			}
		});
		// getView() must already return the inflated root here, because the holder looks up its
		// invoice views inside it.
		invoiceInfoViewHolder.initViews(getView());
		
    }
	
	
	private void initViewApplyDiscountOrder() {
		
		discountMoneyArea = findViewByIdExist(R.id.discountMoney);

		tvDiscountMoney = (TextView) findViewByIdExist(R.id.tvDiscountMoney);

		// 特价单申请
		cbApplyDiscountOrder = (CheckBox) findViewByIdExist(R.id.cbApplyDiscountOrder);
		// The click listener only opens the dialog. A tap first toggles the CompoundButton, so the
		// checked-change listener below has already updated the model's discount flag when
		// onClickApplyDiscountOrder runs.
		cbApplyDiscountOrder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    onClickApplyDiscountOrder(v);
			}
		});
		cbApplyDiscountOrder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// isChecked = 是否勾选了
				if (isChecked) {
					cbApplyDiscountOrder.setText("已经获得特价审批，获批特价");
					getModel().setDiscountOrder(true);
					toUpdateView();
				} else {
					cbApplyDiscountOrder.setText("已获得特价审批，请勾选");
					getModel().setDiscountOrder(false);
					toUpdateView();
				}

			}
		});
	
    }
	/**
	 * Changes the discount text only when the model reports useDisCount. It is shown with the
	 * model's description if the order is a discount order and hidden otherwise. When useDisCount
	 * is false its visibility is left as it was.
	 */
	protected void toUpdateViewDiscountMoney() {
		runOnUiThreadSafety(new Runnable() {
			public void run() {
				boolean useDisCount = getModel().isUseDisCount();
				debug("useDisCount="+useDisCount);
				if (useDisCount) {
					boolean discountOrder = getModel().isDiscountOrder();
					if (discountOrder) {
						tvDiscountMoney.setVisibility(View.VISIBLE);
						ViewUtils.setText(tvDiscountMoney, getModel().getDiscountMoneyOrderGoodsDesc(getActivity()));
					}else {
						tvDiscountMoney.setVisibility(View.GONE);
					}
				}
				
			}

		});
	
    }
	/**
	 * Each section posts its own runnable, so this can be called from any thread. The receipt item
	 * is read from the model on the calling thread and passed in.
	 */
	protected void toUpdateView() {
		debug("toUpdateView");
		// Requires a non-null receipt item in the model, because the posted runnable calls its
		// getters directly.
		toUpdateViewReceiptInfo(getReceiptInfoItemVoFromModel());
		toUpdateViewInvoiceInfo();
		toUpdateViewPriceSum();
		toUpdateViewDealWithPrice();
		toUpdateViewDiscountMoney();

	
	}
	private void toUpdateViewInvoiceInfo() {
	   runOnUiThreadSafety(new Runnable() {
		
		@Override
		public void run() {
			invoiceInfoViewHolder.toUpdateViewInvoiceInfo(getActivity(), getModel().getInvoiceInfoVo());
		}
	});
	
	
    }
	
	private void initViewReceiptInfo() {
		createOrderReceiptInfo = findViewByIdExist(R.id.create_order_receipt_info);
		createOrderReceiptInfo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onClickCreateOrderReceiptInfo(v);
				
			}
		});
		
		tvContactDesc = findTextViewInit(R.id.tvContactDesc);
		tvPhoneDesc = findTextViewInit(R.id.tvPhoneDesc);
		tvAddress = findTextViewInit(R.id.tvAddress);
		
    }

	
    private void initViewOrderType() {
		rgOrderType = (RadioGroup) findViewByIdExist(R.id.rgOrderType);
		rgOrderType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				onCheckedChangedOrderType(group, checkedId);
			}
		});
    }
	
	/**
	 * Maps the checked radio id to model order type 1 or 2. Any other id leaves the model
	 * unchanged. getOrderType() reads the radio group rather than this model value.
	 */
	protected void onCheckedChangedOrderType(RadioGroup group, int checkedId) {
		debug("onCheckedChangedOrderType");
		if (checkedId == R.id.rbOrderGoods) {
			getModel().setOrderType(1);
		} else if (checkedId == R.id.rbSalesReturn) {
			getModel().setOrderType(2);
		}
	}
	
	/**
	 * 确定
	 * @param v
	 */
	protected void onClickFinished(View v) {
		debug("onClickFinished");

		Jumper.startMainActivity(getActivity(), 1);
	}

	/**
	 * 提交订单
	 * @param view
	 */
	protected void onClickCreateOrder(View view) {
		// A tap rejected by the timer shows the lc10 toast and submits nothing.
		if (!buttonClickTimer.isClickValid(view)) {
			toShowToast(getString(R.string.lc10));
		} else {
			onEvent(new Runnable() {
				@Override
				public void run() {
					// Validation runs inside the onEvent runnable, so a failed check shows its
					// toast and no task is created.
					if (isDataValidOrderGoods()) {
						CreateOrderTask createOrderTask = new CreateOrderTask();
						executeTask(createOrderTask);
					}
				}
			}, "onClickCreateOrder");
		}
	}
	/**
	 * Only discount orders need a remark. hasText rejects null, empty and whitespace-only text, so
	 * a remark of spaces fails, for example.
	 */
	protected boolean isDataValidOrderGoods() {
		boolean valid = true;
		if (getModel().isDiscountOrder()) {
			String remark = getRemark();
			
			if (!StringUtils.hasText(remark)) {
				toShowToast("特价单必须填写备注");
				valid = false;
			}
		}
		return valid;
	}
	/**
	 * Advances vfPager to its next child with the open animations. It is called only from
	 * CreateOrderTask.onSuccess, after the success texts are filled.
	 */
	protected void showSuccessPage() {

		ViewFlipper vfPager = (ViewFlipper)findViewByIdExist(R.id.vfPager);
		vfPager.setOutAnimation(getActivity(), R.anim.activity_open_exit);
		vfPager.setInAnimation(getActivity(), R.anim.activity_open_enter);
		vfPager.showNext();

	}
	public OrderAccessoryVo getOrderAccessoryVo() {
		return getModel().getOrderAccessoryVo();
	}
	/**
	 * Returns null here. It is protected, so a subclass can supply a date that CreateOrderTask
	 * will then send.
	 */
	protected Date getDeliveryDate() {
		return null;
	}
	public boolean getIsNotInvoice() {
		return getInvoiceInfoVo().getIsNotInvoice();
	}
	/**
	 * Sent as the order-way argument. This class always returns 1.
	 */
	public Integer getOrderWay() {
		return 1;
	}
	/**
	 * All three setters share one try block, so an exception, such as a null description, skips
	 * the remaining texts and is only printed.
	 */
	public void toUpdateViewOrderDeatail(OrderCreatedVo orderCreatedVo) {
		try {
			ViewUtils.setText(tvSuccessTitle, orderCreatedVo.getOrderTitle());
			ViewUtils.setText(tvOrderNumDesc, orderCreatedVo.getOrderNumDesc());
			ViewUtils.setText(tvDealWithPriceDesc, orderCreatedVo.getPricePayOrGetBackDesc(getActivity()));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * Acts only when the box is checked after the tap; unchecking does nothing here. The dialog is
	 * created lazily and reused, and its price field is preset to the previously accepted discount
	 * money, or to the goods total when none exists yet.
	 */
	protected void onClickApplyDiscountOrder(View v) {
	    debug("onClickApplyDiscountOrder");
		if (cbApplyDiscountOrder.isChecked()) {
			// 选中了， 提示输入特价
		    if (applyDiscountOrderDialog == null) {
		        applyDiscountOrderDialog = new ApplyDiscountOrderDialog(getBaseActivity());
		    }
		    Double discountMoney = getModel().getDiscountMoneyOrderGoods();
		    if (discountMoney != null) {
		    	applyDiscountOrderDialog.setDiscountOrderPrice(discountMoney);
			} else {
				applyDiscountOrderDialog.setDiscountOrderPrice(getModel().getTotalPriceOrderGoods());
			}
		    
		    applyDiscountOrderDialog.setRemark(getRemark());
		    applyDiscountOrderDialog.setOnApplyDiscountOrderListener(new ApplyDiscountOrderDialog.OnApplyDiscountOrderListener() {

		        @Override
		        public boolean onApplyDiscountOrder(Double discountOrderPrice, String remark) {
		            boolean success = false;
		            if (discountOrderPrice == null) {
		                toShowToast("请填写特价");
		            } else if (TextUtils.isEmpty(remark)) {
		                toShowToast("请填写备注信息");
		            } else {
		                // 设置特价为discountOrderPrice
		                setDiscountOrder(discountOrderPrice, remark);
		                success = true;
		            }

		            return success;
		        }

		        @Override
		        public boolean onCancel() {
		            //取消时不选择
		            cbApplyDiscountOrder.setChecked(false);
		            return true;
		        }
		    });
		    applyDiscountOrderDialog.show();
		}
	}
	/**
	 * Like the invoice getters below, it catches any exception, such as a null invoice info, and
	 * returns null instead of failing the submission.
	 */
	public Integer getInvoiceType() {
		Integer invoiceType = null;
		try {
			invoiceType = getInvoiceInfoVo().getInvoiceType();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return invoiceType;
	}
	public String getInvoiceContent() {
		String invoiceContent = null;
		try {
			invoiceContent = getInvoiceInfoVo().getInvoiceContent();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return invoiceContent;
	}
	public String getBankAccount() {
		String bankAccount = null;
		try {
			bankAccount = getInvoiceInfoVo().getBankAccount();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bankAccount;
	}
	/**
	 * Always returns null and is sent in the bank slot. The bank value from the invoice info is
	 * returned by getBankName instead.
	 */
	public String getBank() {
		return null;
	}
	public String getBankName() {
		String bank = null;
		try {
			bank = getInvoiceInfoVo().getBank();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bank;
	}
	public String getTaxNum() {
		String taxNum = null;
		try {
			taxNum = getInvoiceInfoVo().getTaxNum();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return taxNum;
	}
	public String getInvoice() {
		String invoice = null;
		try {
			invoice = getInvoiceInfoVo().getInvoice();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return invoice;
	}
	/**
	 * Reads the checkbox rather than the model flag and returns 1 when checked, 0 otherwise. It
	 * also returns 0 if reading the checkbox throws.
	 */
	public Integer getIsDiscountOrder() {
		Integer isDiscountOrder = 0;
		try {
			isDiscountOrder = cbApplyDiscountOrder.isChecked() ? Integer.valueOf(1) : Integer.valueOf(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isDiscountOrder;
	}
	/**
	 * Derived from the radio group. It returns 1 for goods and 2 for returns, and falls back to 1
	 * when neither is checked or the lookup throws.
	 */
	public Integer getOrderType() {
		try {
			if (isOrderGoods()) {
				return 1;
			} else if (isSalesReturn()) {
				return 2;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 1;
	}
	public boolean isOrderGoods() {
		return rgOrderType.getCheckedRadioButtonId() == R.id.rbOrderGoods;
	}
	public boolean isSalesReturn() {
		return rgOrderType.getCheckedRadioButtonId() == R.id.rbSalesReturn;
	}
	/**
	 * Unlike the invoice getters it is not guarded, so a missing receipt item throws out of
	 * doInBackground.
	 */
	public Long getAddressId() {
		return getModel().getReceiptInfoItemVo().getId();
	}
	public String getProductEntries() {
		return getCommodityListVo().getProductEntries();
	}
	
	@Override
	public void onDestroy() {
	    // Dismisses the reused dialog, which may still be showing, before the fragment is
	    // destroyed.
	    if (applyDiscountOrderDialog != null) {
	    	applyDiscountOrderDialog.dismiss();
	    }
	    super.onDestroy();
	}
	protected void onClickCommodityList(View v) {
		debug("onClickCommodityList");
		// The model's order type picks the list screen, both started with request code 1003. Types
		// other than 1 and 2 open nothing.
		switch (getModel().getOrderType()) {
		case 1:
			CommodityListOrderGoodsActivity.toHere(getActivity(), 1003, getCommodityListVoWithInvoiceInfoVo());
			break;
		case 2:
			CommodityListSaleReturnActivity.toHere(getActivity(), 1003, getCommodityListVoWithInvoiceInfoVo());
			break;
		}
		
	}
	
	/**
	 * Lifecycle: onPreExecute shows a progress dialog, doInBackground submits the order,
	 * onFinished dismisses the dialog, and onSuccess updates the UI with the stored
	 * orderCreatedVo.
	 */
	private class CreateOrderTask extends BaseAsyncTaskShowException {
		private OrderCreatedVo orderCreatedVo;

		public CreateOrderTask() {
			super(getActivity());
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			toShowDialogProgress("正在提交订单");
		}

		@Override
		protected void onFinished() {
			toDismissDialogProgress();
			super.onFinished();
		}

		@Override
		protected boolean doInBackground() throws Exception {

			// With invoices enabled, the invoice title, content and type are sent. Otherwise those
			// three are null, while the tax number, bank fields, account and the not-invoice flag
			// are still sent.
			if (isEnbleInInvoice) {
				orderCreatedVo = getOrderManager().createOrder(getProductEntries(),
						getAddressId(),
						getOrderType(),
						getIsDiscountOrder(),
						getDiscountMoney(),
						getInvoice(), 
						getTaxNum(), 
						getBankName(), 
						getBank(),
						getBankAccount(),
						getInvoiceContent(),
						getInvoiceType(),
						getRemark(),
						getOrderWay(),
						null,null,
						(getIsNotInvoice()),
						getDeliveryDate(),
						getOrderAccessoryVo());
			} else {
				// 未启用发票时不提交发票描述、发票明细和发票类型
				orderCreatedVo = getOrderManager().createOrder(getProductEntries(),
				        getAddressId(),
				        getOrderType(),
						getIsDiscountOrder(),
						getDiscountMoney(),
						null,
				        getTaxNum(),
				        getBankName(),
				        getBank(),
				        getBankAccount(),
				        null,
				        null,
				        getRemark(),
						getOrderWay(), null, null,
						(getIsNotInvoice()),
						getDeliveryDate(),
						getOrderAccessoryVo());
			}
			
			//订单提交完成后同步购物车
			syncShoppingCart();
			return true;
		}

		@Override
		protected void onSuccess() {
			toShowToast("提交订单成功");

			// The success steps run in order on the UI thread: broadcast the new order, set the OK
			// result, fill the success texts, then flip to the success page.
			runOnUiThreadSafety(new Runnable() {

				@Override
				public void run() {
					sendLocalBroadcastOrderAdded(orderCreatedVo.getOrderDetailVo());
					setResultOK();
					toUpdateViewOrderDeatail(orderCreatedVo);
					showSuccessPage();
				}
			});
		}
	}

	/**
	 * Changes the model's own CommodityListVo by attaching the current invoice info, so the list
	 * screen gets the latest invoice choice.
	 */
	protected CommodityListVo getCommodityListVoWithInvoiceInfoVo() {
	    InvoiceInfoVo invoiceInfoVo = getInvoiceInfoVo();
	    CommodityListVo commodityListVo = getCommodityListVo();
	    commodityListVo.setInvoiceInfoVo(invoiceInfoVo);
		return commodityListVo;
	    
    }
	protected CommodityListVo getCommodityListVo() {
		return getModel().getCommodityListVo();
	}
	protected void onClickCreateOrderInvoiceInfo(View v) {
		debug("onClickCreateOrderInvoiceInfo");
		// Starts the invoice screen with request code 1002, passing the model's current invoice
		// info.
		InvoiceInfoActivity.toHere(getActivity(), 1002, getInvoiceInfoVo());
	}
	
	@Override
	public void afterViews() {
		super.afterViews();

		// check() fires onCheckedChangedOrderType when the selection changes, which sets model
		// order type 1 before the first full refresh.
		rgOrderType.check(R.id.rbOrderGoods);
		toUpdateView();

	}
	protected void toUpdateViewPriceSum() {
		debug("toUpdateViewPriceSum");
			runOnUiThreadSafety(new Runnable() {

				@Override
				public void run() {
					CharSequence priceSumDesc = getModel().getPriceSumDesc(getActivity());
					debug("priceSumDesc="+priceSumDesc);
					ViewUtils.setText(tvTotalPrice, priceSumDesc);
				}
			});
    }
	protected InvoiceInfoVo getInvoiceInfoVo() {
		return getModel().getInvoiceInfoVo();
	}
	/**
	 * Replaces the invoice info and refreshes every section, since prices and the discount text
	 * are refreshed together with it.
	 */
	public void setModelViewInvoiceInfo(InvoiceInfoVo invoiceInfoVo) {
		getModel().setInvoiceInfoVo(invoiceInfoVo);
		toUpdateView();
	}
	protected void onClickCreateOrderReceiptInfo(View v) {
		debug("onClickCreateOrderReceiptInfo");
		// Starts the receipt screen with request code 1000 and passes no current selection.
		ReceiptInfoActivity.toHere(getActivity(), 1000);
	}

	private ReceiptInfoItemVo getReceiptInfoItemVoFromModel() {
		return getModel().getReceiptInfoItemVo();
	}
	
	/**
	 * Stores the new receipt item, then refreshes only the receipt section, not the prices.
	 */
	public void toUpdateModelAndViewReceiptInfo(ReceiptInfoItemVo receiptInfoItemVo) {
		getModel().setReceiptInfoItemVo(receiptInfoItemVo);
		toUpdateViewReceiptInfo(receiptInfoItemVo);
	}
	public void toUpdateViewReceiptInfo(final ReceiptInfoItemVo receiptInfoItemVo) { 
		runOnUiThreadSafety(new Runnable() {
			
			@Override
			public void run() {
				ViewUtils.setText(tvContactDesc, receiptInfoItemVo.getContactDesc(getActivity()));
				ViewUtils.setText(tvPhoneDesc, receiptInfoItemVo.getPhoneDesc(getActivity()));
				ViewUtils.setText(tvAddress, receiptInfoItemVo.getAddress());
			}
		});
	}
	private CreateOrderActivity getCreateOrderActivity() {
	    return (CreateOrderActivity) getActivity();
    }
	/**
	 * Casts the hosting activity, so the fragment must be attached to a CreateOrderActivity;
	 * otherwise the cast or call fails.
	 */
	protected OrderFormVo getModel() {
		return getCreateOrderActivity().getModel();
    }
	/**
	 * Returns the trimmed remark, or null if the field is not bound yet and the read throws.
	 */
	public String getRemark() {
		String remark = null;
		try {
			remark = etRemark.getText().toString().trim();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return remark;
	}
	/**
	 * Stores the discount money and writes the remark but does not change the discount flag, which
	 * only the checkbox listener sets.
	 */
	public void setDiscountOrder(Double discountMoney, String remark) {
		getModel().setDiscountMoneyOrderGoods(discountMoney);
		toUpdateViewRemark(remark);
		toUpdateView();
		
	}
	private void toUpdateViewRemark(String remark) {
		try {
			etRemark.setText(remark);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	protected void toUpdateViewDealWithPrice() {

		runOnUiThreadSafety(new Runnable() {
			public void run() {
				CharSequence dealWithPriceDesc = getModel().getDealWithPriceDesc(getActivity());
				debug("dealWithPriceDesc="+dealWithPriceDesc);
				ViewUtils.setText(tvDealWithPrice, dealWithPriceDesc);
			}

		});
	
    }
	public boolean isDiscountOrder() {
		return getModel().isDiscountOrder();
	}
	/**
	 * The stored money is sent only while the model flag is set. For example, after 80.0 is
	 * accepted and the box is unchecked, null is sent even though 80.0 stays in the model.
	 */
	public Double getDiscountMoney() {
		Double discountMoney = null;
		try {
			if (isDiscountOrder()) {
				discountMoney = getModel().getDiscountMoneyOrderGoods();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return discountMoney;
	}
}
