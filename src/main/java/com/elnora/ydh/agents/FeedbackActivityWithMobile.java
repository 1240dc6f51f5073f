/*
 * Extends the suggestion form with a required contact-phone field and a hotline button. Validation
 * checks the contact phone first and only then the inherited suggestion check, and the save sends
 * the suggestion and phone together. The hotline number comes from a Umeng online config
 * parameter, falls back to a string resource, and is dialled with its non-digits removed.
 */
package com.elnora.ydh.agents;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.common.my.util.EditTextUtils;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.RegexUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.umeng.analytics.util.UmengUtils;

import org.springframework.util.StringUtils;

/**
 * 反馈意见
 */

public class FeedbackActivityWithMobile extends FeedbackActivityWithCore {

	private Button btnServicePhone;
	private EditText etMobile;

	@Override
	public int getLayoutId() {
		return R.layout.feedback_activity_with_mobile;
	}

	@Override
	public void initViews() {
		super.initViews();
		initViewMobile();
		initViewServicePhone();
	}

	protected void initViewServicePhone() {
		btnServicePhone = (Button) findViewByIdExist(R.id.btnServicePhone);
		final String servicePhone = UmengUtils.getConfigParamsValue(getActivity(), "service_phone", getString(R.string.text_servicephone));
		ViewUtils.setText(btnServicePhone, "拨打服务热线：" + servicePhone);
		btnServicePhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onEvent(new Runnable() {
					@Override
					public void run() {
						// Strips every non-digit, so a display value such as "400-123 4567" is
						// dialled as "4001234567".
						String phone = servicePhone.replaceAll("[^\\d]", "");
						debug("打电话:" + phone);
						AndroidUtils.call(getActivity(), phone);
					}
				}, "onClickServicePhone");
			}
		});
	}

	protected void initViewMobile() {
		etMobile = (EditText) findViewByIdExist(R.id.etMobile);
	}

	@Override
	protected void toSaveDataInBackground() {
		// Replaces the parent's single-argument save, so the contact phone is stored with the
		// suggestion.
		getUserManager().createSuggestion(getSuggestion(), getMobile(), null, null, null);
	}

	protected String getMobile() {
		return EditTextUtils.getString(etMobile);
	}

	@Override
	protected boolean isDataValid() {
		String errorTips = null;
		String mobile = getMobile();
		// An empty or whitespace-only phone gets the not-null message, and a non-blank value
		// failing isPhone3 gets the format message with its reason. The parent's suggestion check
		// runs only when the phone passes, so at most one toast is shown per send.
		if (!StringUtils.hasText(mobile)) {
			errorTips = getString(R.string.tpl_errormsg_notnull, getString(R.string.text_contactphone));
		} else if (!RegexUtils.isPhone3(mobile)) {
			errorTips = getString(R.string.tpl_errormsg_formatwrongwithreason, getString(R.string.text_contactphone), getString(R.string.text_contactphoneformat));
		}
		if (errorTips != null) {
			toShowToast(errorTips);
			return false;
		} else {
			return super.isDataValid();
		}
	}

}
