/*
 * Shows the screen that CustomActivityOnCrash opens after an uncaught exception. It reads the
 * crash config from the launching intent and offers two buttons: one restarts the app with that
 * config, and the other opens a dialog with the full error details. That dialog's copy button puts
 * the same details on the system clipboard as plain text. Each click is also reported to
 * SensorsDataAutoTrackHelper.
 */
package com.elnora.ydh.hybrid.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.elnora.ydh.agents.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class CrashActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Read from the intent in init and used only by the restart button.
     */
    private CaocConfig mConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash);
        init();
    }

    public void init() {
        mConfig = CustomActivityOnCrash.getConfigFromIntent(getIntent());
        // finish() only schedules closing, so the button listeners below are still attached on
        // this path.
        if (mConfig == null) {
            //No crash config in the intent: close this activity
            finish();
        }
        findViewById(R.id.btn_crash_restart).setOnClickListener(this);
        findViewById(R.id.btn_crash_log).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_crash_log:
                // Closing needs no handler; the neutral button copies the details and then records
                // the dialog click.
                final AlertDialog dialog = new AlertDialog.Builder(this)
                        .setTitle(R.string.crash_error_details)
                        .setMessage(CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, getIntent()))
                        .setPositiveButton(R.string.crash_close, null)
                        .setNeutralButton(R.string.crash_copy_log, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                copyErrorToClipboard();
                                putTextIntoClip(CrashActivity.this);
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        })
                        .show();

                //Show the error details in a smaller text size
                TextView textView = dialog.findViewById(android.R.id.message);
                // The message view is looked up after show(), when the dialog's layout exists; a
                // null result leaves the default size.
                if (textView != null) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                }
                break;

            case R.id.btn_crash_restart:
                CustomActivityOnCrash.restartApplication(this, mConfig);
                break;

            default:
                break;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void copyErrorToClipboard() {
        CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, getIntent());
    }

    /**
     * The label "simple text copy" is the clip description; the copied text is the full
     * error-details string taken from this activity's intent.
     */
    public void putTextIntoClip(Context context) {
        // 获取系统剪贴板
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
        ClipData clipData = ClipData.newPlainText(
                "simple text copy",
                CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, getIntent()));

        // 把数据集设置（复制）到剪贴板
        clipboard.setPrimaryClip(clipData);
    }
}
