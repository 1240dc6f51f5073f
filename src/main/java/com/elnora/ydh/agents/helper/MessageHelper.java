/*
 * Looks up user-facing strings by building resource names at run time. Server codes map to string
 * resources named "c" plus the code, and local codes map to "lc" plus the code. Two templates wrap
 * a given text as a "doing" or "success" message. One shared instance is created on the first
 * getInstance call and keeps the Context passed at that time.
 */
package com.elnora.ydh.agents.helper;

import android.content.Context;
import android.content.res.Resources;

import com.elnora.ydh.agents.R;

public class MessageHelper {

	private static MessageHelper _instance;

	private Context context;

	private MessageHelper(Context context) {
		this.context = context;
	}

	/**
	 * The context given on the first call is the one every later lookup uses; the argument on
	 * later calls is ignored.
	 */
	public static MessageHelper getInstance(Context context) {
		if (_instance == null) {
			_instance = new MessageHelper(context);
		}
		return _instance;
	}

	public String getServerMessage(int code) {
		String msg;
		try {
			Resources resources = context.getResources();
			// For example, code 401 looks up "c401". getIdentifier returns 0 when no such resource
			// exists, and getString(0) then throws, which sends an unknown code to the catch
			// block.
			int resourceId = resources.getIdentifier("c" + code, "string", context.getPackageName());
			msg = resources.getString(resourceId);
		} catch (Exception e) {
			e.printStackTrace();
			// A fixed fallback text is returned instead of an exception, so callers always get a
			// non-null string.
			msg = "未知异常";
		}
		
		return msg;
	}
	
	/**
	 * Uses the same lookup as getServerMessage but returns null rather than the fallback text, so
	 * a caller can tell that no resource exists for the code.
	 */
	public String getServerMessage1(int code) {
		String msg;
		try {
			Resources resources = context.getResources();
			int resourceId = resources.getIdentifier("c" + code, "string", context.getPackageName());
			msg = resources.getString(resourceId);
		} catch (Exception e) {
			e.printStackTrace();
			msg = null;
		}
		
		return msg;
	}
	
	public String getLocalMessage(int code) {
		String msg;
		try {
			Resources resources = context.getResources();
			// Local codes use the "lc" prefix. For example, code 10 gives "lc10", the same string
			// ButtonClickTimer shows.
			int resourceId = resources.getIdentifier("lc" + code, "string", context.getPackageName());
			msg = resources.getString(resourceId);
		} catch (Exception e) {
			e.printStackTrace();
			msg = "未知异常";
		}
		
		return msg;
	}

	public String getDoingMessage(int res) {
		return getDoingMessage(context.getResources().getString(res));
	}

	public String getDoingMessage(String doingMessage) {
		Resources resources = context.getResources();
		// tpl_doing is a format string whose single argument is filled with doingMessage.
		return resources.getString(R.string.tpl_doing, doingMessage);
	}

	public String getSuccessMessage(int titleRes) {
		Resources resources = context.getResources();
		String title = resources.getString(titleRes);
		return resources.getString(R.string.tpl_success, title);
	}

}
