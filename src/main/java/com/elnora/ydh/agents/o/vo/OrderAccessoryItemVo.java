/*
 * Wraps one file picked as an order attachment and checks whether it may be uploaded. It is built
 * either from a picked-file Intent, by resolving its Uri to a real path, or from a File directly.
 * checkValid accepts only the listed extensions, and caps files not detected as JPG or PNG at 4
 * MB. isSame compares two items by absolute path.
 */
package com.elnora.ydh.agents.o.vo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.common.util.MimeUtils;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.AssertUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.FileUtils;

import java.io.File;
import java.util.ArrayList;

public class OrderAccessoryItemVo extends BaseVo {
	private static final long serialVersionUID = 1l;

	private File file;

	public OrderAccessoryItemVo(Context context, Intent data) {
		Uri uri = data.getData();
		// A null resolved path makes the File constructor throw NullPointerException.
		String path = AndroidUtils.getFileRealPath(context, uri);
		file = new File(path);
	}

	public OrderAccessoryItemVo(File file) {
		this.file = file;
	}

	public CharSequence getName() {
		checkFile();
		return file.getName();
	}

	public void checkValid() {
		checkFile();

		if (!isFileSupport()) {
			throw new RuntimeException("文件类型不对");
		}

		// JPG and PNG files skip the size cap; for example a 5 MB docx is rejected while a 5 MB
		// png passes.
		if (!isJpgOrPngFile()) {
			if (FileUtils.readFileSizeInM(file) > 4) {
				throw new RuntimeException("文件大小不能超过4M");
			}
		}
	}

	private void checkFile() {
		AssertUtils.notNull(file, "发生异常");
	}

    public boolean isJpgOrPngFile(){
	    return isJpgFile() || isPngFile();
    }

    private boolean isPngFile() {
		return MimeUtils.isPngFile(file);
	}

	private boolean isJpgFile() {
		return MimeUtils.isJpgFile(file);
	}

    @SuppressLint("DefaultLocale")
	public boolean isFileSupport() {
		boolean result = false;

		// The extension is lower-cased before matching, so PHOTO.JPG is accepted; a null extension
		// means unsupported.
		String extension = MimeUtils.getExtension(file);
		if (extension != null) {
			extension = extension.toLowerCase();
			result = isExtensionSupport(extension);
		}

		return result;
	}

	private boolean isExtensionSupport(String extension) {
		ArrayList<String> extensionSupports = new ArrayList<String>();
		extensionSupports.add("jpg");
		extensionSupports.add("jpeg");
        extensionSupports.add("png");
		extensionSupports.add("txt");
		extensionSupports.add("xls");
		extensionSupports.add("xlsx");
		extensionSupports.add("doc");
		extensionSupports.add("docx");

        return CollectionUtils.contains(extensionSupports.iterator(), extension);
	}

	public File getFile() {
		return file;
	}

	public boolean isSame(OrderAccessoryItemVo item) {
		// Only this item's file is asserted non-null; the other item's file must also be non-null
		// or getAbsolutePath throws.
		checkFile();

		String path1 = getFile().getAbsolutePath();
		String path2 = item.getFile().getAbsolutePath();

		return path1.equals(path2);
	}
}
