/*
 * Shows a full-screen popup that displays an image stored as a string in shared preferences, and
 * lets the user save it as a JPEG in the DCIM folder or share it through the WeChat share helpers.
 * Call init once, before show. init inflates the layout, wires the buttons, sizes the window and
 * starts the blur. show opens the window and loads the stored image with Glide. The loaded image
 * is kept in the bitmap field, and the click handlers read it from there. Dismissing the window
 * clears the image view, and the next show call resets the field.
 */
package com.elnora.ydh.agents.ui.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.app.AppApplication;
import com.elnora.ydh.agents.utils.manager.UserDataManager;
import com.elnora.ydh.agents.utils.simple.AndroidUtils;
import com.elnora.ydh.agents.utils.simple.SharedPrefUtils;
import com.elnora.ydh.agents.utils.simple.ToastUtils;
import com.elnora.ydh.hybrid.utils.UmengSocialShareUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.alterac.blurkit.BlurLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.cordova.CallbackContext;

public class SaveWindow extends PopupWindow
        implements View.OnClickListener, PopupWindow.OnDismissListener {
    private final static String TAG = "ShareWindow";
    private ImageView imageView;
    private List<View> viewList;
    private Activity mContext;
    private ViewGroup mContainer;
    private BlurLayout blurLayout;
    private boolean isNeedToBlur = false;
    private float mTranslationY;
    private int mStatusBarHeight;
    private int mHeight;
    private View tipView;

    /**
     * Only stores the activity; the window has no content or size until init runs.
     */
    public SaveWindow(Activity context) {
        mContext = context;
    }

    public void init(View anchor) {
        initWindow();
        View contentView = LayoutInflater.from(mContext)
                .inflate(R.layout.dialog_share3, null);
        this.setContentView(contentView);

        viewList = new ArrayList<>(11);
        viewList.add(setOnClickListener(contentView, R.id.saveView));
        viewList.add(setOnClickListener(contentView, R.id.wechatView));
        viewList.add(setOnClickListener(contentView, R.id.friendView));
        viewList.add(setOnClickListener(contentView, R.id.cancel));

        mContainer = (ViewGroup)contentView.findViewById(R.id.constraintLayout);
        blurLayout = (BlurLayout) contentView.findViewById(R.id.blurLayout);
        imageView = contentView.findViewById(R.id.imageView);
        tipView = contentView.findViewById(R.id.tipView);
        View navigationBarView = contentView.findViewById(R.id.navigationBarView);
        // Agent accounts hide the tip with INVISIBLE rather than GONE, so the layout keeps its
        // space and the other views do not shift.
        String accountType = UserDataManager.getInstance(AppApplication.getAppApplication()).getAccountType();
        if("agent".equals(accountType)) {
            tipView.setVisibility(View.INVISIBLE);
        }
        mStatusBarHeight = AndroidUtils.getStatusBarHeight(mContext);
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        mHeight = displayMetrics.heightPixels;
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        // Setting the flag here lets the blur() call at the end of init run exactly once; blur()
        // clears it again.
        isNeedToBlur = true;
        setOutsideTouchable(false);
        setFocusable(false);
        // With clipping disabled the popup may extend past the screen bounds, which the enlarged
        // height from initWindow relies on.
        setClippingEnabled(false);
        setAnimationStyle(R.style.base_dialog_animation);
        blur();
    }

    /**
     * Walks only the direct children of the decor view and returns true for the first one whose id
     * resolves to the entry name navigationBarBackground. Children without an id (-1) are skipped,
     * and an empty or missing match returns false.
     */
    private static boolean checkDeviceHasNavigationBar2(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        if (decorView != null) {
            for (int i = 0; i < decorView.getChildCount(); i++) {
                String packageName = decorView.getChildAt(i).getContext()
                        .getPackageName();
                if (decorView.getChildAt(i).getId() != -1) {
                    String resourceEntryName = activity.getResources()
                            .getResourceEntryName(
                                    decorView.getChildAt(i).getId());
                    if ("navigationBarBackground".equals(resourceEntryName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Width is the reported screen width. Height is the reported height plus an extra amount
     * chosen by navigation-bar detection. For example, with a reported height of 2160 and a status
     * bar of 72, a detected bar gives 2232.
     */
    private void initWindow() {
        boolean deviceHasNavigationBar = checkDeviceHasNavigationBar2(mContext);
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        setWidth(width);
        setHeight(height + (deviceHasNavigationBar ? AndroidUtils.getStatusBarHeight(mContext) : getBottomKeyboardHeight(mContext)));
        setOnDismissListener(this);
    }

    /**
     * Returns the real display height minus the reported height. For example, real 2340 and
     * reported 2208 give 132. If the reflective lookup fails, the real height is 0 and the result
     * is negative.
     */
    private static int getBottomKeyboardHeight(Activity activity) {
        int[] accurateScreenDpi = getAccurateScreenDpi(activity);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        defaultDisplay.getMetrics(displayMetrics);
        return accurateScreenDpi[1] - displayMetrics.heightPixels;
    }


    /**
     * Calls Display.getRealMetrics by reflection and returns the pixel size as {width, height}.
     * Any exception is printed and leaves both entries at 0.
     */
    public static int[] getAccurateScreenDpi(Activity activity) {
        int[] dpi = new int[2];
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        int screenWidth = 0;
        int screenHeight = 0;
        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        dpi[0] = screenWidth;
        dpi[1] = screenHeight;
        return dpi;
    }

    /**
     * Registers this window as the click listener and returns the view; an id that is absent from
     * the layout makes setOnClickListener throw.
     */
    private View setOnClickListener(View parent, int viewId) {
        View view = parent.findViewById(viewId);
        view.setOnClickListener(this);
        return view;
    }

    /**
     * Runs only while the flag is set and the blur layout exists; the flag is cleared first, so
     * repeated calls do nothing.
     */
    private void blur() {
        if (isNeedToBlur && blurLayout != null) {
            isNeedToBlur = false;
            blurLayout.startBlur();
            blurLayout.lockView();
        }
    }

    private CallbackContext mShareCallback;
    private boolean isShareQRCode = false;
    private boolean isShareMiniProgram = false;
    /**
     * Preference key for the image; onClick reads it again on every tap instead of reusing the
     * string loaded in show.
     */
    private String shareKey;
    /**
     * Anchors at the top-left corner with offset 0,0 so the full-size window covers the screen.
     * The bitmap is reset to null so that an image from an earlier show cannot be saved or shared
     * before the new load finishes. If the stored string is missing or empty, nothing is loaded
     * and the actions do nothing.
     */
    public void show(View parent, String shareKey) {
        showAtLocation(parent, Gravity.TOP|Gravity.START, 0, 0);
        SharedPrefUtils sharedPrefUtils = SharedPrefUtils.getInstance(mContext);
        this.shareKey = shareKey;
        bitmap = null;
        String base64 = sharedPrefUtils.getString(shareKey, null);
        Log.d(TAG, "imageView: shareKey:" + shareKey + ",base64:" + base64);
        Log.d(TAG, "imageView: " + Thread.currentThread().getId() + "," + Looper.getMainLooper().getThread().getId());
        if (!TextUtils.isEmpty(base64)) {
            loadImageForTarget(base64, imageView);
        }
    }

    private int duration = 300;
    private int duration2 = 150;
    private int delay = 50;
    private int interval = 50;
    private int interval2 = 30;
    private Handler mHandler = new Handler();
    boolean isClosing = false;

    /**
     * A data URI with a recognized prefix is decoded to bytes; any other string is handed to Glide
     * as its model. Memory and disk caching are both off, so every call loads afresh.
     */
    public void loadImageForTarget(String image, ImageView imageView) {
        boolean isBase64 = isBase64Img(image);
        byte[] decode = null;
        if(isBase64) {
            // Keeps only the text after the first comma, which is the Base64 payload of the data
            // URI.
            image = image.split(",")[1];
            decode = Base64.decode(image, Base64.DEFAULT);
        }
        if(decode != null) {
            Log.d(TAG, "loadImageForTarget: decode:" + Arrays.toString(decode));
        }

        RequestListener<Bitmap> listener = new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                Log.d(TAG, "onLoadFailed: ");
                bitmap = null;
                // Returning false lets Glide apply its normal failure handling to the target; the
                // bitmap field stays null, so saving and sharing are skipped.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                Log.d(TAG, "onResourceReady: ");
                bitmap = resource;
                imageView.setImageBitmap(resource);
                // Returning true tells Glide the listener has already set the image, after storing
                // the bitmap for later save or share.
                return true;
            }
        };

        RequestOptions options = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        Glide.with(imageView.getContext())
                .asBitmap()
                .load(decode != null ? decode : image)
                .apply(options)
                .listener(listener)
                .into(imageView);
    }

    /**
     * Only the png, * and jpg prefixes count, so a string such as "data:image/jpeg;base64,..." is
     * passed to Glide undecoded.
     */
    public static boolean isBase64Img(String image) {
        return !TextUtils.isEmpty(image) && (image.startsWith("data:image/png;base64,") || image.startsWith("data:image/*;base64,") || image.startsWith("data:image/jpg;base64,"));
    }

    /**
     * The save button shows an error toast when the stored string is empty, while the share
     * buttons ignore that case silently. Every click, including cancel, is then reported to the
     * analytics tracker.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.saveView) {
            String base64 = SharedPrefUtils.getInstance(mContext).getString(shareKey, null);
            Log.d(TAG, "imageView: base64:" + base64);
            if (!TextUtils.isEmpty(base64)) {
                saveImage(imageView, base64, false, false);
            } else {
                ToastUtils.showShortToast("图片保存异常");
            }
        } else if(v.getId() == R.id.friendView) {
            String base64 = SharedPrefUtils.getInstance(mContext).getString(shareKey, null);
            Log.d(TAG, "imageView: base64:" + base64);
            if(!TextUtils.isEmpty(base64)) {
                saveImage(imageView, base64, true, false);
            }
        } else if(v.getId() == R.id.wechatView) {
            String base64 = SharedPrefUtils.getInstance(mContext).getString(shareKey, null);
            Log.d(TAG, "imageView: base64:" + base64);
            if(!TextUtils.isEmpty(base64)) {
                saveImage(imageView, base64, true, true);
            }
        } else if(v.getId() == R.id.cancel) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    Bitmap bitmap;
    /**
     * The actual output comes from the bitmap field, not from the arguments. If no image has
     * loaded yet, it returns without dismissing. A save writes a file named after the current
     * milliseconds plus ".jpg". The window closes only when the share or save call returns without
     * throwing; exceptions are printed and the window stays open.
     */
    public void saveImage(ImageView imageView, String image, boolean isShare, boolean isWechat) {
        boolean base64Img = isBase64Img(image);
        byte[] decode = null;
        if(base64Img) {
            decode = Base64.decode(image.split(",")[1], Base64.DEFAULT);
        }
        try {
            if(bitmap == null) {
                return;
            }
            if(isShare) {
                if(isWechat) {
                    UmengSocialShareUtil.wechatPictureShare(mContext, bitmap);
                } else {
                    UmengSocialShareUtil.wxCirclePictureShare(mContext, bitmap);
                }
            } else {
                saveBitmap(System.currentTimeMillis() + ".jpg", bitmap);
            }
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the public DCIM directory when external storage is mounted, otherwise a fixed sdcard
     * path, and mkdir creates only the last directory level.
     */
    public void saveBitmap(String fileName, Bitmap bm) {
        String path = Environment.getExternalStorageState().equalsIgnoreCase(
                Environment.MEDIA_MOUNTED) ?
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM).getAbsolutePath()
                : "/mnt/sdcard";
        // 文件保存路径
        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();
        }
        File img = new File(file, fileName);
        String path1 = img.getAbsolutePath();
        ByteArrayOutputStream baos = null;
        FileOutputStream fos = null;
        try {
            baos = new ByteArrayOutputStream();
            // Compresses at JPEG quality 100 into memory first, then writes the whole byte array
            // to the file in one call.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            fos = new FileOutputStream(path1);
            fos.write(baos.toByteArray());
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showShortToast("图片保存异常");
            // Returning here skips the media scan and the success toast, so only the error toast
            // is shown.
            return;
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        String[] paths = new String[]{path1};
        String[] mimeTypes = new String[]{"image/jpeg"};
        // Asks the media scanner to index the new file so it appears in the gallery.
        MediaScannerConnection.scanFile(mContext, paths, mimeTypes, null);
        ToastUtils.showLongToast("图片保存到:" + img.getParent() + "文件夹");
    }

    @Override
    public void onDismiss() {
        Log.d(TAG, "onDismiss: onDestroy");
        // Only the view is cleared; the bitmap field keeps its reference until the next show
        // resets it.
        imageView.setImageBitmap(null);
    }
}
