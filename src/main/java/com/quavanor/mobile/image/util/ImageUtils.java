package com.quavanor.mobile.image.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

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
        ImageLoader.getInstance().displayImage(uri, imageView, options, listener);
    }
}
