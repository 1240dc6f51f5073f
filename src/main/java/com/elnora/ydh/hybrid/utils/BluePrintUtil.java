/*
 * Sends ESC/POS receipt output. selectCommand and printText write raw command bytes or GBK-encoded
 * text and flush after each write. The column helpers build one padded text line for 58 mm or 80
 * mm paper, counting width in GBK bytes, which is why a Chinese character takes two places.
 */
package com.elnora.ydh.hybrid.utils;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * ESC/POS小票打印：指令、GBK文字，以及按58mm(32字符)/80mm(48字符)纸宽排列的4列、3列行
 * (一个汉字占2个字符宽)
 */
public class BluePrintUtil {
    private static final Charset GBK = Charset.forName("GBK");
    private static final int LINE_SIZE_58 = 32;
    private static final int LINE_SIZE_80 = 48;

    public static final byte[] RESET = {0x1b, 0x40};
    public static final byte[] ALIGN_LEFT = {0x1b, 0x61, 0x00};
    public static final byte[] ALIGN_CENTER = {0x1b, 0x61, 0x01};
    public static final byte[] BOLD = {0x1b, 0x45, 0x01};
    public static final byte[] BOLD_CANCEL = {0x1b, 0x45, 0x00};
    public static final byte[] DOUBLE_HEIGHT_WIDTH = {0x1d, 0x21, 0x11};
    public static final byte[] NORMAL = {0x1d, 0x21, 0x00};

    public static void selectCommand(OutputStream outputStream, byte[] command) throws IOException {
        outputStream.write(command);
        outputStream.flush();
    }

    public static void printText(OutputStream outputStream, String text) throws IOException {
        outputStream.write(text.getBytes(GBK));
        outputStream.flush();
    }

    public static String printFourData58(String text1, String text2, String text3, String text4) {
        return columns(LINE_SIZE_58, text1, text2, text3, text4);
    }

    public static String printFourData80(String text1, String text2, String text3, String text4) {
        return columns(LINE_SIZE_80, text1, text2, text3, text4);
    }

    /**
     * 数量、单价、金额：对齐4列行的后3列
     */
    public static String printCountData58(String count, String price, String amount) {
        // The empty first column keeps count, price and amount under the same columns that a
        // printFourData line uses.
        return columns(LINE_SIZE_58, "", count, price, amount);
    }

    public static String printCountData80(String count, String price, String amount) {
        return columns(LINE_SIZE_80, "", count, price, amount);
    }

    /**
     * 每列宽为行宽的1/4，文字靠左；末列靠右到行尾。文字超出列宽时后面只留一个空格。
     */
    private static String columns(int lineSize, String... texts) {
        // Column width is the line size divided by the number of texts; for four texts on 58 mm
        // that is 32/4 = 8.
        int columnSize = lineSize / texts.length;
        StringBuilder sb = new StringBuilder();
        int width = 0;
        for (int i = 0; i < texts.length - 1; i++) {
            sb.append(texts[i]);
            width += width(texts[i]);
            int end = columnSize * (i + 1);
            // Pads to the column end; for example, "苹果" (width 4) in the first 8-wide column gets
            // 4 spaces. A text already at or past the end still gets one space, which shifts every
            // later column to the right.
            do {
                sb.append(' ');
                width++;
            } while (width < end);
        }
        String last = texts[texts.length - 1];
        // Fills spaces from the used width plus the last text's width up to the line size, so the
        // last text ends at the line end; if the line is already too long, no spaces are added.
        for (int i = width + width(last); i < lineSize; i++) {
            sb.append(' ');
        }
        return sb.append(last).toString();
    }

    private static int width(String text) {
        // The GBK byte count stands in for print width: an ASCII character counts 1 and a Chinese
        // character counts 2.
        return text.getBytes(GBK).length;
    }
}
