/*
 * String helpers for blank checks, turning class names into lower-case underscore layout names,
 * capitalizing, joining collections with a separator, taking a path's extension and joining only
 * the non-blank pieces. link relies on hasText to decide which pieces to keep.
 */
package com.quavanor.mobile.util;

import java.util.Collection;
import java.util.Iterator;

public class StringUtils {

    /**
     * 不为null，且至少有一个非空白字符
     */
    public static boolean hasText(CharSequence str) {
        if (str == null) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 类名转布局名，例如 LoginFragment 转为 login_fragment，ShoppingCartItem2 转为 shopping_cart_item_2
     */
    public static String convertPascalToLayoutName(String pascal) {
        // pascal must be non-null. Every uppercase letter after the first gets an underscore
        // before it, so consecutive capitals split letter by letter, e.g. URLView becomes
        // u_r_l_view.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < pascal.length(); i++) {
            char c = pascal.charAt(i);
            if (Character.isUpperCase(c)) {
                if (i > 0) {
                    builder.append('_');
                }
                builder.append(Character.toLowerCase(c));
            } else if (Character.isDigit(c) && i > 0 && !Character.isDigit(pascal.charAt(i - 1))) {
                builder.append('_').append(c);
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * 首字母大写，例如 name 转为 Name；null和空串原样返回
     */
    public static String capitalize(String str) {
        if (str == null || str.length() == 0) {
            return str;
        }
        // Only the first char is uppercased and the rest is kept as is, so "iOS" becomes "IOS".
        return Character.toUpperCase(str.charAt(0)) + str.substring(1);
    }

    /**
     * 用delim把集合元素连成字符串，null元素记为"null"；集合为空时为空串
     */
    public static String collectionToDelimitedString(Collection<?> coll, String delim) {
        if (coll == null || coll.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        Iterator<?> it = coll.iterator();
        while (it.hasNext()) {
            builder.append(it.next());
            // The separator is added only when another element follows, so [a, b, c] with ","
            // gives "a,b,c" with no trailing delimiter.
            if (it.hasNext()) {
                builder.append(delim);
            }
        }
        return builder.toString();
    }

    /**
     * 文件名或路径的扩展名(不含点)，例如 "a/b.png" 得到 "png"；没有扩展名时为null
     */
    public static String getFilenameExtension(String path) {
        if (path == null) {
            return null;
        }
        // The last dot wins, so "file.tar.gz" gives "gz".
        int extIndex = path.lastIndexOf('.');
        if (extIndex == -1) {
            return null;
        }
        int folderIndex = path.lastIndexOf('/');
        // A dot before the last slash belongs to a folder name, so "a.b/c" has no extension. Only
        // '/' counts as a separator here.
        if (folderIndex > extIndex) {
            return null;
        }
        return path.substring(extIndex + 1);
    }

    /**
     * 把有内容的各段依次连接，例如 link("广东省", null, "天河区") 得到 "广东省天河区"
     */
    public static String link(String... strs) {
        StringBuilder builder = new StringBuilder();
        if (strs != null) {
            for (String str : strs) {
                // hasText drops null, empty and whitespace-only pieces, so link("a", " ", "b")
                // gives "ab". Pieces that are kept are appended untrimmed.
                if (hasText(str)) {
                    builder.append(str);
                }
            }
        }
        return builder.toString();
    }
}
