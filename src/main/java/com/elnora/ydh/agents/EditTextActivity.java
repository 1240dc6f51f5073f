/*
 * Edits one text value held in an EditTextVo. initExtras caches the passed object, initViews
 * builds the input and afterViews fills it. Saving writes the input back into that same object
 * before validation and returns the object as the result. Subclasses change the input through
 * initViewContent and the rules through isDataValid.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.common.my.util.EditTextUtils;
import com.elnora.ydh.agents.o.vo.EditTextVo;

/**
 * 编辑一项文本。参数 "editTextVo" 给出标题（key）、提示（hint）和原内容，
 * 保存时内容通过检查后以同一个键 "editTextVo" 返回 RESULT_OK。
 * 子类可以改输入方式（initViewContent）和检查规则（isDataValid）。
 */
public class EditTextActivity extends BaseNotMainActivity {

	public static final String EDIT_TEXT_VO = "editTextVo";

	protected EditText content;

	/**
	 * fragment 不为null时结果交给该 fragment 的 onActivityResult
	 */
	public static void toHere(Activity activity, Fragment fragment, int requestCode, EditTextVo editTextVo) {
		Intent intent = new Intent();
		intent.putExtra(EDIT_TEXT_VO, editTextVo);
		intent.setClass(activity, EditTextActivity.class);
		// Starting from the fragment routes the result to the fragment's onActivityResult instead
		// of the activity's.
		if (fragment == null) {
			activity.startActivityForResult(intent, requestCode);
		} else {
			fragment.startActivityForResult(intent, requestCode);
		}
	}

	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(EDIT_TEXT_VO);
	}

	@Override
	public int getLayoutId() {
		return R.layout.edit_text_activity;
	}

	@Override
	public void initViews() {
		super.initViews();
		initViewContent();
	}

	/**
	 * 子类在 super 之后修改输入方式
	 */
	protected void initViewContent() {
		// Subclasses that override this must call super first, since content is assigned here.
		content = (EditText) findViewByIdExist(R.id.content);
		content.setHint(getModel().getHint());
	}

	@Override
	public void afterViews() {
		super.afterViews();
		toUpdateView();
	}

	@Override
	protected CharSequence getTitleDesc() {
		return getModel().getKey();
	}

	/**
	 * 把模型里的内容显示到输入框，光标放在最后
	 */
	protected void toUpdateView() {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				EditTextUtils.setEditTextContent(content, getModelContent());
				// Places the cursor after the last character; for example, the content abc puts it
				// at 3.
				content.setSelection(content.getText().length());
			}
		});
	}

	protected EditTextVo getModel() {
		return (EditTextVo) getCache(EDIT_TEXT_VO);
	}

	protected String getModelContent() {
		return getModel().getContent();
	}

	protected void setModelContent(String modelContent) {
		getModel().setContent(modelContent);
	}

	/**
	 * 默认任何内容都可以保存
	 */
	protected boolean isDataValid() {
		return true;
	}

	@Override
	protected boolean isSaveEnable() {
		return true;
	}

	@Override
	protected void onSelectedSave() {
		super.onSelectedSave();
		// The model takes the typed text before validation, so an invalid entry is still stored in
		// it, though only a valid one is returned.
		setModelContent(EditTextUtils.getString(content));
		if (isDataValid()) {
			toBack();
		}
	}

	/**
	 * 返回编辑后的内容并关闭界面
	 */
	protected void toBack() {
		// Returns the cached object itself, under the same key the caller used to pass it in.
		Intent data = new Intent();
		data.putExtra(EDIT_TEXT_VO, getModel());
		setResult(Activity.RESULT_OK, data);
		finish();
	}
}
