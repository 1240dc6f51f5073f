/*
 * Launches the system camera so that it writes its photo into a new JPEG file that this class
 * names and places, then keeps that file's path and content Uri for later reads. The one shared
 * instance comes from a lazily loaded holder class. Its two fields carry state between calls:
 * `dispatchCaptureIntent` sets them, and the caller reads them through the getters once the camera
 * activity returns its result. `parUri` is a separate static helper that builds a Uri for any file
 * and does not touch that state.
 */
package com.elnora.ydh.hybrid.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 调用系统拍照工具
 */

public class CameraUtil {
    /**
     * The private constructor means the only instance is the one built by `Holder`.
     */
    private CameraUtil(){}

    /**
     * This is null until a dispatch gets as far as creating a file. A dispatch that stops earlier
     * leaves the previous value in place.
     */
    private Uri mCurrentPhotoUri;

    private String mCurrentPhotoPath;

    public String getCurrentPhotoPath() {
        return mCurrentPhotoPath;
    }

    public Uri getCurrentPhotoUri() {
        return mCurrentPhotoUri;
    }

    private static final String POSTFIX = ".jpeg";

    private static final String TAG = "CameraUtil";

    /**
     * The JVM loads `Holder` and builds the instance only on the first `getInstance` call, and
     * class initialisation runs it once.
     */
    private static class Holder{
        private static CameraUtil util = new CameraUtil();
    }

    public static CameraUtil getInstance(){
        return Holder.util;
    }

    public void dispatchCaptureIntent(Activity context,int taskCode){
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no camera activity installed this returns without launching anything and without
        // changing the stored path or Uri.
        if (captureIntent.resolveActivity(context.getPackageManager()) == null){
            return;
        }
        File photoFile = null;
        try {
            // An IOException here is only printed. `photoFile` then stays null, so no intent is
            // started.
            photoFile = createImageFile(context);
        }catch (IOException ex){
            ex.printStackTrace();
        }
        if (photoFile != null){
            mCurrentPhotoPath = photoFile.getAbsolutePath();
            // The authority is the package name plus ".fileProvider". `FileProvider` throws if no
            // provider with that authority covers this file's directory.
            mCurrentPhotoUri = FileProvider.getUriForFile(
                    context,
                    context.getApplication().getPackageName() + ".fileProvider",
                    photoFile);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCurrentPhotoUri);
            captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // Below API 21 the grant flag on the intent does not reach the `EXTRA_OUTPUT` Uri.
            // Each package that can handle the intent is therefore granted read and write access
            // directly.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                List<ResolveInfo> resInfoList = context.getApplicationContext().getPackageManager().queryIntentActivities(captureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    context.getApplicationContext().grantUriPermission(packageName, mCurrentPhotoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            }
            // `taskCode` comes back as the request code in the activity's result callback.
            context.startActivityForResult(captureIntent,taskCode);
        }
    }

    public static Uri parUri(File mCurrentPhotoFile, Context context){
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context = context.getApplicationContext();
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", mCurrentPhotoFile);
        } else {
            uri = Uri.fromFile(mCurrentPhotoFile);
        }
        return uri;
    }

    /**
     * This only builds a File object and does not create the file on disk, since the camera app
     * writes it. The name is the current time down to the second plus ".jpeg", so two calls within
     * the same second get the same name.
     */
    private File createImageFile(Context activity) throws IOException {
        File externalFilesDir;
        //优先使用sd卡目录
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            externalFilesDir = Environment.getExternalStorageDirectory();
        }
        //没有sd目录才用app的包目录
        else{
            externalFilesDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            // `getExternalFilesDir` returns null when that storage is unavailable.
            if (externalFilesDir == null) {
                throw new IOException("External files directory unavailable");
            }
        }
        File ydhDir = new File(externalFilesDir.getAbsolutePath() + File.separator + "ydh" + File.separator);
        if (!ydhDir.exists()) {
            ydhDir.mkdirs();
        }
        String fileName = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date()) + POSTFIX;
        File imageFile = new File(ydhDir,fileName);
        return imageFile;
    }

}
