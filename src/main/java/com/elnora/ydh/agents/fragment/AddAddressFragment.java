/*
 * Builds an add-delivery-info form as a column of tappable rows: label, contact, mobile, phone,
 * area and detailed address, each created with a hint. Tapping a row opens an editor screen with a
 * request code, or an area chooser for the area row. The edited result writes into a lazily
 * created ReceiveVo, and then every row is redrawn from that model. save() checks the model in a
 * fixed order and, only if every check passes, runs a background task that sends the fields to
 * createReceive. On success it sets RESULT_OK on the host activity and finishes.
 */
package com.elnora.ydh.agents.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.RegexUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.EditTextActivity;
import com.elnora.ydh.agents.EditTextActivityForAddress;
import com.elnora.ydh.agents.EditTextActivityForMobile;
import com.elnora.ydh.agents.EditTextActivityForPhone;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.o.po.City;
import com.elnora.ydh.agents.o.po.District;
import com.elnora.ydh.agents.o.po.Province;
import com.elnora.ydh.agents.o.vo.EditTextVo;
import com.elnora.ydh.agents.o.vo.FieldVo;
import com.elnora.ydh.agents.o.vo.ReceiveVo;

import org.springframework.util.StringUtils;

/**
 * 新增或修改收货信息页面
 * 
 */
public class AddAddressFragment extends BaseFragment {

	private static final String LABEL_KEY = "客户名称";

	private static final String PHONE_KEY = "电话";

	private static final String CONTACT_KEY = "收货人";

	private static final String ADDRESS_KEY = "详细地址";

	private static final String MOBILE_KEY = "手机";

	private LinearLayout container;

	/**
	 * Holds the values being edited; read it through getModel(), which creates it on first use,
	 * never through the field directly.
	 */
	private ReceiveVo model;

	protected Province currentProvince;

	protected City currentCity;

	protected District currentDistrict;

	private TextView addressArea;

	protected TextView contact;

	protected TextView phone;

	protected TextView mobile;

	protected TextView label;

	protected TextView address;

	@Override
	public int getLayoutId() {
		return R.layout.add_address_fragment;
	}

	/**
	 * Creates an empty ReceiveVo on first call, so callers never get null; after setModel(null),
	 * the next call starts a fresh empty model.
	 */
	public ReceiveVo getModel() {
		if (model == null) {
			model = new ReceiveVo();
		}
		return model;
	}

	public void setModel(ReceiveVo model) {
		this.model = model;
	}

	@Override
	public void initViews() {
		super.initViews();

		// The container must be assigned before the row initialisers below run, because each of
		// them appends its row to it.
		container = (LinearLayout) findViewByIdExist(R.id.container);

		// Rows are appended in call order, so this sequence is the on-screen order: label,
		// contact, mobile, phone, area, address.
		initViewLabel();
		initViewContact();
		initViewMobile();
		initViewPhone();
		initViewAddressArea();
		initViewAddress();
	}

