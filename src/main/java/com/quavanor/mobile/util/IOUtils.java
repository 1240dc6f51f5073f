/*
 * Reads a whole byte stream into one String, decoding it with the given charset in chunks of up to
 * 4096 chars until read returns -1.
 */
package com.quavanor.mobile.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

public class IOUtils {

    /**
     * 按charset读完整个流；流由调用者关闭
     */
    public static String toString(InputStream input, Charset charset) throws IOException {
        // The reader is not closed, so the caller's stream stays open.
        Reader reader = new InputStreamReader(input, charset);
        StringBuilder builder = new StringBuilder();
        char[] buffer = new char[4096];
        int n;
        while ((n = reader.read(buffer)) != -1) {
            builder.append(buffer, 0, n);
        }
        return builder.toString();
    }
}
