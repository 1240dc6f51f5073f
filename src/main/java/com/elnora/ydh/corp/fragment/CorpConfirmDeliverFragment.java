/*
 * Collects delivery details (date, logistics company, tracking number) and submits them as a
 * delivery confirmation. initViews fills a container with three tappable field rows and keeps each
 * row's value TextView. Each row opens a date dialog or another screen. Those screens report back
 * through onActivityResult under request codes 1033–1035, which stores the value and refreshes its
 * text. A user flag decides whether the company is picked from a list or typed, and getSendCompany
 * reads whichever source matches the flag. Confirming gathers the values, pulls the bill number
 * and entries from the host activity by method name, and runs a network task; on success the
 * screen broadcasts the order update and finishes with RESULT_OK.
 */
package com.elnora.ydh.corp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.BeanUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.EditTextActivity;
import com.elnora.ydh.agents.EditTextActivityForNumber;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.so.LogisticsParam;
import com.elnora.ydh.agents.o.vo.EditTextVo;
import com.elnora.ydh.agents.o.vo.FieldVo;
import com.elnora.ydh.agents.o.vo.LogisticsQueryLogisticsCompanyListVo;
import com.elnora.ydh.agents.o.vo.UserVo;
import com.elnora.ydh.agents.task.BaseConfirmDeliverTask;
import com.elnora.ydh.agents.widget.ChooseDateDialog;
import com.elnora.ydh.corp.CorpLogisticsCompanyActivity;

import java.util.ArrayList;
import java.util.Date;

public class CorpConfirmDeliverFragment extends BaseFragment {
	/**
	 * These keys double as the visible field labels.
	 */
	private static final String SEND_COMPANY_KEY = "物流公司";

	private static final String SEND_NUMBER_KEY = "物流单号";

	protected LinearLayout container;

	/**
	 * Holds the typed company name; getSendCompany returns it only when the company-list flag is
	 * off.
	 */
	private String sendCompany;

	private String sendNumber;

	/**
	 * Stays null until the user picks a date; getSendDate then supplies the current time.
	 */
	private Date sendDate;

	private TextView tvSendDate;

	private TextView tvSendCompany;

	private TextView tvSendNumber;

	private LogisticsQueryLogisticsCompanyListVo logisticsQueryLogisticsCompanyListVo;

	@Override
	public int getLayoutId() {
		return AppHelper.getLayoutIdByClass(getAppContext(), getClass());
	}

	public void setSendCompany(String sendCompany) {
		this.sendCompany = sendCompany;
	}

	public String getSendNumber() {
		return sendNumber;
	}

	public void setSendNumber(String sendNumber) {
		this.sendNumber = sendNumber;
	}

	/**
	 * Lazily defaults to now on first read, so if the user never picks a date, today is both shown
	 * and sent.
	 */
	private Date getSendDate() {
		if (sendDate == null)
			sendDate = new Date();
		return sendDate;
	}

	private String getSendDateDesc() {
		return AppHelper.getDateFormatString(getSendDate());
	}

	public void setSendDate(Date sendDate) {
		this.sendDate = sendDate;
	}

