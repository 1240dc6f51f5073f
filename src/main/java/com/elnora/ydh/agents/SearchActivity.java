/*
 * Product search screen: a text field, a search button and a bar-code button above a
 * SearchFragment. initViews sets the title, finds the fragment and then wires the search view.
 * Pressing Enter or tapping search refreshes the fragment, and getName exposes the typed text.
 * When the container gets shorter, the search button replaces the bar-code button. The bar-code
 * button and the scan-code action both launch ScannerActivity with request code 1031.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import com.common.my.util.EditTextUtils;
import com.quavanor.mobile.util.AndroidUtils;
import com.elnora.ydh.agents.fragment.SearchFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.widget.MyRelativeLayout;

public class SearchActivity extends BaseNotMainActivity {

	public static void start(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, SearchActivity.class);
		activity.startActivity(intent);
	}

	/**
	 * The key and click handlers use searchFragment, so initViewFragments must run before this
	 * method.
	 */
	protected void initViewSearchView() {
		content = (EditText) findViewByIdExist(R.id.content);
		content.setHint(getContentHint());
		content.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Enter acts only on ACTION_DOWN. The matching ACTION_UP also returns true, so it
				// is consumed and one press refreshes just once.
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					if (event.getAction() != KeyEvent.ACTION_DOWN) {
						return true;
					}
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					// The soft keyboard is hidden before the refresh, if the input method is
					// active.
					if (imm.isActive()) {
						imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
					}
					searchFragment.toRefreshView();
					return true;
				}
				return false;
			}
		});
		search = findViewByIdExist(R.id.search);
		// The click handler is named by a string, and the public onClickSearchInSearch(View) below
		// carries that name.
		AppHelper.addClickEventToView(getActivity(), getElnoraAnalytics(), search, "onClickSearchInSearch");
		container = (MyRelativeLayout) findViewByIdExist(R.id.container);
		// A shorter container hides the bar-code button, shows the search button and removes the
		// left icon. The initial or a taller size reverses all three.
		container.setOnSizeChangedListener(new MyRelativeLayout.OnSizeChangedListener() {

			@Override
			public void onSizeToShorter() {
				ibBarCode.setVisibility(View.GONE);
				search.setVisibility(View.VISIBLE);
				content.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			}

			@Override
			public void onSizeToInit() {
				ibBarCode.setVisibility(View.VISIBLE);
				search.setVisibility(View.GONE);
				content.setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawableLeft(), null, null, null);
			}

			@Override
			public void onSizeToHigher() {
				ibBarCode.setVisibility(View.VISIBLE);
				search.setVisibility(View.GONE);
				content.setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawableLeft(), null, null, null);
			}
		});
		// Assigned after the listener is registered, which works because the callbacks read this
		// field only when they fire.
		ibBarCode = (ImageButton) findViewByIdExist(R.id.ibBarCode);
		AppHelper.addClickEventToView(getActivity(), getElnoraAnalytics(), ibBarCode, "onClickBarCodeInSearch");
	}

	/**
	 * Loads the icon once and caches it, so repeated size changes reuse the same Drawable.
	 */
	protected Drawable getCompoundDrawableLeft() {
		if (compoundDrawableLeft == null) {
			compoundDrawableLeft = getResources().getDrawable(R.drawable.ic_search_black);
		}
		return compoundDrawableLeft;
	}

	public void onClickBarCodeInSearch(View view) {
		ScannerActivity.start(this, REQUEST_CODE_1031);
	}

	private static final int REQUEST_CODE_1031 = 1031;

	private ImageButton ibBarCode;
	private MyRelativeLayout container;
	protected View search;
	private SearchFragment searchFragment;
	protected EditText content;
	private Drawable compoundDrawableLeft;

	/**
	 * Returning false turns off the base class's scan-code action.
	 */
	@Override
	protected boolean isScanCodeEnable() {
		return false;
	}

	/**
	 * Only code 1031 is handled here; every other code goes to the base class.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_CODE_1031:
			onActivityResultScanQrCode(resultCode, data);
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	/**
	 * On RESULT_OK the scanned string is read under ScannerActivity.CODE and logged; any other
	 * result logs a failure.
	 */
	private void onActivityResultScanQrCode(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			debug("扫码成功");
			String code = (String) AndroidUtils.getExtrasFromIntent(data, ScannerActivity.CODE);
			debug("结果:" + code);
		} else {
			debug("扫码失败");
		}
	}

	@Override
	protected void onSelectedScanCode() {
		super.onSelectedScanCode();
		ScannerActivity.start(this, REQUEST_CODE_1031);
	}

	@Override
	public int getLayoutId() {
		return R.layout.search_activity;
	}

	@Override
	public void initViews() {
		super.initViews();
		initViewTitleBar();
		initViewFragments();
		initViewSearchView();
	}

	private void initViewFragments() {
		searchFragment = (SearchFragment) getSupportFragmentManager().findFragmentById(R.id.searchFragment);
	}

	public void onClickSearchInSearch(View view) {
		searchFragment.toRefreshView();
	}

	/**
	 * Protected, so a subclass can supply its own hint.
	 */
	protected String getContentHint() {
		return "请输入商品编码/名称/条形码";
	}

	/**
	 * Returns the current text of the search field through EditTextUtils.
	 */
	public String getName() {
		return EditTextUtils.getString(content);
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "搜索";
	}

}
