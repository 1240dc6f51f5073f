/*
 * A Spring HttpMessageConverter for form maps. read parses a urlencoded body into a map of decoded
 * strings, and write sends either a urlencoded string or a multipart body, as isMultipart decides.
 * A multipart body is a random boundary placed in the Content-Type header, then each non-null
 * value as a part (delimiter line, part headers, blank line, content, CRLF), then a closing
 * delimiter. Each part goes through a MultipartHttpOutputMessage, which writes its headers the
 * first time its body stream is asked for. Subclasses can replace the boundary, the part message
 * and the framing steps.
 */
package com.common.net.helper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.springframework.core.io.Resource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpInputMessage;
import org.springframework.http.HttpOutputMessage;
import org.springframework.http.MediaType;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.util.FileCopyUtils;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * 表单的读写：application/x-www-form-urlencoded，值不全是字符串(或指定了multipart/form-data)时写成multipart；
 * 写multipart的各步骤开放给子类
 */
public class IrFormHttpMessageConverterWithCore implements HttpMessageConverter<MultiValueMap<String, ?>> {

    /**
     * The boundary alphabet: letters, digits, '-' and '_', all allowed in a multipart boundary and
     * needing no quotes in the header.
     */
    private static final byte[] BOUNDARY_CHARS =
            "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".getBytes();

    protected static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * One Random per converter instance, used only by generateMultipartBoundary.
     */
    private final Random random = new Random();

    @Override
    public boolean canRead(Class<?> clazz, MediaType mediaType) {
        // Reads only into MultiValueMap types, and only from a urlencoded body or one with no
        // stated type; multipart bodies are never read.
        return MultiValueMap.class.isAssignableFrom(clazz)
                && (mediaType == null || MediaType.APPLICATION_FORM_URLENCODED.includes(mediaType));
    }

