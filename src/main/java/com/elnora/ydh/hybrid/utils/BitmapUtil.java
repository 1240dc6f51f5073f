/*
 * Shrinks a photo in two steps. compressImageFromFile reads only the image bounds and then decodes
 * at a reduced sample size. compressBmpToFile re-encodes the bitmap as JPEG at falling quality
 * until it is near 100 KB, then writes it to the given file.
 */
package com.elnora.ydh.hybrid.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前压缩图片：按尺寸缩小，再按质量压到约100KB写入文件
 */
public class BitmapUtil {
    private static final int MAX_WIDTH = 480;
    private static final int MAX_HEIGHT = 800;
    private static final int MAX_KB = 100;

    public static Bitmap compressImageFromFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Wider images are scaled by width against 480 and others by height against 800, with
        // integer division rounding down; for example, a 2000×1000 image gives 2000/480 = 4.
        if (options.outWidth > options.outHeight && options.outWidth > MAX_WIDTH) {
            sampleSize = options.outWidth / MAX_WIDTH;
        } else if (options.outHeight > MAX_HEIGHT) {
            sampleSize = options.outHeight / MAX_HEIGHT;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = Math.max(sampleSize, 1);
        return BitmapFactory.decodeFile(path, options);
    }

    public static File compressBmpToFile(Bitmap bitmap, File file) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality steps down 90, 80, and so on to 10 while the output is over the limit, then
        // writes whatever size it reached. Because out.size()/1024 truncates, anything under 101
        // KB passes.
        while (out.size() / 1024 > MAX_KB && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        FileOutputStream fos = new FileOutputStream(file);
        try {
            out.writeTo(fos);
        } finally {
            fos.close();
        }
        return file;
    }
}
