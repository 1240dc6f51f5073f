/*
 * Image helpers. Both display calls go to the Universal Image Loader singleton, which must be
 * configured beforehand. Two compressors return JPEG bytes, one bounding pixel dimensions and one
 * bounding byte size.
 */
package com.quavanor.mobile.image.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.io.ByteArrayOutputStream;

public class ImageUtils {

    /**
     * 用默认的显示设置显示图片
     */
    public static void displayImage(String uri, ImageView imageView) {
        ImageLoader.getInstance().displayImage(uri, imageView);
    }

    /**
     * 解码的尺寸由ImageLoader按ImageView和配置算出，width、height只是期望的大小
     */
    public static void displayImage(String uri, ImageView imageView, DisplayImageOptions options,
                                    ImageLoadingListener listener, int width, int height) {
        // width and height are not passed on; the loader chooses the decode size itself.
        ImageLoader.getInstance().displayImage(uri, imageView, options, listener);
    }

    /**
     * 按尺寸压缩：宽高都不超过限制(按2的幂采样，再等比缩放)，结果为质量100的JPEG
     */
    public static byte[] compressImageBySize(String path, float widthLimit, float heightLimit) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("Not an image: " + path);
        }
        int sampleSize = 1;
        // The sample size doubles while halving again still leaves both sides at or above their
        // limits, so the decode never falls below the limits on both axes. Example: 4000x3000 with
        // limits 800x600: 2000x1500 and 1000x750 pass, 500x375 fails, so sampleSize is 4 and the
        // decode is 1000x750.
        while (width / (sampleSize * 2) >= widthLimit && height / (sampleSize * 2) >= heightLimit) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IllegalArgumentException("Cannot decode image: " + path);
        }
        // Fits both limits while keeping the aspect ratio: continuing the example, min(800/1000,
        // 600/750) = 0.8 gives 800x600. A scale of 1 or more leaves the bitmap as it is, so images
        // are never enlarged.
        float scale = Math.min(widthLimit / bitmap.getWidth(), heightLimit / bitmap.getHeight());
        if (scale < 1) {
            int newWidth = Math.max(1, Math.round(bitmap.getWidth() * scale));
            int newHeight = Math.max(1, Math.round(bitmap.getHeight() * scale));
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
            // createScaledBitmap can return the same bitmap, which must not be recycled while it
            // is still in use.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        byte[] bytes = toJpegBytes(bitmap, 100);
        bitmap.recycle();
        return bytes;
    }

    /**
     * 按质量压缩到不超过sizeInKB(JPEG，质量每次降10，最低10)；本来就不超过时原样返回
     */
    public static byte[] compressImageByQualityToByte(byte[] imageBytes, int sizeInKB) {
        // Bytes already within the limit are returned unchanged, even when they are not JPEG.
        if (imageBytes.length <= sizeInKB * 1024) {
            return imageBytes;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        if (bitmap == null) {
            throw new IllegalArgumentException("Cannot decode image bytes");
        }
        // Tries quality 90, 80 and so on down to 10. If quality 10 still exceeds the limit, that
        // result is returned anyway, so the size is a target rather than a guarantee.
        int quality = 90;
        byte[] bytes = toJpegBytes(bitmap, quality);
        while (bytes.length > sizeInKB * 1024 && quality > 10) {
            quality -= 10;
            bytes = toJpegBytes(bitmap, quality);
        }
        bitmap.recycle();
        return bytes;
    }

    private static byte[] toJpegBytes(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }
}
