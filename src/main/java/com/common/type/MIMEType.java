/*
 * Decides a file's MIME type in two ways: getMIMEType maps the file-name extension to one of five
 * constant strings, and getMIMETypeMagic asks the mime-util library to detect the type from the
 * file's contents. isJpgOrPngFile relies on the content-based check, so a renamed file is judged
 * by its bytes, not its name.
 */
package com.common.type;

import com.quavanor.mobile.util.FileUtils;

import eu.medsea.mimeutil.MimeUtil;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;

/**
 * 文件类型
 *
 */
public class MIMEType {
    public static final String JPG = "image/jpeg";
    public static final String PNG = "image/png";
    public static final String DOC = "application/msword";
    public static final String XLS = "application/vnd.ms-excel";
    public static final String TXT = "text/plain";

    /**
     * Extension matching ignores case, so "PHOTO.JPG" gives JPG. New and old Office extensions
     * share one type each: "docx" gives DOC and "xlsx" gives XLS. Any other extension returns
     * null.
     */
    public static String getMIMEType(File file){
        String type = null;
        String extend = FileUtils.readFileExtension(file);
        if(extend.equalsIgnoreCase("jpg") || extend.equalsIgnoreCase("jpeg")){
            type = JPG;
        }else if(extend.equalsIgnoreCase("png")){
            type = PNG;
        }else if(extend.equalsIgnoreCase("doc") || extend.equalsIgnoreCase("docx")){
            type = DOC;
        }else if(extend.equalsIgnoreCase("xls") || extend.equalsIgnoreCase("xlsx")){
            type = XLS;
        }else if(extend.equalsIgnoreCase("txt")){
            type = TXT;
        }
        return type;
    }

    public static String getMIMETypeMagic(File file){
        // The magic detector is registered on every call, before detection runs.
        MimeUtil.registerMimeDetector("eu.medsea.mimeutil.detector.MagicMimeMimeDetector");
        Collection mimeTypes = MimeUtil.getMimeTypes(file);
        String mimeType = null;
        Iterator mimeTypeIter = mimeTypes.iterator();
        // Only the first detected type is used; when nothing is detected the result stays null.
        if(mimeTypeIter.hasNext()){
            mimeType = mimeTypeIter.next().toString();
        }
        return mimeType;
    }

    public static boolean isJpgOrPngFile(File file){
        String magicMimeType = getMIMETypeMagic(file);
        if(JPG.equalsIgnoreCase(magicMimeType)
                || PNG.equalsIgnoreCase(magicMimeType)){
            return true;
        }
        return false;
    }
}
