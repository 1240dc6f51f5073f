/*
 * Base for numeric password screens that use the password_lock_create_activity layout. Ten digit
 * buttons append their label to the password field, and a clear button empties it. Every change to
 * the field goes to afterPasswordChanged, which subclasses override to check the input.
 * toUpdateViewClear shows or hides the clear button from the trimmed text and runs from
 * afterViews. toShowErrorMsg shows a red message and shakes it.
 */
package com.elnora.ydh.agents;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elnora.ydh.agents.activity.base.IrBaseActivity;

import org.springframework.util.StringUtils;

public class BasePasswordLockActivity extends IrBaseActivity {

	/**
	 * Message line that toShowErrorMsg writes to; once it has turned red, nothing in this class
	 * sets the color back.
	 */
	protected TextView tvMsg;
	protected EditText etPassword;
	
	protected Button btn1;
	protected Button btn2;
	protected Button btn3;
	protected Button btn4;
	protected Button btn5;
	protected Button btn6;
	protected Button btn7;
	protected Button btn8;
	protected Button btn9;
	protected Button btn0;
	protected ImageButton ibClear;
	
	@Override
	public void afterViews() {
		super.afterViews();
		
		initViewTitleBar();
		
		// Shows the clear button only when the trimmed password is not empty, so text made only of
		// spaces counts as empty.
		toUpdateViewClear();
	}
	
	protected void initViewTitleBar() {
		debug("initViewTitleBar");
	}

	@Override
	public int getLayoutId() {
		return R.layout.password_lock_create_activity;
	}

	protected void toUpdateViewClear() {
		runOnUiThreadSafety(new Runnable() {
			public void run() {
				String password = getCurrentPassword();
				if (StringUtils.hasText(password)) {
					ibClear.setVisibility(View.VISIBLE);
				} else {
					ibClear.setVisibility(View.GONE);
				}
			}
		});
	}
	
	/**
	 * Trims the field text, so leading and trailing spaces never count as password characters;
	 * etPassword must already be bound by initViews.
	 */
	protected String getCurrentPassword() {
		Editable editable = etPassword.getText();
		String password = editable.toString().trim();
		return password;
	}
	
	@Override
	public void initViews() {
		super.initViews();
		
		tvMsg = (TextView) findViewByIdExist(R.id.tvMsg);
		etPassword = (EditText) findViewByIdExist(R.id.etPassword);
		
		// The field is cleared before the watcher is attached, so this first reset does not reach
		// afterPasswordChanged.
		toClearPasswrodEditText();
		etPassword.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				debug("afterTextChanged=" + s.toString());
				
				// Each edit reaches subclasses here, including digit appends and clears, since
				// both replace the text with setText.
				afterPasswordChanged(s);
			}
		});
		
		ibClear = (ImageButton) findViewByIdExist(R.id.ibClear);
		ibClear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clearing sets empty text, which fires the watcher, so afterPasswordChanged
				// receives an empty value.
				toClearPasswrodEditText();
			}
		});
		
		btn1 = (Button) findViewByIdExist(R.id.btn1);
		btn2 = (Button) findViewByIdExist(R.id.btn2);
		btn3 = (Button) findViewByIdExist(R.id.btn3);
		btn4 = (Button) findViewByIdExist(R.id.btn4);
		btn5 = (Button) findViewByIdExist(R.id.btn5);
		btn6 = (Button) findViewByIdExist(R.id.btn6);
		btn7 = (Button) findViewByIdExist(R.id.btn7);
		btn8 = (Button) findViewByIdExist(R.id.btn8);
		btn9 = (Button) findViewByIdExist(R.id.btn9);
		btn0 = (Button) findViewByIdExist(R.id.btn0);
		
		// One shared listener serves all ten buttons and takes the digit from the pressed button's
		// label, not from its id.
		OnNumClickListener onNumClickListener = new OnNumClickListener();
		btn1.setOnClickListener(onNumClickListener);
		btn2.setOnClickListener(onNumClickListener);
		btn3.setOnClickListener(onNumClickListener);
		btn4.setOnClickListener(onNumClickListener);
		btn5.setOnClickListener(onNumClickListener);
		btn6.setOnClickListener(onNumClickListener);
		btn7.setOnClickListener(onNumClickListener);
		btn8.setOnClickListener(onNumClickListener);
		btn9.setOnClickListener(onNumClickListener);
		btn0.setOnClickListener(onNumClickListener);
	}
	
	/**
	 * Hook for subclasses; the base version only logs the new text.
	 */
	protected void afterPasswordChanged(Editable s) {
		debug("afterPasswordChanged=" + s.toString());
	}

	protected void toClearPasswrodEditText() {
		etPassword.setText("");
	}

	protected void toShowErrorMsg(String msg) {
		// The message stays red after this call, because nothing here restores the original color.
		tvMsg.setText(msg);
		tvMsg.setTextColor(Color.RED);
		
		//shake
		Animation irShakeAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.ir_shake_anim);
		tvMsg.startAnimation(irShakeAnim);
	}
	
	private class OnNumClickListener implements View.OnClickListener {

		@Override
		public void onClick(final View v) {
			runOnUiThreadSafety(new Runnable() {
				public void run() {
					Button btn = (Button) v;
					String number = btn.getText().toString().trim();
					
					// Example: the field holds "12" and the button labelled "3" is pressed, so the
					// field becomes "123". The whole text is replaced rather than inserted at the
					// cursor, and no length limit is applied here.
					etPassword.setText(etPassword.getText().toString() + number);//append char
				}
			});
		}
	}
}
