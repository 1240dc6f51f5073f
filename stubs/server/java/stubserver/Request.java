package stubserver;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * One request: its parameters from the query, a form body or multipart text parts, and its files.
 * An empty parameter counts as absent.
 */
public class Request {

    public static class Upload {
        public final String filename;
        public final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    public final String method;
    public final String path;
    final Map<String, String> params = new HashMap<String, String>();
    final Map<String, Upload> files = new HashMap<String, Upload>();
    /** the user row of the access_token, set for every path but /oauth2/token */
    public ObjectNode session;

    private Request(String method, String path) {
        this.method = method;
        this.path = path;
    }

    static Request parse(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath());
        request.putEncoded(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            request.putMultipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else if (body.length > 0) {
            request.putEncoded(new String(body, StandardCharsets.UTF_8));
        }
        return request;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private void putEncoded(String encoded) throws UnsupportedEncodingException {
        if (encoded == null) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
    }

    private void put(String key, String value) {
        if (value != null && !value.isEmpty() && !"null".equals(value)) {
            params.put(key, value);
        }
    }

    private void putMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, partStart);
            if (next < 0 || partStart >= body.length) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            String headers = new String(body, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
            byte[] content = new byte[next - 2 - (headersEnd + 4)];
            System.arraycopy(body, headersEnd + 4, content, 0, content.length);
            String name = headers.replaceAll("(?s).*?[; ]name=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=")) {
                files.put(name, new Upload(headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"), content));
            } else {
                put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    public String param(String name) {
        return params.get(name);
    }

    public String require(String name) throws ApiError {
        String value = params.get(name);
        if (value == null) {
            throw ApiError.bad("缺少参数：" + name);
        }
        return value;
    }

    public Long longParam(String name) {
        String value = params.get(name);
        return value == null ? null : (long) Double.parseDouble(value);
    }

    public Integer intParam(String name) {
        String value = params.get(name);
        return value == null ? null : (int) Double.parseDouble(value);
    }

    public Double doubleParam(String name) {
        String value = params.get(name);
        return value == null ? null : Double.valueOf(value);
    }

    public int intParam(String name, int orElse) {
        Integer value = intParam(name);
        return value == null ? orElse : value;
    }

    /** epoch ms, "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss" */
    public Date dateParam(String name) throws ApiError {
        String value = params.get(name);
        if (value == null) {
            return null;
        }
        if (value.matches("\\d+")) {
            return new Date(Long.parseLong(value));
        }
        try {
            return new SimpleDateFormat(value.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(value);
        } catch (ParseException e) {
            throw ApiError.bad("日期格式不正确：" + value);
        }
    }

    public Upload file(String name) {
        return files.get(name);
    }
}
