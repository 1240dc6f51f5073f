/*
 * A ScaleImageView whose width scale is 4 and height scale is 3; these two overrides are all it
 * adds, and the constructors pass straight through.
 */
package com.quavanor.mobile.image.widget.scaleimage;

import android.content.Context;
import android.util.AttributeSet;

public class FourThreeScaleImageView extends ScaleImageView{

	public FourThreeScaleImageView(Context context) {
		super(context);
	}
	
	public FourThreeScaleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public FourThreeScaleImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public int getHeightScale() {
		return 3;
	}

	@Override
	public int getWidthScale() {
		return 4;
	}
	
}
