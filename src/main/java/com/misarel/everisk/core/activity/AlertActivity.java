/*
 * Shows a non-cancelable alert whose title, body and follow-up action come from a JSON string in
 * the launching intent's extras. onCreate first parses that JSON into the title, body and action
 * fields, then builds, shows and restyles the dialog from them. The action field is shared state:
 * it decides what OK does, whether a Cancel button appears, whether a timer forces an exit after
 * 10 seconds, and whether onDestroy cancels that timer. Back, home and menu key presses are
 * consumed so the alert cannot be dismissed by keys.
 */
package com.misarel.everisk.core.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misarel.everisk.core.loaderUtils.LogS;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class AlertActivity extends Activity implements DialogInterface.OnClickListener, DialogInterface.OnKeyListener {

	/**
	 * Extras key holding the JSON, e.g. {"title":"T","body":"B","action":"msgquit"}.
	 */
	private static final String ALERT_ACTION_KEY = "alertActionKey";
	/**
	 * The four action codes are distinct, so each switch case on action matches exactly one code.
	 */
	private static final int NO_ACTION = 0;
	private static final int EXIT = 2;
	private static final int CUSTOM_ACTION = 3;
	private static final int MSG_EXIT = 1;
	

	/**
	 * One timer per activity; it is only scheduled for EXIT, where it runs processExit on its own
	 * thread.
	 */
	private Timer timer = new Timer();

	/**
	 * Kept so onDestroy can dismiss the dialog; stays null if building it threw.
	 */
	private AlertDialog dlg = null;

	private String title = null;
	private String body = null;
	private int action = NO_ACTION;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 加载对话框
		requestWindowFeature(1); // android.view.Window.FEATURE_NO_TITLE =
									// 1（这里写1是因为兼容2.x）
		super.onCreate(savedInstanceState);

		// Any exception here is printed and the activity is finished, since dlg is still null.
		try {
			// An empty, centered layout passed to the builder as the dialog's custom view.
			RelativeLayout parentLayout = new RelativeLayout(this);
			parentLayout.setGravity(Gravity.CENTER);
			// Dialog的action
			getAlertAction(ALERT_ACTION_KEY);
			dlg = createAlertDialog(parentLayout);
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
	}

	private JSONObject getAlertAction(String alertActionKey) {
		// With no "alertActionKey" extra, "{}" is parsed, giving title "default", body "default
		// body" and NO_ACTION. If the intent has no extras at all, getExtras() yields null and the
		// NullPointerException reaches onCreate's catch, which finishes the activity.
		String alertActionStr = getIntent().getExtras().getString(alertActionKey, "{}");
		JSONObject jo;
		try {
			jo = new JSONObject(alertActionStr);

			// 设置title和body
			title = jo.has("title") ? jo.getString("title") : "default";
			body = jo.has("body") ? jo.getString("body") : "default body";

			// Example: {"title":"T","action":"msgquit"} gives title "T", body "default body" and
			// action MSG_EXIT, so the dialog gets both OK and Cancel buttons.
			String actionStr = jo.has("action") ? jo.getString("action") : "";

			switch (actionStr) {
			case "":
				action = NO_ACTION;
				break;
			case "quit":
				action = EXIT;
				break;
			case "msgquit":
				action = MSG_EXIT;
				break;
			case "msg":
				action = CUSTOM_ACTION;
				break;
			// An unrecognised action string leaves action unchanged, which is NO_ACTION for a
			// fresh activity.
			default:
				break;
			}

		} catch (JSONException e) {
			// On malformed JSON the constructor throws before any field is set, so title and body
			// stay null and action stays NO_ACTION.
			jo = new JSONObject();
		}

		return jo;
	}

	/**
	 * 修改dialog样式为黑色主题
	 */
	private boolean dialogStyle(AlertDialog dialog) {
		try {
			// init dialog colors
			int title_background = 0xFF000000; // 黑底
			int message_background = 0xFF000000; // 黑底
			int message_color = 0xFFFFFFFF; // 白字
			int button_background = 0xFF000000; // 黑底
			int button_color = 0xFFFFFFFF; // 白字

			// The framework panel ids are looked up by name at run time. Any panel that is absent
			// makes findViewById return null, and the resulting exception lands in the catch
			// below. Panels styled before that point keep their new colors.
			final Context ctx = dialog.getContext();
			// set dialog components
			int idTop = ctx.getResources().getIdentifier("android:id/topPanel", null, null);
			int idMid = ctx.getResources().getIdentifier("android:id/contentPanel", null, null);
			int idCustom = ctx.getResources().getIdentifier("android:id/customPanel", null, null);
			int idMessage = ctx.getResources().getIdentifier("android:id/message", null, null);
			int idBottom = ctx.getResources().getIdentifier("android:id/buttonPanel", null, null);
			int idPosBtn = ctx.getResources().getIdentifier("android:id/button1", null, null);
			int idNegBtn = ctx.getResources().getIdentifier("android:id/button2", null, null);
			int idNeuBtn = ctx.getResources().getIdentifier("android:id/button3", null, null);

			// color title
			ViewGroup topPanel = (ViewGroup) dialog.findViewById(idTop);
			topPanel.setBackgroundColor(title_background);

			// color message
			ViewGroup contentPanel = (ViewGroup) dialog.findViewById(idMid);
			ViewGroup custom = (ViewGroup) dialog.findViewById(idCustom);
			contentPanel.setBackgroundColor(message_background);
			custom.setBackgroundColor(message_background);
			TextView message = (TextView) dialog.findViewById(idMessage);
			message.setTextColor(message_color);

			// color buttons
			ViewGroup buttonPanel = (ViewGroup) dialog.findViewById(idBottom);
			Button btnPos = (Button) dialog.findViewById(idPosBtn);
			Button btnNeg = (Button) dialog.findViewById(idNegBtn);
			Button btnNeu = (Button) dialog.findViewById(idNeuBtn);
			buttonPanel.setBackgroundColor(button_background);
			btnPos.setTextColor(button_color);
			btnNeg.setTextColor(button_color);
			btnNeu.setTextColor(button_color);

			return true;
		} catch (Exception ex) {
			// 改色失败, 不影响功能.
			return false;
		}
	}

	private AlertDialog createAlertDialog(View parentLayout) {
		AlertDialog.Builder builder;
		// On API 21 and above the Material dark alert theme is used; older versions get the
		// default builder theme.
		if (Build.VERSION.SDK_INT >= 21) {
			builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
		} else {
			builder = new AlertDialog.Builder(this);
		}

		// setCancelable(false) together with the key listener keeps Back from closing the dialog.
		builder.setTitle(title).setMessage(body).setView(parentLayout).setOnKeyListener(this)
				.setCancelable(false);
		// 设置确定按钮
		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// For NO_ACTION, OK only records the click. For CUSTOM_ACTION it finishes the
				// activity, and both exit actions end the process.
				switch (action) {
				case EXIT:
				case MSG_EXIT:
					processExit(getApplicationContext());
					break;
				case CUSTOM_ACTION:
					finish();
					break;
				default:
					break;
				}
				SensorsDataAutoTrackHelper.trackDialog(dialog, which);
			}
		});

		// EXIT gets no Cancel button; the process ends either when OK is pressed or 10000 ms after
		// the dialog is built, whichever comes first.
		if (action == EXIT) {

			// exit after 10 seconds
			timer.schedule(new TimerTask() {
				public void run() {
					processExit(getApplicationContext());
				}
			}, 10000);

		} else if (action == MSG_EXIT) {
			// Only MSG_EXIT lets the user decline; Cancel just finishes the activity without
			// exiting.
			builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					finish();
					SensorsDataAutoTrackHelper.trackDialog(dialog, which);
				}
			});

		}

		AlertDialog dialog = builder.create();

		// 防触摸,防点触背景自动消失，不允许物理back键消失
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.setCanceledOnTouchOutside(false);

		// show and style it
		dialog.show();
		dialogStyle(dialog);

		return dialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// An EXIT keeps its scheduled exit; any other action's idle timer thread is released.
		if (action != EXIT) {
			// The timer is a live thread, so cancelling it stops that thread; for EXIT it is left
			// running so the 10-second exit still fires.
			timer.cancel();
		}
		if (dlg != null) {
			dlg.dismiss();
		}
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 忽略返回键，HOME键，菜单键
		if (keyCode == KeyEvent.KEYCODE_BACK)
			return true;

		if (keyCode == KeyEvent.KEYCODE_HOME)
			return true;

		if (keyCode == KeyEvent.KEYCODE_MENU)
			return true;

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Runs either on the UI thread (OK) or on the timer thread (EXIT). It starts the app's
	 * launcher activity in a new task, then sends the user to the home screen.
	 */
	public void processExit(Context context) {
		try {
			LogS.i("keepalive[warning]start to exit the current process due to server side instruction");
			// this will restart your app not exit app
			Intent i = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			context.startActivity(Intent.makeRestartActivityTask(i.getComponent()));

			// this will exit the app
			Intent startMain = new Intent(Intent.ACTION_MAIN);
			startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startMain.addCategory(Intent.CATEGORY_HOME);
			context.startActivity(startMain);

		} catch (Exception e) {
			LogS.i("get exception on process exit");
			LogS.i(e.getMessage());
		} finally {
			// In finally, so the process exits even when starting either intent failed.
			System.exit(0);
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		finish();
		SensorsDataAutoTrackHelper.trackDialog(dialog, which);
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Consumes only the first Back event; repeated events fall through, but the non-cancelable
		// dialog still stays open.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {

			return true;
		}
		return false;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		PushAutoTrackHelper.onNewIntent(this, intent);
	}
}
