/*
 * Runs the login screen. The username is prefilled with the most recently used one, both fields
 * are checked, and a tap on login sets mode 1 and runs a LoginTask. That task calls
 * loginProduction and, from the result, opens the agent main screen, the no-product screen or the
 * corp main screen. When the container gets shorter, as when the keyboard shows, the logo and
 * bottom text are hidden, and they come back when it grows taller. The clear button shows only
 * while the username field has focus and holds text. btnRegister is injected by ButterKnife in
 * onCreateView and reset in onDestroyView, while the other views are found in initViews.
 */
package com.elnora.ydh.agents.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.quavanor.mobile.util.StringUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.ChooseRoleActivity;
import com.elnora.ydh.agents.Jumper;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.RegisterActivity;
import com.elnora.ydh.agents.activity.UserLoginNoProductActivity;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.LoginResult;
import com.elnora.ydh.agents.widget.MyRelativeLayout;
import com.elnora.ydh.corp.CorpMainActivity;

public class LoginFragment extends BaseFragment {

    private View bottomDesc; // 底部描述，用于处理键盘事件

    private View logo; // 上部分logo，用于处理键盘事件

    private MyRelativeLayout container;

    private Button btnLogin;
    private EditText etPassword;

    /**
     * Package-private so that LoginFragment$$ViewInjector, in the same package, can assign it.
     */
    @InjectView(R.id.btnRegister)
    Button btnRegister;

    protected EditText etUsername;

    protected Button experience;

    private ImageButton ibClear;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Injection needs the root view built by super, and btnRegister stays null until this
        // line.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        initViewUsername();

        etPassword = (EditText) findViewByIdExist(R.id.etPassword);
        etPassword.setText(""); // 密码不能直接查出来的

        btnLogin = (Button) findViewByIdExist(R.id.btnLogin);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLogin(v);
            }
        });

        initViewExperience();

        bottomDesc = findViewByIdExist(R.id.bottomDesc);

        logo = findViewByIdExist(R.id.logo);

        // 处理键盘事件
        container = (MyRelativeLayout) findViewByIdExist(R.id.container);
        // Shorter hides the logo and bottom text and taller shows them again. A return to the
        // initial size changes nothing.
        container.setOnSizeChangedListener(new MyRelativeLayout.OnSizeChangedListener() {
            @Override
            public void onSizeToShorter() {
                logo.setVisibility(View.INVISIBLE);
                bottomDesc.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onSizeToInit() {
            }

            @Override
            public void onSizeToHigher() {
                logo.setVisibility(View.VISIBLE);
                bottomDesc.setVisibility(View.VISIBLE);
            }
        });
        // ibClear is assigned only here, and toUpdateViewClear uses it, so the username listeners
        // must not fire before this call.
        initViewClearButton();
    }

    protected void initViewUsername() {
        etUsername = (EditText) findViewByIdExist(R.id.etUsername);
        // A null or empty result leaves the field blank.
        String username = getNearestUsernameProduction();
        debug("最近使用的用户名是：" + username);
        if (!TextUtils.isEmpty(username)) { // 第一个自动显示上次使用的
            // The text is added before the TextWatcher below is registered, so no afterTextChanged
            // fires while ibClear is still unassigned.
            etUsername.getEditableText().append(username);
        }

        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                toUpdateViewClear();
            }
        });
        etUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                toUpdateViewClear();
            }
        });
    }

    /**
     * The clear button is visible only when the username field has focus and getUsername has text.
     * Losing focus always hides it.
     */
    protected void toUpdateViewClear() {
        boolean hasFocus = etUsername.hasFocus();
        if (hasFocus) {
            String username = getUsername();
            if (StringUtils.hasText(username)) {
                ibClear.setVisibility(View.VISIBLE);
            } else {
                ibClear.setVisibility(View.GONE);
            }
        } else {
            ibClear.setVisibility(View.GONE);
        }

    }

    private void initViewClearButton() {
        ibClear = (ImageButton) findViewByIdExist(R.id.ibClear);

        // Sets the starting visibility now that ibClear exists.
        toUpdateViewClear();

        // The handler is passed by its method name as a string, matching onClickClearLoginUsername
        // below.
        AppHelper.addClickEventToView(this, getElnoraAnalytics(), ibClear, "onClickClearLoginUsername");
    }

    public void onClickClearLoginUsername(View view) {
        // Clearing the text fires the TextWatcher, which hides the clear button again.
        etUsername.setText("");
    }

    protected void jumpToCorpMainActivity() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), CorpMainActivity.class);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_fragment;
    }

    @OnClick(R.id.btnRegister)
    public void onClickRegister(View view) {
        RegisterActivity.start(this);
    }

    protected void initViewExperience() {
        experience = (Button) findViewByIdExist(R.id.experience);
        experience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickExperience(v);
            }
        });
    }

    protected void onClickExperience(View v) {
        ChooseRoleActivity.toHere(getActivity());
    }

    protected void onClickLogin(View v) {
        // The mode is set to 1 before validation, so it changes even when the input is rejected.
        setModeProduction();
        // Validation and starting the task run inside the base class's onEvent, under the label
        // onClickLogin.
        onEvent(new Runnable() {
            @Override
            public void run() {
                if (isDataValid()) {
                    executeNetTask(new LoginTask());
                }
            }
        }, "onClickLogin");
    }

    private void setModeProduction() {
        getAppSpManager().setMode(1);
    }

    /**
     * 数据是否可用
     */
    private boolean isDataValid() {
        // The username is checked first, so with both fields empty only message 1 is shown.
        boolean isDataValid = false;
        String username = getUsername();
        if (TextUtils.isEmpty(username)) {
            toShowToast(getLocalMessage(1));
        } else {
            String password = getPassword();
            if (TextUtils.isEmpty(password)) {
                toShowToast(getLocalMessage(2));
            } else {
                isDataValid = true;
            }
        }

        return isDataValid;
    }

    protected void toMain() {
        // The main screen is started before this activity is finished.
        Jumper.startMainActivity(getActivity(), null);
        getActivity().finish();
    }

    private class LoginTask extends BaseFragmentWithTaskCache.BaseActionTask {
        private LoginResult loginResult;

        @Override
        protected boolean doInBackground() throws Exception {
            // Returns true unconditionally, so a failed login can only surface as an exception
            // thrown by loginProduction.
            loginResult = getUserManager().loginProduction(getUsername(), getPassword());
            return true;
        }

        @Override
        protected void onSuccessAction() {
            debug("登录成功");
            // Agent is tested before corp. A result that is neither opens no screen, but finish
            // below still runs.
            if (loginResult.isAgent()) {
                debug("跳转到代理商主界面");
                Jumper.startMainActivity(getActivity(), null);
            } else if (loginResult.isCorp()) {
                // A corp user with empty data goes to the no-product screen instead of the corp
                // main screen.
                if (loginResult.isExistDataEmpty()) {
                    UserLoginNoProductActivity.start(getActivity());
                    debug("数据为空跳转到暂无商品界面");
                } else {
                    debug("跳转到代理商主界面");
                    CorpMainActivity.toHere(getActivity());
                }
            }

            // Runs on every success path, whichever screen was opened.
            finish();
        }

        @Override
        protected int getActionRes() {
            return R.string.login;
        }
    }

    /**
     * @return the username
     */
    public String getUsername() {
        // Trimmed text, so the values checked by isDataValid and sent to loginProduction carry no
        // edge whitespace.
        return ViewUtils.getTextTrim(etUsername);
    }

    /**
     * @return the password
     */
    public String getPassword() {
        return ViewUtils.getTextTrim(etPassword);
    }
}
