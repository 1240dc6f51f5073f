package com.quavanor.mobile.util;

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
     * 类名转布局名，例如 LoginFragment 转为 login_fragment
     */
    public static String convertPascalToLayoutName(String pascal) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < pascal.length(); i++) {
            char c = pascal.charAt(i);
            if (Character.isUpperCase(c)) {
                if (i > 0) {
                    builder.append('_');
                }
                builder.append(Character.toLowerCase(c));
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
