/*
 * Load-and-display task that runs each posted Runnable at once on the current thread instead of
 * posting it elsewhere.
 */
package com.common.image.core;

import com.nostra13.universalimageloader.core.ImageLoaderEngine;
import com.nostra13.universalimageloader.core.ImageLoadingInfo;
import com.nostra13.universalimageloader.core.LoadAndDisplayImageTask;

/**
 * 同步处理显示的任务
 */
public class LoadAndDisplayImageTaskSync extends LoadAndDisplayImageTask {

	public LoadAndDisplayImageTaskSync(ImageLoaderEngine engine, ImageLoadingInfo imageLoadingInfo) {
		// The third argument to the superclass constructor is passed as null.
		super(engine, imageLoadingInfo, null);
	}

	/** 运行Runnable **/
	@Override
	protected void postRunnable(Runnable runnable) {
		if (runnable != null) {
			runnable.run();
		}
	}

}
