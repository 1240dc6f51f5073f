/*
 * Adds a delete button to the header of the image browser. Deleting removes the current page from
 * the pager adapter, sets RESULT_OK with imageVos in the result Intent, and closes the activity
 * once no pages remain. toHere starts this class through the inherited to().
 */
package com.quavanor.mobile.image;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;

/**
 * 图片浏览, 可删除
 * @see ImageBrowsingActivity
 */
public class ImageBrowsingWithHeaderDeleteActivity extends ImageBrowsingWithHeaderActivity {
    
    /**
     * Same key text as EXTRAS_IMAGE_VOS, so the caller reads the list back under the key it sent.
     */
    public static final String RESULT_IMAGE_VOS = "imageVos";
    
    protected Button btnRight;
    
    /**
     * 图片浏览, 可删除
     * @param activity
     * @param imageVos
     * @param index
     */
    public static void toHere(Activity activity, ArrayList<? extends ImageVo> imageVos, Integer index) {
    	to(activity, ImageBrowsingWithHeaderDeleteActivity.class, imageVos, index);
    }
    
    /* ************* 以下为方法 *************** */
    
    protected void btnDelete(View v) {
    	debug("btnDelete");
    	
    	// 回退之前设置结论(原始数据改了)
    	final int currentItem = vpImage.getCurrentItem();
        PagerAdapter adapter = vpImage.getAdapter();
        ImagePagerAdapter imageAdapter = (ImagePagerAdapter) adapter;
        // Removes the page currently shown; the pager's current item is read before removal so the
        // right page is deleted.
        imageAdapter.removePage(currentItem);
        
    	// Set again after every deletion, so whenever the activity closes the result holds the
    	// list as it stands after the last delete.
    	setResult(Activity.RESULT_OK, getData());
    	
    	// 若果删完了自动关闭
    	if (imageAdapter.getCount() == 0) {
			finish();
		}
    }
    
    private Intent getData() {
    	final Intent data = new Intent();
    	data.putExtra(RESULT_IMAGE_VOS, imageVos);
    	return data;
    }

	/* ************* 以下为辅助方法 *************** */
    
	@Override
	protected int getImageBrowsingHeaderLayout() {
		return R.layout.image_browsing_header_with_delete;
	}
	
	@Override
	public void initViews() {
		super.initViews();
		
		btnRight = (Button) headerView.findViewById(R.id.btnRight);
		// The button's label is set in code rather than taken from the header layout.
		btnRight.setText("删除");
		btnRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				btnDelete(v);
			}
			
		});
	}
    
}
