/*
 * Builds and drives the settings screen. initViews wires each row once. afterViews then loads the
 * cached user into a SettingVo model and refreshes the labels that depend on it: username, name,
 * photo-row visibility and lock state. Row clicks open other activities, flip stored preferences,
 * or run background action tasks such as logout, change account, company area sync and system
 * notice. The model must be set before getUserVo, getName or toUpdateView run. Subclasses can
 * override isWithSystemNotice and isWithFeedback to show or hide those two rows.
 */
package com.elnora.ydh.agents.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.my.util.IntentUtils;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.AboutYDHActivity;
import com.elnora.ydh.agents.AppContext;
import com.elnora.ydh.agents.CompanyInfoActivity;
import com.elnora.ydh.agents.Constants;
import com.elnora.ydh.agents.FeedbackActivity;
import com.elnora.ydh.agents.MyAccountActivity;
import com.elnora.ydh.agents.PasswordLockSetActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.ReceiptInfoActivity;
import com.elnora.ydh.agents.ShareSettingActivity;
import com.elnora.ydh.agents.activity.DownloadManagerActivity;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTask;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.layout.IrClickableItemLayout;
import com.elnora.ydh.agents.listener.BaseOnClickListener;
import com.elnora.ydh.agents.o.vo.IrClickableItemLayoutVo;
import com.elnora.ydh.agents.o.vo.SettingVo;
import com.elnora.ydh.agents.o.vo.UserVo;
import com.umeng.analytics.util.UmengUtils;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import org.springframework.util.StringUtils;

public class SettingFragment extends BaseFragment {
	private TextView username;
	private TextView name;
	/**
	 * Holds the SettingVo built in toLoadData; getSettingVo casts it, so it stays null and
	 * unusable until toLoadData has run.
	 */
	private Object model;
	private TextView tvLockState;
	private LinearLayout llPasswordLock;
	private View settingShowphotoLayout;
	
	private LinearLayout llDownloadManager;
	
	private View feedback;
	/**
	 * 系统公告
	 */
	private View rlSystemNotice;
	/**
	 * 客服热线
	 */
	private View rlServiceHotLine;
	private TextView tvServiceHotLine;
	/**
	 * Kept as a field because initViewChangeAccount inserts its rows next to this view inside the
	 * same parent.
	 */
	protected View myAccount;

	@Override
	public void initViews() {
		super.initViews();
		initViewUserInfo();
		initViewMyAccount();
		initViewReceiptInfo();
		initViewCompanyInfo();
		initViewShareSetting();
		initViewNotifysound();
		initViewShowPhoto();
		initViewDownloadPath();
		initViewCheckUpdate();
		initViewSystemNotice();
		initViewAboutYDH();
		initViewFeedback();
		initViewShareToFriend();
		// Must run after initViewMyAccount, because it reads myAccount's parent; called earlier,
		// myAccount would still be null.
		initViewChangeAccount();
		initViewPasswordLock();
		initViewServiceHotLine();
		initViewDownloadManager();
	}

