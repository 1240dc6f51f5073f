/*
 * Abstract ImageView whose measured height follows its width by a ratio that subclasses supply.
 */
package com.quavanor.mobile.image.widget.scaleimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 按宽高比例显示的ImageView：高 = 宽 * getHeightScale() / getWidthScale()
 */
public abstract class ScaleImageView extends ImageView {

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract int getWidthScale();

    public abstract int getHeightScale();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width spec's size is used, whatever its mode, and the height spec is ignored.
        // Example: width 300 with scales 4 and 3 gives 300*3/4 = 225. Integer division truncates,
        // and a width scale of 0 throws ArithmeticException.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width * getHeightScale() / getWidthScale());
    }
}
