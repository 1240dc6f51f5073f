/*
 * Returns 3 from getWidthScale and 2 from getHeightScale to the ScaleImageView base; the three
 * constructors only pass their arguments on.
 */
package com.quavanor.mobile.image.widget.scaleimage;

import android.content.Context;
import android.util.AttributeSet;

/** 
 *  比例 ： 3:2
 */
public class ThreeTwoScaleImageView extends ScaleImageView{

	public ThreeTwoScaleImageView(Context context) {
		super(context);
	}

	public ThreeTwoScaleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ThreeTwoScaleImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public int getHeightScale() {
		return 2;
	}

	@Override
	public int getWidthScale() {
		return 3;
	}
	
}
