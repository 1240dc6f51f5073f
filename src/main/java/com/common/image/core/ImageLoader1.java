/*
 * Adds a blocking load on top of the base image loader and keeps one process-wide instance of it.
 * loadImageSync builds display options whose callbacks are posted to a single background looper
 * thread, started on first use. It wraps the caller's listener in a SyncListener, starts an
 * ordinary asynchronous load, then parks the calling thread on the wrapper's latch. The latch
 * opens after the first failure, completion or cancellation callback has run the wrapped listener,
 * so that listener's work is done when loadImageSync returns. The instance and the callback
 * handler are both created once through double-checked locking on volatile fields.
 */
package com.common.image.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.DisplayMetrics;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.concurrent.CountDownLatch;

/**
 * 第二个ImageLoader实例，另外提供同步加载：loadImageSync在调用线程中等待加载结束，
 * listener的回调在返回前完成(回调在内部的HandlerThread中执行，所以调用线程不需要Looper)
 */
public class ImageLoader1 extends ImageLoader {

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile ImageLoader1 instance;

    private volatile Handler callbackHandler;

    protected ImageLoader1() {
    }

    public static ImageLoader1 getInstance() {
        // The first null check skips the lock once the singleton exists; the second, inside the
        // lock, stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (ImageLoader1.class) {
                if (instance == null) {
                    instance = new ImageLoader1();
                }
            }
        }
        return instance;
    }

    /**
     * 同步加载图片(按屏幕大小解码，缓存到内存和磁盘)，加载完成、失败或取消后才返回；
     * 会阻塞调用线程，应在后台线程中调用
     */
    public void loadImageSync(String uri, ImageLoadingListener listener) {
        // The target size is the whole physical screen from the system resources, e.g. 1080x1920,
        // so the bitmap is decoded to screen size rather than to any view.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        ImageSize targetSize = new ImageSize(metrics.widthPixels, metrics.heightPixels);
        // The handler from getCallbackHandler goes into the options so that callbacks run on the
        // shared looper thread and not on the thread that is blocked below.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .handler(getCallbackHandler())
                .build();
        SyncListener syncListener = new SyncListener(listener);
        loadImage(uri, targetSize, options, syncListener);
        try {
            // Blocks until a terminal callback counts the latch down; onLoadingStarted alone does
            // not release it.
            syncListener.await();
        } catch (InterruptedException e) {
            // An interrupt ends the wait early, possibly before the listener has run, and the
            // interrupt flag is set again so the caller can still see it.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Created once per instance and reused by every later synchronous load; this class never quits
     * the thread, so it lasts as long as the process.
     */
    private Handler getCallbackHandler() {
        if (callbackHandler == null) {
            synchronized (this) {
                if (callbackHandler == null) {
                    HandlerThread thread = new HandlerThread("ImageLoader1-callback");
                    thread.start();
                    // getLooper waits until the started thread has prepared its looper, so the
                    // handler is always bound to a running loop.
                    callbackHandler = new Handler(thread.getLooper());
                }
            }
        }
        return callbackHandler;
    }

    /**
     * 先回调原listener，再放行等待的线程
     */
    private static class SyncListener implements ImageLoadingListener {
        private final ImageLoadingListener listener;
        /**
         * A count of one: the first terminal callback opens it, and later countDown calls have no
         * further effect.
         */
        private final CountDownLatch latch = new CountDownLatch(1);

        SyncListener(ImageLoadingListener listener) {
            this.listener = listener;
        }

        void await() throws InterruptedException {
            latch.await();
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            // A null listener is allowed; the wrapper still releases the latch on the terminal
            // callbacks.
            if (listener != null) {
                listener.onLoadingStarted(imageUri, view);
            }
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            // countDown is in finally here and in the other terminal callbacks, so the waiting
            // thread is released even when the wrapped listener throws.
            try {
                if (listener != null) {
                    listener.onLoadingFailed(imageUri, view, failReason);
                }
            } finally {
                latch.countDown();
            }
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            try {
                if (listener != null) {
                    listener.onLoadingComplete(imageUri, view, loadedImage);
                }
            } finally {
                latch.countDown();
            }
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            try {
                if (listener != null) {
                    listener.onLoadingCancelled(imageUri, view);
                }
            } finally {
                latch.countDown();
            }
        }
    }
}