	private void initViewLabel() {
		label = addFieldViewForValueView(new FieldVo(LABEL_KEY, null, getHint(LABEL_KEY)), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onEvent(new Runnable() {
					@Override
					public void run() {
						// Request code 1020 is routed back to onActivityResultEditLabel by
						// onActivityResult; the current label is passed in so the editor opens
						// prefilled.
						jumpToEditTextActivity(1020, new EditTextVo(
								LABEL_KEY, getHint(LABEL_KEY), getModelLabel()));
					}
				}, "onClickLabel");
			}
		});
	}

	/**
	 * Sends the value object under the extra key "editTextVo", the same key the result handlers
	 * read back from the returned intent.
	 */
	protected void jumpToEditTextActivity(int requestCode, EditTextVo editTextVo) {
		Intent intent = new Intent();
		intent.putExtra("editTextVo", editTextVo);
		intent.setClass(getActivity(), EditTextActivity.class);
		startActivityForResult(intent, requestCode);
	}

	private void initViewContact() {
		contact = addFieldViewForValueView(new FieldVo(CONTACT_KEY, null, getHint(CONTACT_KEY)), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onEvent(new Runnable() {
					@Override
					public void run() {
						// Request code 1019 is matched in onActivityResult to
						// onActivityResultEditContact.
						jumpToEditTextActivity(1019, new EditTextVo(
								CONTACT_KEY, getHint(CONTACT_KEY), getModelContact()));
					}
				}, "onClickContact");
			}
		});
	}

	private void initViewMobile() {
		mobile = addFieldViewForValueView(new FieldVo(MOBILE_KEY, null, getHint(MOBILE_KEY)), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onEvent(new Runnable() {
					@Override
					public void run() {
						// Uses the mobile-specific editor with request code 1018, handled by
						// onActivityResultEditMobile.
						EditTextActivityForMobile.toHereFromFragment(getFragment(),
								1018, new EditTextVo(MOBILE_KEY,
										getHint(MOBILE_KEY), getModelMobile()));
					}
				}, "onClickMobile");
			}
		});
	}

	private void initViewPhone() {
		phone = addFieldViewForValueView(new FieldVo(PHONE_KEY, null, getHint(PHONE_KEY)), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onEvent(new Runnable() {
					@Override
					public void run() {
						// Uses the phone-specific editor with request code 1007, handled by
						// onActivityResultEditPhone.
						EditTextActivityForPhone.toHereFromFragment(getFragment(),
								1007, new EditTextVo(PHONE_KEY,
										getHint(PHONE_KEY), getModelPhone()));
					}
				}, "onClickPhone");
			}
		});
	}

	private void initViewAddressArea() {
		addressArea = addFieldViewForValueView(new FieldVo("所在地区", null, "点击选择地区"), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onEvent(new Runnable() {
					@Override
					public void run() {
						// Passes the model's current province, city and district so the chooser
						// can start from the saved selection; setCurrentArea writes a new
						// selection back into the model.
						toShowDialogChooseArea(getModel().getProvince(), getModel().getCity(), getModel()
								.getDistrict());
					}
				}, "onClickAddressArea");
			}
		});
	}

	private void initViewAddress() {
		address = addFieldViewForValueView(new FieldVo(ADDRESS_KEY, null, getHint(ADDRESS_KEY)), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onEvent(new Runnable() {
					@Override
					public void run() {
						// Uses the address-specific editor with request code 1005, handled by
						// onActivityResultEditAddress.
						EditTextActivityForAddress.toHereFromFragment(getFragment(),
								1005, new EditTextVo(ADDRESS_KEY, getHint(ADDRESS_KEY),
										getModelAddress()));
					}
				}, "onClickAddress");
			}
		});
	}

	private String getModelAddress() {
		return getModel().getAddress();
	}

	/**
	 * Builds a row from the field descriptor, appends it to the container and returns the row's
	 * R.id.value TextView, which toUpdateView later fills from the model.
	 */
	private TextView addFieldViewForValueView(FieldVo fieldVo, View.OnClickListener onClickListener) {
		View fieldView = getFieldView(fieldVo, onClickListener);
		addViewToContainer(fieldView);
		TextView value = (TextView) fieldView.findViewById(R.id.value);
		return value;
	}

	private void addViewToContainer(View view) {
		container.addView(view);
	}

	/**
	 * 保存
	 */
	public void save() {
		debug("保存");
		// When validation fails, isDataValid has already shown a toast and no network task starts.
		if (isDataValid()) {
			executeNetTask(new SaveTask());
		}
	}

	/**
	 * Checks run in order and stop at the first failure, so only one toast appears: contact,
	 * mobile format, mobile-or-phone, province, detailed address.
	 */
	private boolean isDataValid() {
		// 收货人
		String modelContact = getModelContact();
		// hasText rejects null, empty and whitespace-only text, so a contact of "  " fails here.
		if (!StringUtils.hasText(modelContact)) {
			toShowToast("请输入收货人信息");
			return false;
		}
		// 手机或电话
		// 手机号
		String mobile = getModelMobile();
		boolean mobileIsNotNull = !(TextUtils.isEmpty(mobile));
		// Only a non-empty mobile is format-checked; an empty mobile skips this and is allowed as
		// long as a phone is given.
		if (mobileIsNotNull && !RegexUtils.isCellPhone(mobile)) {
			toShowToast("手机号格式不正确");
			return false;
		}
		// 电话号
		String phone = getModelPhone();
		boolean phoneIsNotNull = !(TextUtils.isEmpty(phone));

		// Passes when either number is non-empty. For example, mobile empty and phone "12345"
		// passes, because the phone value is never format-checked.
		if (!(mobileIsNotNull || phoneIsNotNull)) {// 手机号与电话号码必填一个。
			toShowToast("手机号与电话号码必填一个");
			return false;
		}
		// 所在地区
		Long modelProvinceId = getModelProvinceId();
		// Only the province id is checked, so a selection with a province but no city or district
		// still passes.
		if (modelProvinceId == null) {
			toShowToast("请选择所在地区");
			return false;
		}

		// 详细地址
		String modelAddress = getModelAddress();
		if (!StringUtils.hasText(modelAddress)) {
			toShowToast("请输入详细地址");
			return false;
		}
		return true;
	}

	/**
	 * 保存成功后的提示信息
	 */
	protected String getSaveSuccessMsg() {
		return "新增收货信息成功";
	}

	/**
	 * 保存前提示信息
	 */
	protected String getPreSaveMsg() {
		return "正在新增收货地址";
	}

	/**
	 * Runs the save off the UI thread, bracketed by a progress dialog that opens in onPreExecute
	 * and closes in onFinished.
	 */
	private class SaveTask extends BaseAsyncTaskShowException {
		public SaveTask() {
			super(getActivity());
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			toShowDialogProgress(getPreSaveMsg());
		}

		@Override
		protected void onFinished() {
			toDismissDialogProgress();
			super.onFinished();
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// Reads every value from the model when the task runs, so edits made after save() was
			// called but before this point are included.
			getUserManager().createReceive(getModelContact(), getModelMobile(), getModelPhone(), getModelProvinceId(),
					getModelCityId(), getModelDistrictId(), getModelAddress(), getModelLabel(), getModelReceiveId());
			return true;
		}

		@Override
		protected void onSuccess() {
			toShowToast(getSaveSuccessMsg());
			// Tells the launching activity that a record was saved before this screen is finished.
			getActivity().setResult(Activity.RESULT_OK);
			finish();
		}
	}

	/**
	 * Stores all three area levels together and then refreshes every row, so the area text
	 * reflects the new selection.
	 */
	public void setCurrentArea(Province currentProvince, City currentCity, District currentDistrict) {
		getModel().setProvince(currentProvince);
		getModel().setCity(currentCity);
		getModel().setDistrict(currentDistrict);
		toUpdateView();
	}

	/**
	 * Rewrites all six rows from the model on each call rather than only the changed one. That
	 * keeps every row consistent with the model whatever was changed.
	 */
	public void toUpdateView() {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				ViewUtils.setText(label, getModelLabel());
				ViewUtils.setText(contact, getModelContact());

				ViewUtils.setText(mobile, getModelMobile());
				ViewUtils.setText(phone, getModelPhone());
				// The area text is built by the model from the CommonManager instead of being read
				// from a stored field.
				ViewUtils.setText(addressArea, getModel().getAddressArea(getCommonManager()));
				ViewUtils.setText(address, getModelAddress());
			}
		});
	}

	/**
	 * Returns null here, so SaveTask passes a null receive id to createReceive; the method is
	 * public and non-final, so a subclass can supply an id.
	 */
	public Long getModelReceiveId() {
		return null;
	}

	public String getModelLabel() {
		return getModel().getLabel();
	}

	public String getAddress() {
		return getModel().getAddress();
	}

	public Long getModelDistrictId() {
		return getModel().getDistrictId();
	}

	public Long getModelCityId() {
		return getModel().getCityId();
	}

	public Long getModelProvinceId() {
		return getModel().getProvinceId();
	}

	public String getModelPhone() {
		return getModel().getPhone();
	}

	public String getModelMobile() {
		return getModel().getMobile();
	}

	public String getModelContact() {
		return getModel().getContact();
	}

	public void setModelAddressAndView(String address) {
		getModel().setAddress(address);
		toUpdateView();

	}

	public void setModelContactAndView(String contact) {
		getModel().setContact(contact);
		toUpdateView();
	}

	public void setModelMobileAndView(String mobile) {
		getModel().setMobile(mobile);
		toUpdateView();
	}

	public void setModelPhoneAndView(String phone) {
		getModel().setPhone(phone);
		toUpdateView();
	}

	public void setModelLabelAndView(String label) {
		getModel().setLabel(label);
		toUpdateView();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each request code matches the one used when its editor was launched; unknown codes go to
		// the superclass.
		switch (requestCode) {
		case 1005:
			onActivityResultEditAddress(resultCode, data);
			break;
		case 1007:
			onActivityResultEditPhone(resultCode, data);
			break;
		case 1018:
			onActivityResultEditMobile(resultCode, data);
			break;
		case 1019:
			onActivityResultEditContact(resultCode, data);
			break;
		case 1020:
			onActivityResultEditLabel(resultCode, data);
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	private void onActivityResultEditAddress(int resultCode, Intent data) {
		debug("onActivityResultEditAddress");
		// A cancelled or failed edit leaves the model and view unchanged; only RESULT_OK copies
		// the returned content in.
		if (resultCode == Activity.RESULT_OK) {
			EditTextVo editTextVo = (EditTextVo) AndroidUtils.getExtrasFromIntent(data, "editTextVo");
			debug("editTextVo=" + editTextVo);
			// The returned content replaces the stored address even when it is empty; emptiness is
			// only rejected later by isDataValid.
			setModelAddressAndView(editTextVo.getContent());
		}
	}

	private void onActivityResultEditPhone(int resultCode, Intent data) {
		debug("onActivityResultEditPhone");
		if (resultCode == Activity.RESULT_OK) {
			EditTextVo editTextVo = (EditTextVo) AndroidUtils.getExtrasFromIntent(data, "editTextVo");
			debug("editTextVo=" + editTextVo);
			setModelPhoneAndView(editTextVo.getContent());
		}
	}

	private void onActivityResultEditMobile(int resultCode, Intent data) {
		debug("onActivityResultEditMobile");
		if (resultCode == Activity.RESULT_OK) {
			EditTextVo editTextVo = (EditTextVo) AndroidUtils.getExtrasFromIntent(data, "editTextVo");
			debug("editTextVo=" + editTextVo);
			setModelMobileAndView(editTextVo.getContent());
		}
	}

	private void onActivityResultEditContact(int resultCode, Intent data) {
		debug("onActivityResultEditContact");
		if (resultCode == Activity.RESULT_OK) {
			EditTextVo editTextVo = (EditTextVo) AndroidUtils.getExtrasFromIntent(data, "editTextVo");
			debug("editTextVo=" + editTextVo);
			setModelContactAndView(editTextVo.getContent());
		}
	}

	private void onActivityResultEditLabel(int resultCode, Intent data) {
		debug("onActivityResultEditAddress");
		if (resultCode == Activity.RESULT_OK) {
			EditTextVo editTextVo = (EditTextVo) AndroidUtils.getExtrasFromIntent(data, "editTextVo");
			debug("editTextVo=" + editTextVo);
			// Writes the edited label into the model and refreshes the rows, the same way as the
			// other result handlers.
			setModelLabelAndView(editTextVo.getContent());
		}
	}

}
