/*
 * Activity that shows the dialog_share2 layout through its base activity and is started for a
 * result with a fixed request code. It subscribes to status-bar color events and, on the main
 * thread, reapplies the status-bar color and action-bar background.
 */
package com.elnora.ydh.agents.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.data.event.UpdateStatusBarColorEvent;
import com.elnora.ydh.agents.ui.activity.BaseTitleMainActivity;

import io.alterac.blurkit.BlurLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareActivity extends BaseTitleMainActivity {

    private ViewGroup container;
    private BlurLayout blurLayout;
    private View qrCodeView;
    private View copyView;
    private View cycleView;
    private View friendView;
    private View closeView;
    private View miniProgramView;
    private View friendTextView;
    private View cycleTextView;
    private View copyTextView;
    private View miniProgramTextView;
    private View qrCodeTextView;

    /**
     * Request code used by toHereForResult; the caller matches it in its own onActivityResult.
     */
    public static final int REQUEST_CODE = 0x2c4;

    public static void toHereForResult(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, ShareActivity.class);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void initView() {
        super.initView();

    }

    /**
     * Delivered on the main thread. Any exception from the two refresh calls is printed and
     * swallowed, so a failed color update does not end the activity.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateStatusBarColorEvent(UpdateStatusBarColorEvent event) {
        try {
            initStatusBarColor();
            initActionBarBackground();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.dialog_share2;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }
}
