/*
 * The caller's gift list goes in as an extra, is cached in initExtras under LIST_GIFT, and is read
 * back through getModel; the title bar gets a fixed title and an up arrow.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;
import com.elnora.sdk.o.IGift;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;

import java.util.ArrayList;

/**
 * 赠品列表Activity
 */
public class GiftListActivity extends IrBaseActivity {
    public static final String LIST_GIFT = "listGift";

    public static void toHere(Activity activity, ArrayList<IGift> listIGift){
        Intent intent = new Intent();
        // ArrayList is Serializable, so this call resolves to the Serializable putExtra overload;
        // every IGift in the list must then be serializable at runtime.
        intent.putExtra(LIST_GIFT, listIGift);
        intent.setClass(activity, GiftListActivity.class);
        activity.startActivityForResult(intent, 0);
    }
    @Override
    public void initExtras() {
        super.initExtras();
        setExtrasCache(LIST_GIFT);
    }

    public ArrayList<IGift> getModel(){
        return (ArrayList<IGift>) getCache(LIST_GIFT);
    }

    @Override
    public int getLayoutId() {
        return R.layout.gift_list_activity;
    }

    @Override
    public void initViews() {
        super.initViews();
        initViewTitleBar();
    }

    private void initViewTitleBar(){
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("赠品");
        // The app icon is hidden and the up arrow is shown in its place.
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

}