	@Override
	public void initViews() {
		super.initViews();
		// Must run before any field is added, since addViewToContainer writes into container,
		// which is null until this call.
		initViewContainer();
		// The dialog opens at the current send date; the picked date is stored and then shown
		// through the kept TextView.
		tvSendDate = addFieldViewForValueView(
				new FieldVo("发货日期", getSendDateDesc(), "点击选择时间"),
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						onEvent(new Runnable() {
							@Override
							public void run() {
								toShowChooseDateDialog(getSendDate(),
										new ChooseDateDialog.OnSelectedDateListener() {
											@Override
											public void onSelected(Date date) {
												setSendDate(date);
												toUpdateViewSendDate();
											}
										});
							}
						}, "onClickSendDate");
					}
				});
		// No initial value; the hint text depends on whether the company comes from a list or is
		// typed.
		tvSendCompany = addFieldViewForValueView(
				new FieldVo(SEND_COMPANY_KEY, null, getSendCompanyHint()),
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						onEvent(new Runnable() {
							@Override
							public void run() {
								// With the flag on, the company list opens under 1034. Otherwise a
								// free-text editor opens under 1035, prefilled with the current
								// company.
								if (isUseLogisticCompanyBoolean()) {
									CorpLogisticsCompanyActivity.toHere(
											getActivity(), getFragment(),
											1034);
								} else {
									EditTextActivity.toHere(
											getActivity(),
											getFragment(),
											1035,
											new EditTextVo(
													"物流公司",
													getHint("物流公司"),
													getSendCompany()));
								}
							}
						}, "onClickSendCompany");
					}
				});
		tvSendNumber = addFieldViewForValueView(
				new FieldVo(SEND_NUMBER_KEY, null, "点击填写物流单号"),
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						onEvent(new Runnable() {
							@Override
							public void run() {
								// Unlike EditTextActivity.toHere, this call takes the request code
								// second and the fragment last.
								EditTextActivityForNumber.toHere(
										getActivity(),
										1033,
										new EditTextVo("物流单号",
												getHint("物流单号"),
												getSendNumber()),
										getFragment());
							}
						}, "onClickSendNumber");
					}
				});
		Button btnConfirmDeliver = (Button) findViewByIdExist(R.id.btnConfirmDeliver);
		// The name string matches the public handler onClickConfirmDeliver below.
		AppHelper.addClickEventToView(getFragment(), getElnoraAnalytics(),
				btnConfirmDeliver, "onClickConfirmDeliver");
	}

	private String getSendCompanyHint() {
		return isUseLogisticCompanyBoolean() ? "点击选择物流公司" : "点击编辑物流公司";
	}

	/**
	 * 当前登录公司，是否使用公司信息中的物流公司
	 */
	private boolean isUseLogisticCompanyBoolean() {
		// With no logged-in user the flag counts as false, so the company is typed.
		UserVo userVo = getUserVo();
		return userVo != null ? userVo.isUseLogisticCompanyBoolean() : false;
	}

	/**
	 * Values are read at tap time; a tracking number or company never filled in goes into the task
	 * as null.
	 */
	public void onClickConfirmDeliver(View view) {
		ConfirmDeliverTask confirmDeliverTask = new ConfirmDeliverTask();
		confirmDeliverTask.orderNum = getOrderNum();
		confirmDeliverTask.billNum = getBillNum();
		confirmDeliverTask.sendNumber = getSendNumber();
		confirmDeliverTask.sendDate = getSendDate();
		confirmDeliverTask.sendCompany = getSendCompany();
		confirmDeliverTask.sendCompanyCode = getSendCompanyCode();
		confirmDeliverTask.billEntries = getBillEntries();
		executeNetTask(confirmDeliverTask);
	}

	@SuppressWarnings("unchecked")
	private ArrayList<LogisticsParam> getBillEntries() {
		// Looks up getBillEntries by name on the host activity; the unchecked cast requires that
		// method to return an ArrayList of LogisticsParam.
		return (ArrayList<LogisticsParam>) BeanUtils.invokeMethod(getActivity(),
				"getBillEntries");
	}

	/**
	 * 物流发货 or 发货确认收货
	 */
	class ConfirmDeliverTask extends BaseConfirmDeliverTask {

		public ConfirmDeliverTask() {
			super(CorpConfirmDeliverFragment.this.getBaseActivity());
		}

		@Override
		protected void onSuccessAction() {
			// The order update is broadcast before the result is set and the screen finishes.
			CorpConfirmDeliverFragment.this.debug("确认收货成功");
			CorpConfirmDeliverFragment.this.sendLocalBroadcastOrderUpdated(corpOrderDetailVo);
			CorpConfirmDeliverFragment.this.setResultOK();
			CorpConfirmDeliverFragment.this.finish();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// These codes match the ones passed in initViews: 1033 tracking number, 1035 typed
		// company, 1034 picked company. Any other code goes to the parent.
		switch (requestCode) {
		case 1033:
			onActivityResultEditSendNumber(resultCode, data);
			break;
		case 1035:
			onActivityResultEditSendCompany(resultCode, data);
			break;
		case 1034:
			onActivityResultSelectSendCompany(resultCode, data);
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	private void onActivityResultEditSendCompany(int resultCode, Intent data) {
		debug("onActivityResultEditSendCompany");
		// A cancelled edit leaves the stored company and its text unchanged.
		if (resultCode == Activity.RESULT_OK) {
			EditTextVo editTextVo = (EditTextVo) AndroidUtils.getExtrasFromIntent(data,
					"editTextVo");
			debug("editTextVo=" + editTextVo);
			setSendCompany(editTextVo.getContent());
			toUpdateViewSendCompany();
		}
	}

	private void onActivityResultSelectSendCompany(int resultCode, Intent data) {
		debug("onActivityResultSendCompany");
		if (resultCode == Activity.RESULT_OK) {
			LogisticsQueryLogisticsCompanyListVo model = (LogisticsQueryLogisticsCompanyListVo) AndroidUtils.getExtrasFromIntent(
					data, "logisticsQueryLogisticsCompanyListVo");
			debug("logisticsQueryLogisticsCompanyListVo=" + model);
			// The whole vo is kept because both the displayed name and the submitted code come
			// from it.
			setLogisticsQueryLogisticsCompanyListVo(model);
			toUpdateViewSendCompany();
		}
	}

	private void toUpdateViewSendCompany() {
		ViewUtils.setText(tvSendCompany, getSendCompany());
	}

	private void setLogisticsQueryLogisticsCompanyListVo(
			LogisticsQueryLogisticsCompanyListVo logisticsQueryLogisticsCompanyListVo) {
		this.logisticsQueryLogisticsCompanyListVo = logisticsQueryLogisticsCompanyListVo;
	}

	/**
	 * A code exists only for a picked company; a typed company always submits a null code.
	 */
	public String getSendCompanyCode() {
		return logisticsQueryLogisticsCompanyListVo != null ? logisticsQueryLogisticsCompanyListVo
				.getCode() : null;
	}

	/**
	 * Example: with the flag on and nothing picked yet, this returns null even if a name was typed
	 * earlier, because the typed value is ignored.
	 */
	public String getSendCompany() {
		return isUseLogisticCompanyBoolean() ? (logisticsQueryLogisticsCompanyListVo != null ? logisticsQueryLogisticsCompanyListVo
				.getName() : null)
				: sendCompany;
	}

	public String getBillNum() {
		// Read by method name from the host activity, like getBillEntries.
		return (String) BeanUtils
				.invokeMethod(getActivity(), "getBillNum");
	}

	public String getOrderNum() {
		// Taken from the app context's current order rather than from the host activity.
		return getAppContext().getCurrentOrder().getOrderNum();
	}

	private void onActivityResultEditSendNumber(int resultCode, Intent data) {
		debug("onActivityResultSendNumber");
		if (resultCode == Activity.RESULT_OK) {
			EditTextVo editTextVo = (EditTextVo) AndroidUtils.getExtrasFromIntent(data,
					"editTextVo");
			debug("editTextVo=" + editTextVo);
			setSendNumber(editTextVo.getContent());
			toUpdateViewSendNumber();
		}
	}

	private void toUpdateViewSendNumber() {
		ViewUtils.setText(tvSendNumber, getSendNumber());
	}

	private void toUpdateViewSendDate() {
		ViewUtils.setText(tvSendDate, getSendDateDesc());
	}

	private void initViewContainer() {
		container = (LinearLayout) findViewByIdExist(R.id.container);
	}

	/**
	 * Returns the R.id.value TextView inside the new row, so later updates write there directly.
	 */
	private TextView addFieldViewForValueView(FieldVo fieldVo,
			View.OnClickListener onClickListener) {
		View view = getFieldView(fieldVo, onClickListener);
		addViewToContainer(view);
		TextView v = (TextView) view.findViewById(R.id.value);
		return v;
	}

	private void addViewToContainer(View view) {
		container.addView(view);
	}
}
