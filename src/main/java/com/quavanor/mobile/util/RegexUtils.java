/*
 * Checks phone numbers, e-mail addresses and QQ numbers against precompiled patterns, and sorts
 * file names by extension. Every check returns false for null and trims the input first. The phone
 * checks widen in layers: isPhone3 builds on isPhone2, which builds on isCellPhone.
 */
package com.quavanor.mobile.util;

import java.util.regex.Pattern;

/**
 * 常用格式校验：电话、邮箱、QQ，以及按扩展名判断文件类型；null都不匹配
 */
public class RegexUtils {

    /** 手机号：1开头的11位数字 */
    private static final Pattern CELL_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /** 固定电话：可带区号(0开头3到4位，可用-分隔)和分机号，例如 020-12345678-123 */
    private static final Pattern FIXED_PHONE = Pattern.compile("^(0\\d{2,3}-?)?[1-9]\\d{6,7}(-\\d{1,6})?$");

    /** 400/800 服务电话，例如 400-123-4567 */
    private static final Pattern SERVICE_PHONE = Pattern.compile("^[48]00-?\\d{3}-?\\d{4}$");

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /** QQ号：非0开头的5到12位数字 */
    private static final Pattern QQ = Pattern.compile("^[1-9]\\d{4,11}$");

    private static boolean matches(Pattern pattern, String str) {
        // Trimming means surrounding spaces are tolerated, so " 13812345678 " still counts as a
        // cell phone, and matches() needs the whole trimmed string to fit the pattern.
        return str != null && pattern.matcher(str.trim()).matches();
    }

    public static boolean isCellPhone(String str) {
        return matches(CELL_PHONE, str);
    }

    /**
     * 手机号或固定电话
     */
    public static boolean isPhone2(String str) {
        return isCellPhone(str) || matches(FIXED_PHONE, str);
    }

    /**
     * 手机号、固定电话或400/800电话
     */
    public static boolean isPhone3(String str) {
        return isPhone2(str) || matches(SERVICE_PHONE, str);
    }

    public static boolean isEmail(String str) {
        return matches(EMAIL, str);
    }

    public static boolean isQQ(String str) {
        return matches(QQ, str);
    }

    private static boolean isFileType(String fileName, String... extensions) {
        if (fileName == null) {
            return false;
        }
        // Lower-casing makes the check case-insensitive, so "Photo.JPG" is a jpg. The dot added
        // before each extension keeps a bare name such as "jpg" from matching.
        String lower = fileName.trim().toLowerCase();
        for (String extension : extensions) {
            if (lower.endsWith("." + extension)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isTxt(String fileName) {
        return isFileType(fileName, "txt");
    }

    public static boolean isDoc(String fileName) {
        return isFileType(fileName, "doc", "docx");
    }

    public static boolean isJpg(String fileName) {
        return isFileType(fileName, "jpg", "jpeg");
    }

    public static boolean isPdf(String fileName) {
        return isFileType(fileName, "pdf");
    }

    public static boolean isPng(String fileName) {
        return isFileType(fileName, "png");
    }

    public static boolean isPpt(String fileName) {
        return isFileType(fileName, "ppt", "pptx");
    }

    public static boolean isXls(String fileName) {
        return isFileType(fileName, "xls", "xlsx");
    }

    public static boolean isZip(String fileName) {
        // rar archives count here as well as zip.
        return isFileType(fileName, "zip", "rar");
    }
}
