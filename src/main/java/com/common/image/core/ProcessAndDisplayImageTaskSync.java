/*
 * Process-and-display task that runs each posted Runnable on the calling thread, so processing and
 * display finish before the task's run returns.
 */
package com.common.image.core;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.ImageLoaderEngine;
import com.nostra13.universalimageloader.core.ImageLoadingInfo;
import com.nostra13.universalimageloader.core.ProcessAndDisplayImageTask;

public class ProcessAndDisplayImageTaskSync extends ProcessAndDisplayImageTask {

	public ProcessAndDisplayImageTaskSync(ImageLoaderEngine engine, Bitmap bitmap, ImageLoadingInfo imageLoadingInfo) {
		// The last argument to the superclass constructor is passed as null.
		super(engine, bitmap, imageLoadingInfo, null);
	}

	/** 运行Runnable **/
	@Override
	protected void postRunnable(Runnable runnable) {
		if (runnable != null) {
			runnable.run();
		}
	}
}
