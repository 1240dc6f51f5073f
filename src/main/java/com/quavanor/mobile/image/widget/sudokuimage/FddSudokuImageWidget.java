/*
 * Shows up to 9 image urls in a 3 by 3 table or, when enabled for exactly one url, in a separate
 * single ImageView. Each setUrls call first hides everything through toInit, then shows only the
 * part in use. So a null or empty list leaves the widget GONE. Shown cells are tagged with a
 * PhotoInfo, and onClick passes it to the host's onImageItemClick by reflection.
 */
package com.quavanor.mobile.image.widget.sudokuimage;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.quavanor.mobile.image.R;
import com.quavanor.mobile.image.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class FddSudokuImageWidget implements View.OnClickListener {

	private final String TAG = this.getClass().getSimpleName();
	/**
	 * Always true here, so debug writes every message to Log.d.
	 */
	private boolean isDebugEnable = true;
	
	private static final int IMAGE_COUNT_LIMIT = 9;
	private static final int IMAGE_ROW_COUNT_LIMIT = 3;

	private Context context;
	private View parentView;

	ImageView singlePhoto;
	TableLayout photosContainer;
	TableRow rows[];
	ImageView photos[];

	/**
	 * The parent must contain singlePhoto, photosContainer, row1 to row3 and photo1 to photo9; the
	 * constructor leaves the widget hidden until setUrls is called.
	 */
	public FddSudokuImageWidget(Activity activity, View parent) {
		this.context = activity;
		this.parentView = parent;

		singlePhoto = (ImageView) parent.findViewById(R.id.singlePhoto);
		photosContainer = (TableLayout) parent
				.findViewById(R.id.photosContainer);
		toInit();

		rows = new TableRow[IMAGE_ROW_COUNT_LIMIT];
		rows[0] = (TableRow) parent.findViewById(R.id.row1);
		rows[1] = (TableRow) parent.findViewById(R.id.row2);
		rows[2] = (TableRow) parent.findViewById(R.id.row3);

		photos = new ImageView[IMAGE_COUNT_LIMIT];
		photos[0] = (ImageView) parent.findViewById(R.id.photo1);
		photos[1] = (ImageView) parent.findViewById(R.id.photo2);
		photos[2] = (ImageView) parent.findViewById(R.id.photo3);
		photos[3] = (ImageView) parent.findViewById(R.id.photo4);
		photos[4] = (ImageView) parent.findViewById(R.id.photo5);
		photos[5] = (ImageView) parent.findViewById(R.id.photo6);
		photos[6] = (ImageView) parent.findViewById(R.id.photo7);
		photos[7] = (ImageView) parent.findViewById(R.id.photo8);
		photos[8] = (ImageView) parent.findViewById(R.id.photo9);

		singlePhoto.setOnClickListener(this);
		for (int i = 0; i < photos.length; i++) {
			photos[i].setOnClickListener(this);
		}
	}

	

	private void debug(String msg) {
		if (isDebugEnable) {
			Log.d(TAG, msg);
		}
	}

	protected void displayHouseImage(String url,ImageView imageView) {
		ImageUtils.displayImage(url, imageView);
	}

	public static class PhotoInfo {
		public String url;
		public int index;
		public ArrayList<String> imageUrlList;

		@Override
		public String toString() {
			return "PhotoInfo [url=" + url + ", index=" + index + "]";
		}

	}

	@Override
	public void onClick(View v) {
		debug("点击了图片");
		Object tag = v.getTag();
		// Only tagged views call back; the host must declare a public onImageItemClick(View,
		// Integer, ArrayList).
		if(tag != null){
			PhotoInfo photoInfo = (PhotoInfo) tag;
			debug("photoInfo - " + photoInfo);
			try {
				context.getClass().getMethod("onImageItemClick",View.class,Integer.class,ArrayList.class).invoke(context,v,photoInfo.index,photoInfo.imageUrlList);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void setUrls(List<String> imageUrlWithList) {
		// Without the flag, a single url is shown in the grid rather than in singlePhoto.
		setUrls(imageUrlWithList, false);
	}

	public void setUrls(List<String> imageUrlWithList, boolean enableSingle) {
		toInit();

		// Returns after toInit, so the parent, the single view and the grid all stay GONE.
		if (imageUrlWithList == null || imageUrlWithList.size() == 0) {
			return;
		}
		
		ArrayList<String> urlList = new ArrayList<String>();
		urlList.addAll(imageUrlWithList);

		int photoNum = 0;
		photoNum = imageUrlWithList.size();
		

		if (photoNum > 0) {
			this.parentView.setVisibility(View.VISIBLE);

			// The single view path returns before the grid is touched, and photosContainer stays
			// GONE from toInit.
			if (photoNum == 1 && enableSingle) {
				this.singlePhoto.setVisibility(View.VISIBLE);
				
				PhotoInfo imageInfo = new PhotoInfo();
				imageInfo.index = 0;
				String uri = imageUrlWithList.get(0);
				imageInfo.url = uri;
				imageInfo.imageUrlList = urlList;
				this.singlePhoto.setTag(imageInfo);

				displayHouseImage(uri,this.singlePhoto);
				return;
			}

			this.photosContainer.setVisibility(View.VISIBLE);
		}

		// Three cells per row, the same value as the row limit; for example, 4 urls give 4/3=1
		// remainder 1, so rows 0 and 1 show, while 3 urls give remainder 0 and only row 0.
		int visibleRows = photoNum / IMAGE_ROW_COUNT_LIMIT;
		int appendNum = photoNum % IMAGE_ROW_COUNT_LIMIT;
		if(appendNum == 0){
			visibleRows -= 1;
		}
		
		for (int i = 0; i < visibleRows + 1; i++) {
			rows[i].setVisibility(View.VISIBLE);
		}
		
		for (int i = visibleRows + 1; i < rows.length; i++) {
			rows[i].setVisibility(View.GONE);
		}

		// The list may hold at most 9 urls, one per cell.
		for (int i = 0; i < photoNum; i++) {
			photos[i].setVisibility(View.VISIBLE);
			String url = imageUrlWithList.get(i);
			PhotoInfo photoInfo = new PhotoInfo();
			photoInfo.index = i;
			photoInfo.url = url;
			photoInfo.imageUrlList = urlList;
			
			photos[i].setTag(photoInfo);

			displayHouseImage(url,photos[i]);
		}
		
		// Unused cells are INVISIBLE so a part-filled row keeps its alignment; the hidden row
		// stays GONE.
		for (int i = photoNum; i < photos.length; i++) {
			photos[i].setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Hides all three views; setUrls makes visible again only the one it fills.
	 */
	private void toInit() {
		this.parentView.setVisibility(View.GONE);
		this.singlePhoto.setVisibility(View.GONE);
		this.photosContainer.setVisibility(View.GONE);
	}

}
