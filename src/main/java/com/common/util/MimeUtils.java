/*
 * Detects file types from file contents with mime-util and checks the detected types against fixed
 * lists of accepted MimeType values. Each is*File method runs detection on the file and then
 * passes the result to containsAnyMimeType with the lists for its format. The detector is
 * registered once, when the class loads, so it is in place before any detection call. Extension
 * helpers work only on the file name and do not touch the file's contents.
 */
package com.common.util;

import eu.medsea.mimeutil.MimeType;
import eu.medsea.mimeutil.MimeUtil;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.springframework.util.CollectionUtils;

public class MimeUtils {
    /**
     * JPEG accepts both the standard and the progressive type name.
     */
    public static List<MimeType> JPG_MIME_TYPES = Arrays.asList(new MimeType("image/jpeg"), new MimeType("image/pjpeg"));
    public static List<MimeType> PNG_MIME_TYPES = Arrays.asList(new MimeType("image/png"));
    public static List<MimeType> TXT_MIME_TYPES = Arrays.asList(new MimeType("text/plain"));
    public static List<MimeType> DOC_MIME_TYPES = Arrays.asList(new MimeType("application/msword"));
    public static List<MimeType> DOCX_MIME_TYPES = Arrays.asList(new MimeType("application/vnd.openxmlformats-officedocument.wordprocessingml.document"));
    public static List<MimeType> XLS_MIME_TYPES = Arrays.asList(new MimeType("application/vndms-excel"), new MimeType("application/excel"), new MimeType("application/x-excel"), new MimeType("application/x-msexcel"));
    public static List<MimeType> XLSX_MIME_TYPES = Arrays.asList(new MimeType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"));
    public static List<MimeType> ZIP_MIME_TYPES = Arrays.asList(new MimeType("application/zip"));

    static{
        MimeUtil.registerMimeDetector("eu.medsea.mimeutil.detector.MagicMimeMimeDetector");
    }

    public static boolean isJpgFile(File file){
       Collection<?> mimeTypes = MimeUtil.getMimeTypes(file);
       return containsAnyMimeType(mimeTypes, JPG_MIME_TYPES);
    }

    public static boolean isPngFile(File file){
        Collection<?> mimeTypes = MimeUtil.getMimeTypes(file);
        return containsAnyMimeType(mimeTypes, PNG_MIME_TYPES);
    }

    public static boolean isTxtFile(File file){
        Collection<?> mimeTypes = MimeUtil.getMimeTypes(file);
        return containsAnyMimeType(mimeTypes, TXT_MIME_TYPES);
    }

    public static boolean isDocFile(File file){
        Collection<?> mimeTypes = MimeUtil.getMimeTypes(file);
        // Word documents match if either the old binary type or the newer XML-based type is
        // detected.
        return containsAnyMimeType(mimeTypes, DOC_MIME_TYPES)
                || containsAnyMimeType(mimeTypes, DOCX_MIME_TYPES);
    }

    public static boolean isExcelFile(File file){
        Collection<?> mimeTypes = MimeUtil.getMimeTypes(file);
        // Excel files match on any of the listed legacy names or the XML-based spreadsheet type.
        return containsAnyMimeType(mimeTypes, XLS_MIME_TYPES)
                || containsAnyMimeType(mimeTypes, XLSX_MIME_TYPES);
    }

    /**
     * Spring's containsAny is true when any whitelist entry is found in the detected types,
     * compared by equals. It is false when either collection is empty.
     */
    public static boolean containsAnyMimeType(Collection<?> mimeTypes, List<MimeType> whiteMimeTypes){
        return CollectionUtils.containsAny(mimeTypes, whiteMimeTypes);
    }

    /**
     * Same check as the collection overload, but it detects the types itself and prints each one
     * to standard output first.
     */
    public static boolean containsAnyMimeType(File file, List<MimeType> whiteMimeTypes){
        Collection<?> mimeTypes = MimeUtil.getMimeTypes(file);
        for(Object mimeType : mimeTypes){
            System.out.println("mimeType=" + mimeType);
        }
        return containsAnyMimeType(mimeTypes, whiteMimeTypes);
    }

    /**
     * Takes the text after the last dot: "a.tar.gz" gives "gz", "note." gives "", and ".bashrc"
     * gives "bashrc". Null, empty or dot-less names give "".
     */
    public static String getExtension(String fileName) {
        String ext = "";
        if(fileName == null || fileName.length() == 0){
            return ext;
        }

        int i = fileName.lastIndexOf(".");
        if(i < 0){
            return ext;
        }

        ext = fileName.substring(i + 1);

        return ext;
    }

    public static String getExtension(File file) {
        return getExtension(file.getName());
    }
}
