/*
 * Builds the account screen by adding one tappable row per profile field into a container, each
 * opening an editor for that field. The row order on screen follows the order of the initViewXxx
 * calls. When an editor returns, onActivityResult matches its request code to the field, writes
 * the new text into the model, refreshes every row through toUpdateView and starts a save task.
 * The request code each click handler passes must match a case in onActivityResult, or that edit
 * is handed to the superclass instead.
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
import com.elnora.ydh.agents.o.vo.EditTextVo;
import com.elnora.ydh.agents.o.vo.FieldVo;
import com.elnora.ydh.agents.o.vo.UserVo;

public class MyAccountActivityWithCore extends BaseMyAccountActivity {
    /**
     * Each key is used twice: as the row's FieldVo label and as the EditTextVo label, which
     * getHint also takes to look up the editor hint.
     */
    private static final String EMAIL_KEY = "邮箱";
    private static final String MOBILE_KEY = "手机";
    private static final String POSITION_KEY = "职位";
    private static final String QQ_KEY = "QQ";
    private static final String REAL_NAME_KEY = "姓名";
    private View amendPassword;
    /**
     * Vertical parent that holds the block title and every field row, in the order they are added;
     * it is set in initViews.
     */
    private LinearLayout container;
    private TextView email;
    private TextView mobile;
    private TextView position;
    private TextView qq;
    private TextView realName;
    private TextView userName;

    @Override
    public int getLayoutId() {
	return R.layout.my_account_activity;
    }
	
    /**
     * Inflates the title layout with no parent and appends it to the container, so it must run
     * after container is set.
     */
    private void addBlockTitle(String desc) {
	View view = getLayoutInflater().inflate(R.layout.block_title_layout, null);
	TextView titleDesc = (TextView) view.findViewById(R.id.titleDesc);
	titleDesc.setText(desc);
	addViewToContainer(view);
    }

    @Override
    public void initViews() {
        super.initViews();
        initViewTitleBar();
	// The container has to be assigned before the initViewXxx calls below, because each of them
	// appends rows to it.
	container = (LinearLayout) findViewByIdExist(R.id.container);
	userName = (TextView) findViewByIdExist(R.id.userName);
	amendPassword = findViewByIdExist(R.id.amendPassword);
	// The password change opens its own screen through AmendPasswordActivity and does not come
	// back through onActivityResult.
	amendPassword.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		AmendPasswordActivity.toHere(getActivity());
	    }
	});

	// The call order is the row order: block title, then real name, position, mobile, email, QQ.
	initViewRealName();
	initViewPosition();
	initViewMobile();
	initViewEmail();
	initViewQQ();
    }

    private void initViewMobile() {
	// The click is wrapped in onEvent with a label; the editor receives the current model mobile
	// value as its starting content.
	mobile = addFieldViewForValueView(new FieldVo(MOBILE_KEY), new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		onEvent(new Runnable() {
		    @Override
		    public void run() {
			// Request code 1018 is the mobile case in onActivityResult, so a returned value is
			// routed to setMobile.
			EditTextActivityForMobile.toHere(getActivity(), 1018, new EditTextVo(MOBILE_KEY,
				getHint(MOBILE_KEY), getModelMobile()));
		    }
		}, "onClickMobile");

	    }
	});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	// Codes 1014 to 1018 stand for QQ, real name, position, email and mobile; each case applies
	// the edit and then calls toExecuteSaveDataQuietTask.
	switch (requestCode) {
	case 1014:
	    onActivityResultEditQQ(resultCode, data);
	    toExecuteSaveDataQuietTask();
	    break;
	case 1015:
	    onActivityResultEditRealName(resultCode, data);
	    toExecuteSaveDataQuietTask();
	    break;
	case 1016:
	    onActivityResultEditPosition(resultCode, data);
	    toExecuteSaveDataQuietTask();
	    break;
	case 1017:
	    onActivityResultEditEmail(resultCode, data);
	    toExecuteSaveDataQuietTask();
	    break;
	case 1018:
	    onActivityResultEditMobile(resultCode, data);
	    toExecuteSaveDataQuietTask();
	    break;
	// Request codes this class does not own go to the base class.
	default:
	    super.onActivityResult(requestCode, resultCode, data);
	    break;
	}
    }

    private void onActivityResultEditQQ(int resultCode, Intent data) {
	debug("onActivityResultEditQQ");
	// Only an OK result reads the "editTextVo" extra and changes the model; any other result
	// leaves the field as it was.
	if (Activity.RESULT_OK == resultCode) {
	    EditTextVo editTextVo = (EditTextVo) AndroidUtils.getExtrasFromIntent(data, "editTextVo");
	    debug("editTextVo=" + editTextVo);
	    setQq(editTextVo.getContent());
	    // The whole view is refreshed, not just the QQ row, by rereading every model field.
	    toUpdateView();
	}
    }

    private void onActivityResultEditEmail(int resultCode, Intent data) {
	debug("onActivityResultEditEmail");
	if (Activity.RESULT_OK == resultCode) {
	    EditTextVo editTextVo = (EditTextVo) AndroidUtils.getExtrasFromIntent(data, "editTextVo");
	    debug("editTextVo=" + editTextVo);
	    setEmail(editTextVo.getContent());
	    toUpdateView();
	}
    }

    private void onActivityResultEditMobile(int resultCode, Intent data) {
	debug("onActivityResultEditMobile");
	if (Activity.RESULT_OK == resultCode) {
	    EditTextVo editTextVo = (EditTextVo) AndroidUtils.getExtrasFromIntent(data, "editTextVo");
	    debug("editTextVo=" + editTextVo);
	    setMobile(editTextVo.getContent());
	    toUpdateView();
	}
    }

    private void onActivityResultEditPosition(int resultCode, Intent data) {
	debug("onActivityResultEditPosition");
	if (Activity.RESULT_OK == resultCode) {
	    EditTextVo editTextVo = (EditTextVo) AndroidUtils.getExtrasFromIntent(data, "editTextVo");
	    debug("editTextVo=" + editTextVo);
	    setPosition(editTextVo.getContent());
	    toUpdateView();
	}
    }

    private void onActivityResultEditRealName(int resultCode, Intent data) {
	debug("onActivityResultEditRealName");
	if (Activity.RESULT_OK == resultCode) {
	    EditTextVo editTextVo = (EditTextVo) AndroidUtils.getExtrasFromIntent(data, "editTextVo");
	    debug("editTextVo=" + editTextVo);
	    setRealName(editTextVo.getContent());
	    toUpdateView();
	}
    }

    private void initViewEmail() {
	email = addFieldViewForValueView(new FieldVo(EMAIL_KEY), new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		onEvent(new Runnable() {
		    @Override
		    public void run() {
			EditTextActivityForEmail.toHere(getActivity(), 1017, new EditTextVo(EMAIL_KEY,
				getHint(EMAIL_KEY), getModelEmail()));
		    }
		}, "onClickEmail");
	    }
	});
    }

    private void initViewPosition() {
	position = addFieldViewForValueView(new FieldVo(POSITION_KEY), new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		onEvent(new Runnable() {
		    @Override
		    public void run() {
			// Position and real name go through the shared jumpToEditTextActivity, while mobile,
			// email and QQ each use their own editor screen.
			jumpToEditTextActivity(1016, new EditTextVo(POSITION_KEY,
				getHint(POSITION_KEY), getModelPosition()));
		    }
		}, "onClickPosition");
	    }
	});
    }

    private void initViewRealName() {
	// Because real name is initialised first, this title sits above every field row.
	addBlockTitle("我的信息");
	realName = addFieldViewForValueView(new FieldVo(REAL_NAME_KEY), new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		onEvent(new Runnable() {
		    @Override
		    public void run() {
			jumpToEditTextActivity(1015, new EditTextVo(REAL_NAME_KEY,
				getHint(REAL_NAME_KEY), getModelRealName()));
		    }
		}, "onClickRealName");
	    }
	});
    }

    private void initViewQQ() {
	qq = addFieldViewForValueView(new FieldVo(QQ_KEY), new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		onEvent(new Runnable() {
		    @Override
		    public void run() {
			EditTextActivityForQQ.toHere(getActivity(), 1014, new EditTextVo(QQ_KEY,
				getHint(QQ_KEY), getModelQQ()));
		    }
		}, "onClickQQ");
	    }
	});
    }

    /**
     * Inflates a field row via getFieldView, appends it to the container, and returns the row's
     * value text view so toUpdateView can fill it later.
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

    @Override
    public void setModelAndView(UserVo model) {
	// The model is stored first so that toUpdateView reads the new values.
	setModel(model);
	toUpdateView();
    }
	
    @Override
    public void toUpdateView() {
        // Each refresh is handed as a Runnable to runOnUiThreadSafety instead of setting the text
        // views directly.
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
        	// The user name is shown but has no edit row or request code, so it changes only
        	// through setModelAndView.
        	ViewUtils.setText(userName, getModelUserName());
        	ViewUtils.setText(realName, getModelRealName());
        	ViewUtils.setText(position, getModelPosition());
        	ViewUtils.setText(mobile, getModelMobile());
        	ViewUtils.setText(email, getModelEmail());
        	ViewUtils.setText(qq, getModelQQ());
            }
        });
    }

    private void initViewTitleBar() {
	ActionBar actionBar = getSupportActionBar();
	actionBar.setTitle("我的账号");
	// The home icon is hidden and the up arrow is shown.
	actionBar.setDisplayShowHomeEnabled(false);
	actionBar.setDisplayHomeAsUpEnabled(true);
    }
}
