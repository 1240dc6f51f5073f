/*
 * Shows one sales-return order to the corp side and decides which action buttons to offer (cancel,
 * the next audit step, send back) from the order's status and next process type. Order data
 * reaches the screen in three ways, each through toUpdateModelAndView: the hosting activity's
 * preloaded detail after the views are built, the app-manager cache in onInitModel, and
 * OrderUpdateEvent posts. The model is cached under the order number in onSaveModel. Audit and
 * send back run as action tasks against the order manager. Send back applies the returned detail
 * to the screen, while audit only logs success.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.android.dialog.ContentDialogFragment;
import com.elnora.ydh.agents.event.OrderUpdateEvent;
import com.elnora.ydh.agents.fragment.BaseSalesReturnOrderDetailFragment;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.fragment.base.BaseSinglePageFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.agents.widget.ConfirmDialogFragment;
import com.elnora.ydh.corp.CorpSalesReturnOrderDetailActivity;
import com.elnora.ydh.corp.o.vo.CorpOrderDetailVo;
import com.elnora.ydh.corp.o.vo.CorpSalesReturnAuditFormVo;
import com.elnora.ydh.corp.o.vo.CorpSalesReturnOrderSendBackFormVo;

import java.io.Serializable;

public class CorpSalesReturnOrderDetailFragment extends BaseSalesReturnOrderDetailFragment {
	
	/**
	 * Inflated from getActionBarLayoutId and appended to content in initViewActionBar. btnAudit is
	 * looked up inside this bar, while cancel and send back are found through findViewByIdExist.
	 */
	protected View actionBar;
	protected Button btnAudit;
	
	private Button btnCancelOrder;
	private Button btnSendBack;
	
	@Override
	protected void onInitModel() {
		// The cached detail is keyed by order number. On a hit it is shown at once and a quiet
		// load then refreshes it from the network. On a miss nothing happens here.
		OrderDetailVo orderDetailVo = getAppManager().getCacheOrder(getOrderNum(),OrderDetailVo.class);
		if(orderDetailVo != null) {
			showContent();
			toUpdateModelAndView(orderDetailVo);
			executeNetTask(new BaseSinglePageFragment.LoadDataQuietTask());
			debug("恢复退货单详细数据完成");
		}
	}

	@Override
	protected void onSaveModel() {
		// The cast requires the current model to be Serializable; any other model throws
		// ClassCastException here.
		getAppManager().setCacheOrder(getOrderNum(), (Serializable) getModel());
		debug("缓存退货单详细数据完成");
	}
	@Override
	protected void initViewActionBar() {
		// This must run before toUpdateViewActionBar, which dereferences btnAudit, btnCancelOrder
		// and btnSendBack without null checks.
		actionBar = inflate(getActionBarLayoutId());
		content.addView(actionBar);
		btnAudit = (Button) actionBar.findViewById(R.id.btnAudit);
		//取消退货单
		btnCancelOrder = (Button) findViewByIdExist(R.id.btnCancelOrder);
		btnCancelOrder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AppHelper.logAndEvent(BaseFragment.logger, getElnoraAnalytics(), "onClickCancleSalesReturnOrderCorp");//埋点
				onClickCancleSalesReturnOrderAgent(view);
			}
		});
		//退回到待审核
		btnSendBack = (Button) findViewByIdExist(R.id.btnSendBack);
		btnSendBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppHelper.logAndEvent(BaseFragment.logger, getElnoraAnalytics(), "onClickCorpSalesReturnOrderSendBack");//埋点
				
				// The text entered in this dialog becomes the send-back remark.
				ContentDialogFragment.show(getChildFragmentManager(), "退货单退回备注", null, new ContentDialogFragment.OnContentConfirmListener() {
					@Override
					public void onContentConfirm(ContentDialogFragment contentDialogFragment, String content) {
						try {
							//创建表单
							CorpSalesReturnOrderSendBackFormVo form = new CorpSalesReturnOrderSendBackFormVo();
							form.setRemark(content);
							//OrderDetailVo
							OrderDetailVo orderDetailVo = getOrderDetailVo();
							// Version and order number come from the detail currently shown, so
							// the request matches what the user saw.
							form.setVersion(orderDetailVo.getVersion());
							form.setOrderNum(orderDetailVo.getOrderNum());
							//校验
							form.validate();
							//创建任务
							SendBackTask sendBackTask = new SendBackTask(form);
							//执行任务
							executeTask(sendBackTask);
							//隐藏对话框
							contentDialogFragment.dismiss();
						} catch (Exception e) {
							// Any failure, including validate rejecting the form, skips dismiss,
							// so the dialog stays open and the exception message is shown as a
							// toast.
							e.printStackTrace();
							toShowToast(e.getMessage());
						}
					}
				});
			}
		});
	}
	
	/**
	 * 退回
	 */
	class SendBackTask extends BaseFragmentWithTaskCache.BaseActionTask2 {
		/**
		 * Detail returned by the server, set in doInBackground and applied to the model and view
		 * in onSuccessAction.
		 */
		private OrderDetailVo result;
		private final CorpSalesReturnOrderSendBackFormVo form;
		public SendBackTask(CorpSalesReturnOrderSendBackFormVo form) {
			this.form = form;
		}
		@Override
		protected boolean doInBackground() throws Exception {
			result = getOrderManager().sendBackSalesReturnOrder(form);
			return true;
		}
		@Override
		protected String getActionDesc() {
			return "退回退货单";
		}
		@Override
		protected void onSuccessAction() {
			toUpdateModelAndView(result);
		}
	}
	
	@Override
	protected void toUpdateViewActionBar(final OrderDetailVo orderDetailVo) {
		// All visibility and listener changes go through runOnUiThreadSafety, so this can be
		// called from any thread.
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				int status = orderDetailVo.getStatus();
				int nextProcessType = orderDetailVo.getNextProcessType();
				//取消退货单
				switch (status) {
				// Cancel is offered only for status 0 or 5. For example, status 5 shows the button
				// and status 1 hides it.
				case 0:
				case 5:
					btnCancelOrder.setVisibility(View.VISIBLE);
					break;
				default:
					btnCancelOrder.setVisibility(View.GONE);
					break;
				}
				
				//审核
				switch (nextProcessType) {
				// Types 1 to 3 show the audit button labelled with the server-supplied step name.
				// Each update replaces the listener, so a click confirms and submits the name from
				// the latest detail.
				case 1:
				case 2:
				case 3:
					btnAudit.setVisibility(View.VISIBLE);
					final String nextProcessTypeName = orderDetailVo.getNextProcessTypeName();
					//显示下一个动作名称
					ViewUtils.setText(btnAudit, nextProcessTypeName);
					//绑定点击事件
					btnAudit.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							AppHelper.logAndEvent(BaseFragment.logger, getElnoraAnalytics(), "onClickSalesReturnOrderAuditCorp");//埋点
							
							ConfirmDialogFragment.show(getFragmentManager(), "确定" + nextProcessTypeName + "？", new ConfirmDialogFragment.OnConfirmDialogListener() {
								@Override
								public void onOK(ConfirmDialogFragment confirmDialogFragment) {
									
									//创建表单
									CorpSalesReturnAuditFormVo corpSalesReturnAuditFormVo = new CorpSalesReturnAuditFormVo();
									corpSalesReturnAuditFormVo.setNextProcessTypeName(nextProcessTypeName);
									corpSalesReturnAuditFormVo.setOrderNum(getOrderNum());
									// Unlike send back, the order number and version come from
									// getOrderNum and getVersion, not from the shown detail.
									corpSalesReturnAuditFormVo.setVersion(getVersion());
									
									AuditSalesReturnOrderTask auditTask = new AuditSalesReturnOrderTask(
											corpSalesReturnAuditFormVo);
									executeNetTask(auditTask);
									
									confirmDialogFragment.dismiss();
								}
							});
						}
					});
					break;
				default:
					btnAudit.setVisibility(View.GONE);
					break;
				}
				
				//退回
				switch (nextProcessType) {
				// Send back is offered only for types 2 and 3, so type 1 shows audit without send
				// back.
				case 2:
				case 3:
					btnSendBack.setVisibility(View.VISIBLE);
					break;
				default:
					btnSendBack.setVisibility(View.GONE);
					break;
				}

				AppHelper.showActionBar(actionBar, new View[] { btnAudit, btnCancelOrder , btnSendBack});
			}
		});
	}

	@Override
	public void afterViews() {
		super.afterViews();
		// Runs after the base class has built the views, so toUpdateModelAndView can reach the
		// widgets.
		toInitModelAndView();
	}

	/**
	 * 如果Activity已经传过来数据了就直接初始化
	 */
	private void toInitModelAndView() {
		CorpOrderDetailVo corpOrderDetailVo = getCorpSalesReturnOrderDetailActivity().getCorpOrderDetailVo();
		if(corpOrderDetailVo != null){
			showContent();
			toUpdateModelAndView(corpOrderDetailVo);
		}
	}

	/**
	 * The cast ties this fragment to CorpSalesReturnOrderDetailActivity; any other host throws
	 * ClassCastException.
	 */
	private CorpSalesReturnOrderDetailActivity getCorpSalesReturnOrderDetailActivity() {
		return (CorpSalesReturnOrderDetailActivity) getActivity();
	}

	/**
	 * The server call's return value is discarded and onSuccessAction only logs, so this task does
	 * not update the view itself. The step name doubles as the action description.
	 */
	private class AuditSalesReturnOrderTask extends BaseFragmentWithTaskCache.BaseActionTask2 {

		private final CorpSalesReturnAuditFormVo corpSalesReturnAuditFormVo;

		public AuditSalesReturnOrderTask(CorpSalesReturnAuditFormVo corpSalesReturnAuditFormVo) {
			this.corpSalesReturnAuditFormVo = corpSalesReturnAuditFormVo;
		}

		@Override
		protected String getActionDesc() {
			return corpSalesReturnAuditFormVo.getNextProcessTypeName();
		}

		@Override
		protected void onSuccessAction() {
			debug(corpSalesReturnAuditFormVo.getNextProcessTypeName() + "成功");
		}
		@Override
		protected boolean doInBackground() throws Exception {
			getOrderManager().auditSalesReturnOrderByCorp(corpSalesReturnAuditFormVo);
			return true;
		}

	}

	protected int getActionBarLayoutId() {
		return R.layout.corp_sales_return_order_detail_action_bar;
	}
	
	@Override
	protected boolean isWithEventBus() {
		// Returning true opts into the event bus, which delivers OrderUpdateEvent to
		// onEventMainThread.
		return true;
	}
	/**
	 * 收到更新
	 */
	public void onEventMainThread(OrderUpdateEvent orderUpdateEvent) {
		logger.debug("收到订单更新事件 - onEventMainThread({})" , orderUpdateEvent);
		// The event's order is not compared with this fragment's order number; any posted data is
		// applied as it stands.
		toUpdateModelAndView(orderUpdateEvent.getData());
	}
	private TextView tvCompanyName;
	@Override
	protected void toUpdateViewStatus() {
		super.toUpdateViewStatus();
		// tvCompanyName is assigned in initViewStatus, so that must run before this refresh.
		ViewUtils.setText(tvCompanyName, getCompanyName());
	}
	@Override
	protected void initViewStatus() {
		super.initViewStatus();
		tvCompanyName = (TextView) findViewByIdExist(R.id.tvCompanyName);
	}
	@Override
	public int getLayoutId() {
		return R.layout.corp_sales_return_order_detail_fragment;
	}

}
