/*
 * Base Activity on ActionBarSherlock that fixes the order of setup hooks, finds its layout from
 * the class name, and offers toast, progress dialog and cached Intent-extra helpers. Hook order
 * means extras are read before views exist, and views exist before afterViews. The toast and the
 * progress dialog are created on first use and delegate to the default implementations. The
 * key-value cache belongs to one Activity instance and reads the Intent extras the first time a
 * key is asked for.
 */
package com.elnora.core.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.elnora.android.core.IProgressDialog;
import com.elnora.android.core.IToast;
import com.elnora.android.core.impl.DefaultProgressDialog;
import com.elnora.android.core.impl.DefaultToast;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.LogUtils;
import com.quavanor.mobile.util.StringUtils;

import java.util.HashMap;

/**
 * ActionBarSherlock Activity的基类。<br/>
 * onCreate里依次 initExtras、initInject、setContentView(getLayoutId())、initViews、afterViews、onCreateAction；
 * onDestroy里先 onDestroyAction 再销毁
 */
public class BaseABSActivity extends SherlockFragmentActivity implements IToast, IProgressDialog {

    /**
     * Built from the runtime class, so logs name the concrete Activity.
     */
    private final String TAG = LogUtils.getTag(getClass());

    /**
     * 界面数据缓存，没有缓存时从Intent参数中取
     */
    private final HashMap<String, Object> cache = new HashMap<String, Object>();

    /**
     * Created on the first toShowToast, using the application context.
     */
    private IToast toast;

    private IProgressDialog progressDialog;

    /**
     * 默认按类名找布局，例如 WelcomeActivity 用 R.layout.welcome_activity；没有该布局时返回0，不设置布局
     */
    public int getLayoutId() {
        // getIdentifier returns 0 when no such layout exists, which onCreate treats as having no
        // layout.
        return getResources().getIdentifier(StringUtils.convertPascalToLayoutName(getClass().getSimpleName()),
                "layout", getPackageName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first, so the Activity is set up before any hook runs.
        super.onCreate(savedInstanceState);
        initExtras();
        initInject();
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            // Without a matching layout, the later hooks still run in the same order.
            setContentView(layoutId);
        }
        initViews();
        afterViews();
        onCreateAction();
    }

    @Override
    protected void onDestroy() {
        // The subclass hook runs before super.onDestroy, while the Activity is still intact.
        onDestroyAction();
        super.onDestroy();
    }

    /**
     * 读取Intent参数
     */
    public void initExtras() {
    }

    /**
     * 注入依赖
     */
    public void initInject() {
    }

    /**
     * 布局设置后初始化界面元素
     */
    public void initViews() {
    }

    /**
     * 界面元素初始化之后
     */
    public void afterViews() {
    }

    /**
     * onCreate的最后一步，界面已经初始化
     */
    protected void onCreateAction() {
    }

    /**
     * onDestroy的第一步
     */
    protected void onDestroyAction() {
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * 布局里必须有的View，没有时抛异常；返回类型由调用处决定
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewByIdExist(int id) {
        View view = findViewById(id);
        if (view == null) {
            // getResourceName itself throws if the id is not a known resource.
            throw new IllegalStateException("View not found: " + getResources().getResourceName(id));
        }
        // The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
        // at the caller's assignment, not here.
        return (T) view;
    }

    /**
     * 在UI线程中执行；界面已结束时不执行，异常只打印
     */
    public void runOnUiThreadSafety(Runnable runnable) {
        AndroidUtils.runOnUiThreadSafety(this, runnable);
    }

    /**
     * 弹出Toast，可以在后台线程调用
     */
    @Override
    public void toShowToast(final String message) {
        if (toast == null) {
            // Built with the application context rather than the Activity.
            toast = new DefaultToast(getApplicationContext());
        }
        // Always posted to the UI thread; when the caller is already on it, runOnUiThread runs the
        // toast at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toast.toShowToast(message);
            }
        });
    }

    /**
     * 显示进度框，同一时间只有一个
     */
    @Override
    public void toShowDialogProgress(String msg) {
        if (progressDialog == null) {
            // Created with the Activity itself, unlike the toast, and reused for every later call.
            progressDialog = new DefaultProgressDialog(this);
        }
        progressDialog.toShowDialogProgress(msg);
    }

    @Override
    public void toDismissDialogProgress() {
        // Dismissing before any dialog was shown does nothing.
        if (progressDialog != null) {
            progressDialog.toDismissDialogProgress();
        }
    }

    /**
     * Intent里的参数，没有时为null
     */
    public Object getExtras(String key) {
        Intent intent = getIntent();
        // A null Intent and an Intent without extras both give null.
        Bundle extras = intent == null ? null : intent.getExtras();
        return extras == null ? null : extras.get(key);
    }

    /**
     * 取缓存的数据；没有缓存过时取Intent里同名的参数并缓存
     */
    public Object getCache(String key) {
        // Uses containsKey rather than a null check, so a key whose value is null is also cached
        // and the Intent is not read for it again.
        if (!cache.containsKey(key)) {
            setExtrasCache(key);
        }
        return cache.get(key);
    }

    public void setCache(String key, Object value) {
        // A value set here takes precedence over the Intent value for later getCache calls.
        cache.put(key, value);
    }

    /**
     * 将Intent里的参数放入缓存
     */
    public void setExtrasCache(String key) {
        // Overwrites any cached value with the current Intent value, which may be null.
        setCache(key, getExtras(key));
    }

    protected void debug(String msg) {
        LogUtils.debug(TAG, msg);
    }
}
