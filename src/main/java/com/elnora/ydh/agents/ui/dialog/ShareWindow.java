/*
 * Full-screen popup that slides its share buttons up from the bottom, blurs the background after
 * the first entrance and slides the buttons back down before dismissing. A caller creates it with
 * an Activity, calls init to inflate and size it, then calls show. Each click runs a share action
 * built from shared-preference entries, then runs closeAnimation, whose last step dismisses the
 * popup and, for QR-code or mini-program choices, notifies the ShareTypeListener. All animation
 * steps are posted to one main-thread Handler and share mTranslationY, which the first button's
 * entrance step computes.
 */
package com.elnora.ydh.agents.ui.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.utils.simple.AndroidUtils;
import com.elnora.ydh.agents.utils.simple.SharedPrefUtils;
import com.elnora.ydh.agents.utils.simple.ToastUtils;
import com.elnora.ydh.hybrid.utils.UmengSocialShareUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.alterac.blurkit.BlurLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从底部往上弹出的分享框
 */
public class ShareWindow extends PopupWindow implements View.OnClickListener {

    private static final String TAG = "ShareWindow";
    /**
     * Clickable views in layout order, each icon followed by its label, with closeView last; the
     * index drives the stagger delays of both animations.
     */
    private List<View> viewList;

    private boolean isNeedToBlur = false;
    private Handler mHandler;
    /**
     * Slide length in ms for every button, used by both the entrance and the exit.
     */
    private int duration = 250;
    private int duration2 = 150;
    private int delay = 50;
    /**
     * Entrance stagger per icon/label pair: pair k starts at k * 30 ms.
     */
    private int interval = 30;
    /**
     * Exit stagger step in ms, used by closeAnimation.
     */
    private int interval2 = 20;
    /**
     * Distance from a button's resting top to the window bottom; it is set when friendView's
     * entrance step runs and is reused as the start and end offset for every button.
     */
    private float mTranslationY;
    private ViewGroup mContainer;
    ShareTypeListener mListener;
    /**
     * Holds either the status bar height or the bottom bar height, chosen in initWindow.
     */
    private int mStatusBarHeight;
    private Activity mContext;
    private BlurLayout blurLayout;
    /**
     * Stops closeAnimation from running twice on repeated taps; showAnimation clears it.
     */
    boolean isClosing = false;
    /**
     * Hybrid-side callback that is told when mini-program sharing is turned off.
     */
    private CallbackContext mShareCallback;

    public ShareWindow(Activity context) {
        mHandler = new Handler(Looper.getMainLooper());
        this.mContext = context;
    }

    /**
     * Window height in px: the screen height plus mStatusBarHeight.
     */
    private int mHeight;

