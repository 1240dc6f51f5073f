/*
 * Configures the global Universal-Image-Loader singleton when the application is created. The
 * static builder helpers supply the display options: the default builder feeds the configuration's
 * defaultDisplayImageOptions, and callers can use either helper to get their own options.
 * initImageLoaderConfiguration sets caching, threading, downloading and decoding, then passes the
 * result to ImageLoader.getInstance().init. Subclasses can override the configuration method or
 * isDebugMode.
 */
package com.quavanor.mobile;

import android.content.Context;
import android.graphics.Bitmap;

import com.quavanor.mobile.image.R;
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
 * 采用Universal-Image-Loader的基类。<br/>
 */
public class BaseImageApplication extends BaseApplication {

    /**
     * 默认的<a>DisplayImageOptions.Builder</a>
     * @return  builder
     */
    public static DisplayImageOptions.Builder getDefaultDisplayImageOptionsBuilder(){
        // The noimages drawable is used for the stub, empty-URI and failure cases, with exact
        // scaling, ARGB_8888, a view reset before loading, and both memory and disk caching.
        return getDisplayBuilder(R.drawable.noimages, R.drawable.noimages, R.drawable.noimages, ImageScaleType.EXACTLY, Bitmap.Config.ARGB_8888, new SimpleBitmapDisplayer(), true, true, true);
    }

    public static DisplayImageOptions.Builder getDisplayBuilder(int stubImageRes,int imageForEmptyUri,int imageOnFail,
                                                                ImageScaleType imageScaleType, Bitmap.Config bitmapConfig,
                                                                BitmapDisplayer displayer,boolean resetViewBeforeLoading,
                                                                boolean cacheInMemory,boolean cacheOnDisc){
        // Each call makes a new builder, so callers may chain more settings before build().
        DisplayImageOptions.Builder displayImageOptionsBuilder = new DisplayImageOptions.Builder();
        displayImageOptionsBuilder.showStubImage(stubImageRes);
        displayImageOptionsBuilder.showImageForEmptyUri(imageForEmptyUri);
        displayImageOptionsBuilder.showImageOnFail(imageOnFail);
        displayImageOptionsBuilder.resetViewBeforeLoading(resetViewBeforeLoading);
        displayImageOptionsBuilder.cacheInMemory(cacheInMemory);
        displayImageOptionsBuilder.cacheOnDisc(cacheOnDisc);
        displayImageOptionsBuilder.imageScaleType(imageScaleType);
        displayImageOptionsBuilder.bitmapConfig(bitmapConfig);
        //始终使用SimpleBitmapDisplayer，displayer参数不生效
        displayImageOptionsBuilder.displayer(new SimpleBitmapDisplayer());

        return displayImageOptionsBuilder;
    }
    /**
     * 初始化自定义imageLoader
     * 面向子类，子类可重写该方法
     */
    protected void initImageLoaderConfiguration(){
        Context context = getApplicationContext();
        DisplayImageOptions defaultDisplayImageOptions = getDefaultDisplayImageOptionsBuilder()
                .build();
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);

        //内存设置图片最大尺寸，不设置的话采用屏幕大小，这里设置该尺寸大小的图片会被缓存到内存中。

        config.memoryCacheExtraOptions(200, 200);
        //本地缓存到磁盘设置
        config.discCacheExtraOptions(800,1024, Bitmap.CompressFormat.JPEG, 75, null);
        //线程池大小设置
        config.threadPoolSize(1);
        //线程优先级
        config.threadPriority(4);
        //阻止队列处理多个大小的图片放到内存缓存中
        config.denyCacheImageMultipleSizesInMemory();
        //缓存类型
        config.memoryCache(new WeakMemoryCache());
        //内存缓存大小
        config.memoryCacheSize(1024*1024*4);
        //缓存到本地硬盘的大小
        config.discCacheSize(1024 * 1024 * 512);
        //缓存到同磁盘文件命名类
        config.discCacheFileNameGenerator(new HashCodeFileNameGenerator());
        //图片下载器
        config.imageDownloader(new BaseImageDownloader(context));
        //对图片的解码设置
        config.imageDecoder(new BaseImageDecoder(true));
        //其他全局配置,每次ImageLoader.displayImage()调用时候默认设置
        config.defaultDisplayImageOptions(defaultDisplayImageOptions);
        // isDebugMode returns true here, so debug logs are written unless a subclass overrides it.
        if(isDebugMode()){
            //开启调试模式，方便错误启发
            config.writeDebugLogs();
        }
        ImageLoaderConfiguration universalImageloaderConfig = config.build();
        // The singleton has to be initialized before any displayImage call, which is why onCreate
        // does this right after super.onCreate.
        ImageLoader.getInstance().init(universalImageloaderConfig);
    }

    /**
     * Public so subclasses can override it and control whether the image loader writes debug logs.
     */
    public boolean isDebugMode() {
        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initImageLoaderConfiguration();
    }

}
