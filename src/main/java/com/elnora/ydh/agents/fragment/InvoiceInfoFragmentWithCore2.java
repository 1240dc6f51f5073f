/*
 * Replaces the typed edit fields with tappable rows: each row shows a model value and, when
 * tapped, opens EditTextActivity prefilled with that value. The edited text comes back through
 * onActivityResult, is written into the model according to the request code, and is redrawn
 * through the inherited toUpdateView. Because the model is kept current after every edit, saving
 * returns the model as it stands.
 */
package com.elnora.ydh.agents.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.AndroidUtils;
import com.elnora.ydh.agents.EditTextActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.EditTextVo;
import com.elnora.ydh.agents.o.vo.FieldVo;
import com.elnora.ydh.agents.o.vo.InvoiceInfoVo;

public class InvoiceInfoFragmentWithCore2 extends InvoiceInfoFragmentWithCore {
	/**
	 * Row labels, which are also passed to getHint and to EditTextActivity as the field name.
	 */
	private static final String BANK_ACCOUNT_KEY = "开户账号";
	private static final String BANK_KEY = "开户银行";
	private static final String TAX_NUM_KEY = "纳税号";
	private static final String INVOICE_KEY = "发票抬头";
	private static final String INVOICE_CONTENT_KEY = "发票内容";

	@Override
	public int getLayoutId() {
		return R.layout.invoice_info_fragment_2;
	}

	private void toEditTextActivity(int requestCode, EditTextVo editTextVo) {
		Intent intent = new Intent();
		// The field description travels under the "editTextVo" key, and getContentFromResult reads
		// the result back under the same key.
		intent.putExtra("editTextVo", editTextVo);
		intent.setClass(getActivity(), EditTextActivity.class);
		startActivityForResult(intent, requestCode);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			// These request codes must match the ones the row click handlers send in
			// initViewEditArea: 1010 bank, 1011 account, 1012 tax number, 1013 title and 1022
			// content.
			switch (requestCode) {
			case 1010:
				// 银行
				String content = getContentFromResult(data);
				getModel().setBank(content);
				toUpdateView();
				break;
			case 1011:
				// 开户账号
				content = getContentFromResult(data);
				getModel().setBankAccount(content);
				toUpdateView();
				break;
			case 1012:
				// 纳税号
				content = getContentFromResult(data);
				getModel().setTaxNum(content);
				toUpdateView();
				break;
			case 1013:
				// 发票抬头
				content = getContentFromResult(data);
				getModel().setInvoice(content);
				toUpdateView();
				break;

			case 1022:
				// 发票内容
				content = getContentFromResult(data);
				getModel().setInvoiceContent(content);
				toUpdateView();
				break;

			default:
				// 容错处理
				super.onActivityResult(requestCode, resultCode, data);
				break;
			}

		} else {
			// A cancelled or failed edit leaves the model unchanged.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Expects the result intent to carry an EditTextVo under "editTextVo", and returns its content
	 * untrimmed.
	 */
	private String getContentFromResult(Intent data) {
		EditTextVo editTextVo = (EditTextVo) AndroidUtils.getExtrasFromIntent(
				data, "editTextVo");
		return editTextVo.getContent();
	}

	@Override
	protected void initViewEditArea() {
		// The containers are looked up first because the add helpers below insert rows into them.
		llEditContent = (LinearLayout) findViewByIdExist(R.id.llEditContent);
		llTaxNumArea = (LinearLayout) findViewByIdExist(R.id.llTaxNumArea);
		// The title and content rows are inserted at positions 0 and 1 of the edit area, ahead of
		// any children the layout already places there.
		tvInvoice = addFieldViewForValueView(0, new FieldVo(INVOICE_KEY, null,
				getHint(INVOICE_KEY)), new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Prefills the editor with the model's current value, so a repeated edit starts
				// from the last result.
				toEditTextActivity(
						1013,
						new EditTextVo(INVOICE_KEY, getHint(INVOICE_KEY),
								getModel().getInvoice()));
			}
		});
		tvInvoiceContent = addFieldViewForValueView(1, new FieldVo(
				INVOICE_CONTENT_KEY, null, getHint(INVOICE_CONTENT_KEY)),
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						toEditTextActivity(
								1022,
								new EditTextVo(INVOICE_CONTENT_KEY,
										getHint(INVOICE_CONTENT_KEY),
										getModel().getInvoiceContent()));
					}
				});
		// The tax-only rows are appended to the tax area in the order bank, account, tax number,
		// so they share its visibility.
		tvBank = addFieldViewForTaxView(new FieldVo(BANK_KEY, null,
				getHint(BANK_KEY)), new OnClickListener() {
			@Override
			public void onClick(View v) {
				toEditTextActivity(
						1010,
						new EditTextVo(BANK_KEY, getHint(BANK_KEY),
								getModel().getBank()));
			}
		});

		tvBankAccount = addFieldViewForTaxView(new FieldVo(BANK_ACCOUNT_KEY,
				null, getHint(BANK_ACCOUNT_KEY)), new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 开户账号
				toEditTextActivity(
						1011,
						new EditTextVo(BANK_ACCOUNT_KEY,
								getHint(BANK_ACCOUNT_KEY), getModel()
										.getBankAccount()));
			}
		});
		tvTaxNum = addFieldViewForTaxView(new FieldVo(TAX_NUM_KEY, null,
				getHint(TAX_NUM_KEY)), new OnClickListener() {
			@Override
			public void onClick(View v) {
				toEditTextActivity(
						1012,
						new EditTextVo(TAX_NUM_KEY, getHint(TAX_NUM_KEY),
								getModel().getTaxNum()));
			}
		});

	}

	/**
	 * Both helpers return the row's R.id.value TextView, which becomes the field that the
	 * inherited toUpdateView writes into.
	 */
	private TextView addFieldViewForTaxView(FieldVo fieldVo,
			View.OnClickListener onClickListener) {
		View fieldView = getFieldView(fieldVo, onClickListener);
		llTaxNumArea.addView(fieldView);

		TextView value = (TextView) fieldView.findViewById(R.id.value);

		return value;
	}

	private TextView addFieldViewForValueView(int index, FieldVo fieldVo,
			View.OnClickListener onClickListener) {
		View fieldView = getFieldView(fieldVo, onClickListener);

		llEditContent.addView(fieldView, index);

		TextView value = (TextView) fieldView.findViewById(R.id.value);

		return value;
	}

	/**
	 * Unlike the base version, nothing is read back from the views, because the model already
	 * holds every edited value and the type set by the radio listener.
	 */
	@Override
	public void toSave() {
		InvoiceInfoVo invoiceInfoVo = getModel();
		getInvoiceInfoActivity().toFinishBack(invoiceInfoVo);
	}
}
