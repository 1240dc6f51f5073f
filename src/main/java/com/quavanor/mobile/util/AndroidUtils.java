/*
 * Static Android helpers for toasts and error messages, dial and SMS intents, guarded execution on
 * the UI thread or a handler, device and package queries, and resolving a picked content URI to a
 * readable file. The guarded runners skip the call when the target or runnable is null and print
 * any Exception instead of throwing it. getFileRealPath tries the URI's own path first, then the
 * media store path through queryColumn, then a copy into a cache subdirectory made by copyToCache.
 */
package com.quavanor.mobile.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class AndroidUtils {

    /**
     * Log tag for query failures in queryColumn.
     */
    private static final String TAG = "AndroidUtils";

    /**
     * 为null时提示msg并抛出异常
     */
    public static void assertNotNull(Context context, Object object, String msg) {
        // Shows the toast before throwing so the user sees why the caller stopped; Toast.makeText
        // needs a Looper thread.
        if (object == null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            throw new IllegalArgumentException(msg);
        }
    }

    /**
     * text中start到end的部分显示为color
     */
    public static SpannableStringBuilder buildStringSpannable(CharSequence text, int start, int end, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge later is not colored. start and
        // end must lie within text, or setSpan throws.
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * 取intent里key对应的附加数据；intent或附加数据为空时返回null
     */
    public static Object getExtrasFromIntent(Intent intent, String key) {
        if (intent == null) {
            return null;
        }
        Bundle extras = intent.getExtras();
        return extras == null ? null : extras.get(key);
    }

    /**
     * 短时间的Toast
     */
    public static void showMsg(Context context, CharSequence msg) {
        // A null context or message is ignored instead of failing.
        if (context != null && msg != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 提示异常信息：取最内层原因的信息，都没有时用异常类名
     */
    public static void showErrMsg(Context context, Throwable e) {
        showMsg(context, getErrMsg(e));
    }

    /**
     * Walks the cause chain and keeps the last non-null message, so the deepest cause that has a
     * message wins. Example: RuntimeException("wrap") caused by IOException("timeout") gives
     * "timeout". With no message anywhere, the outer exception's simple class name is used, and
     * null input gives null.
     */
    static String getErrMsg(Throwable e) {
        String msg = null;
        Throwable t = e;
        while (t != null) {
            if (t.getMessage() != null) {
                msg = t.getMessage();
            }
            // A throwable whose cause is itself ends the walk.
            t = t.getCause() == t ? null : t.getCause();
        }
        return msg != null ? msg : (e == null ? null : e.getClass().getSimpleName());
    }

    /**
     * 关闭正在显示的对话框，null时什么也不做
     */
    public static void clossDialog(Dialog dialog) {
        // Only a showing dialog is dismissed; failures from dismiss are printed and swallowed.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                // The window may already be gone when the activity is finishing.
                e.printStackTrace();
            }
        }
    }

    /**
     * 打开拨号界面，号码已填好
     */
    public static void call(Context context, String phone) {
        // A null number becomes a bare "tel:" URI, which opens the dialer empty.
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (phone == null ? "" : phone.trim())));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开短信界面，收件人和内容已填好
     */
    public static void sendMsg(Context context, String phone, String content) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (phone == null ? "" : phone.trim())));
        // sms_body is the extra that messaging apps read for prefilled text.
        intent.putExtra("sms_body", content);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 取消未结束的异步任务，null时什么也不做
     */
    public static void cancelTask(AsyncTask<?, ?, ?> task) {
        // cancel(true) may interrupt the worker thread. A task that has not finished then gets
        // onCancelled instead of onPostExecute.
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.cancel(true);
        }
    }

    /**
     * 格式化字符串资源
     */
    public static String getString(Context context, int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }

    public static int getColor(Context context, int colorRes) {
        return context.getResources().getColor(colorRes);
    }

    /**
     * 在UI线程中执行；activity为空时不执行，异常只打印
     */
    public static void runOnUiThreadSafety(Activity activity, Runnable runnable) {
        runOnUiThreadSafetyAndShow(activity, runnable, false);
    }

    /**
     * 在UI线程中执行；activity为空时不执行，isShowErrMsg为true时异常信息用Toast提示
     */
    public static void runOnUiThreadSafetyAndShow(final Activity activity, final Runnable runnable,
                                                  final boolean isShowErrMsg) {
        // A null runnable is skipped as well.
        if (activity == null || runnable == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Exceptions are caught inside the posted runnable, so they never reach the UI
                // thread's looper.
                try {
                    runnable.run();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (isShowErrMsg) {
                        showErrMsg(activity, e);
                    }
                }
            }
        });
    }

    /**
     * 通过View的消息队列执行，view为空时不执行，异常只打印
     */
    public static void postRunnableSafety(View view, Runnable runnable) {
        if (view != null && runnable != null) {
            view.post(wrapSafety(runnable));
        }
    }

    /**
     * 通过handler执行，handler为空时不执行，异常只打印
     */
    public static void postSafety(Handler handler, Runnable runnable) {
        if (handler != null && runnable != null) {
            handler.post(wrapSafety(runnable));
        }
    }

    /**
     * Shared by postRunnableSafety and postSafety: an Exception is printed and swallowed, but an
     * Error still propagates.
     */
    private static Runnable wrapSafety(final Runnable runnable) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean isNetworkValid(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // The active network must report connected; no active network gives false.
        return info != null && info.isConnected();
    }

    /**
     * dp转像素，四舍五入
     */
    public static int getPixelByDp(Context context, double dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest integer. Example: 11dp
        // at density 1.5 is 16.5, plus 0.5 is 17.0, giving 17.
        return (int) (dp * density + 0.5);
    }

    /**
     * 屏幕高度(像素)
     */
    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 当前应用的versionCode，取不到时为0
     */
    public static int getCurrentAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 当前应用的versionName，取不到时为空串
     */
    public static String getCurrentAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * Looks up the app's own package. A failure is printed and gives null, which callers turn into
     * 0 or an empty string.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * AndroidManifest中application下的meta-data值，没有时为null
     */
    public static String getMetaValue(Context context, String metaKey) {
        try {
            // GET_META_DATA is required for metaData to be filled in. Non-string values such as
            // numbers are turned into text by String.valueOf.
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (ai.metaData != null) {
                Object value = ai.metaData.get(metaKey);
                return value == null ? null : String.valueOf(value);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 设备标识(ANDROID_ID)
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID is returned as an empty string.
        return id == null ? "" : id;
    }

    /**
     * 外部存储是否可写
     */
    public static boolean isExternalStorageWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 外部存储根目录
     */
    public static File getSdCardPathFile() {
        return Environment.getExternalStorageDirectory();
    }

    /**
     * 取View的tag并转为clazz类型
     */
    @SuppressWarnings("unchecked")
    public static <T> T getTag(View view, Class<T> clazz) {
        // clazz is not used for checking, so a tag of the wrong type fails only where the caller
        // uses the result; a null view throws NullPointerException.
        return (T) view.getTag();
    }

    /**
     * uri对应的本地文件路径：file直接取路径；content先查媒体库的文件路径，查不到时复制到缓存目录(保留文件名)，
     * 失败时为null
     */
    public static String getFileRealPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A URI with no scheme is treated as a plain file path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        // Any other scheme, such as http, gives null.
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return null;
        }
        String path = queryColumn(context, uri, MediaStore.MediaColumns.DATA);
        // The media store path is used only when that file is readable; otherwise the content is
        // copied.
        if (path != null && new File(path).canRead()) {
            return path;
        }
        return copyToCache(context, uri);
    }

    private static String queryColumn(Context context, Uri uri, String column) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null);
            // Only the first row is read, and the cursor is closed on every path in finally.
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index != -1) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            // Query errors, such as a provider that lacks the column, are logged and give null.
            LogUtils.debug(TAG, "query " + column + " failed: " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        // The file name comes from the provider's display name, or else from the URI's last path
        // segment.
        String name = queryColumn(context, uri, OpenableColumns.DISPLAY_NAME);
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        if (name == null) {
            return null;
        }
        // getName keeps only the last path component, so the copy is created directly inside the
        // picked directory.
        name = new File(name).getName();
        File dir = new File(context.getCacheDir(), "picked");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // A file of the same name already in the directory is overwritten, so two picks with the
        // same name share one cache file.
        File file = new File(dir, name);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            // Copied in 8 KB chunks until read returns -1 at end of stream.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            // Any failure while opening, reading or writing gives null.
            e.printStackTrace();
            return null;
        } finally {
            // Both streams are closed on every path, including early returns.
            StreamUtils.close(in);
            StreamUtils.close(out);
        }
    }
}
