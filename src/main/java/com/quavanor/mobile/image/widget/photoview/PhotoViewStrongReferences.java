/*
 * A PhotoView whose only change is that buildPhotoViewAttacher returns a
 * PhotoViewAttacherStrongReferences bound to this view; the three constructors pass straight
 * through to PhotoView.
 */
package com.quavanor.mobile.image.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoViewStrongReferences extends PhotoView {
	public PhotoViewStrongReferences(Context context, AttributeSet attr,
			int defStyle) {
		super(context, attr, defStyle);
	}

	public PhotoViewStrongReferences(Context context, AttributeSet attr) {
		super(context, attr);
	}

	public PhotoViewStrongReferences(Context context) {
		super(context);
	}

	@Override
	protected PhotoViewAttacher buildPhotoViewAttacher() {
		return new PhotoViewAttacherStrongReferences(this);
	}
}
