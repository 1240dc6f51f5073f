package me.dm7.barcodescanner.core;

import android.content.Context;

/**
 * Sizes the embedded scanner area: a view finder 3/4 of the width wide and 3/4 as tall as wide,
 * with 48dp above and below it.
 */
public class ViewFinderView1 {

    /**
     * Height of the scanner area for a view of the given width, at most the given height.
     */
    public static int calcCameraHeight(Context context, int width, int height) {
        int finderHeight = width * 3 / 4 * 3 / 4;
        int margin = (int) (48 * context.getResources().getDisplayMetrics().density);
        return Math.min(finderHeight + 2 * margin, height);
    }
}
