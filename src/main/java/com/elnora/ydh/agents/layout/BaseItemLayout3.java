/*
 * Adds reflection-based wiring on top of lazy inflation. holdView finds a child by resource id and
 * stores it in the public ViewHolder field whose name equals the id's entry name. For clickable
 * views, or when asked, it also attaches a BaseOnClickListener that targets a method on this
 * layout named "onClick" plus the capitalized entry name. Text binding asks AppHelper which method
 * name a text view id maps to, then lets AppHelper fill that view from model. bindViews is skipped
 * while model is null, so a layout can be built before its data is set.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.quavanor.mobile.util.StringUtils;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.listener.BaseOnClickListener;
import com.elnora.ydh.agents.o.ViewHolder;

import java.lang.reflect.Field;

public class BaseItemLayout3 extends BaseLayout {

	public View convertView;

	public Object model;

	public ViewHolder viewHolder;

	public BaseItemLayout3(Context context) {
		super(context);
	}

	public View buildView() {
		if (convertView == null) {
			viewHolder = new ViewHolder();
			int layoutId = getItemLayoutId();
			convertView = LayoutInflater.from(context).inflate(layoutId, null);
			convertView.setTag(this);

			initViews();
		}

		// With no model, the inflated view is returned as initViews left it, and binding waits for
		// a later buildView call.
		if (model != null) {
			bindViews();
		}
		return convertView;
	}

	protected void initViews() {

	}

	public void bindViews() {

	}

	protected int getItemLayoutId() {
		int layoutId = AppHelper.getLayoutIdByClass(context, getClass());
		return layoutId;
	}

	protected void bindTextView(int resId) {
		bindTextViewWithArgs(resId, false);
	}

	/**
	 * The boolean from AppHelper is returned to subclasses, but bindTextViewWithArgs ignores it.
	 */
	protected boolean bindTextViewWithMethodArgs(int resId, String fieldName, boolean ignoreProductVoPriceDesc) {
		return AppHelper.bindTextViewWithMethodArgs(context, resId, viewHolder, model, fieldName,
				ignoreProductVoPriceDesc);
	}

	protected void bindTextViewWithArgs(int resId, boolean ignoreProductVoPriceDesc) {
		// A null name means no method is mapped for this id, and the view is left untouched.
		String fieldName = AppHelper.getMethodByTextViewResId(context, resId);

		if (fieldName != null) {
			bindTextViewWithMethodArgs(resId, fieldName, ignoreProductVoPriceDesc);
		}
	}

	protected void holdView(int resourceId) {
		holdView(resourceId, false);
	}

	protected void holdView(int resourceId, boolean needClick) {

		try {
			View view = findViewById(resourceId);

			// The entry name is the bare id name. For example, R.id.tvName gives "tvName", so the
			// holder field must be tvName and the click handler onClickTvName.
			String resourceEntryName = context.getResources().getResourceEntryName(resourceId);

			boolean clickable = view.isClickable();
			// needClick forces a listener, and a view already marked clickable in its layout gets
			// one anyway.
			if (needClick || clickable) {
				String viewName = StringUtils.capitalize(resourceEntryName);
				String methodName = "onClick" + viewName;
				view.setOnClickListener(new BaseOnClickListener(context, this, methodName));

			}

			Class<? extends ViewHolder> holderClazz = viewHolder.getClass();
			// getField finds only public fields, inherited ones included. A missing field throws
			// NoSuchFieldException, which is caught below, but the listener set above stays
			// attached.
			Field field = holderClazz.getField(resourceEntryName);
			field.set(viewHolder, view);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Searches only inside convertView, so it works only after buildView has inflated it.
	 */
	protected View findViewById(int resourceId) {
		return convertView.findViewById(resourceId);
	}

}