    @Override
    public boolean canWrite(Class<?> clazz, MediaType mediaType) {
        if (!MultiValueMap.class.isAssignableFrom(clazz)) {
            return false;
        }
        if (mediaType == null || MediaType.ALL.equals(mediaType)) {
            return true;
        }
        for (MediaType supported : getSupportedMediaTypes()) {
            if (supported.includes(mediaType)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public List<MediaType> getSupportedMediaTypes() {
        return Arrays.asList(MediaType.APPLICATION_FORM_URLENCODED, MediaType.MULTIPART_FORM_DATA);
    }

    @Override
    public MultiValueMap<String, ?> read(Class<? extends MultiValueMap<String, ?>> clazz, HttpInputMessage inputMessage)
            throws IOException {
        Charset charset = getCharset(inputMessage.getHeaders().getContentType());
        // The whole body is read into memory and decoded with the header's charset, or UTF-8 when
        // none is given.
        String body = FileCopyUtils.copyToString(new java.io.InputStreamReader(inputMessage.getBody(), charset));
        MultiValueMap<String, String> result = new LinkedMultiValueMap<String, String>();
        // Empty segments from a leading, trailing or doubled '&' are skipped, a pair without '='
        // is stored with a null value, and only the first '=' splits, e.g. "a=1&a=2&b&c=x=y" gives
        // a to [1,2], b to [null] and c to ["x=y"].
        for (String pair : body.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int index = pair.indexOf('=');
            if (index == -1) {
                result.add(URLDecoder.decode(pair, charset.name()), null);
            } else {
                result.add(URLDecoder.decode(pair.substring(0, index), charset.name()),
                        URLDecoder.decode(pair.substring(index + 1), charset.name()));
            }
        }
        return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(MultiValueMap<String, ?> map, MediaType contentType, HttpOutputMessage outputMessage)
            throws IOException {
        if (isMultipart(map, contentType)) {
            // The casts rest on isMultipart; when a urlencoded type is passed explicitly, every
            // value must be a String.
            writeMultipart((MultiValueMap<String, Object>) map, outputMessage);
        } else {
            writeForm((MultiValueMap<String, String>) map, contentType, outputMessage);
        }
    }

    /**
     * 指定了类型时只看类型，否则有非字符串的值就是multipart
     */
    protected boolean isMultipart(MultiValueMap<String, ?> map, MediaType contentType) {
        // For example, an explicit multipart/form-data forces multipart even when all values are
        // Strings, and with no type a single byte[] or Resource switches the whole map to
        // multipart; null values never count.
        if (contentType != null) {
            return MediaType.MULTIPART_FORM_DATA.equals(contentType);
        }
        for (List<?> values : map.values()) {
            for (Object value : values) {
                if (value != null && !(value instanceof String)) {
                    return true;
                }
            }
        }
        return false;
    }

    private Charset getCharset(MediaType contentType) {
        // A missing type and a type without a charset both fall back to UTF-8.
        return contentType != null && contentType.getCharSet() != null ? contentType.getCharSet() : UTF_8;
    }

    private void writeForm(MultiValueMap<String, String> form, MediaType contentType, HttpOutputMessage outputMessage)
            throws IOException {
        Charset charset = getCharset(contentType);
        StringBuilder builder = new StringBuilder();
        // Each key is repeated once per value, e.g. a to [1,2] and b to [null] become a=1&a=2&b,
        // and URLEncoder writes spaces as '+'.
        for (Map.Entry<String, List<String>> entry : form.entrySet()) {
            for (String value : entry.getValue()) {
                if (builder.length() > 0) {
                    builder.append('&');
                }
                builder.append(URLEncoder.encode(entry.getKey(), charset.name()));
                if (value != null) {
                    builder.append('=').append(URLEncoder.encode(value, charset.name()));
                }
            }
        }
        // Encoded to bytes first so that the exact Content-Length can be set before the body is
        // written.
        byte[] bytes = builder.toString().getBytes(charset.name());
        HttpHeaders headers = outputMessage.getHeaders();
        // A type given by the caller is kept as it is; otherwise the header names the charset
        // actually used for encoding.
        headers.setContentType(contentType != null ? contentType : new MediaType("application", "x-www-form-urlencoded", charset));
        headers.setContentLength(bytes.length);
        FileCopyUtils.copy(bytes, outputMessage.getBody());
    }

    protected void writeMultipart(MultiValueMap<String, Object> parts, HttpOutputMessage outputMessage) throws IOException {
        // The boundary goes into the Content-Type before getBody is first called, since output
        // messages commonly fix their headers at that point.
        byte[] boundary = generateMultipartBoundary();
        outputMessage.getHeaders().setContentType(new MediaType(MediaType.MULTIPART_FORM_DATA,
                java.util.Collections.singletonMap("boundary", new String(boundary, "US-ASCII"))));
        writeParts(outputMessage.getBody(), parts, boundary);
        // The closing delimiter ends the body; a map with no non-null values gets only this line.
        writeEnd(boundary, outputMessage.getBody());
    }

    protected void writeParts(OutputStream os, MultiValueMap<String, Object> parts, byte[] boundary) throws IOException {
        for (Map.Entry<String, List<Object>> entry : parts.entrySet()) {
            for (Object part : entry.getValue()) {
                // Null values are skipped entirely and produce no part.
                if (part != null) {
                    os.write('-');
                    os.write('-');
                    os.write(boundary);
                    writeNewLine(os);
                    // An HttpEntity contributes only its body; its own headers are not copied into
                    // the part.
                    writePart(entry.getKey(), part instanceof HttpEntity ? ((HttpEntity<?>) part).getBody() : part, os);
                    writeNewLine(os);
                }
            }
        }
    }

    /**
     * 字符串按UTF-8写；Resource和byte[]作为文件写出
     */
    private void writePart(String name, Object body, OutputStream os) throws IOException {
        // Headers must be set on the part before getBody, whose first call writes them; afterwards
        // getHeaders returns a read-only view and setting would throw.
        MultipartHttpOutputMessage message = buildMultipartHttpOutputMessage(os);
        if (body instanceof String) {
            // Text parts have a name but no filename and are always encoded as UTF-8, whatever
            // charset the form uses.
            message.getHeaders().setContentDispositionFormData(name, null);
            message.getHeaders().setContentType(new MediaType("text", "plain", UTF_8));
            message.getBody().write(((String) body).getBytes(UTF_8.name()));
        } else if (body instanceof Resource) {
            Resource resource = (Resource) body;
            // The filename comes from the Resource itself, e.g. a ByteArrayResourceWithFilename
            // gives the name set on it.
            message.getHeaders().setContentDispositionFormData(name, resource.getFilename());
            message.getHeaders().setContentType(MediaType.APPLICATION_OCTET_STREAM);
            InputStream in = resource.getInputStream();
            try {
                FileCopyUtils.copy(in, message.getBody());
            } finally {
                // Only the resource's own stream is closed here, even if copying fails; the
                // request stream stays open for later parts.
                in.close();
            }
        } else if (body instanceof byte[]) {
            // A raw byte array has no name of its own, so the field name doubles as the filename.
            message.getHeaders().setContentDispositionFormData(name, name);
            message.getHeaders().setContentType(MediaType.APPLICATION_OCTET_STREAM);
            message.getBody().write((byte[]) body);
        } else {
            // Any other type, e.g. an Integer, stops the write with this exception, possibly after
            // earlier parts have been written.
            throw new IllegalArgumentException("不能写入表单的类型：" + body.getClass());
        }
    }

    protected MultipartHttpOutputMessage buildMultipartHttpOutputMessage(OutputStream os) {
        return new MultipartHttpOutputMessage(os);
    }

    protected byte[] generateMultipartBoundary() {
        // The length is 30 to 40 bytes, since nextInt(11) gives 0 to 10 and 30 is added.
        byte[] boundary = new byte[random.nextInt(11) + 30];
        for (int i = 0; i < boundary.length; i++) {
            boundary[i] = BOUNDARY_CHARS[random.nextInt(BOUNDARY_CHARS.length)];
        }
        return boundary;
    }

    protected void writeEnd(byte[] boundary, OutputStream os) throws IOException {
        os.write('-');
        os.write('-');
        os.write(boundary);
        // The closing delimiter is the boundary with "--" before and after it, e.g. --abc--
        // followed by CRLF.
        os.write('-');
        os.write('-');
        writeNewLine(os);
    }

    protected static void writeNewLine(OutputStream os) throws IOException {
        os.write('\r');
        os.write('\n');
    }

    /**
     * multipart中的一个部分：先写头，再写内容
     */
    protected class MultipartHttpOutputMessage implements HttpOutputMessage {

        protected final OutputStream os;
        protected final HttpHeaders headers = new HttpHeaders();
        protected boolean headersWritten = false;

        public MultipartHttpOutputMessage(OutputStream os) {
            this.os = os;
        }

        @Override
        public HttpHeaders getHeaders() {
            // Once the headers are on the stream they are handed out read-only, so late changes
            // fail rather than being silently lost.
            return headersWritten ? HttpHeaders.readOnlyHttpHeaders(headers) : headers;
        }

        @Override
        public OutputStream getBody() throws IOException {
            writeHeaders();
            return os;
        }

        /**
         * Writes each header as "Name: value" plus CRLF in US-ASCII, one line per value, then the
         * blank line that separates headers from content; the flag makes later getBody calls skip
         * all of this.
         */
        protected void writeHeaders() throws IOException {
            if (!headersWritten) {
                for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                    for (String value : entry.getValue()) {
                        os.write((entry.getKey() + ": " + value).getBytes("US-ASCII"));
                        writeNewLine(os);
                    }
                }
                writeNewLine(os);
                headersWritten = true;
            }
        }
    }
}
