/*
 * Shows the update prompt as an Activity. UpdateAppManager fills the intent with the version name,
 * notes, download url and force flag, and this screen binds them to views found by tag. Confirm
 * opens the url in a browser. When force is set, cancel, back and outside touch are all disabled.
 */
package com.elnora.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * 更新弹窗：显示新版本号和更新内容，"更新"在浏览器中打开下载地址；强制更新时不能取消
 */
public class UpdateAppActivityDialog extends Activity {
    /**
     * Extra keys shared with UpdateAppManager, which writes them.
     */
    static final String VERSION_NAME = "versionName";
    static final String CONTENT = "content";
    static final String URL = "url";
    static final String FORCE = "force";

    private boolean force;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout id is static state set through UpdateAppManager.setUpgradeDialogLayoutId, so
        // it must be set before this screen opens; views are then located by tag, not by id.
        View root = LayoutInflater.from(this).inflate(UpdateAppManager.getUpgradeDialogLayoutId(), null);
        setContentView(root);
        Intent intent = getIntent();
        force = intent.getBooleanExtra(FORCE, false);
        final String url = intent.getStringExtra(URL);
        ((TextView) root.findViewWithTag("beta_upgrade_info")).setText("V" + intent.getStringExtra(VERSION_NAME));
        ((TextView) root.findViewWithTag("beta_upgrade_feature")).setText(intent.getStringExtra(CONTENT));
        View cancel = root.findViewWithTag("beta_cancel_button");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.findViewWithTag("beta_confirm_button").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                // A forced update keeps the prompt open after the browser starts, so returning to
                // the app shows it again.
                if (!force) {
                    finish();
                }
            }
        });
        if (force) {
            cancel.setVisibility(View.GONE);
            root.findViewWithTag("line").setVisibility(View.GONE);
        }
        setFinishOnTouchOutside(!force);
    }

    @Override
    public void onBackPressed() {
        if (!force) {
            super.onBackPressed();
        }
    }
}
