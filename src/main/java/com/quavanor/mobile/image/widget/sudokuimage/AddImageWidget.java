/*
 * Drives a table of 12 cells in 3 rows of 4, where the cell after the last image acts as an add
 * button. setUrls fills cells in order and tags each image cell with a PhotoInfo. It leaves the
 * add cell untagged. onClick reads the tag to choose between onImageItemClick and onAddImageClick
 * on the context, both called by reflection. The constructor binds the rows and cells and calls
 * setUrls(null), so at first only the add cell shows.
 */
package com.quavanor.mobile.image.widget.sudokuimage;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.quavanor.mobile.image.R;
import com.quavanor.mobile.image.util.ImageUtils;
import com.quavanor.mobile.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/** 
 * 带添加按钮的图片宫格widget，最后一格为添加入口
 */
public class AddImageWidget implements View.OnClickListener {

	private final String TAG = LogUtils.getTag(getClass());
	
	private static final int IMAGE_COUNT_EACH_ROW = 4;
	private static final int IMAGE_COUNT_LIMIT = 12;
	private static final int IMAGE_ROW_COUNT_LIMIT = 3;

	private Context context;
	private View parentView;

	TableLayout photosContainer;
	TableRow rows[];
	ImageView photos[];

	/**
	 * The parent must contain photosContainer, row1 to row3 and photo1 to photo12; a missing cell
	 * id leaves a null that throws when its listener is set.
	 */
	public AddImageWidget(Activity activity, View parent) {
		this.context = activity;
		this.parentView = parent;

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
		photos[9] = (ImageView) parent.findViewById(R.id.photo10);
		photos[10] = (ImageView) parent.findViewById(R.id.photo11);
		photos[11] = (ImageView) parent.findViewById(R.id.photo12);

		for (int i = 0; i < photos.length; i++) {
			photos[i].setOnClickListener(this);
		}

		setUrls(null);
	}

	

	private void debug(String msg) {
		LogUtils.debug(TAG, msg);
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
		if(tag != null){
			PhotoInfo photoInfo = (PhotoInfo) tag;
			debug("photoInfo - " + photoInfo);
			try {
				// The host must declare a public onImageItemClick(View, Integer, ArrayList); the
				// int index is boxed to Integer. Failures are only printed.
				context.getClass().getMethod("onImageItemClick",View.class,Integer.class,ArrayList.class).invoke(context,v,photoInfo.index,photoInfo.imageUrlList);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			// An untagged cell is the add cell, so the tap goes to the host's public no-argument
			// onAddImageClick.
			try {
				context.getClass().getMethod("onAddImageClick").invoke(context);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The list may hold at most 11 urls, because the add cell takes the next of the 12 cells.
	 */
	public void setUrls(List<String> imageUrlWithList) {
		toInit();

		int photoNum = 0;
		ArrayList<String> urlList = new ArrayList<String>();
		if (imageUrlWithList != null) {
			photoNum = imageUrlWithList.size();
			urlList.addAll(imageUrlWithList); 
		}
		
		// 加上添加按钮所占的一格
		++photoNum;
		
		// visibleRows ends as the index of the last row to show; for example, 3 urls plus the add
		// cell make 4, so 4/4=1 with remainder 0 gives index 0, one row, while 5 urls make 6 and
		// give index 1, two rows.
		int visibleRows = photoNum / IMAGE_COUNT_EACH_ROW;
		int appendNum = photoNum % IMAGE_COUNT_EACH_ROW;
		if(appendNum == 0){
			visibleRows -= 1;
		}
		
		for (int i = 0; i < visibleRows + 1; i++) {
			rows[i].setVisibility(View.VISIBLE);
		}
		
		for (int i = visibleRows + 1; i < rows.length; i++) {
			rows[i].setVisibility(View.GONE);
		}

		for (int i = 0; i < photoNum; i++) {
			photos[i].setVisibility(View.VISIBLE);
			// The last shown cell is the add cell; its bitmap is cleared and the loop stops before
			// reading a url.
			if(i == photoNum - 1){
				photos[i].setImageBitmap(null);
				break;
			}
			
			String url = imageUrlWithList.get(i);
			PhotoInfo photoInfo = new PhotoInfo();
			photoInfo.index = i;
			photoInfo.url = url;
			// All PhotoInfo share one copy of the list, so a click passes the whole list along
			// with its own index.
			photoInfo.imageUrlList = urlList;
			
			photos[i].setTag(photoInfo);

			displayHouseImage(url,photos[i]);
		}
		
		// Clears a tag left by an earlier call, so this cell routes to onAddImageClick.
		photos[photoNum - 1].setTag(null);
		
		// Cells after the add cell become INVISIBLE rather than GONE, so they keep their width in
		// the row.
		for (int i = photoNum; i < IMAGE_COUNT_LIMIT; i++) {
			photos[i].setTag(null);
			photos[i].setVisibility(View.INVISIBLE);
		}
	}

	private void toInit() {
		parentView.setVisibility(View.VISIBLE);
		photosContainer.setVisibility(View.VISIBLE);
	}

}
