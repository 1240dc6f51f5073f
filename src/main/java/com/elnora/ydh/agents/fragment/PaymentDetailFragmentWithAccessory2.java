/*
 * Performs the attachment download. It resolves a local file from the attachment name, runs the
 * download with a dialog, then shows a toast, opens the file and dismisses the dialog on success.
 * If no local file can be resolved, it shows a failure toast and starts no download.
 */
package com.elnora.ydh.agents.fragment;

import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.widget.DownloadFileDialogFragment;

import java.io.File;
import java.io.FileNotFoundException;

public class PaymentDetailFragmentWithAccessory2 extends PaymentDetailFragmentWithAccessory {

    @Override
    protected void toDownload(final String downloadUrl) {
        final File downloadFile = getDownloadFile();
        if (downloadFile == null) {
            toShowToast("下载失败");
            return;
        }
        AppHelper.toDownloadFile(getBaseActivity(), getFragmentManager(), downloadUrl, downloadFile, new DownloadFileDialogFragment.OnDownloadFileDialogListener() {
            @Override
            public void onDownloadSuccess(DownloadFileDialogFragment dialogFragment) {
                toShowToast("下载成功");
                // The file is opened before the dialog is dismissed; onCancel shows a toast and
                // does not call dismiss.
                AppHelper.openFile(getActivity(), downloadFile);
                dialogFragment.dismiss();
            }

            @Override
            public void onCancel(DownloadFileDialogFragment dialogFragment) {
                toShowToast("下载已取消");
            }
        });
    }

    private File getDownloadFile() {
        File downloadFile = null;
        try {
            downloadFile = AppHelper.getDownloadFile(getActivity(), getPaymentDetailVo().getPaymentAttachmentName());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return downloadFile;
    }
}