    /**
     * Inflates the share layout, wires the click listeners and sizes the window; it must run
     * before show, because both animations iterate viewList.
     */
    public void init(View view) {
        initWindow();
        Activity activity = mContext;
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.dialog_share2, null);
        setContentView(viewGroup);
        // Capacity 11 matches the eleven views added below.
        viewList = new ArrayList<>(11);
        viewList.add(setOnClickListener(viewGroup, R.id.friendView));
        viewList.add(setOnClickListener(viewGroup, R.id.friendTextView));
        viewList.add(setOnClickListener(viewGroup, R.id.cycleView));
        viewList.add(setOnClickListener(viewGroup, R.id.cycleTextView));
        viewList.add(setOnClickListener(viewGroup, R.id.copyView));
        viewList.add(setOnClickListener(viewGroup, R.id.copyTextView));
        viewList.add(setOnClickListener(viewGroup, R.id.qrCodeView));
        viewList.add(setOnClickListener(viewGroup, R.id.qrCodeTextView));
        viewList.add(setOnClickListener(viewGroup, R.id.miniProgramView));
        viewList.add(setOnClickListener(viewGroup, R.id.miniProgramTextView));
        viewList.add(setOnClickListener(viewGroup, R.id.closeView));
        mContainer = ((ViewGroup) viewGroup.findViewById(R.id.constraintLayout));
        blurLayout = viewGroup.findViewById(R.id.blurLayout);
        viewGroup.setFocusable(true);
        viewGroup.setFocusableInTouchMode(true);
        // Arms a one-shot blur for the next entrance animation.
        isNeedToBlur = true;
        // Outside touches do not dismiss the popup; the buttons close it through closeAnimation.
        setOutsideTouchable(false);
        setFocusable(false);
        // Lets the window extend past the screen edges, because its height is larger than the
        // display metrics height.
        setClippingEnabled(false);

    }

    private void initWindow() {
        // If a navigation bar view is present, the extra height is the status bar height;
        // otherwise it is the real screen height minus the usable height.
        mStatusBarHeight = checkDeviceHasNavigationBar2(mContext) ? AndroidUtils.getStatusBarHeight(mContext) : getBottomKeyboardHeight(mContext);
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int mScreenWidth = dm.widthPixels;
        int mScreenHeight = dm.heightPixels;
        setWidth(mScreenWidth);
        // For example, a usable height of 1920 px with a 72 px extra gives a window of 1992 px.
        mHeight = mScreenHeight + mStatusBarHeight;
        setHeight(mScreenHeight + mStatusBarHeight);

    }

    // 通过 DecorView 中是否存在 navigationBarBackground 子视图判断是否有导航栏
    private static boolean checkDeviceHasNavigationBar2(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        if (decorView != null) {
            for (int i = 0; i < decorView.getChildCount(); i++) {
                decorView.getChildAt(i).getContext().getPackageName();
                // Entry names are looked up only for children that have an id, because NO_ID has
                // no resource entry.
                if (decorView.getChildAt(i).getId() != View.NO_ID && "navigationBarBackground"
                        .equals(activity.getResources().getResourceEntryName(decorView.getChildAt(i).getId()))) {
                    return true;
                }
            }
        }
        return false;
    }

    /*
     * 获取底部导航栏的高度
     */
    private static int getBottomKeyboardHeight(Activity activity) {
        // Worked example: a real height of 2160 and a usable height of 2016 give a 144 px bar.
        int screenHeight = getAccurateScreenDpi(activity)[1];//包含虚拟键盘部分在内的整体高度
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return screenHeight - displayMetrics.heightPixels;
    }

    /**
     * Returns {width, height} of the full display by calling Display.getRealMetrics through
     * reflection; on any exception the array stays {0, 0}.
     */
    public static int[] getAccurateScreenDpi(Activity activity) {
        int[] screenWH = new int[2];
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        try {
            Class.forName("android.view.Display")
                    .getMethod("getRealMetrics", DisplayMetrics.class)
                    .invoke(display, dm);
            screenWH[0] = dm.widthPixels;
            screenWH[1] = dm.heightPixels;
            return screenWH;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return screenWH;
    }

    /**
     * Finds the child by id, makes this window its click handler and returns it for viewList; a
     * missing id throws NullPointerException.
     */
    private View setOnClickListener(View view, int id) {
        View resView = view.findViewById(id);
        resView.setOnClickListener(this);
        return resView;
    }

    /**
     * Clears the flag before blurring, so the blur starts at most once for each init.
     */
    private void blur() {
        Log.d(TAG, "blur: isNeedToBlur:" + isNeedToBlur);
        if (isNeedToBlur && blurLayout != null) {
            isNeedToBlur = false;
            blurLayout.startBlur();
            blurLayout.lockView();
        }
    }

    public void show(View view) {
        // Anchored at the top-left with zero offsets, so the oversized window covers the whole
        // screen.
        showAtLocation(view, Gravity.TOP | Gravity.START, 0, 0);
        showAnimation();
    }

    private void showAnimation() {
        isClosing = false;
        try {
            if (viewList == null) return;
            int size = viewList.size();
            for (int i = 0; i < size; i++) {
                final View child = viewList.get(i);
                // Hidden until its delayed step runs, so a button does not flash at its resting
                // place before it slides.
                child.setVisibility(View.INVISIBLE);
                // Integer division pairs each icon with its label: indices 0-1 start at 0 ms, 2-3
                // at 30 ms, and closeView (index 10) at 150 ms.
                int time = (i / 2) * interval;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //表示第一个按钮，可获得它的位置y
                        if (child.getId() == R.id.friendView) {
                            // friendView is index 0 with zero delay and is posted first, so on the
                            // main looper this runs before every other step, and each later button
                            // reuses the same offset.
                            mTranslationY = mHeight - mStatusBarHeight - child.getTop();
                            Log.d(TAG, "post: child:" + child.getTop() + ",mTranslationY:" + mTranslationY);
                        }
                        child.setVisibility(View.VISIBLE);
                        ValueAnimator animator = ObjectAnimator.ofFloat(child, "translationY", mTranslationY, 0);
                        //动画时长
                        animator.setDuration(duration);
                        animator.start();
                    }
                }, time);
                // The blur is scheduled from the last button, at 150 + 250 + 10 = 410 ms, just
                // after its slide ends.
                if (child.getId() == R.id.closeView) {
                    //动画完成之后，模糊背景
                    if (isNeedToBlur) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Log.d(TAG, "run: onBackPress");
                                blur();
                            }
                        }, time + duration + 10);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Slides the buttons back down in reverse order, then dismisses the popup; a second call
     * before the next show returns at once.
     */
    public void closeAnimation() {
        if (isClosing) return;
        isClosing = true;
        final int size = viewList.size();
        for (int i = size - 1; i >= 0; i--) {
            final View child = viewList.get(i);
            // Delays grow from the end: index 10 starts at 0 ms, indices 9 and 8 at 20 ms, and
            // index 0 at (11 / 2) * 20 = 100 ms.
            int time = ((size - i) / 2) * interval2;

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ValueAnimator animator = ObjectAnimator.ofFloat(child, "translationY", 0, mTranslationY);
                    //动画时长
                    animator.setDuration(duration);
                    animator.start();
                }
            }, time);
            // friendView leaves last, so dismissal is tied to it: 100 + 250 - 50 = 300 ms,
            // slightly before its slide finishes.
            if (child.getId() == R.id.friendView) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //关闭popup
                        dismiss();
                        Log.d(TAG, "imageView: " + Thread.currentThread().getId() + "," + Looper.getMainLooper().getThread().getId());
                        //二维码
                        if (isShareQRCode) {
                            isShareQRCode = false;
                            if (mListener != null)
                                mListener.onShareQRCode("qrImageData");
                        } else if (isShareMiniProgram) {
                            isShareMiniProgram = false;
                            if (mListener != null)
                                mListener.onShareMiniProgram("hdImageData");
                        }

                    }
                }, time + duration - 50);
            }
        }
    }

    /**
     * Set by onClick and consumed by the dismiss step in closeAnimation.
     */
    private boolean isShareQRCode = false;
    private boolean isShareMiniProgram = false;

    public void setShareTypeListener(ShareTypeListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Each action button runs its action first and then starts the close; label views register
        // this listener but match no branch, so a tap on a label is only tracked.
        if (v.getId() == R.id.friendView) {
            wechatShare();
            closeAnimation();

        } else if (v.getId() == R.id.cycleView) {
            friendCycleShare();
            closeAnimation();
        } else if (v.getId() == R.id.copyView) {
            copyUrl();
            closeAnimation();
        } else if (v.getId() == R.id.qrCodeView) {
            // QR sharing reaches the listener only when the stored isImageShare flag is true;
            // otherwise the popup just closes.
            boolean isImageShare = SharedPrefUtils.getInstance(mContext).getBoolean("isImageShare", false);
            Log.d(TAG, "onClick: 二维码分享:" + isImageShare);
            if (isImageShare) {
                isShareQRCode = true;
            }
            closeAnimation();
        } else if (v.getId() == R.id.miniProgramView) {
            boolean isOpenProgram = SharedPrefUtils.getInstance(mContext).getBoolean("isOpenProgram", false);
            Log.d(TAG, "onClick: 小程序分享:" + isOpenProgram);
            if (isOpenProgram) {
                isShareMiniProgram = true;
            } else {
                // When mini-programs are off, the hybrid caller receives {"isOpenProgram":false}
                // and no listener is called.
                if (mShareCallback != null) {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("isOpenProgram", false);
                        mShareCallback.success(json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.d(TAG, "onClick: JSONException:" + e.getMessage());
                    }
                }
            }
            closeAnimation();
        } else if (v.getId() == R.id.closeView) {
            closeAnimation();
        }
        // Tracks every click, including labels and close.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 复制
     */
    private void copyUrl() {
        // Copies the stored url to the clipboard; a missing entry passes null through, and any
        // exception shows a retry toast instead.
        try {
            SharedPrefUtils prefUtils = SharedPrefUtils.getInstance(mContext);
            String url = prefUtils.getString("url", null);
            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(url);
            ToastUtils.showLongToast("已复制");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showLongToast("复制失败，请重试");
        }
    }

    private void friendCycleShare() {
        // Reads the image, url, title and content entries and hands them to the share helper's
        // circle share; missing entries arrive as null.
        SharedPrefUtils prefUtils = SharedPrefUtils.getInstance(mContext);
        String icon = prefUtils.getString("image", null);
        String url = prefUtils.getString("url", null);
        String title = prefUtils.getString("title", null);
        String dec = prefUtils.getString("content", null);
        UmengSocialShareUtil.wxCircleShare(mContext, icon, url, title, dec);
    }

    private void wechatShare() {
        // Uses the same four entries as friendCycleShare, plus fixed extra arguments false, "" and
        // "".
        SharedPrefUtils prefUtils = SharedPrefUtils.getInstance(mContext);
        String icon = prefUtils.getString("image", null);
        String url = prefUtils.getString("url", null);
        String title = prefUtils.getString("title", null);
        String dec = prefUtils.getString("content", null);
        UmengSocialShareUtil.wechatShare(mContext, icon, url, title, dec, false, "", "");
    }

    /**
     * Receives a fixed key string for each share type, called after the popup has been dismissed.
     */
    public interface ShareTypeListener {
        void onShareQRCode(String dataUrl);

        void onShareMiniProgram(String dataUrl);
    }

    //供hybrid分享调用使用
    public void setCallbackContext(CallbackContext context) {
        this.mShareCallback = context;
    }

}