	private void initViewShareSetting() {
		View shareSetting = findViewByIdExist(R.id.shareSetting);
		shareSetting.setVisibility(View.VISIBLE);
		shareSetting.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				onClickShareSetting(v);
			}
			
		});
	}
	private void onClickShareSetting(View v) {
		jumpToShareSettingActivity();
	}

	private void jumpToShareSettingActivity() {
		ShareSettingActivity activity = new ShareSettingActivity();
		activity.start(getActivity());
	}

	private void initViewDownloadManager() {
		// Unlike the other rows, this one is built in code: an arrowed item layout followed by a
		// horizontal divider, both appended to the container.
		llDownloadManager = (LinearLayout) findViewById(R.id.llDownloadManager);
		IrClickableItemLayout irClickableItemLayout = new IrClickableItemLayout(getActivity());
		IrClickableItemLayoutVo irClickableItemLayoutVo = new IrClickableItemLayoutVo();
		irClickableItemLayoutVo.setName("下载管理");
		irClickableItemLayoutVo.setWithArrow(true);
		irClickableItemLayout.model = irClickableItemLayoutVo;
		llDownloadManager.addView(irClickableItemLayout.buildView());
		llDownloadManager.addView(getHorizontalDriver());
		
		// The handler is named by a string that matches the public method
		// onClickIrClickableItemLayout below, so renaming that method means changing this string
		// too.
		irClickableItemLayout.convertView.setOnClickListener(new BaseOnClickListener(getActivity(), this, "onClickIrClickableItemLayout"));
	}
	public void onClickIrClickableItemLayout(View view) {
		DownloadManagerActivity.start(getActivity());
	}
	/**
	 * 重写之，显示系统公告
	 */
	protected boolean isWithSystemNotice() {
		return false;
	}
	/**
	 * 重写之，显示意见反馈
	 */
	protected boolean isWithFeedback() {
		return true;
	}

	private void initViewServiceHotLine() {
		rlServiceHotLine=findViewByIdExist(R.id.rlServiceHotLine);
		tvServiceHotLine=(TextView) findViewByIdExist(R.id.tvServiceHotLine);
		// Names the handler by string; it must match the public onClickServicePhone.
		addClickEventToView(rlServiceHotLine, "onClickServicePhone");
	}
	private void addClickEventToView(View view, String event) {
		AppHelper.addClickEventToView(this, getElnoraAnalytics(), view, event);
	}

	@Override
	public void afterViews() {
		super.afterViews();
		// Loads the model first, so the user-dependent labels refresh before the hotline text is
		// set.
		toLoadData();
		toUpdateViewServiceHotLine();
	}
	private void toUpdateViewServiceHotLine() {
		String servicePhone = AppHelper.getServicePhone(getActivity());
		// The label shows getServicePhone, while a click dials getServicePhoneNolyNumber, a
		// different value from AppHelper.
		ViewUtils.setText(tvServiceHotLine, servicePhone);
	}
	public void onClickServicePhone(View view) {
		toShowConfirmMsgDialog("您确定拨打？", new View.OnClickListener() {
			public void onClick(View v) {
				// Runs only if the user confirms in the dialog; dismissing it dials nothing.
				AndroidUtils.call(getActivity(), AppHelper.getServicePhoneNolyNumber(getActivity()));
			}
		});
	}
	void onClickShareToFriend(View v) {
		onEvent(new Runnable() {
			@Override
			public void run() {
				// The recommendation text comes from the app manager at click time, not when the
				// view is built.
				String recommendShare = getAppManager().getRecommendShare();
				IntentUtils.sendText(getActivity(), "推荐给好友", "推荐给好友", recommendShare);
			}
		}, "onClickShareToFriend");
	}
	private void initViewPasswordLock() {
		llPasswordLock=(LinearLayout) findViewByIdExist(R.id.llPasswordLock);

		// Inflated with no parent, then added to llPasswordLock and followed by a divider, so the
		// lock row always sits above its own separator.
		View settingPasswordlockLayout = LayoutInflater.from(getActivity()).inflate(R.layout.setting_passwordlock_layout, null);
		tvLockState=(TextView) settingPasswordlockLayout.findViewById(R.id.tvLockState);
		llPasswordLock.addView(settingPasswordlockLayout);
		settingPasswordlockLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View clickedView) {
				onEvent(new Runnable() {
					@Override
					public void run() {
						PasswordLockSetActivity.toHere(getActivity());
					}
				}, "onClickSettingPasswordlockLayout");
			}
		});
		View irHorizontaldriverLayout = LayoutInflater.from(getActivity()).inflate(R.layout.ir_horizontaldriver_layout, null);
		llPasswordLock.addView(irHorizontaldriverLayout);
	}
	protected void toUpdateView() {
		ViewUtils.setText(username, getModelUsername());
		ViewUtils.setText(name, getName());
		toUpdateViewShowphoto();
		
		toUpdateViewPasswordlock();
	}
	
	private void toUpdateViewPasswordlock() {
		runOnUiThreadSafety(new Runnable() {
			
			@Override
			public void run() {
				// Three states: no lock password text shows the not-set label; otherwise the label
				// follows isLockEnable as enabled or disabled.
				if(StringUtils.hasText(getUserManager().getLockPassword())){
					boolean lockEnable = getUserManager().isLockEnable();
					if(lockEnable){
						debug("已启用密码锁，则显示已启用");
						tvLockState.setText("已启用");
					} else {
						debug("未启用密码锁，则显示未启用");
						tvLockState.setText("未启用");
					}
				} else {
					debug("未设置密码锁密码，显示未设置");
					tvLockState.setText("未设置");
				}
			}
		});
	}
	/**
	 * Public receiver for the lock-password-updated event; it ignores the intent and simply
	 * re-reads the lock state.
	 */
	public void onReceiveLockpasswordUpdated(Intent intent) {
		toUpdateViewPasswordlock();
	}
	private void initViewChangeAccount() {
		// Assumes myAccount's direct parent is a LinearLayout; any other parent type throws
		// ClassCastException here.
		LinearLayout llAccount=(LinearLayout) myAccount.getParent();
		int childIndex = ViewUtils.getChildIndex(llAccount, myAccount);
		// With -1, myAccount was not found among the parent's children, and neither the divider
		// nor the change-account row is added.
		if(childIndex!=-1){
			View irHorizontaldriverLayout = getLayoutInflater().inflate(R.layout.ir_horizontaldriver_layout, null);
			// The divider goes right after myAccount and the change-account row after that. For
			// example, with myAccount at index 3, the divider lands at 4 and the row at 5.
			llAccount.addView(irHorizontaldriverLayout, childIndex+1);
			View settingChangeaccountLayout = getLayoutInflater().inflate(R.layout.setting_changeaccount_layout, null);
			settingChangeaccountLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View clickedView) {
					toShowConfirmMsgDialogByAction(R.string.action_changeaccount, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							onEvent(new Runnable() {
								@Override
								public void run() {
									// The task is chosen at confirm time, so an experience user
									// gets the variant that skips the server logout.
									executeNetTask(getChangeAccountTask());
								}
							}, "onClickSettingChangeaccountLayout");
						}
					});
				}
			});
			llAccount.addView(settingChangeaccountLayout, childIndex+2);
		}
	}
	private LayoutInflater getLayoutInflater() {
		return LayoutInflater.from(getActivity());
	}
	protected LogoutTask getChangeAccountTask() {
		// Experience users get ExperienceChangeAccountTask and all others get ChangeAccountTask;
		// both end in the LogoutTask success path.
		return isCurrentUserExperience()?new ExperienceChangeAccountTask():new ChangeAccountTask();
	}
	private class ChangeAccountTask extends LogoutTask {
		@Override
		protected int getActionRes() {
			return R.string.action_changeaccount;
		}
		@Override
		protected void onSuccess() {
			toShowToast("请重新登录");
			// Shows the re-login toast first, then runs the inherited success action, which
			// broadcasts logout and returns to login.
			onSuccessAction();
		}
	}
	/**
	 * 体验账号切换时不调用注销接口
	 */
	private class ExperienceChangeAccountTask extends ChangeAccountTask {

		/**
		 * Returns success without calling getUserManager().logout(), but the success path still
		 * broadcasts logout and re-logins.
		 */
		@Override
		protected boolean doInBackground() throws Exception {
			return true;
		}
		
	}
	/**
	 * Runs logout in the background; on success it broadcasts logout locally before re-login, so
	 * listeners hear of it before the screen changes.
	 */
	public class LogoutTask extends BaseFragmentWithTaskCache.BaseActionTask {
		@Override
		protected int getActionRes() {
			return R.string.action_logout;
		}
		@Override
		protected void onSuccessAction() {
			sendLocalBroadcastLogout();
			toReLogin();
		}
		@Override
		protected boolean doInBackground() throws Exception {
			getUserManager().logout();
			return true;
		}
	}
	protected void toReLogin() {
		AppHelper.toReLogin(getBaseActivity());
	}
	/**
	 * Starts clazz from this fragment's activity; with finishThis true, it also finishes the
	 * current screen after the start.
	 */
	public void toJumpToActivity(Class<? extends Activity> clazz, boolean finishThis) {
		Intent intent=new Intent();
		intent.setClass(getActivity(), clazz);
		startActivity(intent);
		if (finishThis) {
			finish();
		}
	}
	protected void onClickCompanyInfo(View v) {
		onEvent(new Runnable() {
			@Override
			public void run() {
				// If area data is already stored, it opens company info directly; otherwise it
				// syncs area data in a task first and opens the screen only after the sync
				// succeeds.
				if (getCommonManager().isExistAreaData()) {
					jumpToCompanyInfoActivity();
				} else {
					executeNetTask(new InitCompanyInfoTask());
				}
			}
		}, "onClickCompanyInfo");
	}
	
	private class InitCompanyInfoTask extends BaseFragmentWithTaskCache.BaseActionTask {

		@Override
		protected int getActionRes() {
			return R.string.action_init_company_info;
		}

		@Override
		protected void onSuccessAction() {
			jumpToCompanyInfoActivity();
		}

		@Override
		protected boolean doInBackground() throws Exception {
			getCommonManager().syncAreaData();
			return true;
		}
	}
	
	protected void initViewShowPhoto() {
		CheckBox showPhoto=(CheckBox) findViewByIdExist(R.id.showPhoto);
		// The checkbox starts from the stored preference; every toggle writes it back and
		// broadcasts a photo-mode change.
		boolean isShowPhoto = getAppManager().isShowPhoto();
		showPhoto.setChecked(isShowPhoto);
		showPhoto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				getAppManager().setShowPhoto(isChecked);
				sendLocalBroadcastPhotoModeUpdated();
			}
		});
		settingShowphotoLayout=findViewByIdExist(R.id.settingShowphotoLayout);
	}
	private void toUpdateViewShowphoto() {
		runOnUiThreadSafety(new Runnable() {
			
			@Override
			public void run() {
				// Depends on the model being set, since getUserVo reads it; the row is visible
				// only when the user uses product images, and gone otherwise.
				if(getUserVo().isUseProductImage()){
					settingShowphotoLayout.setVisibility(View.VISIBLE);
				} else {
					settingShowphotoLayout.setVisibility(View.GONE);
				}
			}
		});
	}
	@Override
	public int getLayoutId() {
		return R.layout.setting_fragment;
	}
	protected void initViewSystemNotice() {
		// Looks up llSystemNotice and stores it in rlSystemNotice; isWithSystemNotice decides its
		// visibility and click handling.
		rlSystemNotice=findViewByIdExist(R.id.llSystemNotice);
		if(isWithSystemNotice()){
			rlSystemNotice.setVisibility(View.VISIBLE);
			rlSystemNotice.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View clickedView) {
					onEvent(new Runnable() {
						@Override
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
	
	protected void onClickSystemNotice() {
		// The notice is fetched by a network task each time the row is clicked.
		BaseFragmentWithTask.GetSystemNoticeTask task = new BaseFragmentWithTask.GetSystemNoticeTask();
		executeNetTask(task);
	}
	
	private void initViewUserInfo() {
		username=(TextView) findViewByIdExist(R.id.username);
		name=(TextView) findViewByIdExist(R.id.name);
	}
	private void toLoadData() {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				SettingVo settingVo=new SettingVo();
				// The user comes from the cache, not the network, so the screen shows whatever was
				// last stored.
				UserVo userVo = getUserManager().getUserVoFromCache();
				settingVo.setUserVo(userVo);
				settingVo.setUsername(getCurrentUsername());
				// setModel must come before toUpdateView, which reads the model through
				// getSettingVo.
				setModel(settingVo);
				toUpdateView();
			}
		});
	}
	protected String getName() {
		return getUserVo().getName();
	}

	private String getModelUsername() {
		// Experience users see a fixed welcome text instead of the stored username.
		return isCurrentUserExperience()?"欢迎体验易订货":getSettingVo().getUsername();
	}
	public boolean isCurrentUserExperience() {
		return getBaseActivity().isCurrentUserExperience();
	}
	@Override
	public UserVo getUserVo() {
		return getSettingVo().getUserVo();
	}
	private SettingVo getSettingVo() {
		return (SettingVo)getModel();
	}
	public Object getModel() {
		return model;
	}
	public void setModel(Object model) {
		this.model = model;
	}
	protected void sendLocalBroadcastPhotoModeUpdated() {
		getBaseActivity().sendLocalBroadcastPhotoModeUpdated();
	}
	@Override
	public AppContext getAppContext() {
		// Casts the application context, so the application object must be an AppContext.
		AppContext appContext=(AppContext) getActivity().getApplicationContext();
		return appContext;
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
	protected void onClickAboutYDH(View v){
		debug("onClickAboutYDH");
		AboutYDHActivity.toHere(getActivity());
	}
	protected void sendLocalBroadcastLogout() {
		getBaseActivity().sendLocalBroadcastLogout();
	}
	private void initViewShareToFriend() {
		View shareToFriend = findViewByIdExist(R.id.shareToFriend);
		shareToFriend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickShareToFriend(v);
			}
		});
	}

	private void initViewFeedback() {
		feedback = findViewByIdExist(R.id.feedback);
		if(isWithFeedback()){
			feedback.setVisibility(View.VISIBLE);
			feedback.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickFeedback(v);
				}
			});
		} else {
			feedback.setVisibility(View.GONE);
		}
	}
	protected void onClickFeedback(View v){
		debug("onClickFeedback");
		FeedbackActivity.start(getActivity());
	}
	private void initViewCheckUpdate() {
		View checkUpdate = findViewByIdExist(R.id.checkUpdate);
		checkUpdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toShowDialogProgress("正在检查更新");
				// Shows a progress dialog, then asks the Umeng update library for a forced update
				// check; the listener closes the dialog.
				UmengUtils.forceUpdate(getActivity(), new UmengUpdateListener() {
					@Override
					public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
						debug("onUpdateReturned");
						// Dismissed before the switch, so the dialog closes for every status. Only
						// statuses 1 and 3 show a toast, 0 and 2 only log, and any other value
						// falls through with no case.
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
						}
					}
				});
			}
		});
	}
	private void initViewDownloadPath() {
		TextView downloadPath=(TextView) findViewByIdExist(R.id.downloadPath);
		// The path is shown as text only; the row has no click handler.
		ViewUtils.setText(downloadPath, Constants.getDownloadPath(getActivity()));
	}
	private void initViewNotifysound() {
		CheckBox notifysound=(CheckBox) findViewByIdExist(R.id.notifysound);
		// This preference lives in the app SP manager, while the show-photo flag is kept by the
		// app manager.
		boolean isNotifysound = getAppSpManager().isNotifysound();
		notifysound.setChecked(isNotifysound);
		notifysound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				getAppSpManager().setNotifysound(isChecked);
			}
		});
	}
	private void initViewCompanyInfo() {
		View companyInfo = findViewByIdExist(R.id.companyInfo);
		companyInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickCompanyInfo(v);
			}
		});
	}
	protected void jumpToCompanyInfoActivity() {
		Intent intent=new Intent();
		intent.setClass(getActivity(), CompanyInfoActivity.class);
		startActivity(intent);
	}
	protected void initViewReceiptInfo() {
		View receiptInfo = findViewByIdExist(R.id.receiptInfo);
		receiptInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickReceiptInfo(v);
			}
		});
	}
	protected void onClickReceiptInfo(View v){
		debug("onClickReceiptInfo");
		ReceiptInfoActivity.toHere(getActivity(), 0);
	}
	private void initViewMyAccount() {
		myAccount = findViewByIdExist(R.id.myAccount);
		myAccount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickMyAccount(v);
			}
		});
	}
	protected void onClickMyAccount(View v){
		debug("onClickMyAccount");
		MyAccountActivity.toHere(getActivity());
	}
}
