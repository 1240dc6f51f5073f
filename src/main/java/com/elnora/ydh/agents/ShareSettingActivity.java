/*
 * Screen for editing an agent's share settings. A radio group selects the price type, with two
 * percent fields for the discount, and the shop name, contact and contact phone appear as
 * clickable rows. initViews loads the share setting from the app manager's system config, builds
 * the rows, applies the stored price type and registers the radio listener. A tapped row opens an
 * edit screen under request code 1037, 1038 or 1039; an accepted result is written into
 * shareSetting and starts the quiet save task. The save menu builds a SaveShareSettingFormVo from
 * the checked radio button and the fields, validates it and runs SaveDataTask, which sends the
 * form and finishes the screen on success.
 */
package com.elnora.ydh.agents;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.actionbarsherlock.app.ActionBar;
import com.common.my.util.EditTextUtils;
import com.common.view.NestRadioGroup;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.NumberUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.elnora.sdk.o.so.ShareSettingSo;
import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.o.vo.EditTextVo;
import com.elnora.ydh.agents.o.vo.FieldVo;
import com.elnora.ydh.agents.o.vo.SaveShareSettingFormVo;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;

public class ShareSettingActivity extends IrBaseActivity implements
		NestRadioGroup.OnCheckedChangeListener {

	/**
	 * These public widget fields are set by ShareSettingActivity$$ViewInjector when
	 * ButterKnife.inject runs in initViews.
	 */
	@InjectView(R.id.share_RadioGroup)
	public NestRadioGroup shareRadioGroup;
	@InjectView(R.id.share_market_percent)
	public EditText shareMarketPercent;
	@InjectView(R.id.share_order_percent)
	public EditText shareOrderPercent;
	@InjectView(R.id.share_market_price)
	public RadioButton shareMarketPrice;
	@InjectView(R.id.share_order_price)
	public RadioButton shareOrderPrice;
	@InjectView(R.id.share_no_market_price)
	public RadioButton shareNoMarketPrice;
	/**
	 * Each key is used as the row label in FieldVo, as the title in the EditTextVo sent to the
	 * edit screen, and as the getHint argument.
	 */
	private static final String STORE_NAME_KEY = "商铺名称";
	private static final String LINK_NAME_KEY = "联系人";
	private static final String LINK_TEL_KEY = "联系电话";
	private LinearLayout shareSettingContainer;
	private TextView storeName;
	private TextView linkName;
	private TextView linkTel;
	@JsonIgnore
	private transient SystemConfigVo systemConfig;
	/**
	 * The one object that the row edits, toUpdateView and the save form all read and write.
	 */
	private ShareSettingSo shareSetting;
	private Integer priceType;
	private String contactor;
	private String contactPhone;
	private String shopName;
	private Double discountrate;

	@Override
	public int getLayoutId() {
		return R.layout.share_setting;
	}

	@Override
	public void initViews() {
		// The order matters. Injection comes first. initShareSetting must run before
		// initSharePrice and before any row listener reads shareSetting. The container must be
		// found before rows are added, and rows appear in call order.
		super.initViews();
		ButterKnife.inject(this, getActivity());
		initViewTitleBar();
		initShareSetting();		
		shareSettingContainer = (LinearLayout) findViewByIdExist(R.id.shareSettingContainer);
		initViewStoreName();
		initViewlinkName();
		initViewlinkTel();
		initSharePrice();
		initEvent();
		toUpdateView();
	}

	/**
	 * Price type 0 uses the market percent field, 1 uses the order percent field and 2 uses
	 * neither. The rate is stored as a fraction and shown as a percent: 0.85 * 100 gives 85.0,
	 * which is then shown as an integer string.
	 */
	private void initSharePrice() {
		Integer priceType = shareSetting.getPriceType();
		System.out.println("priceType : " + priceType);
		switch (priceType) {
		case 0:
			ViewUtils.setText(shareMarketPercent,
					NumberUtils.toIntString(shareSetting.getDiscountrate() * 100));
			// During the first initViews run, initEvent has not yet registered the listener, so
			// this check does not reach onCheckedChanged.
			shareMarketPrice.setChecked(true);
			shareMarketPercent.setFocusableInTouchMode(true);
			shareMarketPercent.setFocusable(true);
			shareMarketPercent.requestFocus();
			break;

		case 1:
			ViewUtils.setText(shareOrderPercent,
					NumberUtils.toIntString(shareSetting.getDiscountrate() * 100));
			shareOrderPrice.setChecked(true);
			shareOrderPercent.setFocusableInTouchMode(true);
			shareOrderPercent.setFocusable(true);
			shareOrderPercent.requestFocus();
			break;
		// Type 2 leaves both percent fields and the focus unchanged.
		case 2:
			shareNoMarketPrice.setChecked(true);
			break;
		}
		toUpdateView();
	}

	public void afterViews() {
	}

	private void initShareSetting() {
		// Reads the config the app manager already holds; LoadShareSettingTask fetches a remote
		// copy instead.
		systemConfig = getAppManager().getSystemConfig();
		shareSetting = systemConfig.getShareSetting();	
		priceType = shareSetting.getPriceType();
		contactor=shareSetting.getInuseContactor();
		contactPhone=String.valueOf(shareSetting.getInuseContactPhone());
		shopName=shareSetting.getInuseShopName(); 
		discountrate = shareSetting.getDiscountrate();
	}

	private void initViewlinkTel() {
		FieldVo fieldVo = new FieldVo(LINK_TEL_KEY);
		View.OnClickListener l = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onEvent(new Runnable() {
					@Override
					public void run() {
						// Unlike the other two rows, the phone row opens the phone-picking
						// subclass under code 1039. A null phone is sent as "" for the initial
						// content.
						ShareEditTextActivityForMobile.toHere(
								getActivity(), 1039, new EditTextVo(
										LINK_TEL_KEY, getHint(LINK_TEL_KEY),
										shareSetting.getInuseContactPhone() == null ? ""
												: String.valueOf(shareSetting
														.getInuseContactPhone())));
					}
				}, "onClickLinkTel");
			}
		};
		// The returned TextView is the row's value child, and toUpdateView writes into it.
		linkTel = addFieldViewForValueView(fieldVo, l);
	}

	private void initViewlinkName() {
		FieldVo fieldVo = new FieldVo(LINK_NAME_KEY);
		View.OnClickListener l = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onEvent(new Runnable() {
					@Override
					public void run() {
						jumpToEditTextActivity(1038, new EditTextVo(
									LINK_NAME_KEY, getHint(LINK_NAME_KEY),
									shareSetting.getInuseContactor()));
					}
				}, "onClickLinkName");
			}

		};
		linkName = addFieldViewForValueView(fieldVo, l);
	}

	private void initViewStoreName() {
		FieldVo fieldVo = new FieldVo(STORE_NAME_KEY);
		View.OnClickListener l = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onEvent(new Runnable() {
					@Override
					public void run() {
						jumpToEditTextActivity(1037, new EditTextVo(
								STORE_NAME_KEY, getHint(STORE_NAME_KEY),
								shareSetting.getInuseShopName()));
					}
				}, "onClickStoreName");
			}
		};
		storeName = addFieldViewForValueView(fieldVo, l);
	}

	/*
	 * 接收编辑文本的返回值
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each accepted edit is applied and then saved quietly. These codes must match the ones
		// passed by the row listeners.
		switch (requestCode) {
		case 1037:
			onActivityResultEditStoreName(resultCode, data);
			toExecuteSaveDataQuietTask();
			break;
		case 1038:
			onActivityResultEditLinkName(resultCode, data);
			toExecuteSaveDataQuietTask();
			break;
		case 1039:
			onActivityResultEditLinkTel(resultCode, data);
			toExecuteSaveDataQuietTask();
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	private void onActivityResultEditLinkTel(int resultCode, Intent data) {
		// -1 equals Activity.RESULT_OK; a cancelled edit leaves shareSetting unchanged.
		if (resultCode == -1) {
			EditTextVo editTextVo = (EditTextVo) AndroidUtils
					.getExtrasFromIntent(data, "editTextVo");
			debug("editTextVo=" + editTextVo);
			shareSetting.setInuseContactPhone(editTextVo.getContent());
			toUpdateView();
		}
	}

	private void onActivityResultEditLinkName(int resultCode, Intent data) {
		if (resultCode == -1) {
			EditTextVo editTextVo = (EditTextVo) AndroidUtils
					.getExtrasFromIntent(data, "editTextVo");
			debug("editTextVo=" + editTextVo);
			shareSetting.setInuseContactor(editTextVo.getContent());
			toUpdateView();
		}
	}
	
	
	
	/**
	 * 保存任务(无进度条显示)
	 */
	private class SaveDataQuietTask extends BaseActivityWithTaskCache.BaseActionTask {

		@Override
		protected boolean doInBackground() throws Exception {
			return true;
		}
		@Override
		protected void onPreExecute() {		
		}
		@Override
		protected void onSuccess() {
		
		}
		@Override
		protected int getActionRes() {
			return R.string.action_save;
		}
		@Override
		protected void onSuccessAction() {
		}
		@Override
		protected void onFailed() {
			toShowToast("保存失败，请再次保存");
		}
	}
	
	
	/**
	 * Called after every row edit result, and a task runs only when isDataValid returns true.
	 */
	protected void toExecuteSaveDataQuietTask() {
		if (isDataValid()) {
			executeTask(true, new SaveDataQuietTask());
		}
	}

	private void onActivityResultEditStoreName(int resultCode, Intent data) {
		if (resultCode == -1) {
			EditTextVo editTextVo = (EditTextVo) AndroidUtils
					.getExtrasFromIntent(data, "editTextVo");
			debug("editTextVo=" + editTextVo);
			shareSetting.setInuseShopName(editTextVo.getContent());
			toUpdateView();
		}
	}

	/**
	 * Refreshes only the three text rows; the radio state and percent fields are set by
	 * initSharePrice and onCheckedChanged. Posting to the UI thread lets task callbacks call this
	 * method.
	 */
	public void toUpdateView() {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				ViewUtils.setText(linkName,
						shareSetting.getInuseContactor());
				ViewUtils.setText(linkTel,
						shareSetting.getInuseContactPhone());
				ViewUtils.setText(storeName,
						shareSetting.getInuseShopName());
			}
		});
	}

	/**
	 * Builds a row with getFieldView, adds it to the container and returns its R.id.value
	 * TextView.
	 */
	private TextView addFieldViewForValueView(FieldVo fieldVo,
			View.OnClickListener l) {
		View fieldView = getFieldView(fieldVo, l);
		addViewToContainer(fieldView);
		TextView value = (TextView) fieldView.findViewById(R.id.value);
		return value;
	}

	private void addViewToContainer(View view) {
		shareSettingContainer.addView(view);
	}

	private void initEvent() {
		shareRadioGroup.setOnCheckedChangeListener(this);
	}

	public void start(FragmentActivity activity) {
		Intent i = new Intent();
		i.setClass(activity, ShareSettingActivity.class);
		activity.startActivity(i);
	}

	@Override
	protected boolean isSaveEnable() {
		return true;
	}

	@Override
	protected void onSelectedSave() {
		super.onSelectedSave();
		toExecuteSaveDataTask();
	}

	protected void toExecuteSaveDataTask() {
		try {
			SaveShareSettingFormVo saveShareSettingFormVo = new SaveShareSettingFormVo();	
			Double rate;
			// The checked button decides which percent field is read. An id matching no case
			// leaves the price type as it was.
			int radioButtonId = shareRadioGroup.getCheckedRadioButtonId();
			switch (radioButtonId) {
			case R.id.share_market_price:
				// The percent is converted to a fraction: 90 becomes 0.9. An empty field returns
				// before shareSetting changes.
				rate = EditTextUtils.getDouble(shareMarketPercent);
				if (rate == null) {
					toShowToast("分享价折扣不能为空!");
					return;
				}
				shareSetting.setDiscountrate(rate / 100);
				shareSetting.setPriceType(0);
				break;
			case R.id.share_order_price:
				rate = EditTextUtils.getDouble(shareOrderPercent);
				if (rate == null) {
					toShowToast("分享价折扣不能为空!");
					return;
				}
				shareSetting.setDiscountrate(rate / 100);
				shareSetting.setPriceType(1);
				break;
			case R.id.share_no_market_price:
				// Type 2 keeps the previous discount rate, and that rate is still sent.
				shareSetting.setPriceType(2);
				break;
			}
			saveShareSettingFormVo.setPriceType(shareSetting.getPriceType());
			saveShareSettingFormVo.setContactPhone(shareSetting.getInuseContactPhone());
			saveShareSettingFormVo.setContactor(shareSetting.getInuseContactor());
			saveShareSettingFormVo.setShopName(shareSetting.getInuseShopName());
			saveShareSettingFormVo.setDiscountrate(shareSetting.getDiscountrate());		
			// If validate throws, the catch shows the exception's message as a toast and no task
			// is started.
			saveShareSettingFormVo.validate();
			toUpdateView();
			executeTask(true, new SaveDataTask(saveShareSettingFormVo));
		} catch (Exception e) {
			e.printStackTrace();
			toShowToast(e.getMessage());
		}
	}
	private boolean isDataValid() {
		return true;
	}

	private class LoadShareSettingTask extends BaseActivityWithTaskCache.BaseQuietTask{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		@Override
		protected boolean doInBackground() throws Exception {
			// 更新系统配置信息
			systemConfig = getAppManager().getSystemConfigFromRemote();
			shareSetting = systemConfig.getShareSetting();	
			return true;
		}
		
		protected void onSuccess() {
			priceType = shareSetting.getPriceType();
			contactor=shareSetting.getInuseContactor();
			contactPhone=String.valueOf(shareSetting.getInuseContactPhone());
			shopName=shareSetting.getInuseShopName(); 
			discountrate = shareSetting.getDiscountrate();
			initSharePrice();
			toUpdateView();
		}
	}
	
	
	private class SaveDataTask extends BaseActivityWithTaskCache.BaseActionTask {
		private final SaveShareSettingFormVo saveShareSettingFormVo;
		public SaveDataTask(SaveShareSettingFormVo saveShareSettingFormVo) {
			this.saveShareSettingFormVo = saveShareSettingFormVo;
		}
		@Override
		protected boolean doInBackground() throws Exception {
			// The form is sent through the app manager. onSuccessAction then closes the screen, so
			// a successful save leaves it.
			getAppManager().saveShareSettingByAgent(saveShareSettingFormVo);
			return true;
		}

		@Override
		protected int getActionRes() {
			return R.string.action_save;
		}

		@Override
		protected void onSuccessAction() {
			finish();
		}
	}

	/**
	 * Opens the screen without expecting a result.
	 */
	public static void toHere(FragmentActivity from) {
		Intent i = new Intent();
		i.setClass(from, ShareSettingActivity.class);
		from.startActivity(i);
	}

	@Override
	public void onCheckedChanged(NestRadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.share_market_price:
			shareMarketPrice.setChecked(true);
			String content = EditTextUtils.getStringExist(shareMarketPercent);
			if (content != null) {
				shareMarketPercent
						.setSelection(content.length());
			} else {
				shareMarketPercent.setText("100");
			}
			setPercentNoEdit(shareOrderPercent);
			setPercentOnEdit(shareMarketPercent);
			break;

		case R.id.share_order_price:
			shareOrderPrice.setChecked(true);
			String content1 = EditTextUtils.getStringExist(shareOrderPercent);
			if (content1 != null) {
				shareOrderPercent
						.setSelection(content1.length());
			} else {
				shareOrderPercent.setText("100");
			}
			setPercentNoEdit(shareMarketPercent);
			setPercentOnEdit(shareOrderPercent);
			break;

		case R.id.share_no_market_price:
			shareNoMarketPrice.setChecked(true);
			setPercentNoEdit(shareMarketPercent);
			setPercentNoEdit(shareOrderPercent);
			break;
		}
		toUpdateView();
	}

	/**
	 * requestFocus is called after the focus flags because a view that cannot take focus does not
	 * accept the request.
	 */
	private void setPercentOnEdit(EditText editText) {
		editText.setFocusableInTouchMode(true);
		editText.setFocusable(true);
		editText.requestFocus();
	}

	/**
	 * Clearing both flags stops typing in the field while keeping its value.
	 */
	private void setPercentNoEdit(EditText editText) {
		editText.setFocusable(false);
		editText.setFocusableInTouchMode(false);
	}
	private void initViewTitleBar() {
		// Sets the title and enables the up arrow in place of the home icon.
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle("分享设置");
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
	}
}
