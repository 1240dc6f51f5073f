/*
 * Edits the refund details of a sales return: refund contact, mobile, bank name, bank and account.
 * initViews adds one row per field to llContainer and keeps each row's value TextView. Tapping a
 * row opens an editor with that field's own request code. onActivityResult writes the edited text
 * into the cached SalesReturnVo, and toUpdateView copies all five values back to the rows. Saving
 * returns the SalesReturnVo to the caller under SALES_RETURN_VO.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.o.vo.EditTextVo;
import com.elnora.ydh.agents.o.vo.FieldVo;
import com.elnora.ydh.agents.o.vo.SalesReturnVo;

public class SalesReturnActivity extends IrBaseActivity {

	/**
	 * Both overloads use request code 1004. This one passes no SalesReturnVo extra.
	 */
	public static void toHere(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, SalesReturnActivity.class);
		activity.startActivityForResult(intent, REQUEST_CODE_1004);
	}

	/**
	 * Passes the return to edit as an extra under SALES_RETURN_VO.
	 */
	public static void toHere(Activity activity, SalesReturnVo salesReturnVo) {
		Intent intent = new Intent();
		intent.setClass(activity, SalesReturnActivity.class);
		intent.putExtra(SALES_RETURN_VO, salesReturnVo);
		activity.startActivityForResult(intent, REQUEST_CODE_1004);
	}

	@Override
	public void initExtras() {
		super.initExtras();
		// Copies the SALES_RETURN_VO extra into the base-class cache, where getSalesReturnVo reads
		// it on every access.
		setExtrasCache(SALES_RETURN_VO);
	}

	private SalesReturnVo getSalesReturnVo() {
		return (SalesReturnVo) getCache(SALES_RETURN_VO);
	}

	@Override
	public int getLayoutId() {
		return R.layout.sales_return_activity;
	}

	@Override
	public void initViews() {
		super.initViews();
		initViewTitleBar();
		// The container must be found before the first addFieldViewForValueView, which appends to
		// it. The order of the calls below sets the row order on screen.
		llContainer = (LinearLayout) findViewByIdExist(R.id.llContainer);
		tvRefundPeople = addFieldViewForValueView(new FieldVo(REFUND_PEOPLE_KEY), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The editor is started inside onEvent along with a name string. The request code
				// chosen here decides which setter onActivityResult applies.
				onEvent(new Runnable() {
					@Override
					public void run() {
						// The editor is seeded with the field label, its hint and the current
						// value, and it answers under code 1021.
						jumpToEditTextActivity(REQUEST_CODE_1021, new EditTextVo(REFUND_PEOPLE_KEY, getHint(REFUND_PEOPLE_KEY), getSalesReturnVo().getContact()));
					}
				}, "onClickRefundPeople");
			}
		});
		tvMobile = addFieldViewForValueView(new FieldVo(MOBILE_KEY), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onEvent(new Runnable() {
					@Override
					public void run() {
						// The mobile field uses its own editor activity instead of
						// jumpToEditTextActivity, and its result returns under code 1018.
						EditTextActivityForMobile.toHere(getActivity(), REQUEST_CODE_1018, new EditTextVo(MOBILE_KEY, getHint(MOBILE_KEY), getSalesReturnVo().getMobile()));
					}
				}, "onClickMobile");
			}

		});
		tvBankName = addFieldViewForValueView(new FieldVo(BANK_NAME_KEY), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onEvent(new Runnable() {
					@Override
					public void run() {
						jumpToEditTextActivity(REQUEST_CODE_1009, new EditTextVo(BANK_NAME_KEY, getHint(BANK_NAME_KEY), getSalesReturnVo().getBankName()));
					}
				}, "onClickBankName");
			}
		});
		tvBank = addFieldViewForValueView(new FieldVo(BANK_KEY), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onEvent(new Runnable() {
					@Override
					public void run() {
						jumpToEditTextActivity(REQUEST_CODE_1010, new EditTextVo(BANK_KEY, getHint(BANK_KEY), getSalesReturnVo().getBank()));
					}
				}, "onClickBank");
			}
		});
		tvBankAccount = addFieldViewForValueView(new FieldVo(BANK_ACCOUNT_KEY), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onEvent(new Runnable() {
					@Override
					public void run() {
						jumpToEditTextActivity(REQUEST_CODE_1011, new EditTextVo(BANK_ACCOUNT_KEY, getHint(BANK_ACCOUNT_KEY), getSalesReturnVo().getBankAccount()));
					}
				}, "onClickBankAccount");
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled editor skips every setter, so the model keeps its old value; the base class
		// still gets the call.
		if (resultCode != Activity.RESULT_OK) {
			super.onActivityResult(requestCode, resultCode, data);
			return;
		}
		// For example, the bank editor returning RESULT_OK with code 1010 calls setBank with the
		// edited content, and then all five rows are redrawn.
		switch (requestCode) {
		case REQUEST_CODE_1009:
			getSalesReturnVo().setBankName(getContentFromResult(data));
			toUpdateView();
			break;

		case REQUEST_CODE_1010:
			getSalesReturnVo().setBank(getContentFromResult(data));
			toUpdateView();
			break;

		case REQUEST_CODE_1011:
			getSalesReturnVo().setBankAccount(getContentFromResult(data));
			toUpdateView();
			break;

		case REQUEST_CODE_1018:
			getSalesReturnVo().setMobile(getContentFromResult(data));
			toUpdateView();
			break;

		case REQUEST_CODE_1021:
			getSalesReturnVo().setContact(getContentFromResult(data));
			toUpdateView();
			break;

		// RESULT_OK with an unrecognised code is left to the base class.
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;

		}
	}

	/**
	 * Reads the EditTextVo the editor put back under "editTextVo"; its content is the edited text.
	 */
	private String getContentFromResult(Intent intent) {
		EditTextVo editTextVo = (EditTextVo) AndroidUtils.getExtrasFromIntent(intent, "editTextVo");
		return editTextVo.getContent();
	}

	/**
	 * getFieldView builds a labelled row wired to the listener, and the row is appended to the
	 * container. The row's child with id value is returned, and toUpdateView later writes to it.
	 */
	private TextView addFieldViewForValueView(FieldVo field, View.OnClickListener listener) {
		View view = getFieldView(field, listener);
		addViewToContainer(view);
		TextView tvValue = (TextView) view.findViewById(R.id.value);
		return tvValue;
	}

	private void initViewTitleBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle("退货信息");
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
	}

	private void addViewToContainer(View view) {
		llContainer.addView(view);
	}

	/**
	 * Rows are added here in initViews; the five TextViews are written only by toUpdateView.
	 */
	private LinearLayout llContainer;
	private TextView tvRefundPeople;
	private TextView tvMobile;
	private TextView tvBank;
	private TextView tvBankName;
	private TextView tvBankAccount;

	public static final String SALES_RETURN_VO = "salesReturnVo";
	/**
	 * 1004 tags this screen's result for the caller. Each other code ties one field editor to one
	 * setter in onActivityResult, so all of them must stay distinct.
	 */
	private static final int REQUEST_CODE_1004 = 1004;
	private static final int REQUEST_CODE_1021 = 1021;
	private static final int REQUEST_CODE_1018 = 1018;
	private static final int REQUEST_CODE_1011 = 1011;
	private static final int REQUEST_CODE_1010 = 1010;
	private static final int REQUEST_CODE_1009 = 1009;
	/**
	 * Each label serves as the field row's FieldVo, the EditTextVo key and the getHint lookup key.
	 */
	private static final String REFUND_PEOPLE_KEY = "退款人";
	private static final String MOBILE_KEY = "手机";
	private static final String BANK_NAME_KEY = "开户名称";
	private static final String BANK_KEY = "开户银行";
	private static final String BANK_ACCOUNT_KEY = "开户账号";

	/**
	 * Fills the rows once after the views exist, so values already in the model show on open.
	 */
	@Override
	public void afterViews() {
		super.afterViews();
		toUpdateView();
	}

	/**
	 * Rewrites all five rows from the model on each call, even when only one field changed. The
	 * writes go through runOnUiThreadSafety.
	 */
	private void toUpdateView() {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				ViewUtils.setText(tvBank, getSalesReturnVo().getBank());

				ViewUtils.setText(tvBankName, getSalesReturnVo().getBankName());

				ViewUtils.setText(tvBankAccount, getSalesReturnVo().getBankAccount());

				ViewUtils.setText(tvRefundPeople, getSalesReturnVo().getContact());

				ViewUtils.setText(tvMobile, getSalesReturnVo().getMobile());
			}
		});
	}

	/**
	 * Turns on the base class's save action, whose selection arrives in onSelectedSave.
	 */
	@Override
	protected boolean isSaveEnable() {
		return true;
	}

	@Override
	protected void onSelectedSave() {
		super.onSelectedSave();
		// The result carries the model with all applied edits under SALES_RETURN_VO with
		// RESULT_OK, and then the screen closes.
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				Intent data = new Intent();
				data.putExtra(SALES_RETURN_VO, getSalesReturnVo());
				setResult(Activity.RESULT_OK, data);
				finish();
			}
		});
	}
}
