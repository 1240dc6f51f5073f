/*
 * Builds the settings screen from setting_fragment. initViews finds each row, applies stored
 * switch values and attaches click handlers. afterViews then stores a SettingVo, made from the
 * cached user and the current username, in model and refreshes the name labels. Many click actions
 * are protected methods, so subclasses can replace an action, hide a row or extend toUpdateView.
 * myAccount and exit are kept for subclasses, and getUserVo reads from the model, so it is usable
 * only after toLoadData has stored one.
 */
package com.elnora.ydh.agents.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.common.my.util.IntentUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.AboutYDHActivity;
import com.elnora.ydh.agents.AppContext;
import com.elnora.ydh.agents.CompanyInfoActivity;
import com.elnora.ydh.agents.Constants;
import com.elnora.ydh.agents.FeedbackActivity;
import com.elnora.ydh.agents.MyAccountActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.ReceiptInfoActivity;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTask;
import com.elnora.ydh.agents.o.vo.SettingVo;
import com.elnora.ydh.agents.o.vo.UserVo;
import com.umeng.analytics.util.UmengUtils;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class SettingFragmentWithCore extends BaseFragment {

    private TextView username;

    private TextView name;

    /**
     * Holds the SettingVo once toLoadData has run and stays null before that. getSettingVo casts
     * it, so storing any other type here breaks getUserVo and getModelUsername.
     */
    private Object model;

    // 保存引用
    protected View myAccount;

    // 退出
    protected View exit;

    @Override
    public int getLayoutId() {
        return R.layout.setting_fragment;
    }

    @Override
    public void initViews() {
        // Each helper looks up its own row. A subclass that overrides one of them, or adds rows
        // after super.initViews(), can therefore rely on the base rows being wired first.
        super.initViews();

        // 用户信息
        initViewUserInfo();
        // 我的账户
        initViewMyAccount();
        // 开票信息
        initViewReceiptInfo();
        // 公司信息
        initViewCompanyInfo();
        // 通知设置
        initViewNotifysound();
        // 显示图片
        initViewShowPhoto();
        // 下载路径
        initViewDownloadPath();
        // 检查更新
        initViewCheckUpdate();
        // 系统消息
        initViewSystemNotice();
        // 关于翼订货
        initViewAboutYDH();
        // 用户反馈
        initViewFeedback();
        // 推荐给好友
        initViewShareToFriend();
        // 退出
        initViewExit();

    }

    private View rlSystemNotice;

    private View feedback;

    protected void initViewSystemNotice() {
        rlSystemNotice = findViewByIdExist(R.id.llSystemNotice);
        // The row is hidden rather than left as laid out when the hook returns false. This class
        // returns true, so only an overriding subclass removes it.
        if (isWithSystemNotice()) {
            rlSystemNotice.setVisibility(View.VISIBLE);

            rlSystemNotice.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onEvent(new Runnable() {
                        public void run() {
                            onClickSystemNotice();
                        }
                    }, "onClickSystemNotice");
                }

            });
        } else {
            rlSystemNotice.setVisibility(View.GONE);
        }
    }

    /**
     * 是否包含系统消息
     */
    protected boolean isWithSystemNotice() {
        return true;
    }

    protected void onClickSystemNotice() {
        // Each tap builds a new GetSystemNoticeTask and hands it to executeNetTask.
        BaseFragmentWithTask.GetSystemNoticeTask task = new BaseFragmentWithTask.GetSystemNoticeTask();
        executeNetTask(task);
    }

    private void initViewUserInfo() {
        username = (TextView) findViewByIdExist(R.id.username);
        name = (TextView) findViewByIdExist(R.id.name);
    }

    @Override
    public void afterViews() {
        super.afterViews();

        toLoadData();
    }

    private void toLoadData() {
        runOnUiThreadSafety(new Runnable() {
            public void run() {
                // 放到model里面去
                SettingVo settingVo = new SettingVo();

                // userVo
                UserVo userVo = getUserManager().getUserVoFromCache();
                settingVo.setUserVo(userVo);

                // 当前登录用户名
                settingVo.setUsername(getCurrentUsername());

                // The model is stored before toUpdateView because the refresh reads the username
                // and name back through getSettingVo.
                setModel(settingVo);

                // 刷新视图
                toUpdateView();
            }
        });
    }

    /**
     * Subclasses override this to add their own refreshes after calling super; the base part only
     * sets the two user labels.
     */
    protected void toUpdateView() {
        runOnUiThreadSafety(new Runnable() {
            public void run() {
                ViewUtils.setText(username, getModelUsername());
                ViewUtils.setText(name, getName());
            }
        });
    }

    /**
     * Protected so a subclass can show a different name. It goes through getUserVo, so it needs
     * the model loaded.
     */
    protected String getName() {
        return getUserVo().getName();
    }

    private String getModelUsername() {
        // Experience accounts show a fixed welcome line instead of the stored login name.
        return isCurrentUserExperience() ? "欢迎体验易订货" : getSettingVo().getUsername();
    }

    public boolean isCurrentUserExperience() {
        return getBaseActivity().isCurrentUserExperience();
    }

    /**
     * Reads the user from the loaded model rather than from the user manager. It therefore returns
     * the user cached at load time, and throws NullPointerException while model is still null.
     */
    @Override
    public UserVo getUserVo() {
        return getSettingVo().getUserVo();
    }

    private SettingVo getSettingVo() {
        return (SettingVo) getModel();
    }

    public Object getModel() {
        return this.model;
    }

    public void setModel(Object model) {
        this.model = model;
    }

    private void initViewAboutYDH() {
        View aboutYDH = findViewByIdExist(R.id.aboutYDH);
        aboutYDH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickAboutYDH(v);
            }
        });
    }

    /**
     * 关于我们
     */
    protected void onClickAboutYDH(View v) {
        debug("onClickAboutYDH");
        AboutYDHActivity.toHere(getActivity());
    }

    /**
     * Protected, and keeps exit in a field, so SettingFragmentWithOutExit can call it and then
     * hide the button.
     */
    protected void initViewExit() {
        exit = findViewByIdExist(R.id.exit);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickExit(v);
            }
        });
    }

    /**
     * 退出登录
     */
    protected void onClickExit(View v) {
        debug("onClickExit");

        // Confirming only sends the local logout broadcast. Unlike LogoutTask in the
        // change-account subclass, it does not call logout on the user manager here.
        toShowConfirmMsgDialogByAction(R.string.action_exit, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendLocalBroadcastLogout();
            }
        });
    }

    protected void sendLocalBroadcastLogout() {
        getBaseActivity().sendLocalBroadcastLogout();
    }

    // 推荐给好友
    private void initViewShareToFriend() {
        View shareToFriend = findViewByIdExist(R.id.shareToFriend);
        shareToFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickShareToFriend(v);
            }
        });
    }

    protected void onClickShareToFriend(View v) {
        debug("onClickShareToFriend");
        // Sends the fixed share_to_friends text. SettingFragmentWithJumpUrl replaces this with a
        // message built from a configured url.
        IntentUtils.sendText(getActivity(), "推荐给好友", "推荐给好友", getString(R.string.share_to_friends));
    }

    // 提交反馈
    private void initViewFeedback() {
        feedback = findViewByIdExist(R.id.feedback);
        if (isWithFeedback()) {
            feedback.setVisibility(View.VISIBLE);
            feedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickFeedback(v);
                }
            });
        } else {
            // The feedback row follows the same pattern as the system-notice row: the hook decides
            // visibility, and the click handler is attached only when the row is shown.
            feedback.setVisibility(View.GONE);
        }
    }

    /**
     * 是否包含反馈
     */
    protected boolean isWithFeedback() {
        return true;
    }

    protected void onClickFeedback(View v) {
        debug("onClickFeedback");
        FeedbackActivity.start(getActivity());
    }

    // 检查更新
    private void initViewCheckUpdate() {
        View checkUpdate = findViewByIdExist(R.id.checkUpdate);
        checkUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toShowDialogProgress("正在检查更新");
                UmengUtils.forceUpdate(getActivity(), new UmengUpdateListener() {
                    @Override
                    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                        debug("onUpdateReturned");
                        // The progress dialog is closed before the switch, so every status,
                        // including unknown ones, dismisses it. Only statuses 1 and 3 also show a
                        // toast.
                        toDismissDialogProgress();
                        switch (updateStatus) {
                        case 0: // has update
                            debug("Yes");
                            break;
                        case 1: // has no update
                            toShowToast("已是最新版本");
                            debug("No");
                            break;
                        case 2: // none wifi
                            debug("NoneWifi");
                            break;
                        case 3: // time out
                            debug("Timeout");
                            toShowToast("连接超时，请稍后再试");
                            break;
                        default:
                            break;
                        }
                    }
                });
            }
        });
    }

    // 下载路径
    private void initViewDownloadPath() {
        TextView downloadPath = (TextView) findViewByIdExist(R.id.downloadPath);
        // Shows the path from Constants for this activity as text only; the row gets no click
        // handler.
        ViewUtils.setText(downloadPath, Constants.getDownloadPath(getActivity()));
    }

    // 消息提示音
    private void initViewNotifysound() {
        // The stored value is applied before the listener is attached, so the initial setChecked
        // does not write the value back to the preferences.
        CheckBox notifysound = (CheckBox) findViewByIdExist(R.id.notifysound);
        // 1、获取sp的状态
        boolean isNotifysound = getAppSpManager().isNotifysound();
        // 2、设置好状态
        notifysound.setChecked(isNotifysound);
        // 3、设置监听器
        notifysound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 4、更新sp
                getAppSpManager().setNotifysound(isChecked);
            }
        });

    }

    // 公司信息
    private void initViewCompanyInfo() {
        View companyInfo = findViewByIdExist(R.id.companyInfo);
        companyInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCompanyInfo(v);
            }
        });
    }

    /**
     * Opens the company screen directly. SettingFragmentWithCompanyInfo overrides this to fetch
     * area data first.
     */
    protected void onClickCompanyInfo(View v) {
        debug("onClickCompanyInfo");
        jumpToCompanyInfoActivity();
    }

    /**
     * Shared by onClickCompanyInfo and by subclasses that open the company screen after loading
     * data.
     */
    protected void jumpToCompanyInfoActivity() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), CompanyInfoActivity.class);
        startActivity(intent);
    }

    // 开票信息
    protected void initViewReceiptInfo() {
        View receiptInfo = findViewByIdExist(R.id.receiptInfo);
        receiptInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickReceiptInfo(v);
            }
        });
    }

    protected void onClickReceiptInfo(View v) {
        debug("onClickReceiptInfo");
        ReceiptInfoActivity.toHere(getActivity(), 0);
    }

    // 我的账户
    private void initViewMyAccount() {
        // 1、取得myAccount
        myAccount = findViewByIdExist(R.id.myAccount);
        // 2、添加点击事件处理
        myAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickMyAccount(v);
            }
        });
    }

    // 点击我的账户
    protected void onClickMyAccount(View v) {
        debug("onClickMyAccount");
        MyAccountActivity.toHere(getActivity());
    }

    // 进行图片的隐藏与显示
    protected void initViewShowPhoto() {
        final CheckBox showPhoto = (CheckBox) findViewByIdExist(R.id.showPhoto);

        // 2、获取sp值
        boolean isShowPhoto = getAppManager().isShowPhoto();
        // Setting the checkbox before the listener exists keeps startup from storing the value
        // again or sending a photo-mode broadcast.
        showPhoto.setChecked(isShowPhoto);

        // 3、设置监听器
        showPhoto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            // The new value is stored before the broadcast is sent, so a receiver that reads the
            // setting then gets the changed value.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 4、更新值
                getAppManager().setShowPhoto(isChecked);

                // 5、更新视图
                sendLocalBroadcastPhotoModeUpdated();
            }
        });
    }

    // 更新视图
    protected void sendLocalBroadcastPhotoModeUpdated() {
        getBaseActivity().sendLocalBroadcastPhotoModeUpdated();
    }

    /**
     * 返回application
     */
    @Override
    public AppContext getAppContext() {
        // The application context is cast to AppContext, so this throws ClassCastException if the
        // app's Application class is a different type.
        AppContext appContext = (AppContext) getActivity().getApplicationContext();
        return appContext;
    }

}
