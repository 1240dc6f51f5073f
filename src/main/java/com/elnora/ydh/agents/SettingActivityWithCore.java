/*
 * Base settings screen. initViews binds every row and attaches its click or toggle handler.
 * afterViews builds a SettingVo from the cached user, stores it as the model and then refreshes
 * the labels. Most handlers and some initViewXxx methods are protected so subclasses can replace
 * them, and toUpdateView is the refresh point that subclasses extend by calling super first.
 * getUserVo reads through the model, so it is only usable once toLoadData has stored the
 * SettingVo.
 */
package com.elnora.ydh.agents;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.common.my.util.IntentUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.activity.base.BaseActivityWithTask;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.o.vo.SettingVo;
import com.elnora.ydh.agents.o.vo.UserVo;
import com.elnora.ydh.corp.Jumper;
import com.umeng.analytics.util.UmengUtils;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class SettingActivityWithCore extends IrBaseActivity {
	/**
	 * Null until toLoadData stores a SettingVo; getSettingVo casts it without a check.
	 */
	private Object model;

	/**
	 * Shared with subclasses, which insert rows right after this view in its parent layout.
	 */
	protected View myAccount;
	/**
	 * Shared with subclasses, which can hide the row after it is bound.
	 */
	protected View exit;
	private TextView username;
	private TextView name;
	private TextView tvRetailerFeedBackManager;

	@Override
	public int getLayoutId() {
		return R.layout.setting_activity;
	}

	@Override
	public void initViews() {
		super.initViews();
		// Subclass overrides of the individual initViewXxx methods run inside this sequence. Rows
		// added by subclass initViews overrides are created only after the whole sequence has
		// finished.
		initViewTitleBar();
		initViewUserInfo();
		initViewMyAccount();
		initViewReceiptInfo();
		initViewCompanyInfo();
		initViewNotifysound();
		initViewShowPhoto();
		initViewDownloadPath();
		initViewCheckUpdate();
		initViewSystemNotice();
		initViewAboutYDH();
		initViewFeedback();
		initViewShareToFriend();
		initViewExit();
		initViewRetailerFeedBackManager();
	}
	
	private void initViewRetailerFeedBackManager() {
		View rlRetailerFeedBackManager = findViewByIdExist(R.id.llRetailerFeedBackManager);
		// The row is always made visible; the permission is checked only on tap, in
		// OnClickRetailerFeedBackManager.
		rlRetailerFeedBackManager.setVisibility(View.VISIBLE);
		rlRetailerFeedBackManager.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OnClickRetailerFeedBackManager(v);
			}
		});
	}

	protected void OnClickRetailerFeedBackManager(View v) {
		if (getUserVo().hasRightFeedRead()) {// 是否有订货反馈管理的权限
			Jumper.startRetailerFeedBackManagerActivity(getActivity());
		} else {
			toShowToast("没有反馈查看的权限，请联系管理员");
		}
	}

	protected void initViewSystemNotice() {
		View rlSystemNotice = findViewByIdExist(R.id.llSystemNotice);
		rlSystemNotice.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onEvent(new Runnable() {
					
					@Override
					public void run() {
						onClickSystemNotice();
					}
				}, "onClickSystemNotice");
			}
		});
	}
	
	protected void onClickSystemNotice() {
		BaseActivityWithTask.GetSystemNoticeTask task = new BaseActivityWithTask.GetSystemNoticeTask();
		executeTask(true, task);
	}

	/**
	 * 用户信息信息
	 */
	private void initViewUserInfo() {
		username = (TextView) findViewByIdExist(R.id.username);
		name = (TextView) findViewByIdExist(R.id.name);
		//订货反馈管理名字
		tvRetailerFeedBackManager = (TextView) findViewByIdExist(R.id.tvRetailerFeedBackManager);
	}
	
	@Override
	public void afterViews() {
		super.afterViews();
		toLoadData();
	}

	private void toLoadData() {
		// setModel runs before toUpdateView, so the refresh reads the SettingVo just built.
		runOnUiThreadSafety(new Runnable() {

			@Override
			public void run() {
				SettingVo settingVo = new SettingVo();
				UserVo userVo = getUserManager().getUserVoFromCache();
				settingVo.setUserVo(userVo);
				settingVo.setUsername(getCurrentUsername());
				// Needs the cached user and its company to be present, because the company's order
				// name is read here.
				settingVo.setOrderName(userVo.getCompany().getOrderName());
				setModel(settingVo);

				toUpdateView();
			}
		});
	}
	
	protected void toUpdateView() {
		runOnUiThreadSafety(new Runnable() {

			@Override
			public void run() {
				ViewUtils.setText(username, getModelUsername());
				ViewUtils.setText(name, getName());
				// A fixed suffix is appended to the company order name returned by
				// getRetailerFeedBackName.
				ViewUtils.setText(tvRetailerFeedBackManager, getRetailerFeedBackName()+"反馈管理");
			}
		});
		
	}
	
	protected String getName() {
		return getUserVo().getName();
	}

	//反馈
	protected String getRetailerFeedBackName(){
		return getUserVo().getCompany().getOrderName();
	}
	private String getModelUsername() {
		// Experience users see a fixed welcome string instead of their username.
		return isCurrentUserExperience() ? "欢迎体验易订货" : getSettingVo().getUsername();
	}
	
	@Override
	public UserVo getUserVo() {
		// Reads through the model, so callers depend on toLoadData having already run.
		return getSettingVo().getUserVo();
	}

	private SettingVo getSettingVo() {
		return (SettingVo) getModel();
	}

	public Object getModel() {
		return model;
	}

	public void setModel(Object model) {
		this.model = model;
	}

	protected void initViewShowPhoto() {
		CheckBox showPhoto = (CheckBox) findViewByIdExist(R.id.showPhoto);
		boolean isShowPhoto = getAppManager().isShowPhoto();
		// The stored value is applied before the listener is attached, so restoring it neither
		// writes the setting back nor sends the broadcast.
		showPhoto.setChecked(isShowPhoto);
		showPhoto.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				getAppManager().setShowPhoto(isChecked);
				// After saving the new value, the change is announced through a local broadcast.
				sendLocalBroadcastPhotoModeUpdated();
			}
		});
	}

	@Override
	public AppContext getAppContext() {
		// Casts the application object, so the app's Application class must be AppContext.
		AppContext appContext = (AppContext)getApplicationContext();
		return appContext;
	}

	/**
	 * 关于易订货
	 */
	private void initViewAboutYDH() {
		View aboutYDH = findViewByIdExist(R.id.aboutYDH);
		aboutYDH.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onClickAboutYDH(v);
			}
		});
	}

	protected void onClickAboutYDH(View v) {
		debug("onClickAboutYDH");
		AboutYDHActivity.toHere(getActivity());
	}

	protected void initViewExit() {
		exit = findViewByIdExist(R.id.exit);
		exit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onClickExit(v);
			}
		});
	}

	protected void onClickExit(View v) {
		debug("onClickExit");
		// The logout broadcast is sent only from the confirm button's listener.
		toShowConfirmMsgDialogByAction(R.string.action_exit, new OnClickListener() {

			@Override
			public void onClick(View v) {
				sendLocalBroadcastLogout();
			}
		});
	}

	/**
	 * 分享给朋友
	 */
	private void initViewShareToFriend() {
		View shareToFriend = findViewByIdExist(R.id.shareToFriend);
		shareToFriend.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onClickShareToFriend(v);
			}
		});
	}

	protected void onClickShareToFriend(View v) {
		debug("onClickShareToFriend");
		// Shares a fixed text resource; SettingActivityWithJumpUrl replaces this with a template
		// that includes a share URL.
		IntentUtils.sendText(getActivity(), "推荐给好友", "推荐给好友", getString(R.string.share_to_friends));
	}

	/**
	 * 使用反馈
	 */
	private void initViewFeedback() {
		View feedback = findViewByIdExist(R.id.feedback);
		feedback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onClickFeedback(v);
			}
		});
	}

	protected void onClickFeedback(View v) {
		debug("onClickFeedback");
		FeedbackActivity.start(getActivity());
	}

	private void initViewCheckUpdate() {
		View checkUpdate = findViewByIdExist(R.id.checkUpdate);
		checkUpdate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The progress dialog opened here is closed first in the callback, whatever status
				// comes back.
				toShowDialogProgress("正在检查更新");
				UmengUtils.forceUpdate(getActivity(), new UmengUpdateListener() {
					@Override
					public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
						debug("onUpdateReturned");
						toDismissDialogProgress();
						// Statuses 0 and 2 only log, while 1 and 3 also show a toast. Any other
						// value only closes the dialog.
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
						}
					}
				});
			}
		});
	}

	private void initViewDownloadPath() {
		TextView downloadPath = (TextView) findViewByIdExist(R.id.downloadPath);
		ViewUtils.setText(downloadPath, Constants.getDownloadPath(getActivity()));
	}

	private void initViewNotifysound() {
		CheckBox notifysound = (CheckBox) findViewByIdExist(R.id.notifysound);
		boolean isNotifysound = getAppSpManager().isNotifysound();
		// As with the photo toggle, the stored value is set before the listener is attached, so
		// initialization does not save it again.
		notifysound.setChecked(isNotifysound);
		notifysound.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				getAppSpManager().setNotifysound(isChecked);
			}
		});
	}

	private void initViewCompanyInfo() {
		View companyInfo = findViewByIdExist(R.id.companyInfo);
		companyInfo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onClickCompanyInfo(v);
			}
		});
	}

	protected void onClickCompanyInfo(View v) {
		debug("onClickCompanyInfo");
		// SettingActivityWithCompanyInfo overrides this to sync area data first when it is
		// missing.
		jumpToCompanyInfoActivity();
	}

	protected void jumpToCompanyInfoActivity() {
		Intent intent = new Intent();
		intent.setClass(getActivity(), CompanyInfoActivity.class);
		startActivity(intent);
	}

	protected void initViewReceiptInfo() {
		View receiptInfo = findViewByIdExist(R.id.receiptInfo);
		receiptInfo.setOnClickListener(new OnClickListener() {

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

	private void initViewMyAccount() {
		myAccount = findViewByIdExist(R.id.myAccount);
		myAccount.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onClickMyAccount(v);
			}
		});
	}

	protected void onClickMyAccount(View v) {
		debug("onClickMyAccount");
		MyAccountActivity.toHere(getActivity());
	}

	private void initViewTitleBar() {
		ActionBar supportActionBar = getSupportActionBar();
		supportActionBar.setTitle("设置");
		// Hides the app icon and shows the up arrow in the action bar.
		supportActionBar.setDisplayShowHomeEnabled(false);
		supportActionBar.setDisplayHomeAsUpEnabled(true);
	}
}
