/*
 * Opens an image screen for an IrImageVo and a starting index; both are passed as extras and read
 * back from the cache.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

import com.elnora.ydh.agents.o.vo.IrImageVo;

public class IrImageActivity extends BaseNoTitleActivity {
    private static final String IR_IMAGE_VO = "irImageVo";
    private static final String INDEX = "index";
    @Override
    public int getLayoutId() {
        return R.layout.ir_image_activity;
    }

    public static void toHereFromActivity(Activity activity,IrImageVo irImageVo,Integer index){
        Intent intent =new Intent();
        intent.setClass(activity,IrImageActivity.class);
        intent.putExtra(IR_IMAGE_VO,irImageVo);
        intent.putExtra(INDEX,index);
        activity.startActivity(intent);
    }

    public IrImageVo getIrImageVo(){
        return (IrImageVo)getCache(IR_IMAGE_VO);
    }

    public int getIndex(){
        int index = 0;
        try {
            // If the cached value is missing or is not an Integer, the unboxing or the cast throws
            // and is caught here, leaving the default of 0.
            index = (Integer)getCache(INDEX);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return index;
    }
}
