/*
 * Hosts the order form screen. The OrderFormVo passed in is cached by initExtras and shared
 * through getModel, while the first fragment shows it. The receipt, invoice, goods list and return
 * info sub-screens report back through onActivityResult, which routes each request code to a
 * handler that unpacks the extra and passes it to the fragment. Subclasses reuse all of this and
 * only change the class that toHere starts.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

import com.quavanor.mobile.util.AndroidUtils;
import com.elnora.ydh.agents.fragment.CreateOrderFragment;
import com.elnora.ydh.agents.o.vo.CommodityListVo;
import com.elnora.ydh.agents.o.vo.InvoiceInfoVo;
import com.elnora.ydh.agents.o.vo.OrderFormVo;
import com.elnora.ydh.agents.o.vo.ReceiptInfoItemVo;
import com.elnora.ydh.agents.o.vo.SalesReturnVo;

/**
 * 创建订单界面。订单表单 OrderFormVo 作为参数传入并保存在本界面，
 * fragment 通过 getModel() 读写它。表单由类名对应的 CreateOrder...Fragment 显示。
 * 子界面（收货信息、发票信息、商品清单、退货信息）都从本界面打开，结果在这里交给 fragment。
 */
public class CreateOrderActivity extends BaseActivityWithRelativeFragment {

	public static final String ORDER_FORM_VO = "orderFormVo";

	/**
	 * Each code picks one branch in onActivityResult; any other code falls through to super.
	 */
	private static final int REQUEST_CODE_RECEIPT_INFO = 1000;
	private static final int REQUEST_CODE_INVOICE_INFO = 1002;
	private static final int REQUEST_CODE_COMMODITY_LIST = 1003;
	private static final int REQUEST_CODE_SALES_RETURN = 1004;

	public static void toHere(Activity activity, int requestCode, OrderFormVo orderFormVo) {
		toHere(activity, requestCode, orderFormVo, CreateOrderActivity.class);
	}

	/**
	 * 子类用自己的类名打开，从而对应到自己的 fragment
	 */
	protected static void toHere(Activity activity, int requestCode, OrderFormVo orderFormVo,
			Class<? extends CreateOrderActivity> activityClass) {
		Intent intent = new Intent();
		intent.setClass(activity, activityClass);
		intent.putExtra(ORDER_FORM_VO, orderFormVo);
		// Started for result, so the caller receives this screen's result under requestCode.
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void initExtras() {
		super.initExtras();
		// Caching the extra makes every getModel call return the same OrderFormVo instance.
		setExtrasCache(ORDER_FORM_VO);
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "填写订单";
	}

	/**
	 * 订单表单，整个界面共用同一个对象
	 */
	public OrderFormVo getModel() {
		return (OrderFormVo) getCache(ORDER_FORM_VO);
	}

	private CreateOrderFragment getCreateOrderFragment() {
		// Assumes the layout's first fragment is a CreateOrderFragment; any other fragment makes
		// this cast throw ClassCastException.
		return (CreateOrderFragment) fragments[0];
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_CODE_RECEIPT_INFO:
			onActivityResultReceiptInfo(resultCode, data);
			break;
		case REQUEST_CODE_INVOICE_INFO:
			onActivityResultInvoiceInfo(resultCode, data);
			break;
		case REQUEST_CODE_COMMODITY_LIST:
			onActivityResultCommodityList(resultCode, data);
			break;
		case REQUEST_CODE_SALES_RETURN:
			onActivityResultSalesReturn(resultCode, data);
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	private void onActivityResultReceiptInfo(int resultCode, Intent data) {
		// Cancelled results and results without the extra change nothing; the three handlers below
		// follow the same rule.
		if (resultCode == Activity.RESULT_OK) {
			ReceiptInfoItemVo receiptInfoItemVo = (ReceiptInfoItemVo) AndroidUtils.getExtrasFromIntent(data,
					ReceiptInfoActivity.RECEIPT_INFO_ITEM_VO);
			if (receiptInfoItemVo != null) {
				getCreateOrderFragment().toUpdateModelAndViewReceiptInfo(receiptInfoItemVo);
			}
		}
	}

	private void onActivityResultInvoiceInfo(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			InvoiceInfoVo invoiceInfoVo = (InvoiceInfoVo) AndroidUtils.getExtrasFromIntent(data,
					InvoiceInfoActivity.INVOICE_INFO_VO);
			if (invoiceInfoVo != null) {
				getCreateOrderFragment().setModelViewInvoiceInfo(invoiceInfoVo);
			}
		}
	}

	private void onActivityResultCommodityList(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			CommodityListVo commodityListVo = (CommodityListVo) AndroidUtils.getExtrasFromIntent(data,
					CommodityListActivity.COMMODITY_LIST_VO);
			if (commodityListVo != null) {
				getCreateOrderFragment().setModelCommodityListVoAndUpdateView(commodityListVo);
			}
		}
	}

	private void onActivityResultSalesReturn(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			// The cast assumes the sales return screen puts a SalesReturnVo under this key.
			SalesReturnVo salesReturnVo = (SalesReturnVo) AndroidUtils.getExtrasFromIntent(data,
					SalesReturnActivity.SALES_RETURN_VO);
			if (salesReturnVo != null) {
				// Unlike the other handlers, this one writes the model here and asks the fragment
				// only to refresh its view.
				getModel().setSalesReturnVo(salesReturnVo);
				getCreateOrderFragment().toUpdateViewSalesReturnInfo(salesReturnVo);
			}
		}
	}
}
