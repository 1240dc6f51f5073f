/*
 * Base activity layer that caches one instance of each dialog type, sends the user to the right
 * screen based on login state, and wraps the user, app and shopping-cart managers for subclasses.
 * toCheckLogin picks the login screen or a main screen from login state, token expiry, network
 * state and app mode. It may start a background token refresh while it navigates. onResume runs
 * the app-lock check each time the activity comes back, and onDestroyAction closes every cached
 * dialog. Logout and customer-type tasks run through executeTask and, on success, move on to
 * relogin or to the customer-type screen.
 */
package com.elnora.ydh.agents.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.widget.dialog.FddProgressDialog;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.igexin.sdk.PushManager;
import com.elnora.android.core.IProgressDialog;
import com.elnora.android.core.IToast;
import com.elnora.ydh.agents.AgentOrderSearchResultListActivity;
import com.elnora.ydh.agents.AppContext;
import com.elnora.ydh.agents.EditTextActivity;
import com.elnora.ydh.agents.Jumper;
import com.elnora.ydh.agents.LoginActivity;
import com.elnora.ydh.agents.PasswordLockUnlockActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.dao.AppSpDao;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.listener.BaseOnClickListener;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.o.po.City;
import com.elnora.ydh.agents.o.po.District;
import com.elnora.ydh.agents.o.po.Province;
import com.elnora.ydh.agents.o.po.User;
import com.elnora.ydh.agents.o.vo.EditTextVo;
import com.elnora.ydh.agents.o.vo.FieldVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;
import com.elnora.ydh.agents.o.vo.UserVo;
import com.elnora.ydh.agents.widget.AmendCountDialog;
import com.elnora.ydh.agents.widget.ChooseAreaDialog;
import com.elnora.ydh.agents.widget.ChooseDateDialog;
import com.elnora.ydh.agents.widget.ConfirmMsgDialog;
import com.elnora.ydh.agents.widget.ContentDialog;
import com.elnora.ydh.corp.CorpCustomertypeActivity;
import com.elnora.ydh.corp.CorpMainActivity;
import com.elnora.ydh.corp.o.vo.CustomertypeVo;

import java.util.Calendar;
import java.util.Date;

public class IrBaseActivity1 extends IrBaseActivityWithCorp implements IProgressDialog, IToast {

	/**
	 * Each dialog is created on first use and reused afterwards, and all of them are closed in
	 * onDestroyAction.
	 */
	private FddProgressDialog fddProgressDialog;
	protected ChooseAreaDialog chooseAreaDialog;
	private ConfirmMsgDialog confirmMsgDialog;
	private AmendCountDialog amendCountDialog;
	private ChooseDateDialog chooseDateDialog;
	private ContentDialog contentDialog;

	/**
	 * One ContentDialog is reused, and every call replaces its title and listener, so a later call
	 * overrides the listener set by an earlier one.
	 */
	public void toShowContentDialog(String title,ContentDialog.OnContentConfirmListener onConfirmListener) {
		if (contentDialog == null) {
			contentDialog = new ContentDialog(this);
		}
		contentDialog.setTitle(title);
		contentDialog.setOnContentConfirmListener(onConfirmListener);
		contentDialog.show();
	}

