/*
 * When the photo mode changes, the parent handles the event first, then passes it on to the
 * commodity fragment.
 */
package com.elnora.ydh.agents;

import android.content.Intent;

public class MainActivityWithPhotoMode extends MainActivityWithCore {

	@Override
	public void onReceivePhotoModeUpdated(Intent inIntent) {
		super.onReceivePhotoModeUpdated(inIntent);
		getCommodityFragment().onReceivePhotoModeUpdated(inIntent);
	}
}
