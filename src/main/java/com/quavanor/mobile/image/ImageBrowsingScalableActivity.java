/*
 * Shows images grouped by type in a title-less window with a zoomable page layout, placing the
 * type bar in a bottom container. On each page change it works out the current image's type name,
 * how many images share that type, and the image's offset within that group, then writes "name
 * i/n" into a text view. The offset is taken from the inherited positionCache, and the count is
 * found by scanning imageVos.
 */
package com.quavanor.mobile.image;

import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

public class ImageBrowsingScalableActivity extends ImageBrowsingWithTypeActivity {

	protected LinearLayout llBottomContainer;

	/**
	 * Keyed by the type as a string; a missing key falls back to a full scan of the list.
	 */
	private HashMap<String, Integer> countCache = new HashMap<>();

	private int currentTypeCount;

	private int currentTypeIndex;

	private String currentTypeName;

	private TextView tvTypePageDescription;

	@Override
	protected int getPagerItemRes() {
		return R.layout.item_pager_image_scalable;
	}

	@Override
	public int getLayoutId() {
		return R.layout.image_browsing_activity_scalable;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Window features must be requested before any content is set, so this call has to precede
		// super.onCreate.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void addBrowsingTypeBarToContainer() {
		// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
		llBottomContainer.addView(vBrowsingTypeBar, new LinearLayout.LayoutParams(-1, -2));
	}

	@Override
	protected int getImageBrowsingTypeBarItem() {
		return super.getImageBrowsingTypeBarItem();
	}

	@Override
	public void initViews() {
		super.initViews();
		initViewBottomContainer();
		initViewTypePageDescription();
	}

	protected void initViewBottomContainer() {
		llBottomContainer = (LinearLayout) findViewByIdExist(R.id.llBottomContainer);
	}

	protected void initViewTypePageDescription() {
		tvTypePageDescription = (TextView) findViewById(R.id.tvTypePageDescription);
	}

	public void toUpdateViewTypePageDescription() {
		// For example, name "Room", index 2 and count 5 produce "Room 3/5", since the index is
		// zero-based.
		tvTypePageDescription.setText(currentTypeName + " " + (currentTypeIndex + 1) + "/"
				+ currentTypeCount);
	}

	@Override
	protected void toUpdateViewCurrentPage(int pageIndex) {
		super.toUpdateViewCurrentPage(pageIndex);

		ImageWithTypeVo vo = (ImageWithTypeVo) imageVos.get(pageIndex);

		currentTypeName = vo.typeName;
		currentTypeCount = getCountByTypeCache(vo.type);
		// Offset relative to the positionCache entry for this type: page 7 with an entry of 5
		// gives index 2, shown as 3.
		currentTypeIndex = pageIndex - positionCache.get(vo.type);

		toUpdateViewTypePageDescription();
	}

	public int getCountByTypeCache(int type) {
		Integer count = countCache.get(String.valueOf(type));
		if (count == null) {
			count = getCountByType(type);
		}

		return count;
	}

	/**
	 * Linear scan over every image; each element must be an ImageWithTypeVo, or the cast throws.
	 */
	public int getCountByType(int type) {
		int size = imageVos.size();

		int count = 0;
		for (int i = 0; i < size; i++) {
			ImageWithTypeVo object = (ImageWithTypeVo) imageVos.get(i);
			int objType = object.type;

			if (objType == type) {
				count++;
			}
		}

		return count;
	}

}
