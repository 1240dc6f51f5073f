/*
 * Reworks buildView so that inflation, tagging and holder creation each happen only when still
 * missing. The root is inflated if null, tagged with this layout only if it has no tag yet, and
 * given a new ViewHolder plus one initViews call if it has none. Because these checks are
 * separate, a convertView assigned from outside skips inflation but still gets a holder and
 * initViews. The class also adds TAG-based debug and error logging.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.quavanor.mobile.util.LogUtils;
import com.elnora.ydh.agents.o.ViewHolder;

public class BaseItemLayout4 extends BaseItemLayout3 {

	/**
	 * The tag comes from the runtime class, so subclass logs carry their own name.
	 */
	private String TAG = LogUtils.getTag(getClass());

	public BaseItemLayout4(Context context) {
		super(context);
	}

	protected void debug(String message) {
		LogUtils.debug(TAG, message);
	}

	protected void error(String message) {
		LogUtils.error(TAG, message);
	}
	
	protected void initViews() {
	};

	public void bindViews() {
	};

	public View buildView() {

		if (convertView == null) {
			int layoutId = getItemLayoutId();
			convertView = LayoutInflater.from(context).inflate(layoutId, null);
		}

		Object tag = convertView.getTag();
		// An existing tag is kept, so a view that already carries another object as its tag is not
		// retagged with this layout.
		if (tag == null) {
			convertView.setTag(this);
		}

		// initViews is tied to holder creation, not to inflation, so it runs exactly once per
		// layout object.
		if (viewHolder == null) {
			viewHolder = new ViewHolder();
			initViews();
		}

		if (model != null) {
			bindViews();
		}
		return convertView;
	}
}
