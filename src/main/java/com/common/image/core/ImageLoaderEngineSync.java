/*
 * Replaces the engine's task submission so that each load-and-display or process-and-display task
 * runs at once on the thread that submits it, not on an executor.
 */
package com.common.image.core;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.ImageLoaderEngine;
import com.nostra13.universalimageloader.core.LoadAndDisplayImageTask;
import com.nostra13.universalimageloader.core.ProcessAndDisplayImageTask;

/**
 * 同步运行的引擎：提交的任务在调用线程中直接执行
 */
public class ImageLoaderEngineSync extends ImageLoaderEngine {

	public ImageLoaderEngineSync(ImageLoaderConfiguration configuration) {
		super(configuration);
	}

	/** 同步执行 **/
	@Override
	public void submit(LoadAndDisplayImageTask task) {
		runTask(task);
	}

	/** 同步执行 **/
	private void runTask(Runnable task) {
		// A null task is ignored, so submitting null does nothing.
		if (task != null) {
			task.run();
		}
	}

	/** 同步执行 **/
	@Override
	public void submit(ProcessAndDisplayImageTask task) {
		runTask(task);
	}

}
