/*
 * A bottom-anchored dialog with a save-image option and a cancel option. initLayout makes this
 * dialog the click handler for both views, and every click dismisses it first. Only the save view
 * then calls the OnSaveImageListener, if one is set.
 */
package com.elnora.ydh.agents.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class SaveImageDialog extends BaseDialog implements View.OnClickListener {

    private TextView saveImage;

    public SaveImageDialog(Context context) {
        super(context);
    }

    public SaveImageDialog(Context context, int theme) {
        super(context, theme);
    }


    @Override
    protected void initLayout(View view) {
        saveImage = (TextView) view.findViewById(R.id.saveImage);
        saveImage.setOnClickListener(this);
        view.findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes first for both views, so cancel needs no branch of its own, and the save
        // callback runs with the dialog already closing.
        dismiss();
        if (v.getId() == R.id.saveImage) {
            if (mListener != null) {
                mListener.saveImage();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    OnSaveImageListener mListener;


    /**
     * Stores the listener for the save option; with null, tapping save only dismisses.
     */
    public void setOnSexSelectListener(OnSaveImageListener mListener) {
        this.mListener = mListener;

    }


    public interface OnSaveImageListener {

        void saveImage();

    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_save_image; // 传入 布局
    }

}
