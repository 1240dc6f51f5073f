/*
 * Lock settings screen that shows one of two sections. The create section appears when no lock
 * password is stored. Otherwise the amend section appears, with an enable checkbox and an amend
 * button that is visible only while the lock is enabled. Creating opens the create screen for a
 * result. A RESULT_OK, or toggling the checkbox, refreshes the sections and sends a local
 * broadcast that the lock changed.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.actionbarsherlock.app.ActionBar;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;

import org.springframework.util.StringUtils;

public class PasswordLockSetActivity1 extends IrBaseActivity {
	
			/**
			 * onActivityResult matches this request code to recognise the create screen's result.
			 */
			static final int REQUEST_CREATE_PASSWORD_LOCK = 0x408;
			
			private View llCreateLockPassword;
			private Button btnCreatePassword;
			
			private View llAmendLockPassword;
			private Button btnAmendLockPassword;
			private CheckBox cbLockEnable;
			/**
			 * Attached only inside toUpdateViewLockEnable, so the checkbox has no listener until a
			 * password exists.
			 */
			private OnLockChangeListener onLockChangeListener = new OnLockChangeListener();
			
			@Override
			public int getLayoutId() {
				return R.layout.password_lock_set_activity;
			}
			
			@Override
			public void initViews() {
				super.initViews();
				
				initViewTitleBar();
				
				initViewCreateLockPassword();
				initViewAmendLockPassword();
			}
			
			private void initViewAmendLockPassword() {
				llAmendLockPassword = findViewByIdExist(R.id.llAmendLockPassword);
				cbLockEnable = (CheckBox) findViewByIdExist(R.id.cbLockEnable);
				
				btnAmendLockPassword = (Button) findViewByIdExist(R.id.btnAmendLockPassword);
				btnAmendLockPassword.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onEvent(new Runnable() {
							@Override
							public void run() {
								PasswordLockAmendActivity.toHere(getActivity());
							}
						}, "onClickAmendLockPassword");
					}
				});
			}
			
			private class OnLockChangeListener implements CompoundButton.OnCheckedChangeListener{

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// Saves the new flag first, so the refresh below reads the updated value when
					// it sets the amend button's visibility.
					getUserManager().setLockEnable(isChecked);
					toUpdateView();
					sendLocalBroadcastLockpasswordUpdated();
				}
				
			}
			
			private void toUpdateViewLockEnable() {
				runOnUiThreadSafety(new Runnable() {
					@Override
					public void run() {
						boolean lockEnable = getUserManager().isLockEnable();
						// Detaching the listener stops this programmatic setChecked from calling
						// onCheckedChanged, which would write the flag, broadcast and refresh
						// again.
						cbLockEnable.setOnCheckedChangeListener(null);
						cbLockEnable.setChecked(lockEnable);
						cbLockEnable.setOnCheckedChangeListener(onLockChangeListener);
					}
				});
			}

			@Override
			protected void onActivityResult(int requestCode, int resultCode,
					Intent data) {
				switch (requestCode) {
				case REQUEST_CREATE_PASSWORD_LOCK:
					onActivityResultCreatePasswordLock(resultCode, data);
					break;

				default:
					break;
				}
				
				// The base class still receives every result, including the one handled above.
				super.onActivityResult(requestCode, resultCode, data);
			}
			
			private void onActivityResultCreatePasswordLock(int resultCode, Intent data) {
				// A cancelled or failed create leaves the screen as it was.
				if (resultCode == Activity.RESULT_OK) {
					
					toUpdateView();
					sendLocalBroadcastLockpasswordUpdated();
				}
			}
			
			private void toUpdateViewAmendLockPassword() {
				runOnUiThreadSafety(new Runnable() {
					@Override
					public void run() {
						boolean lockEnable = getUserManager().isLockEnable();
						if (lockEnable) {
							btnAmendLockPassword.setVisibility(View.VISIBLE);
						} else {
							btnAmendLockPassword.setVisibility(View.GONE);
						}
					}
				});
			}

			private void initViewCreateLockPassword() {
				llCreateLockPassword = findViewByIdExist(R.id.llCreateLockPassword);
				
				btnCreatePassword = (Button) findViewByIdExist(R.id.btnCreatePassword);
				// The click is bound through this method-name string, so it must stay in step with
				// onClickCreatePassword.
				addClickEventToView(btnCreatePassword, "onClickCreatePassword");
				
			}

			public void onClickCreatePassword(View v) {
				PasswordLockCreateActivity.toHere(getActivity(), REQUEST_CREATE_PASSWORD_LOCK);
			}
			
			private void initViewTitleBar() {
				ActionBar supportActionBar = getSupportActionBar();
				supportActionBar.setTitle("设置密码锁");
				supportActionBar.setDisplayShowHomeEnabled(false);
				supportActionBar.setDisplayHomeAsUpEnabled(true);
			}
			
			@Override
			public void afterViews() {
				super.afterViews();
				// Refreshes once the views exist, choosing the section from the stored password.
				toUpdateView();
			}
			
			private void toUpdateView() {
				
				runOnUiThreadSafety(new Runnable() {
					@Override
					public void run() {
						// Hides both sections first, so only one is shown after the check below.
						llCreateLockPassword.setVisibility(View.GONE);
						llAmendLockPassword.setVisibility(View.GONE);
						
						if (StringUtils.hasText(getUserManager().getLockPassword())) {
							llAmendLockPassword.setVisibility(View.VISIBLE);
							toUpdateViewLockEnable();
							toUpdateViewAmendLockPassword();
						} else {
							llCreateLockPassword.setVisibility(View.VISIBLE);
						}
						
					}
				});
				
			}
		}
