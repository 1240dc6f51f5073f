/*
 * Sets up image loading once the parent start-up has run. It builds one Universal Image Loader
 * configuration and hands the same object to both the library singleton and ImageLoader1. Default
 * display options come from a static builder. That builder uses one placeholder drawable for the
 * loading, empty and failed cases and caches both in memory and on disc. getDisplayBuilder lets
 * callers build other option sets.
 */
package com.elnora.ydh.agents;

import android.content.Context;
import android.graphics.Bitmap;

import com.common.image.core.ImageLoader1;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

/**
 * 加入图片的管理器
 */
public class AppContextWithImageConfig extends AppContextWithManager {

    @Override
    public void onCreate() {
        super.onCreate();
        initImageLoaderConfiguration();
    }

    protected void initImageLoaderConfiguration() {
        Context context = getApplicationContext();
        DisplayImageOptions options = getDefaultDisplayImageOptionsBuilder().build();
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);
        // Bitmaps kept in the memory cache are held to at most 200x200 pixels.
        builder.memoryCacheExtraOptions(200, 200);
        // Images written to the disc cache are scaled to at most 800x1024 and re-encoded as JPEG
        // at quality 75; null means no extra bitmap processor.
        builder.discCacheExtraOptions(800, 1024, Bitmap.CompressFormat.JPEG, 75, null);
        builder.threadPoolSize(4);
        // One step below normal priority, so loader threads yield to the UI thread.
        builder.threadPriority(Thread.NORM_PRIORITY - 1);
        // Keeps only one decoded size of each URI in memory instead of one per view size.
        builder.denyCacheImageMultipleSizesInMemory();
        builder.memoryCache(new WeakMemoryCache());
        // 4 * 1024 * 1024 = 4 MB for the memory cache; the disc limit below is 512 MB.
        builder.memoryCacheSize(4 * 1024 * 1024);
        builder.discCacheSize(512 * 1024 * 1024); // 最大文件缓存尺寸
        // Disc cache file names come from the URI's hash code.
        builder.discCacheFileNameGenerator(new HashCodeFileNameGenerator());
        builder.imageDownloader(new BaseImageDownloader(context));
        // true turns on decoder logging.
        builder.imageDecoder(new BaseImageDecoder(true));
        builder.defaultDisplayImageOptions(options);
        if (isDebugMode()) {
            builder.writeDebugLogs();
        }
        // Initialize ImageLoader with configuration.
        ImageLoaderConfiguration config = builder.build();
        // Both loaders must be initialised here before any image is displayed, or the library
        // refuses to load.
        ImageLoader.getInstance().init(config);
        ImageLoader1.getInstance().init(config);
    }

    /**
     * 默认图片
     */
    public static DisplayImageOptions.Builder getDefaultDisplayImageOptionsBuilder() {
        return getDisplayBuilder(R.drawable.the_picture, R.drawable.the_picture, R.drawable.the_picture,
                ImageScaleType.EXACTLY, Bitmap.Config.ARGB_8888, new SimpleBitmapDisplayer(), true, true, true);
    }

    public static DisplayImageOptions.Builder getDisplayBuilder(int stubImageRes, int imageForEmptyUri,
            int imageOnFail, ImageScaleType imageScaleType, Bitmap.Config bitmapConfig, BitmapDisplayer displayer,
            boolean resetViewBeforeLoading, boolean cacheInMemory, boolean cacheOnDisc) {
        DisplayImageOptions.Builder displayImageOptionsBuilder = new DisplayImageOptions.Builder();
        displayImageOptionsBuilder.showStubImage(stubImageRes);
        displayImageOptionsBuilder.showImageForEmptyUri(imageForEmptyUri);
        displayImageOptionsBuilder.showImageOnFail(imageOnFail);
        displayImageOptionsBuilder.resetViewBeforeLoading(resetViewBeforeLoading);
        displayImageOptionsBuilder.cacheInMemory(cacheInMemory);
        displayImageOptionsBuilder.cacheOnDisc(cacheOnDisc);
        displayImageOptionsBuilder.imageScaleType(imageScaleType);
        displayImageOptionsBuilder.bitmapConfig(bitmapConfig);
        // A null displayer falls back to SimpleBitmapDisplayer, so the options always carry one.
        displayImageOptionsBuilder.displayer(displayer != null ? displayer : new SimpleBitmapDisplayer());
        return displayImageOptionsBuilder;
    }

}