	/**
	 * The first call gives the count to the new dialog through setCount. Later calls use
	 * setCountAndUpdateView so the dialog that already exists refreshes the value it shows.
	 */
	public void showDialogAmendCount(Double count, AmendCountDialog.OnAmendCountListener onAmendCountListener) {
		if (amendCountDialog == null) {
			amendCountDialog = new AmendCountDialog(this);
			amendCountDialog.setCount(count);
		} else {
			amendCountDialog.setCountAndUpdateView(count);
		}
		amendCountDialog.setAmendCountListener(onAmendCountListener);
		amendCountDialog.show();
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action bar home/up item goes to onHomeAsUpSelected, which subclasses can override.
		// Every other item falls through to the superclass.
		if (item.getItemId() == android.R.id.home)
			return onHomeAsUpSelected();
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Default up navigation only finishes this activity and reports the item as consumed.
	 */
	protected boolean onHomeAsUpSelected() {
		debug("onHomeAsUpSelected");
		this.finish();
		return true;
	}

	protected boolean isLogined() {
		return getUserManager().isLogined();
	}

	/**
	 * True only when the stored app mode equals 2. toCheckLogin here and getReloginTask in
	 * IrBaseActivity3 both branch on this.
	 */
	public boolean isCurrentUserExperience() {
		return getAppSpManager().getMode() == 2;
	}

	/**
	 * The user is read from the application object, so every activity sees the same current user.
	 */
	public User getCurrentUser() {
		return ((AppContext) getApplicationContext()).getCurrentUser();
	}

	@Override
	public void toShowDialogProgress(String msg) {
		// The progress dialog is built once per activity and reused; only its message changes
		// between calls.
		if (fddProgressDialog == null) {
			fddProgressDialog = new FddProgressDialog(getActivity());
		}
		fddProgressDialog.setMessage(msg);
		fddProgressDialog.show();
	}

	@Override
	public void toDismissDialogProgress() {
		// The null check lets callers dismiss even if no progress dialog has ever been shown.
		if (fddProgressDialog != null) {
			fddProgressDialog.dismiss();
		}
	}

	public void setShoppingCartToCache(ShoppingCartVo shoppingCartVo) {
		getCommodityManager().setShoppingCartToCache(shoppingCartVo);
	}

	/**
	 * With no current user the token counts as not near expiry. toCheckLogin then takes the
	 * main-screen branch without a refresh.
	 */
	protected boolean isAccessTokenAlmostExpires() {
		User currentUser = this.getCurrentUser();
		if (currentUser == null) {
			return false;
		} else {
			return currentUser.isAccessTokenAlmostExpires();
		}
	}

	public String getCurrentUsername() {
		return getUserManager().getCurrentUsername();
	}

	public String getNearestUsername() {
		return getUserManager().getNearestUsername();
	}

	public String getNearestUsernameProduction() {
		return getUserManager().getNearestUsernameProduction();
	}

	/**
	 * Receivers must register for this exact action string, and the same applies to the logout
	 * broadcast below. LogoutTask sends the logout broadcast before relogin.
	 */
	public void sendLocalBroadcastShoppingCartUpdated() {
		AppHelper.sendLocalBroadcast(getActivity(),
				"SHOPPING_CART_UPDATED");
	}

	public void sendLocalBroadcastLogout() {
		AppHelper.sendLocalBroadcast(getActivity(), "LOGOUT");
	}

	@Override
	protected void onDestroyAction() {
		super.onDestroyAction();
		AndroidUtils.clossDialog(fddProgressDialog);
		AndroidUtils.clossDialog(chooseAreaDialog);

		AndroidUtils.clossDialog(confirmMsgDialog);
		AndroidUtils.clossDialog(amendCountDialog);
		AndroidUtils.clossDialog(contentDialog);
		AndroidUtils.clossDialog(chooseDateDialog);
	}

	public void toShowDialogChooseArea() {
		// The no-argument form passes nulls, which clears any province, city and district left
		// over from an earlier call.
		toShowDialogChooseArea(null,null,null);
	}
	public void toShowDialogChooseArea(Province currentProvince,City currentCity,District currentDistrict) {
		if (chooseAreaDialog == null) {
			chooseAreaDialog = newChooseAreaDialog();
		}
		

		// All three selections are set on every call, including nulls, so the reused dialog never
		// keeps a stale choice.
		chooseAreaDialog.setCurrentProvince(currentProvince);
		chooseAreaDialog.setCurrentCity(currentCity);
		chooseAreaDialog.setCurrentDistrict(currentDistrict);

		chooseAreaDialog.show();
	}

	/**
	 * Factory hook that subclasses can override to supply their own area dialog. It runs only the
	 * first time the dialog is needed.
	 */
	protected ChooseAreaDialog newChooseAreaDialog() {
		return new ChooseAreaDialog(this);
	}

	/**
	 * Builds a new DatePickerDialog on each call, seeded with the year, month and day of date, so
	 * date must not be null. The callback starts from a Calendar holding the current time and sets
	 * only the chosen date. Picking a day therefore returns that day at the current clock time.
	 * The month stays zero-based, as in Calendar.
	 */
	public void showChooseDateDialog(Date date, final ChooseDateDialog.OnSelectedDateListener onSelectedDateListener) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
				new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePickerDialog datePickerDialog,
							int year, int month, int day) {
						Calendar calendar = Calendar.getInstance();
						calendar.set(year, month, day);
						onSelectedDateListener.onSelected(calendar.getTime());
					}
				}, calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar
						.get(Calendar.DAY_OF_MONTH), true);
		// Tapping a day closes the dialog straight away.
		datePickerDialog.setCloseOnSingleTapDay(true);
		datePickerDialog.show(getSupportFragmentManager(), "datePickerDialog");

	}

	@Override
	public void onDestroy() {
		AndroidUtils.clossDialog(chooseDateDialog);
		super.onDestroy();
	}

	@Override
	public AppSpDao getAppSpManager() {
		return AppSpDao.getInstance(getActivity());
	}

	@Override
	public AppManager getAppManager() {
		return AppManager.getInstance(getActivity());
	}

	public void toShowConfirmMsgDialog(String msg,View.OnClickListener onConfirmListener) {
		if (confirmMsgDialog == null) {
			confirmMsgDialog = new ConfirmMsgDialog(this);
		}
		confirmMsgDialog.setMessage(msg);
		confirmMsgDialog.setOnConfirmListener(onConfirmListener);
		confirmMsgDialog.show();

	}

	/**
	 * The action's text is inserted as the argument of the tpl_confirm template string, and the
	 * result becomes the dialog message.
	 */
	public void toShowConfirmMsgDialogByAction(int actionStringRes,View.OnClickListener onConfirmListener) {
		toShowConfirmMsgDialog(getString(R.string.tpl_confirm, getString(actionStringRes)), onConfirmListener);
		
	}

	public boolean isNetworkValid() {
		return AndroidUtils.isNetworkValid(getActivity());
	}

	/**
	 * Turns push off if it is on, clears the stored user, then opens the login screen and finishes
	 * this activity. Because the user is cleared first, the login screen finds no current user.
	 */
	public void toReLogin() {
		Context context = getApplicationContext();
		PushManager pushManager = PushManager.getInstance();
		if (pushManager.isPushTurnedOn(context)) {
			pushManager.turnOffPush(context);
		}
		getUserManager().clearCurrentUser();
		toJumpToActivity(LoginActivity.class, true);

	}

	public void toJumpToActivity(Class<? extends Activity> clazz) {
		toJumpToActivity(clazz, false);
	}

	/**
	 * Starts clazz with an explicit intent that carries no extras. When finishThis is true, this
	 * activity is finished after the start.
	 */
	public void toJumpToActivity(Class<? extends Activity> clazz,
			boolean finishThis) {

		Intent intent = new Intent();
		intent.setClass(getActivity(), clazz);
		startActivity(intent);

		if (finishThis)
			finish();
	}

	/**
	 * Order of checks: not logged in goes to login; logged in with a token not near expiry goes to
	 * main; near expiry with no network goes to login; near expiry with network goes to main. In
	 * that last case, when mode is not 2, a RefreshTokenTask starts first and navigation does not
	 * wait for it.
	 */
	protected void toCheckLogin() {
		boolean logined = isLogined();
		if (!logined) {
			debug("未登录，跳转到登录界面");
			toJumpToActivity(LoginActivity.class, true);
		} else {
			boolean almostExpires = isAccessTokenAlmostExpires();
			if (!almostExpires) {
				debug("已登录，令牌不是快要过期，跳转到主界面");
				jumpToMainActivityAndFinish();
			} else {
				boolean isNetworkValid = isNetworkValid();
				if (!isNetworkValid) {
					debug("已登录，令牌快要过期，网络不可用，跳转到登录界面");
					toJumpToActivity(LoginActivity.class, true);
				} else {
					boolean currentUserExperience = isCurrentUserExperience();
					if (currentUserExperience) {
						debug("已登录，令牌快要过期，网络可用，而且登录的用户是体验用户，跳转到登录界面");
						jumpToMainActivityAndFinish();
					} else {
						debug("已登录，令牌快要过期，网络可用，而且登录的用户不是体验用户，续期令牌，然后跳转到主界面");
						AppHelper.executeOnExecutor(new RefreshTokenTask());
						jumpToMainActivityAndFinish();
					}
				}
			}
		}
	}

	/**
	 * Renews the access token in the background. A failure is only logged, so a failed refresh
	 * does not change where toCheckLogin has already navigated.
	 */
	protected class RefreshTokenTask extends BaseAsyncTaskShowException {

		public RefreshTokenTask() {
			super(getActivity());
		}

		@Override
		protected boolean doInBackground() throws Exception {
			getUserManager().refreshAccessToken();
			return true;
		}

		@Override
		protected void onFailed() {
			debug("RefreshTokenTask.onFailed");
		}

		@Override
		protected void onSuccess() {
			debug("刷新token成功");
		}
	}

	/**
	 * Chooses the screen from the cached UserVo, which must be present. Agent accounts go through
	 * Jumper to the agent main screen and all others go to CorpMainActivity. Both paths finish
	 * this activity.
	 */
	protected void jumpToMainActivityAndFinish() {
		UserVo userVo = getUserManager().getUserVoFromCache();
		if (userVo.isAccountAgent()) {
			jumpToMainActivityAgentAndFinish();
		}else{
			jumpToCorpMainActivity();
			finish();
		}
	}
	protected void jumpToCorpMainActivity() {
		Intent intent = new Intent();
		intent.setClass(getActivity(), CorpMainActivity.class);
		// FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing CorpMainActivity in the
		// task instead of stacking a second copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		
	}
	protected void jumpToMainActivityAgentAndFinish() {
		Jumper.startMainActivity(getActivity(), null);
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		toCheckAndLock();
	}

	/**
	 * Runs on every resume, so the unlock screen appears whenever the user manager reports the app
	 * as locked. That includes coming back from the background or from another screen.
	 */
	protected void toCheckAndLock() {
		debug("toCheckAndLock");
		boolean appLocked = getUserManager().isAppLocked();
		debug("appLocked:" + appLocked);
		if (appLocked) {
			PasswordLockUnlockActivity.toHereFromActivity(getActivity());
		}
	}

	/**
	 * Both dates are put in as Serializable extras named beginDate and endDate. The target comes
	 * from getOrderSearchResultListActivityClass, so subclasses can swap in another result screen.
	 */
	protected void jumpToOrderSearchResultListActivity(Date beginDate,
			Date endDate) {
		Intent intent = new Intent();
		intent.setClass(getActivity(), getOrderSearchResultListActivityClass());

		intent.putExtra("beginDate", beginDate);
		intent.putExtra("endDate", endDate);
		startActivity(intent);

	}

	protected Class getOrderSearchResultListActivityClass() {
		return AgentOrderSearchResultListActivity.class;
	}

	/**
	 * The caller's request code comes back in onActivityResult, so distinct codes let one activity
	 * tell apart several edited fields.
	 */
	protected void jumpToEditTextActivity(int packageAndRequestCode,
			EditTextVo editTextVo) {

		Intent intent = new Intent();
		intent.putExtra("editTextVo", editTextVo);
		intent.setClass(getActivity(), EditTextActivity.class);
		startActivityForResult(intent, packageAndRequestCode);

	}

	/**
	 * Reopens the area dialog with the province, city and district currently selected in the field
	 * layer.
	 */
	public void onClickArea(View view) {
		toShowDialogChooseArea(getCurrentProvince(), getCurrentCity(), getCurrentDistrict());
	}
	
	/**
	 * BaseOnClickListener is given the method name onClickArea as a string, so renaming that
	 * method breaks this click.
	 */
	public View getFieldViewArea() {
		View vArea = getFieldView(new FieldVo("所在地区", "全部"),
				new BaseOnClickListener(this, "onClickArea"));
		return vArea;
	}

	public View getFieldViewLevel() {
		return getFieldViewLevel(null);
	}

	/**
	 * Every click creates a new GetCustomertypeVoTask carrying the optional fragment. When a
	 * fragment is given, the customer-type screen's result goes to that fragment.
	 */
	public View getFieldViewLevel(final Fragment fragment) {
		View vLevel = getFieldView(new FieldVo("级别", "全部"),
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						GetCustomertypeVoTask task = new GetCustomertypeVoTask();
						task.fragment = fragment;
						executeTask(true, task);
					}
				});
		return vLevel;
	}

