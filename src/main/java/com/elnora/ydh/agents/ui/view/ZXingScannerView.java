package com.elnora.ydh.agents.ui.view;

import android.content.Context;

/**
 * dm7's ZXing scanner view, with a square or a wide view finder.
 */
public class ZXingScannerView extends me.dm7.barcodescanner.zxing.ZXingScannerView {

    public ZXingScannerView(Context context, boolean squareViewFinder) {
        super(context);
        setSquareViewFinder(squareViewFinder);
    }
}
