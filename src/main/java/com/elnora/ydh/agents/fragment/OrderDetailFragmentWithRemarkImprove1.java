/*
 * Shows the order's latest remark, lets the user open the rest when there are several, and
 * collects a reason before cancelling an order. The remark update runs on the UI thread and reads
 * the model each time it runs. toCancleOrder checks the typed reason and passes it to
 * executeTaskCancelOrder, which is empty here and is overridden by subclasses.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.so.order.Order;
import com.elnora.ydh.agents.o.so.order.OrderRemarkVo;
import com.elnora.ydh.agents.o.vo.OnlineServiceWrapVo;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.agents.widget.ContentDialog;

import org.springframework.util.StringUtils;

/**
 * 描述:（点击作废按钮）
 */
public class OrderDetailFragmentWithRemarkImprove1 extends OrderDetailFragmentWithRemarkOriginal {

	protected View icArrow;

	@Override
	protected void initViewRemarkInfo() {
		super.initViewRemarkInfo();

		// Hides the remark count label.
		tvRemarkSize.setVisibility(View.GONE);

		icArrow = findViewByIdExist(R.id.ic_arrow);
	}

	/**
	 * 描述:在UI线程执行
	 */
	@Override
	protected void toUpdateViewRemarkInfo() {

		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				OrderDetailVo orderDetailVo = (OrderDetailVo) getModel();

				Order order = orderDetailVo.getOrderNotNull();

				int remarkSize = order.getRemarkSize();

				if (remarkSize > 0) {
					remarkLayout.setVisibility(View.VISIBLE);

					llLatestRemark.removeAllViews();

					// The section is clickable and shows the arrow only for two or more remarks. A
					// single remark is already shown in full, so there is nothing more to open;
					// for example, a remarkSize of 1 gives a non-clickable section with the arrow
					// gone.
					if (remarkSize > 1) {
						remarkLayout.setClickable(true);
						icArrow.setVisibility(View.VISIBLE);
					} else {
						remarkLayout.setClickable(false);
						icArrow.setVisibility(View.GONE);
					}

					OrderRemarkVo remarks0 = order.getRemarks0();
					if (remarks0 != null) {
						// 展示最新备注
						llLatestRemark.addView(getViewItemOrderRemark(0, null, remarks0));
					}
				} else {
					remarkLayout.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * 
	 * 弹出dialog 让用户填写作废原因
	 */
	protected void toCancleOrder() {
		toShowContentDialog("作废原因", new ContentDialog.OnContentConfirmListener() {
			@Override
			public void onContentConfirm(final ContentDialog contentDialog, final String content) {
				onEvent(new Runnable() {
					@Override
					public void run() {
						// hasText treats null, empty and whitespace-only input as no reason. A
						// reason of 1 to 3 characters gets a length warning; for example, "abc"
						// has length 3 and is rejected. In both cases the dialog stays open.
						if (StringUtils.hasText(content)) {
							if (content.length() < 4) {
								toShowToast("请填写4个字以上的作废原因");
							} else {
								executeTaskCancelOrder(content);
								// The dialog is dismissed only after the cancel task has been
								// started with a valid reason.
								contentDialog.dismiss();
							}
						} else {
							toShowToast("请填写作废原因");
						}
					}
				} , "onClickCancelOrderConfirm");
			}
		});
	}

	/**
	 * 描述:子类实现作废订单的请求
	 */
	protected void executeTaskCancelOrder(String remark) {
		//子类重写
	}

	protected boolean hasContactsOnlineService() {
		OnlineServiceWrapVo onlineServiceFromCache = getAppManager().getOnlineServiceFromCache();
		// Returns false when nothing is cached, and also when the cached value has no contacts.
		if (onlineServiceFromCache != null && onlineServiceFromCache.hasContacts()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 描述:有联系人存在时显示view，否则隐藏
	 */
	protected void showViewIfHasContactsOnlineService(View view) {
		if (!hasContactsOnlineService()) {
			view.setVisibility(View.GONE);
		} else {
			view.setVisibility(View.VISIBLE);
		}
	}
}
