/*
 * Builds the shared fragment base that writes a debug line for every lifecycle callback and init
 * hook, tagged with the runtime class, before handing control to BaseFragmentWithCore. The debug,
 * warn, info and error helpers all forward to LogUtils with that one tag, so subclasses log under
 * their own name. getArgument logs each key and the value read, and getFragmentActivity warns when
 * the superclass yields no BaseFragmentActivity.
 */
package com.quavanor.mobile.fragment.support;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavanor.mobile.activity.BaseFragmentActivity;
import com.quavanor.mobile.util.LogUtils;

public class BaseFragmentWithLog extends BaseFragmentWithCore {
	
    /**
     * Computed from getClass() when the instance is built, so a subclass logs under its own class
     * tag rather than this one's.
     */
    private final String TAG = LogUtils.getTag(getClass());
    
    @Override
    public void afterViews() {
        // These hook overrides only log and do not call the superclass version, so a subclass that
        // overrides them replaces the log line too.
        debug("afterViews");
    }
    
    @Override
    protected View onCreateViewInflate(LayoutInflater inflater,
    		ViewGroup container, Bundle savedInstanceState) {
    	// Logging comes before delegation so the trace shows the hook was entered even if
    	// inflation throws.
    	debug("onCreateViewInflate");
    	return super.onCreateViewInflate(inflater, container, savedInstanceState);
    }
    
    public void debug(String msg) {
    	LogUtils.debug(TAG, msg);
    }

    public void warn(String msg) {
    	LogUtils.warn(TAG, msg);
    }

    public void info(String msg) {
    	LogUtils.info(TAG, msg);
    }

    public void error(String msg) {
    	LogUtils.error(TAG, msg);
    }
    
    @Override
    public Object getArgument(String key) {
    	final Object argument = super.getArgument(key);
    	// A missing argument is concatenated as the text "null", for example "id=null".
    	debug(key + "=" + argument);
    	return argument;
    }
    
    @Override
    public void initExtras() {
        debug("initExtras");
    }
    
    @Override
    public void initInject() {
        debug("initInject");
    }
    
    @Override
    public void initViews() {
    	debug("initViews");
    }
    
    /************ Fragment 生命周期  **************/
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        debug("onActivityCreated");
        // Every lifecycle override below logs first and then calls super, so log order matches the
        // order the framework calls the fragment.
        super.onActivityCreated(savedInstanceState);
    }
    
    @Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
    	debug("onRestoreInstanceState");
		super.onRestoreInstanceState(savedInstanceState);
	}
    
    @Override
    public void onAttach(Activity activity) {
    	debug("onAttach");
        super.onAttach(activity);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    	debug("onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	debug("onCreate");
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) 
    {
    	debug("onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
    	debug("onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
    	debug("onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
    	debug("onDetach");
        super.onDetach();
    }

    @Override
    public void onPause() {
    	debug("onPause");
    	super.onPause();
    }

    @Override
    public void onResume() {
    	debug("onResume");
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    	debug("onSaveInstanceState");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
    	debug("onStart");
        super.onStart();
    }

    @Override
    public void onStop() {
    	debug("onStop");
        super.onStop();
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    	debug("onViewCreated");
    	super.onViewCreated(view, savedInstanceState);
    }
    
	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		debug("onViewStateRestored");
		super.onViewStateRestored(savedInstanceState);
	}
    
	@Override
	public BaseFragmentActivity getFragmentActivity() {
		final BaseFragmentActivity fragmentActivity = super.getFragmentActivity();
		// A null result is only warned about and still returned, so callers must handle null
		// themselves.
		if (fragmentActivity == null) {
			warn("The fragment's activity is not BaseFragmentActivity. May be something is wrong.");
		}
		return fragmentActivity;
	}
    
}
