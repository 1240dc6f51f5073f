/*
 * Static helpers for rounding, summing, parsing delimited number lists, wrapping indexes into a
 * range and turning doubles into strings. The string methods build a DecimalFormat pattern at call
 * time; formatValue and formatValueNoRepair share formatValueByScaleSymbol and differ only in the
 * decimal symbol, and toIntString builds on the no-padding form. No method keeps state.
 */
package com.quavanor.mobile.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.StringTokenizer;

public class NumberUtils {

    public static double getRoundValue(double value, int scale) {
        // new BigDecimal(double) takes the exact binary value, so 2.675 is held as slightly less
        // and rounds to 2.67 at scale 2.
        BigDecimal decimal3 = new BigDecimal(value);
        // Ties round away from zero; a negative scale rounds left of the point, so 125 at scale -1
        // gives 130.0.
        BigDecimal b3 = decimal3.setScale(scale, BigDecimal.ROUND_HALF_UP);
        return b3.doubleValue();
    }

    public static <T extends Number> double countUp(Collection<T> numbers) {
        // A null collection or null elements add nothing, and an empty collection gives 0.
        double total = 0;
        if (numbers != null) {
            for (T t : numbers) {
                if (t != null) {
                    total += t.doubleValue();
                }
            }
        }

        return total;
    }

    public static boolean isEqual(int num1, int num2) {
        return num1 == num2;
    }

    public static <T extends Number> ArrayList<T> tokenizeToNumberList(
            String str, String delimiters, boolean trimTokens, boolean ignoreEmptyTokens,
            Class<T> clazz) {
        ArrayList<T> tokens;
        if (str == null) {
            tokens = null;
        } else {
            // StringTokenizer treats each character of delimiters as a separator and never returns
            // empty tokens between adjacent ones, so empty tokens only come from trimming
            // whitespace-only tokens.
            StringTokenizer st = new StringTokenizer(str, delimiters);
            tokens = new ArrayList<T>();
            while (st.hasMoreTokens()) {
                String token = st.nextToken();
                if (trimTokens) {
                    token = token.trim();
                }
                // With ignoreEmptyTokens false, an empty token reaches valueOf and throws
                // NumberFormatException, as any unparsable token does; a null str returns null
                // rather than an empty list.
                if (!ignoreEmptyTokens || token.length() > 0) {

                    T t;
                    if (Integer.class.equals(clazz)) {
                        t = (T) Integer.valueOf(token);
                    } else if (Long.class.equals(clazz)) {
                        t = (T) Long.valueOf(token);
                    } else if (Float.class.equals(clazz)) {
                        t = (T) Float.valueOf(token);
                    } else if (Double.class.equals(clazz)) {
                        t = (T) Double.valueOf(token);
                    } else {
                        // Only reached when a token is kept, so an unsupported clazz with no
                        // usable tokens still returns an empty list.
                        throw new RuntimeException("Must be Integer,Long,Float or Double type.");
                    }

                    tokens.add(t);
                }
            }
        }
        return tokens;
    }

    public static <T extends Number> ArrayList<T> tokenizeToNumberList(String str,
            String delimiters, Class<T> clazz) {
        // Trims tokens and drops empty ones.
        return tokenizeToNumberList(str, delimiters, true, true, clazz);
    }

    /**
     * 获取index在范围内的值
     * 
     * @param indexCount index最大范围,不包含indexCount,即[0,indexCount)
     */
    public static int getIndexInRange(int indexCount, int index) {
        // Wraps in both directions: with indexCount 5, index 7 gives 2 and index -7 gives abs 7,
        // remainder 2, then 5 - 2 = 3; index 0 gives 0. An indexCount of 0 throws
        // ArithmeticException.
        int tmp;
        if (index > 0) {
            tmp = index % indexCount;
        } else {
            tmp = Math.abs(index);
            tmp = tmp % indexCount;
            // The outer modulo maps a remainder of 0 back to 0 instead of indexCount.
            tmp = (indexCount - tmp) % indexCount;
        }
        return tmp;
    }

    /**
     * 格式化数字,保留scale位小数,不足则补零
     * 
     * @param scale 保留小数点后的位数
     */
    public static String formatValue(double value, int scale) {
        return formatValueByScaleSymbol(value, scale, "0");
    }

    public static String formatValueAccountant(double value, int scale) {
        // Adds grouping separators: scale 2 builds "###,##0.00", so 1234.5 gives "1,234.50".
        String string = "###,##0.";
        for (int i = 0; i < scale; i++) {
            string += "0";
        }
        DecimalFormat df = new DecimalFormat(string);
        String doubleStr = df.format(value);
        return doubleStr;
    }

    public static String toIntString(double value) {
        // At most two decimals with trailing zeros dropped: 2.456 gives "2.46" and 3.0 gives "3".
        String doubleStr = formatValueNoRepair(value, 2);
        if (doubleStr.matches("[-]?\\d+\\.0+")) {
            doubleStr = String.valueOf((int) value);
        }
        return doubleStr;
    }

    /**
     * 格式化数字,最多保留scale位小数,不显示多余的零和小数点
     * 
     * @param scale 保留小数点后的位数
     */
    public static String formatValueNoRepair(double value, int scale) {
        return formatValueByScaleSymbol(value, scale, "#");
    }

    /**
     * 格式化数字
     * 
     * @param symbol 小数位的格式字符,0表示补零显示,#表示不显示多余的零
     */
    private static String formatValueByScaleSymbol(double value, int scale, String symbol) {
        // For scale 2, "0" builds "0.00" (3.1 gives "3.10") and "#" builds "0.##" (3.1 gives
        // "3.1", 3.0 gives "3").
        String string = "0.";
        for (int i = 0; i < scale; i++) {
            string += symbol;
        }
        // DecimalFormat rounds HALF_EVEN by default, unlike getRoundValue's HALF_UP, and uses the
        // default locale's separator symbols.
        DecimalFormat df = new DecimalFormat(string);
        String doubleStr = df.format(value);
        return doubleStr;
    }

    /**
     * 获取固定位数的整数字符串,位数不足则前面补0,超出则全部为9
     */
    public static String getFixDigitIntegerString(final int digit, final int number) {
        String string = "";
        if (digit <= 0) {
            string = "";
        } else if (number < 0) {
            string = "";
        } else {
            // Digit 3 turns 7 into "007", keeps 123 as "123" and turns 1234 into "999"; digit 0 or
            // less, or a negative number, gives "".
            string = Integer.valueOf(number).toString();
            int length = string.length();
            if (length < digit) {
                int diff = digit - length;
                for (int i = 0; i < diff; i++) {
                    string = "0" + string;
                }
            } else if (length != digit) {
                string = "";
                for (int i = 0; i < digit; i++) {
                    string = "9" + string;
                }
            }
        }

        return string;
    }


    public static boolean isAssignNum(Integer numberObject, int assignNum) {
        // assignNum is boxed for equals, and a null numberObject gives false.
        return numberObject != null && numberObject.equals(assignNum);
    }

    public static boolean isTrue(Integer num) {
        // Null, zero and negatives all count as false.
        return num != null && num > 0;
    }

    public static double getPersent(double persentSize, double totalSize) {
        // Only an exact zero is rejected; 25 of 200 gives 12.5.
        if (totalSize == 0) {
            throw new RuntimeException("totalSize must not be 0");
        }
        return 100 * persentSize / totalSize;
    }

    /**
     * 获取显示的消息数量
     * 
     * @return count与99中较小的值
     */
    public static int getMessageCountToShow(int count) {
        // Caps the count at 99; negative counts pass through unchanged.
        return Math.min(99, count);
    }

}
