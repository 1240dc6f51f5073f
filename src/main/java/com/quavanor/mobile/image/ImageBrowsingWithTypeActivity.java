/*
 * Adds a horizontal bar of radio buttons, one per image type, on top of a paged image browser.
 * initExtras scans the image list once and records in positionCache the page of the first image of
 * each type, in the order the types first appear. It also picks the starting page.
 * initViewBrowsingTypeBar builds the buttons from that cache, so initExtras must run before it.
 * afterViews adds the bar to the pager container. Tapping a button moves the pager to that type's
 * first image, and each page change checks the button for the page's type.
 */
package com.quavanor.mobile.image;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class ImageBrowsingWithTypeActivity extends ImageBrowsingWithPaginationActivity{
	
	public static final String EXTRAS_TYPE = "type";
	
	private HorizontalScrollView hsvBar;
	
	protected RadioGroup rgTypeBar;
	
	/**
	 * The selected type from the extras; when it is null, initExtras takes the type of the first
	 * image.
	 */
	private Integer type;
	
	/**
	 * Maps each type to the index of its first image; insertion order fixes the order of the bar
	 * buttons.
	 */
	protected  LinkedHashMap<Integer, Integer> positionCache = new LinkedHashMap<Integer, Integer>();
	
	protected View vBrowsingTypeBar;
	
	/**
	 * The list goes under the key "imageVos"; a null type lets the activity start at the first
	 * image's type.
	 */
	public static void toHere(Activity activity, Class<? extends ImageBrowsingWithTypeActivity> clazz, ArrayList<ImageWithTypeVo> listImageWithTypeVo, Integer type) {
		Intent intent = new Intent();
		intent.setClass(activity, clazz);
		intent.putExtra("imageVos", listImageWithTypeVo);
		intent.putExtra(EXTRAS_TYPE, type);
		activity.startActivity(intent);
	}
	
	//==================================================
	//ui
	//==================================================
	
	protected RadioButton buildBarItem() {
		final RadioButton rb;
		rb = (RadioButton) getLayoutInflater().inflate(getImageBrowsingTypeBarItem(), null);
		setRadioButtonPaddingAfterInflate(rb);
		// Scrolls the tapped button into view, then jumps to the first page of its type.
		rb.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// 将选中的view滚动到可见区域
						View focusedChild = hsvBar.getFocusedChild();
						hsvBar.requestChildFocus(focusedChild, v);

						// The tag is the Integer boxed from the image's int type, so it matches
						// the positionCache keys.
						Integer type = (Integer) v.getTag();
						Integer position = positionCache.get(type);
						vpImage.setCurrentItem(position);
					}
				});
		return rb;
	}
	
	protected void setRadioButtonPaddingAfterInflate(RadioButton rb) {
		rb.setPadding(getPaddingNormal(), 0, getPaddingNormal(), 0);
	}
	
	protected int getImageBrowsingTypeBar(){
		return R.layout.image_browsing_type_bar;	
	}
	
	protected int getImageBrowsingTypeBarItem(){
		return R.layout.image_browsing_type_bar_item;
	}
	
	private int getPaddingNormal() {
		return getResources().getDimensionPixelSize(
				R.dimen.padding_normal);
	}
	
	
	
	//==================================================
	//init
	//==================================================
	
	@Override
	public void initExtras() {
		super.initExtras();
		type = (Integer) getExtras(EXTRAS_TYPE);
		
		int size = imageVos.size();
		// Only the first image of each type is stored; for example, types [2,2,5,2] give {2→0,
		// 5→2}.
		for (int i = 0; i < size; i++) {
			ImageWithTypeVo object = (ImageWithTypeVo)imageVos.get(i);
			// This local shadows the field, which is why the field is written as this.type.
			int type = (int) object.type;
			Integer position = positionCache.get(type);
			if(position == null){
				// With no type in the extras, the first image's type becomes the selected one.
				if(this.type == null){
					this.type = type;
				}
				positionCache.put(type, i);
			}
		}
		// The starting page is the first image of the selected type, or the first image when that
		// type is not in the list.
		Integer start = positionCache.get(this.type);
		this.index = start != null ? start : 0;
	}
	
	@Override
	public void initViews() {
		super.initViews();
		initViewBrowsingTypeBar();
	}
	
	@Override
	public void afterViews() {
		super.afterViews();	
		addBrowsingTypeBarToContainer();
	}
	
	protected void initViewBrowsingTypeBar() {
		vBrowsingTypeBar = getLayoutInflater().inflate(getImageBrowsingTypeBar(),null);
		hsvBar = (HorizontalScrollView) vBrowsingTypeBar.findViewById(R.id.hsvBar);
		rgTypeBar = (RadioGroup) vBrowsingTypeBar.findViewById(R.id.rgTypeBar);
		
		int size = positionCache.size();
		
		int minWidth = 0;
		// Each button is at least a quarter of the screen wide, or an equal share when there are
		// fewer than four types. For example, 1080 px with 3 types gives 360 px each. With no
		// types there are no buttons and no width.
		if(size >= 4){
			minWidth = getResources().getDisplayMetrics().widthPixels / 4;
		}else if(size > 0){
			minWidth = getResources().getDisplayMetrics().widthPixels / size;
		}
		
		Iterator<Integer> iterator= positionCache.keySet().iterator();
		while (iterator.hasNext()) {
			Integer type = iterator.next();
			RadioButton buildBarItem = buildBarItem();
			// The button id is the type value, so check(type) and findViewById(type) in
			// toUpdateViewCurrentPage find this button.
			buildBarItem.setId(type);
			Integer position = positionCache.get(type);
			// The label is the typeName of the first image of that type.
			ImageWithTypeVo imageWithTypeVo = (ImageWithTypeVo) imageVos.get(position);
			String typeName = imageWithTypeVo.typeName;
			buildBarItem.setText(typeName);
			buildBarItem.setMinWidth(minWidth);
			buildBarItem.setTag(imageWithTypeVo.type);
			rgTypeBar.addView(buildBarItem, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}
		// With no images no type is selected, so nothing is checked.
		if(type != null){
			rgTypeBar.check(type);
		}
	}
	
	/**
	 * Runs in afterViews; the bar is added full width at the end of llImagePagerContainer.
	 */
	protected void addBrowsingTypeBarToContainer() {
		llImagePagerContainer.addView(vBrowsingTypeBar,new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT));
	}
	
	
	//==================================================
	//other
	//==================================================
	
	@Override
	protected void toUpdateViewCurrentPage(int pageIndex) {
		super.toUpdateViewCurrentPage(pageIndex);
		// Checks and scrolls to the button for the shown page's type; any exception here, such as
		// an index past the list, is printed and the page change goes on.
		try {
			ImageWithTypeVo object = (ImageWithTypeVo) imageVos.get(pageIndex);
			View focusedChild = hsvBar.getFocusedChild();
			rgTypeBar.check(object.type);
			hsvBar.requestChildFocus(focusedChild, rgTypeBar.findViewById(object.type));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
