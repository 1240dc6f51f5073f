/*
 * Builds a payment record entry form from five item views stacked in a container: pay date,
 * amount, receiving bank account, remark and receipt attachment. It keeps those views in step with
 * an AddPaymentrecordsVo owned by the host activity. Text watchers write the amount and remark
 * into the model on every keystroke. The date dialog, the account picker activity and the file
 * picker each store their result and then redraw. toUpdateView pulls model values back into the
 * date, amount, account and attachment views. The host activity must supply the model, and the
 * bound container must exist before any item is added.
 */
package com.elnora.ydh.agents.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.common.my.util.EditTextUtils;
import com.common.my.util.IntentUtils;
import com.common.o.IModel;
import com.common.util.MimeUtils;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.FileUtils;
import com.quavanor.mobile.util.ObjectUtils;
import com.quavanor.mobile.util.StringUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.AccountInfoActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.o.vo.AccountInfoItemVo;
import com.elnora.ydh.agents.o.vo.AccountInfoVo;
import com.elnora.ydh.agents.o.vo.AddPaymentrecordsVo;
import com.elnora.ydh.agents.widget.ChooseDateDialog;

import eu.medsea.mimeutil.MimeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PaymentrecordsBaseFragment extends BaseFragment {

	private IModel<AddPaymentrecordsVo> iModel;
	private TextView tvPayDateDesc;
	private EditText etPayMoney;
	private TextView tvBankAccount;
	private TextView tvBankAccountName;
	private TextView tvBankName;
	private TextView tvAccessory;

	@Override
	protected void onAttachAction(Activity activity) {
		super.onAttachAction(activity);
		// The unchecked cast makes the host activity the owner of the model. An activity that does
		// not implement IModel fails here with ClassCastException, and every later getModel call
		// reads that activity's current model.
		this.iModel = (IModel<AddPaymentrecordsVo>) activity;
	}

	/**
	 * 接收到账户信息更新的时候
	 * 
	 * @param accountInfoVo
	 */
	public void onReceiveAccountinfoUpdated(AccountInfoVo accountInfoVo) {
		// Same store-then-redraw path as the account picker result, but for account info that
		// arrives from outside the fragment. toUpdateView redraws every bound item, not just the
		// account rows.
		getModel().setAccountInfoVo(accountInfoVo);
		toUpdateView();
	}

	/**
	 * Top margin in pixels for each item. It is set at the start of initViews, before any
	 * addItemView call reads it.
	 */
	private int irGapSmall;

	public void initViews() {
		super.initViews();

		this.irGapSmall = getResources().getDimensionPixelSize(R.dimen.ir_gap_small);

		// 付款日期
		View icPaymentdateLayout = inflate(R.layout.ic_paymentdate_layout);
		addItemView(icPaymentdateLayout);

		// Tapping the date row opens the dialog preset to the current pay date. A picked date is
		// stored in the model, and only the date text is redrawn.
		icPaymentdateLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onEvent(new Runnable() {
					public void run() {
						toShowChooseDateDialog(getPayDate(), new ChooseDateDialog.OnSelectedDateListener() {
							@Override
							public void onSelected(Date date) {
								getModel().setPayDate(date);
								toUpdateViewPaymentdate();
							}
						});

					}
				}, "onClickPaymentdateLayout");
			}
		});
		this.tvPayDateDesc = (TextView) findViewByIdExist(R.id.tvPayDateDesc);

		// 付款金额
		addItemView(inflate(R.layout.ic_addpaymentrecords_price_layout));
		this.etPayMoney = (EditText) findViewByIdExist(R.id.etPrice);
		etPayMoney.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Parses the typed amount on every change. Empty or unparsable text stores 0.0
				// rather than null: "12.5" gives 12.5, while "", "abc" or a lone "." all give 0.0.
				Double payMoney = null;
				String string = s.toString();
				if (StringUtils.hasText(string)) {
					try {
						payMoney = Double.valueOf(string);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
				if (payMoney == null) {
					payMoney = 0.0;
				}
				getModel().setPayMoney(payMoney);

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// 转入会所账号
		View vShroffaccountnumberLayout = inflate(R.layout.ic_addpaymentrecords_shroffaccountnumber_layout);
		addItemView(vShroffaccountnumberLayout);
		// Opens the account picker activity with the current account info. The choice comes back
		// through onActivityResult.
		vShroffaccountnumberLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onEvent(new Runnable() {
					public void run() {
						onClickShroffaccountnumber();
					}
				}, "onClickShroffaccountnumber");
			}
		});
		tvBankName = (TextView) findViewByIdExist(R.id.tvBankName);
		tvBankAccount = (TextView) findViewByIdExist(R.id.tvBankAccount);
		tvBankAccountName = (TextView) findViewByIdExist(R.id.tvBankAccountName);

		// 备注
		addItemView(inflate(R.layout.ic_editremark_layout));
		EditText etRemark = (EditText) findViewByIdExist(R.id.etRemark);
		etRemark.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Stores the remark exactly as typed on each change. toUpdateView never writes it
				// back, so this field only flows from the view into the model.
				String string = s.toString();
				getModel().setRemark(string);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// 收据附件
		View inflate = inflate(R.layout.ic_addpaymentrecords_accessory_layout);
		addItemView(inflate);
		// Opens a file chooser. The picked file is checked in onActivityResultSelectFileOK.
		inflate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onEvent(new Runnable() {
					public void run() {
						toSelectFile();
					}
				}, "onClickAddpaymentrecordsAccessory");
			}

		});
		this.tvAccessory = (TextView) findViewByIdExist(R.id.tvAccessory);
	}

	/**
	 * Bound in onCreateView and cleared in onDestroyView by the generated injector. addItemView
	 * dereferences llContentContainer, so items can only be added while the view exists.
	 */
	@InjectView(R.id.llContentContainer)
	LinearLayout llContentContainer;
	@InjectView(R.id.llBottomActionBar)
	LinearLayout llBottomActionBar;

	protected void toSelectFile() {
		try {
			String title = "选择一个文件上传";
			Intent intent = IntentUtils.getSelectFileIntent(title);
			// If no app can handle the chooser intent, startActivityForResult throws
			// ActivityNotFoundException and the user gets a toast instead.
			startActivityForResult(intent, SELECT_FILE);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			toShowToast("手机尚未安装文件管理器");
		}
	}

	/**
	 * Request codes matched in onActivityResult, so the two must stay distinct.
	 */
	static final int SELECT_FILE = 100;
	static final int SELECT_ACCOUNT_INFO = 1023;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		debug("onActivityResult");
		// Only successful results are routed. A cancelled result for any request code is dropped
		// here and never reaches super.onActivityResult.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case SELECT_FILE:
				// 选择文件
				debug("SELECT_FILE");
				onActivityResultSelectFileOK(data);
				break;
			case SELECT_ACCOUNT_INFO:
				// 选择使用的帐号信息
				debug("SELECT_ACCOUNT_INFO");
				onActivityResultSelectAccountInfoOK(data);
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
			}

		}

	}

	protected void onActivityResultSelectFileOK(Intent data) {
		debugCurrentMethod();
		Uri uri = data.getData();

		// The content URI is resolved to a filesystem path so that the extension and size can be
		// read through a File.
		String path = AndroidUtils.getFileRealPath(getActivity(), uri);
		debug("path=" + path);
		File file = new File(path);
		if (isFileSupport(file)) {
			// 验证文件大小
			double readFileSizeInM = FileUtils.readFileSizeInM(file);
			debug("文件大小:" + readFileSizeInM);
			// The 4 MB limit applies only to files that are not jpg or png. A 5 MB .docx gets a
			// toast and returns, while a 5 MB .png passes through.
			if (readFileSizeInM > 4) {

				if (!isJpgOrPngFile(file)) {
					toShowToast("文件大小不能超过4M");
					return;
				}
			}

			// Storing the file and then redrawing everything refreshes the attachment text from
			// the model's accessory description.
			getModel().setAccessory(file);
			toUpdateView();
		} else {
			toShowToast("文件类型不对");
		}
	}

	private boolean isJpgOrPngFile(File file) {
		return MimeUtils.isJpgFile(file) || MimeUtils.isPngFile(file);
	}

	private boolean isFileSupport(File file) {
		boolean result = false;
		// Support is judged by file extension, not by content. Lowercasing lets "PHOTO.JPG" match
		// "jpg", and a null or unlisted extension yields false.
		String mimeType = MimeUtil.getExtension(file);
		if (mimeType != null) {
			mimeType = mimeType.toLowerCase();
			result = isExtensionSupport(mimeType);
		}
		return result;
	}

	private boolean isExtensionSupport(String mimeType) {
		// The allow-list of eight extensions is rebuilt on each call. Matching is exact, so the
		// caller lowercases first.
		List<String> mimeTypes = new ArrayList<String>();
		mimeTypes.add("jpg");
		mimeTypes.add("jpeg");
		mimeTypes.add("png");
		mimeTypes.add("txt");
		mimeTypes.add("xls");
		mimeTypes.add("xlsx");
		mimeTypes.add("doc");
		mimeTypes.add("docx");
		return CollectionUtils.contains(mimeTypes.iterator(), mimeType);
	}

	private boolean isMimeTypeSupport(String mimeType) {
		boolean result = false;

		if (mimeType != null) {
			if (mimeType.equalsIgnoreCase("image/jpeg")) {
				// jpg
				result = true;
			} else if (mimeType.equalsIgnoreCase("application/msword")) {
				// doc
				result = true;
			} else if (mimeType.equalsIgnoreCase("image/png")) {
				// png
				result = true;
			} else if (mimeType.equalsIgnoreCase("text/plain")) {
				// txt
				result = true;
			} else if (mimeType.equalsIgnoreCase("application/vnd.ms-excel")) {
				// xls
				result = true;
			}
		}
		return result;
	}

	/**
	 * Redraws four of the five items from the model and leaves the remark alone. Each step posts
	 * its own Runnable through runOnUiThreadSafety rather than touching views directly.
	 */
	public void toUpdateView() {
		toUpdateViewPaymentdate();
		toUpdateViewPrice();
		toUpdateViewShroffaccountnumber();
		toUpdateViewAccessory();
	}

	private void toUpdateViewAccessory() {
		runOnUiThreadSafety(new Runnable() {
			public void run() {
				CharSequence accessoryDesc = getModel().getAccessoryDesc();
				ViewUtils.setText(tvAccessory, accessoryDesc);
			}
		});
	}

	protected void debugCurrentMethod() {
		try {
			Thread currentThread = Thread.currentThread();
			// Logs the frame at index 3 of the current thread's stack. A stack shorter than four
			// frames makes the index throw, and that exception is caught and printed.
			StackTraceElement[] stackTrace = currentThread.getStackTrace();
			// 从当前-方法开始的stackTrace
			debug("当前执行方法:" + stackTrace[3].toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void onClickShroffaccountnumber() {
		AccountInfoVo accountInfoVo = getAccountInfoVo();
		jumpToAccountInfoActivity(accountInfoVo);

	}

	protected void jumpToAccountInfoActivity(AccountInfoVo accountInfoVo) {
		Intent intent = new Intent();
		// The current account info travels under the "AccountInfoVo" key.
		// onActivityResultSelectAccountInfoOK reads the picked result back under the same key.
		intent.putExtra("AccountInfoVo", accountInfoVo);

		intent.setClass(getActivity(), AccountInfoActivity.class);
		startActivityForResult(intent, SELECT_ACCOUNT_INFO);
	}

	private void onActivityResultSelectAccountInfoOK(Intent data) {
		// Replaces the model's account info with whatever the picker returned, then redraws all
		// items.
		AccountInfoVo extrasFromIntent = (AccountInfoVo) AndroidUtils.getExtrasFromIntent(data, "AccountInfoVo");
		getModel().setAccountInfoVo(extrasFromIntent);
		toUpdateView();
	}

	private void toUpdateViewShroffaccountnumber() {
		runOnUiThreadSafety(new Runnable() {
			public void run() {
				// Both the account info and its selected item must be non-null. If either is null,
				// the posted Runnable throws.
				AccountInfoItemVo selectedAccountInfo = getAccountInfoVo().getSelectedAccountInfo();
				ViewUtils.setText(tvBankAccount, selectedAccountInfo.getBankAccount());
				ViewUtils.setText(tvBankAccountName, selectedAccountInfo.getBankAccountName());
				ViewUtils.setText(tvBankName, selectedAccountInfo.getBankName());
			}
		});
	}

	private AccountInfoVo getAccountInfoVo() {
		AccountInfoVo accountInfoVo = getModel().getAccountInfoVo();
		return accountInfoVo;
	}

	private void toUpdateViewPrice() {
		runOnUiThreadSafety(new Runnable() {
			public void run() {
				Double payMoney = getModel().getPayMoney();
				EditTextUtils.setDouble(etPayMoney, payMoney);
			}
		});
	}

	private void toUpdateViewPaymentdate() {
		runOnUiThreadSafety(new Runnable() {
			public void run() {
				ViewUtils.setText(tvPayDateDesc, getPayDateDesc());
			}
		});

	}

	private String getPayDateDesc() {
		return getAddPaymentrecordsVoNotNull().getPayDateDesc();
	}

	private AddPaymentrecordsVo getAddPaymentrecordsVoNotNull() {
		return ObjectUtils.getNotNull(getModel(), AddPaymentrecordsVo.class);
	}

	private Date getPayDate() {
		return getAddPaymentrecordsVoNotNull().getPayDate();
	}

	public int getLayoutId() {
		return R.layout.addpaymentrecords_fragment;
	}

	protected void addItemView(View view) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// Only a top margin is set, so items sit irGapSmall apart and appear in the order
		// addItemView is called.
		lp.setMargins(0, irGapSmall, 0, 0);
		llContentContainer.addView(view, lp);
	}

	protected AddPaymentrecordsVo getModel() {
		// Always reads through to the host activity, so the fragment keeps no copy of the model.
		return iModel.getModel();
	}

	@Override
	public void afterViews() {
		super.afterViews();
		// Fills every bound item once the views exist, so a model prepared by the activity shows
		// on first display.
		toUpdateView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		// Binds llContentContainer and llBottomActionBar to the inflated root.
		ButterKnife.inject(this, rootView);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the bindings after the view is gone so the fragment no longer holds those views.
		ButterKnife.reset(this);
	}
}
