/*
 * Lets the user choose between no invoice, a normal invoice and an added-tax invoice, and shows or
 * collects the matching fields. A radio group drives the screen: its checked button maps to an
 * invoice type (null, 1 or 2). That type is written into the InvoiceInfoVo held by the hosting
 * InvoiceInfoActivity, and toUpdateView then redraws visibility, captions and texts from that
 * model. toSave reads the checked type and the field texts back into the model and hands it to the
 * activity to finish.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.InvoiceInfoActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.o.vo.InvoiceInfoVo;

public class InvoiceInfoFragmentWithCore extends BaseFragment {
	/**
	 * Holds the title and content rows; it is hidden when no invoice is chosen.
	 */
	protected LinearLayout llEditContent;
	/**
	 * Holds the rows used only by added-tax invoices (type 2), and is hidden for type 1.
	 */
	protected LinearLayout llTaxNumArea;
	protected TextView tvInvoice;
	protected TextView tvInvoiceContent;
	protected TextView tvTaxNum;
	protected TextView tvBank;
	protected TextView tvBankAccount;
	private RadioButton rbNo;
	private RadioButton rbAddTax;
	private RadioGroup rgInvoiceType;
	private RadioButton rbNormal;

	@Override
	public int getLayoutId() {
		return R.layout.invoice_info_fragment;
	}

	@Override
	public void initViews() {
		super.initViews();
		initViewInvoiceType();
		initViewEditArea();
		
	}
	
	/**
	 * Overridable so a subclass can build the edit area differently, but it must still assign
	 * every protected view field that toUpdateView and the getters use.
	 */
	protected void initViewEditArea() {
		tvInvoice = (TextView) findViewByIdExist(R.id.etInvoice);
		tvInvoiceContent = (TextView) findViewByIdExist(R.id.etInvoiceContent);
		tvTaxNum = (TextView) findViewByIdExist(R.id.etTaxNum);
		llEditContent = (LinearLayout) findViewByIdExist(R.id.llEditContent);
		llTaxNumArea = (LinearLayout) findViewByIdExist(R.id.llTaxNumArea);
		tvBank = (TextView) findViewByIdExist(R.id.bankName);
		tvBankAccount = (TextView) findViewByIdExist(R.id.bank);
		
	}

	private void initViewInvoiceType() {
		rgInvoiceType = (RadioGroup) findViewByIdExist(R.id.rgInvoiceType);
		rgInvoiceType
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Stores the newly checked type in the model so that the redraw shows the
						// matching areas. For example, checking rbNormal stores 1, keeps the title
						// and content rows and hides the tax area.
						Integer invoiceType = getInvoiceType();
						getModel().setInvoiceType(invoiceType);
						toUpdateView();
					}
				});
		rbAddTax = (RadioButton) findViewByIdExist(R.id.rbAddTax);
		rbNormal = (RadioButton) findViewByIdExist(R.id.rbNormal);
		rbNo = (RadioButton) findViewByIdExist(R.id.rbNo);
	}

	@Override
	public void afterViews() {
		super.afterViews();
		// Draws the current model once the views exist, because the fields set in initViews are
		// used here without null checks.
		toUpdateView();
	}

	protected void toUpdateView() {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				InvoiceInfoVo model = getModel();
				// With no model nothing is redrawn, and the views keep their current state.
				if (model != null) {
					toUpdateViewInvoiceType();
					toUpdateViewRadioButtons();
					// For a no-invoice model only visibility and captions change, and the text
					// views keep whatever they held.
					if (!model.isNoNeed()) {
						if (model.isNormal()) {
							tvInvoice.setText(model.getInvoice());
							tvInvoiceContent.setText(model
									.getInvoiceContent());
						} else if (model.isAddedTax()) {
							tvInvoice.setText(model.getInvoice());
							tvInvoiceContent
									.setText(model.getInvoiceContent());
							tvBank.setText(model.getBank());
							tvBankAccount.setText(model.getBankAccount());
							tvTaxNum.setText(model.getTaxNum());
						}
					}
				}
			}
		});
	}

	private void toUpdateViewRadioButtons() {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				// The button captions come from the model, so they follow it on every redraw. The
				// hosting activity is passed to build them.
				ViewUtils.setText(rbNormal, getModel().getNormalDesc(getActivity()));
				ViewUtils.setText(rbAddTax, getModel().getAddTaxDesc(getActivity()));
			}
		});
	}

	public void toUpdateViewInvoiceType() {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				//增值发票显示与否
				if (getModel().isAddValueInvoice()) {
					findViewByIdExist(R.id.rbAddTax).setVisibility(View.VISIBLE);
				} else {
					findViewByIdExist(R.id.rbAddTax).setVisibility(View.GONE);
				}
				
				// Maps the stored type onto the group. Null selects rbNo and hides the edit area,
				// 1 selects rbNormal and hides the tax area, and 2 selects rbAddTax and shows both
				// areas. Any other value leaves the views as they are.
				Integer invoiceType = getModel().getInvoiceType();
				if (invoiceType == null) {
					llEditContent.setVisibility(View.GONE);
					// Checking a button fires the group listener, which stores the type and calls
					// toUpdateView again. RadioGroup ignores a check of the id that is already
					// checked, so the second pass stops there.
					rgInvoiceType.check(R.id.rbNo);
				} else if (invoiceType == 1) {
					llEditContent.setVisibility(View.VISIBLE);
					llTaxNumArea.setVisibility(View.GONE);
					rgInvoiceType.check(R.id.rbNormal);
				} else if (invoiceType == 2) {
					llEditContent.setVisibility(View.VISIBLE);
					llTaxNumArea.setVisibility(View.VISIBLE);
					rgInvoiceType.check(R.id.rbAddTax);
				}
			}
		});

	}

	protected InvoiceInfoActivity getInvoiceInfoActivity() {
		// The cast assumes the host is InvoiceInfoActivity; any other host throws
		// ClassCastException here and in every getModel call.
		return (InvoiceInfoActivity) getActivity();
	}

	protected InvoiceInfoVo getModel() {
		return getInvoiceInfoActivity().getModel();
	}

	/**
	 * The type comes from the checked button, not from the model, and each getter returns null for
	 * fields that do not apply. For example, with rbNormal checked the title and content are read,
	 * while the tax number, bank and account become null.
	 */
	public void toSave() {
		InvoiceInfoVo invoiceInfoVo = getModel();
		invoiceInfoVo.setInvoiceType(this.getInvoiceType());
		invoiceInfoVo.setInvoice(this.getInvoice());
		invoiceInfoVo.setInvoiceContent(this.getInvoiceContent());
		invoiceInfoVo.setTaxNum(this.getTaxNum());
		invoiceInfoVo.setBank(this.getBankName());
		invoiceInfoVo.setBankAccount(this.getBankAccount());
		getInvoiceInfoActivity().toFinishBack(invoiceInfoVo);
	}

	private String getBankAccount() {
		// As in the other field getters, any exception while reading, such as a view that is still
		// null, is printed and turns into null.
		try {
			if (isAddedTax()) {
				return tvBankAccount.getText().toString().trim();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private String getBankName() {
		try {
			if (isAddedTax()) {
				return tvBank.getText().toString().trim();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private boolean isAddedTax() {
		Integer invoiceType = getInvoiceType();
		// equals(2) compares the boxed value, so a null type counts as not added-tax instead of
		// failing on unboxing.
		return invoiceType != null && invoiceType.equals(2);
	}

	private String getTaxNum() {
		try {
			if (isAddedTax()) {
				return tvTaxNum.getText().toString().trim();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private String getInvoiceContent() {
		try {
			Integer invoiceType = getInvoiceType();
			// 普通或增值
			if (invoiceType != null) {
				return tvInvoiceContent.getText().toString().trim();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private String getInvoice() {
		try {
			Integer invoiceType = getInvoiceType();
			// 普通或增值
			if (invoiceType != null) {
				return tvInvoice.getText().toString().trim();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private Integer getInvoiceType() {
		try {
			// Both rbNo and an empty selection (-1) fall through to null, which means no invoice.
			int checkedRadioButtonId = rgInvoiceType.getCheckedRadioButtonId();
			if (checkedRadioButtonId == R.id.rbNormal) {
				return 1;
			} else if (checkedRadioButtonId == R.id.rbAddTax) {
				return 2;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}
}
