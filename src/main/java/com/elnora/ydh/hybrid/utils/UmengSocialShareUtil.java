/*
 * Shares links or bitmaps to WeChat friends or Moments through the Umeng social service. It also
 * sends H5 share and image-save requests to CordovaMainActivity windows on the UI thread. A link
 * share fills a friends or Moments content object with title, description, target URL and image,
 * then posts it through the service returned for a fixed descriptor. A bitmap share first writes
 * the image to a JPEG in the cache directory. A WeChat launcher shows a toast when the app cannot
 * be launched.
 */
package com.elnora.ydh.hybrid.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.elnora.ydh.agents.ui.activity.CordovaMainActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.cordova.CallbackContext;

/**
 * 通过友盟分享到微信好友/朋友圈；H5的分享面板和图片分享窗口由CordovaMainActivity显示
 */
public class UmengSocialShareUtil {
    /**
     * Package whose launch intent launchMiniProgram asks the package manager for.
     */
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * Each call asks the factory for the service under the same descriptor string. share sets the
     * content and posts it on the instance returned.
     */
    private static UMSocialService getService() {
        return UMServiceFactory.getUMSocialService("com.elnora.ydh.agents");
    }

    public static void wechatShare(Context context, String icon, String url, String title, String dec, boolean isMinProgram, String path, String hdImageData) {
        share(context, new WeiXinShareContent(), SHARE_MEDIA.WEIXIN, new UMImage(context, icon), url, title, dec);
    }

    public static void wxCircleShare(Context context, String icon, String url, String title, String dec) {
        share(context, new CircleShareContent(), SHARE_MEDIA.WEIXIN_CIRCLE, new UMImage(context, icon), url, title, dec);
    }

    /**
     * Picture shares pass null for the URL, title and description, so the content carries only the
     * image.
     */
    public static void wechatPictureShare(Context context, Bitmap bitmap) throws IOException {
        share(context, new WeiXinShareContent(), SHARE_MEDIA.WEIXIN, toImage(context, bitmap), null, null, null);
    }

    public static void wxCirclePictureShare(Context context, Bitmap bitmap) throws IOException {
        share(context, new CircleShareContent(), SHARE_MEDIA.WEIXIN_CIRCLE, toImage(context, bitmap), null, null, null);
    }

    /**
     * Every field is set, even when null, so the content holds exactly what the caller supplied.
     * postShare gets a null listener, so no share result is reported back to the caller.
     */
    private static void share(Context context, BaseShareContent shareContent, SHARE_MEDIA platform, UMImage image, String url, String title, String dec) {
        shareContent.setTitle(title);
        shareContent.setShareContent(dec);
        shareContent.setTargetUrl(url);
        shareContent.setShareImage(image);
        UMSocialService service = getService();
        service.setShareMedia(shareContent);
        service.postShare(context, platform, null);
    }

    private static UMImage toImage(Context context, Bitmap bitmap) throws IOException {
        // One fixed file name in the cache directory, so each picture share overwrites the
        // previous image. Quality 100 is the highest JPEG setting.
        File file = new File(context.getCacheDir(), "share_image.jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            out.close();
        }
        return new UMImage(context, file.getAbsolutePath());
    }

    /**
     * 选择分享到微信好友或朋友圈
     */
    public static void shareContentHasBoard(final Activity activity, final String title, final String content, final String image, final String url, String platforms) {
        // The chooser dialog is built and shown on the UI thread, so this may be called from a
        // non-UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity)
                        .setItems(new String[]{"微信好友", "微信朋友圈"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the tapped item's index: 0 is friends, and any other
                                // value shares to Moments.
                                if (which == 0) {
                                    wechatShare(activity, image, url, title, content, false, "", "");
                                } else {
                                    wxCircleShare(activity, image, url, title, content);
                                }
                            }
                        }).show();
            }
        });
    }

    public static void shareContentCustom(final Activity activity, final CallbackContext callbackContext) {
        // Only a CordovaMainActivity can show the share window. For any other activity the call
        // does nothing.
        if (activity instanceof CordovaMainActivity) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((CordovaMainActivity) activity).showShareWindow(callbackContext);
                }
            });
        }
    }

    public static void shareImage(final Activity activity, CallbackContext callbackContext) {
        if (activity instanceof CordovaMainActivity) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((CordovaMainActivity) activity).showSaveWindow("hdImageData");
                }
            });
        }
        // success() is sent right away on the calling thread. It comes before the save window is
        // posted to the UI thread, and it is sent whether or not the activity is a
        // CordovaMainActivity.
        callbackContext.success();
    }

    /**
     * 打开微信；未安装微信时提示
     */
    public static void launchMiniProgram(final Activity activity, String userName, String path, int miniprogramType) {
        // The launch intent is looked up on the calling thread. A null intent means no launchable
        // WeChat package, and the UI thread then shows a toast instead of starting an activity.
        final Intent intent = activity.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (intent == null) {
                    Toast.makeText(activity, "请先安装微信", Toast.LENGTH_SHORT).show();
                } else {
                    activity.startActivity(intent);
                }
            }
        });
    }
}
