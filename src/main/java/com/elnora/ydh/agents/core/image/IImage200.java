/*
 * Lets an implementer build the full URL of its 200-size image, given a Context.
 */
package com.elnora.ydh.agents.core.image;

import android.content.Context;

public interface IImage200 {

    /**
     * 组装200尺寸图像全路径
     */
    String getImgUrl200Whole(Context context);
}
