package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.PaymentDetailVo;

public class PaymentDetailFragmentWithAccessory extends PaymentDetailFragmentWithRemarkinfo {
    private View vIcPaymentdetailAccessoryLayout;

    private TextView tvPaymentAttachmentName;

    @Override
    public void initViews() {
        super.initViews();
        vIcPaymentdetailAccessoryLayout = inflate(R.layout.ic_paymentdetail_accessory_layout);
        // addItemView needs the content container, which super.initViews sets up, so this call
        // must come after it.
        addItemView(vIcPaymentdetailAccessoryLayout);
        vIcPaymentdetailAccessoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onEvent(new Runnable() {
                    @Override
                    public void run() {
                        onClickPaymentdetailAccessory(v);
                    }
                }, "onClickPaymentdetailAccessory");
            }
        });

        tvPaymentAttachmentName = (TextView) findViewByIdExist(R.id.tvPaymentAttachmentName);
    }

    protected void onClickPaymentdetailAccessory(View view) {
        PaymentDetailVo paymentDetailVo = getPaymentDetailVo();
        // This is checked first, so no download URL is requested for a record without an
        // attachment.
        boolean hasAttachment = paymentDetailVo.hasAttachment();
        if (!hasAttachment) {
            toShowToast("该付款记录没有附件");
            return;
        }

        Long id = paymentDetailVo.getId();
        String paymentAccessoryDownloadUrl = getOrderManager().getPaymentAccessoryDownloadUrl(id);

        toDownload(paymentAccessoryDownloadUrl);
    }

    @Override
    public void toUpdateView(Object data) {
        super.toUpdateView(data);
        toUpdateViewAccessory();
    }

    private void toUpdateViewAccessory() {

        PaymentDetailVo paymentDetailVo = getPaymentDetailVo();
        // A null pay method would throw NullPointerException on intValue below.
        Integer payMethod = paymentDetailVo.getPayMethod();
        // pay methods 4 and 2 have no attachment
        boolean isCheck = payMethod.intValue() == 4 || payMethod.intValue() == 2;
        if (isCheck) {
            vIcPaymentdetailAccessoryLayout.setVisibility(View.GONE);
        } else {
            // The name is set through runOnUiThreadSafety, while the GONE branch above changes
            // visibility directly.
            runOnUiThreadSafety(new Runnable() {
                @Override
                public void run() {
                    ViewUtils.setText(tvPaymentAttachmentName, getPaymentDetailVo().getPaymentAttachmentName());
                }
            });
        }
    }
}
