package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for Umeng's old social share SDK (no registry serves it): an image to share, given as
 * a URL or a drawable resource. It only keeps the reference; nothing is loaded or uploaded.
 */
public class UMImage {

    private final String imageUrl;
    private final int resourceId;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
        this.resourceId = 0;
    }

    public UMImage(Context context, int resourceId) {
        this.imageUrl = null;
        this.resourceId = resourceId;
    }
}
