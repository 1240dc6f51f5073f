/*
 * Bridges the fragment to its host activity and application. Progress dialogs are forwarded to the
 * host, cast to IrBaseActivity. Message texts come from a MessageHelper built from the activity,
 * and the application context is cast to AppContext. Runnables for the UI thread are posted
 * through a Handler owned by the fragment. onAttach runs the superclass attach first and only then
 * the onAttachAction hook, which subclasses override.
 */
package com.elnora.ydh.agents.fragment.base;

import android.app.Activity;
import android.os.Handler;

import com.quavanor.mobile.util.AndroidUtils;
import com.elnora.ydh.agents.AppContext;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.core.IContext;
import com.elnora.ydh.agents.helper.MessageHelper;

public class BaseFragmentWithCore extends com.quavanor.mobile.fragment.support.BaseFragment implements IContext {

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
	 * runnables posted through it run on that thread.
	 */
	private Handler handler = new Handler();

    /**
     * 在主线程中异步执行某个 {@link Runnable}
     */
    protected void runOnUiThreadSafetyAsync(Runnable runnable) {
        AndroidUtils.postSafety(handler, runnable);
    }

	@Override
	protected boolean attachToRoot() {
		return false;
	}

	/***
	 * 当前网络是否可用
	 *
	 * @return true 有效网络连接(如wifi,gprs)，false 无法连接网络
	 */
	protected boolean isNetworkValid() {
		return AndroidUtils.isNetworkValid(getActivity());
	}

	@Override
	public void toDismissDialogProgress() {
		debug("toDismissDialogProgress");
		// getActivity returns null once the fragment is detached, so the forward is skipped then;
		// a host that is not an IrBaseActivity makes the cast throw.
		IrBaseActivity	fragmentActivity = (IrBaseActivity) getActivity();
		if(fragmentActivity != null){
			fragmentActivity.toDismissDialogProgress();
		}
	}

	@Override
	public void toShowDialogProgress(String msg) {
		debug("toShowDialogProgress");
		IrBaseActivity	fragmentActivity = (IrBaseActivity) getActivity();
		if(fragmentActivity != null){
			fragmentActivity.toShowDialogProgress(msg);
		}
	}
	
	public IrBaseActivity getBaseActivity() {
		return (IrBaseActivity) getActivity();
	}
	
	public String getDoingMessage(int actionRes) {
		return getMessageHelper().getDoingMessage(actionRes);
	}
	
	public String getSuccessMessage(int actionRes) {
		return getMessageHelper().getSuccessMessage(actionRes);
	}
	
	public MessageHelper getMessageHelper() {
		return MessageHelper.getInstance(getActivity());
	}

	@Override
	public AppContext getAppContext() {
		// Unlike the dialog methods this has no null check on getActivity, so it may only be
		// called while the fragment is attached.
		return (AppContext) getActivity().getApplicationContext();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		onAttachAction(activity);
	}
	
	protected void onAttachAction(Activity activity) {
		debug("onAttachAction");
	}
}
