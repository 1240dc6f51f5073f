/*
 * Edits an InvoiceInfoVo inside an embedded InvoiceInfoFragment. The vo arrives as an extra, is
 * cached in initExtras, and is read through getModel. The save action is handed to the fragment.
 * toFinishBack returns the edited vo as RESULT_OK under the same key it came in on.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.fragment.InvoiceInfoFragment;
import com.elnora.ydh.agents.o.vo.InvoiceInfoVo;

public class InvoiceInfoActivityWithCore extends IrBaseActivity{
    public static final String INVOICE_INFO_VO = "InvoiceInfoVo";
    private InvoiceInfoFragment invoiceInfoFragment;

    @Override
    public void initExtras() {
        super.initExtras();
        setExtrasCache(INVOICE_INFO_VO);
    }

    public InvoiceInfoVo getModel(){
        return (InvoiceInfoVo)getCache(INVOICE_INFO_VO);
    }


    @Override
    public int getLayoutId() {
        return R.layout.invoice_info_activity;
    }

    @Override
    public void initViews() {
        super.initViews();
        initViewTitleBar();
        // The fragment is looked up from the layout here, so onSelectedSave depends on initViews
        // having run first.
        invoiceInfoFragment = (InvoiceInfoFragment)getSupportFragmentManager().findFragmentById(R.id.invoiceInfoFragment);
    }

    private void initViewTitleBar(){
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("发票信息");
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    public void toFinishBack(InvoiceInfoVo invoiceInfoVo){
        Intent intent = new Intent();
        // Because the result uses the same key as the incoming extra, the caller reads the result
        // with INVOICE_INFO_VO as well.
        intent.putExtra(INVOICE_INFO_VO,invoiceInfoVo);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    @Override
    protected boolean isSaveEnable() {
        return true;
    }

    @Override
    protected void onSelectedSave() {
        super.onSelectedSave();
        invoiceInfoFragment.toSave();
    }
}
