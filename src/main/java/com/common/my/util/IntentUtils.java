/*
 * Static helpers that build and launch Intents. The jumpTo overloads for Activity and for the
 * support Fragment pass their keyed extras through putExtras. startActivityFromContext, sendText
 * and toView add FLAG_ACTIVITY_NEW_TASK only when the Context is not an Activity, while openFile
 * always adds it. The methods that return an Intent only build it and leave starting it, and
 * reading any result, to the caller.
 */
package com.common.my.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.webkit.MimeTypeMap;

import com.common.type.MIMEType;
import com.quavanor.mobile.util.FileUtils;

import java.io.File;
import java.io.Serializable;
import java.util.Map;

/**
 * 常用的Intent：页面跳转(附带数据)、分享文本、选择联系人电话、选择文件、拍照、打开网址和文件
 */
public class IntentUtils {

    public static void jumpTo(Activity activity, Class<?> clazz) {
        activity.startActivity(new Intent(activity, clazz));
    }

    /**
     * 以requestCode启动，结果回到activity的onActivityResult
     */
    public static void jumpTo(Activity activity, Class<?> clazz, int requestCode) {
        activity.startActivityForResult(new Intent(activity, clazz), requestCode);
    }

    public static void jumpTo(Activity activity, Class<?> clazz, String key, Serializable value) {
        // Wraps the single pair in one-element arrays so that putExtras alone handles extras.
        jumpTo(activity, clazz, new String[]{key}, new Serializable[]{value});
    }

    /**
     * keys与values按位置一一对应作为附加数据
     */
    public static void jumpTo(Activity activity, Class<?> clazz, String[] keys, Serializable[] values) {
        Intent intent = new Intent(activity, clazz);
        putExtras(intent, keys, values);
        activity.startActivity(intent);
    }

    public static void jumpTo(Fragment fragment, Class<?> clazz) {
        fragment.startActivity(new Intent(fragment.getActivity(), clazz));
    }

    public static void jumpTo(Fragment fragment, Class<?> clazz, String key, Serializable value) {
        jumpTo(fragment, clazz, new String[]{key}, new Serializable[]{value});
    }

    public static void jumpTo(Fragment fragment, Class<?> clazz, String[] keys, Serializable[] values) {
        Intent intent = new Intent(fragment.getActivity(), clazz);
        putExtras(intent, keys, values);
        fragment.startActivity(intent);
    }

    private static void putExtras(Intent intent, String[] keys, Serializable[] values) {
        // Lengths must match, and a mismatch throws before any extra is added; null arrays fail
        // here with a NullPointerException.
        if (keys.length != values.length) {
            throw new IllegalArgumentException("keys and values differ in length");
        }
        for (int i = 0; i < keys.length; i++) {
            // A key that appears twice keeps the later value in the Intent.
            intent.putExtra(keys[i], values[i]);
        }
    }

    /**
     * 可以从任意Context启动；不是Activity时加上FLAG_ACTIVITY_NEW_TASK
     */
    public static void startActivityFromContext(Context context, Class<?> clazz) {
        startActivityFromContext(context, clazz, null, null);
    }

    public static void startActivityFromContext(Context context, Class<?> clazz,
                                                Map<String, ? extends Serializable> extras) {
        startActivityFromContext(context, clazz, extras, null);
    }

    /**
     * @param extras 附加数据，可为null
     * @param flags  额外的Intent标志，可为null
     */
    public static void startActivityFromContext(Context context, Class<?> clazz,
                                                Map<String, ? extends Serializable> extras, int[] flags) {
        Intent intent = new Intent(context, clazz);
        if (extras != null) {
            for (Map.Entry<String, ? extends Serializable> entry : extras.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        if (flags != null) {
            // Each flag is ORed in, so their order does not matter.
            for (int flag : flags) {
                intent.addFlags(flag);
            }
        }
        // Starting an activity from a Context such as a Service or Application needs
        // FLAG_ACTIVITY_NEW_TASK; it is combined with any flags the caller passed.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 用系统分享发送文本
     *
     * @param chooserTitle 选择应用时的标题
     * @param subject      主题
     * @param text         内容
     */
    public static void sendText(Context context, String chooserTitle, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser is launched instead of the send intent, so the user picks an app each time;
        // the flag goes on the chooser because that is the Intent being started.
        Intent chooser = Intent.createChooser(intent, chooserTitle);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /**
     * 从通讯录选一个电话号码，返回的data.getData()是该号码的Uri
     */
    public static void pickPhone(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 选择任意类型的文件
     */
    public static Intent getSelectFileIntent(String title) {
        return getContentChooser("*/*", title);
    }

    /**
     * 选择图片
     */
    public static Intent getSelectImageFileIntent(String title) {
        return getContentChooser("image/*", title);
    }

    /**
     * Shared by both selectors: GET_CONTENT with CATEGORY_OPENABLE asks only for items that can be
     * opened as a stream, wrapped in a chooser that shows title.
     */
    private static Intent getContentChooser(String type, String title) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(type);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return Intent.createChooser(intent, title);
    }

    /**
     * 拍照，照片保存到file
     */
    public static Intent getTakePickIntent(File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera saves the full image to that uri, so the caller reads the
        // file rather than the returned data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        return intent;
    }

    /**
     * 用浏览器等打开网址
     */
    public static void toView(Context context, String url) {
        // If no installed app can handle the uri, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 按文件类型选择应用打开文件
     */
    public static void openFile(Context context, File file) {
        String type = MIMEType.getMIMEType(file);
        if (type == null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    FileUtils.readFileExtension(file).toLowerCase());
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
        // NEW_TASK is added whatever the Context is, so this also starts from a Service or
        // Application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
