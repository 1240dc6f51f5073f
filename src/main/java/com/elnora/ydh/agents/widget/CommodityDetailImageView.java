/*
 * ScaleImageView subclass whose only change is to return a height scale of 13 and a width scale of
 * 24; all three constructors pass straight through to the superclass.
 */
package com.elnora.ydh.agents.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.quavanor.mobile.image.widget.scaleimage.ScaleImageView;

public class CommodityDetailImageView extends ScaleImageView {

	public CommodityDetailImageView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);

	}

	public CommodityDetailImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public CommodityDetailImageView(Context context) {
		super(context);
	}

	@Override
	public int getHeightScale() {
		return 13;
	}

	@Override
	public int getWidthScale() {
		return 24;
	}
}