/**
 * Loads the customer-type data in the background, then opens CorpCustomertypeActivity with it. The
 * fragment field decides which component receives the result.
 */
protected class GetCustomertypeVoTask extends	BaseActionTask {

	protected Fragment fragment;
	CustomertypeVo customertypeVo;

	@Override
	protected int getActionRes() {

		return R.string.text_action_getcustomertypevo;
	}

	@Override
	protected void onSuccessAction() {

		jumpToCorpCustomertypeActivity(customertypeVo,fragment);
	}

	@Override
	protected boolean doInBackground() throws Exception {
		customertypeVo = getAppManager().getCustomertypeVo();
		return true;
	}

}
	protected void jumpToCorpCustomertypeActivity(CustomertypeVo customertypeVo) {
		jumpToCorpCustomertypeActivity(customertypeVo,null);
	}

	/**
	 * Both branches use request code 1025. With a fragment, startActivityFromFragment sends the
	 * result to that fragment's onActivityResult; otherwise the result comes to this activity.
	 */
	protected void jumpToCorpCustomertypeActivity(
			CustomertypeVo customertypeVo,Fragment fragment){
		Intent intent = new Intent();
		
		intent.putExtra("CustomertypeVo", customertypeVo);
		intent.setClass(getActivity(), CorpCustomertypeActivity.class);
		if(fragment==null){
			startActivityForResult(intent, 1025);
		}else{
			startActivityFromFragment(fragment, intent, 1025);
		}
		
	}

	protected boolean isLockEnable() {
		return getUserManager().isLockEnable();
	}

	/**
	 * Logs out through the user manager in the background, then broadcasts the logout and runs
	 * toReLogin. Subclasses change only the background step or the success step.
	 */
	public class LogoutTask extends BaseActionTask {

		@Override
		protected int getActionRes() {
			return R.string.action_logout;
		}

		@Override
		protected boolean doInBackground() throws Exception {
			getUserManager().logout();
			return true;
		}

		@Override
		protected void onSuccessAction() {
			sendLocalBroadcastLogout();
			toReLogin();
		}

	}

	/**
	 * Skips the logout call and reports success at once, so only the broadcast and relogin steps
	 * run.
	 */
	public class ExperienceLogoutTask extends LogoutTask {

		@Override
		protected boolean doInBackground() throws Exception {
			return true;
		}
	}
}
