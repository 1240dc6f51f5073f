/*
 * Launchers and push handling for the corporate main screen. The static launchers build an intent
 * with an optional tab extra and clear-top flags. The receive handlers drop the counts held in
 * memory and ask the attached notice, order or homepage fragments to reload. They abort the
 * broadcast only when the reload call returned, and fragments are found by type, so any of them
 * may be absent.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.common.my.util.IntentUtils;
import com.elnora.ydh.agents.o.vo.PushVo;
import com.elnora.ydh.corp.fragment.CorpNoticeFragment;
import com.elnora.ydh.corp.fragment.CorpOrderFragment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class CorpMainActivity extends CorpMainActivity2 {
	
	public static void toHere(Activity activity) {
		// Default: clear-top on and no tab extra.
		toHere(activity, true);
	}

	public static void toHere(Activity activity, boolean clearTop) {
		toHere(activity, clearTop, null);
	}

	public static void toHere(Activity activity, boolean clearTop, Integer tab) {
		Intent intent = new Intent();
		intent.setClass(activity, CorpMainActivity.class);
		// The tab extra is added only for a non-null tab; for example, toHere(a, true, 1) puts tab
		// 1 and sets FLAG_ACTIVITY_CLEAR_TOP.
		if (tab != null) {
			intent.putExtra("tab", tab);
		}
		if (clearTop) {
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		activity.startActivity(intent);
	}

	public static void toHereFromContext(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, CorpMainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// NEW_TASK is added because the context here may not be an activity, and starting an
		// activity from a non-activity context needs that flag.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	public static void startFromContext(Context context, int tab) {
		HashMap<String, Serializable> params = new HashMap<String, Serializable>();
		params.put("tab", tab);
		IntentUtils.startActivityFromContext(context, CorpMainActivity.class, params, new int[]{Intent.FLAG_ACTIVITY_CLEAR_TOP});
	}
	
	@Override
	protected void onReceiveNotice(BroadcastReceiver broadcastReceiver, Context context, PushVo message) {
		// The notice count held in memory is removed before the fragment reloads it.
		getNoticeManager().removeNoticeCountFromMemoryCache();
		try {
			getCorpNoticeFragment().toLoadDataNoticeCount();
			// Reached only when the notice fragment exists; when it is missing, the call above
			// throws and the broadcast goes on to other receivers.
			broadcastReceiver.abortBroadcast();
		} catch (Exception e) {
			/*NoticeFragment未实例化时会抛出异常*/
			e.printStackTrace();
		}
		
		CorpNoticeFragment corpNoticeFragment = getCorpNoticeFragment();
		if (corpNoticeFragment != null) {
			corpNoticeFragment.onRefreshNotices();
		}
	}
	
	@Override
	protected void onReceiveOrderMessage(BroadcastReceiver broadcastReceiver, Context context, PushVo message) {
		getOrderManager().removeOrderCountFromMemoryCache();
		try {
			// Same pattern as notices: a missing order fragment throws, so the abort is skipped.
			getCorpOrderFragment().toLoadDataOrderCount();
			broadcastReceiver.abortBroadcast();
		} catch (Exception e) {
			/*OrderFragment未实例化时会抛出异常*/
			e.printStackTrace();
		}
		
		try {
			getCorpHomepageFragment2().onReceiveOrderMessage();
		} catch (Exception e) {
			/*HomepageFragment2未实例化时会抛出异常*/
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the first CorpOrderFragment in the manager's list, or null when none is attached.
	 */
	private CorpOrderFragment getCorpOrderFragment() {
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		for (Fragment fragment : fragments) {
			if (fragment instanceof CorpOrderFragment) {
				return (CorpOrderFragment) fragment;
			}
		}
		return null;
	}
	
	private CorpNoticeFragment getCorpNoticeFragment() {
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		for (Fragment fragment : fragments) {
			if (fragment instanceof CorpNoticeFragment) {
				return (CorpNoticeFragment) fragment;
			}
		}
		return null;
	}

}
