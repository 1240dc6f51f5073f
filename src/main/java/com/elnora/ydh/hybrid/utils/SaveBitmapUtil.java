/*
 * Saves images for the device gallery in two ways. `saveImageCodeFile` writes an in-memory Bitmap
 * as a JPEG under `PluginActionType.SAVE_REAL_PATH`, then broadcasts a media scan. `saveImageFile`
 * downloads a URL through `HttpUtil` into the app's external cache, then registers the result with
 * the scanner and the media store. Both paths run the target name through `isInsideDir` and refuse
 * names that resolve outside their folder. `getBitmap` fetches and decodes a remote image on the
 * calling thread.
 */
package com.elnora.ydh.hybrid.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.elnora.ydh.agents.data.bean.base.MResponse;
import com.elnora.ydh.agents.http.HttpUtil;
import com.elnora.ydh.agents.utils.simple.ToastUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class SaveBitmapUtil {

    Context context;

    /**
     * This holds the first instance `getInstance` creates. Later calls return it with its original
     * context, whatever context they pass.
     */
    private static SaveBitmapUtil _instance;


    public SaveBitmapUtil(Context context) {
        this.context = context;
    }

    public static SaveBitmapUtil getInstance(Context context) {
        if (_instance == null) {
            _instance = new SaveBitmapUtil(context);
        }
        return _instance;
    }

    /**
     * 功能：获取网络图片转成bitmap Bitmap
     */
    public Bitmap getBitmap(String url) throws IOException {
        // This blocks while connecting and reading, and on the Android main thread network access
        // throws.
        URL myfileUrl = new URL(url); // 新建Url实例
        URLConnection conn = myfileUrl
                .openConnection();// 打开网络连接
        conn.connect(); // 连接
        InputStream is = conn.getInputStream(); // 得到网络返回的输入流
        try {
            // `decodeStream` returns null when the data is not a decodable image. The stream is
            // closed in `finally` even if decoding throws.
            Bitmap bitmap = BitmapFactory.decodeStream(is); // 从输入流中得到Bitmap对象
            return bitmap;
        } finally {
            is.close();
        }
    }

    /**
     * @param bitmap             Bitmap
     * @param fileName           文件名称
     * @param fileSaveSuffixPath 追加在相册目录后的子路径
     */
    public void saveImageCodeFile(Bitmap bitmap, String fileName, String fileSaveSuffixPath)
            throws IOException {
        String saveDir = PluginActionType.SAVE_REAL_PATH;
        // The suffix is appended with no separator, so it must start with "/": for example "/shop"
        // gives ".../DCIM/Camera/shop".
        saveDir += fileSaveSuffixPath;
        File dirFile = new File(saveDir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        File file = new File(saveDir, fileName + ".jpg");
        // The check compares against the root, not `saveDir`, so any path staying under the root
        // passes. With suffix "/a" and fileName "../../b", the canonical path is ".../DCIM/b.jpg",
        // which lacks the ".../DCIM/Camera/" prefix and is rejected.
        if (!isInsideDir(new File(PluginActionType.SAVE_REAL_PATH), file)) {
            throw new IOException("Invalid file path: " + file.getPath());
        }
        // An existing file is never overwritten; the user only gets the "already saved" toast.
        if (!file.exists()) {
            file.createNewFile();
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(
                    file));
            try {
                // The JPEG is written at quality 90, and the stream is flushed and closed before
                // the scan broadcast so the scanner sees the complete file.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
                bos.flush();
            } finally {
                bos.close();
            }
            scanPhotos(file.getPath(), context.getApplicationContext());
            Toast.makeText(context, "保存成功", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, "已经保存", Toast.LENGTH_LONG).show();
        }
    }

    //保存图片
    public void saveImageFile(final Context context, String url, final String fileName) {
        // Downloads go to "image/cache/" inside the app's external cache directory.
        String SAVE_PATH = context.getExternalCacheDir().getAbsolutePath() + "/image/cache/";
        Log.d("saveImage", "saveImageFile: fileName:" + fileName + ",SAVE_PATH:" + SAVE_PATH);
        File file = new File(SAVE_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        final File cacheFile = new File(file, fileName);
        // The same containment rule is applied here, so a fileName such as "../x" is refused with
        // a failure toast and nothing is downloaded.
        if (!isInsideDir(file, cacheFile)) {
            ToastUtils.showLongToast("保存失败");
            return;
        }
        final String filePathName = cacheFile.getAbsolutePath();
        HttpUtil.getInstance().downLoadFile(url, filePathName, 417, new HttpUtil.NetDownLoadFileListener() {
            @Override
            public void onSuccess(File data, int taskId) {
                // 把文件插入到系统图库
                MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{filePathName}, new String[]{"image/*"}, null);
                try {
                    MediaStore.Images.Media.insertImage(context.getContentResolver(), cacheFile.getAbsolutePath(), fileName, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // 最后通知图库更新
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(cacheFile);
                intent.setData(uri);
                context.sendBroadcast(intent);
                ToastUtils.showLongToast("图片保存到:" + data.getParent() + "文件夹");
            }

            @Override
            public void onLoading(long current, boolean done, int contentLength) {

            }

            @Override
            public void onSuccess(MResponse d, int taskId) {

            }

            @Override
            public void onFailed(int taskId) {
                ToastUtils.showLongToast("保存失败");
            }
        });
    }

    /**
     * The separator appended to `base` stops a sibling such as ".../cachex" from matching
     * ".../cache". It also means `dir` itself does not count as inside. Canonical paths resolve
     * ".." and symbolic links, and an IOException is treated as outside.
     */
    private static boolean isInsideDir(File dir, File target) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return target.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    public void scanPhotos(String filePath, Context context) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(filePath);
        Uri uri = Uri.fromFile(f);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }
}
