/*
 * Tests the app's JSON engine on Jackson, with one mapper set up per class. The tests read a
 * response envelope with nested data and extra fields, read an empty string as a null object, and
 * write an attachment and read it back.
 */
package com.elnora.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elnora.json.impl.JacksonImpl;
import com.elnora.sdk.o.so.core.AccessorySo;
import com.elnora.sdk.o.so.core.FileUploadAttachmentSo;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;

public class JsonEngineTest {

    /**
     * The mapper as the Application sets it up.
     */
    @BeforeClass
    public static void initJson() {
        ObjectMapper om = new ObjectMapper();
        // An empty string for an object field becomes null, which anEmptyStringIsReadAsNull relies
        // on.
        om.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
        // No time zone is set, so dates are read in the default zone, and the expected date is
        // parsed the same way.
        om.setDateFormat(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE));
        // JacksonImpl needs its mapper before JsonEngine takes its instance.
        JacksonImpl.init(om);
        JsonEngine.init(JacksonImpl.getInstance());
    }

    @Test
    public void readsTheEnvelopeWithTheAppsDateFormat() throws Exception {
        // The JSON carries "extra" and "unknown" beside the read fields, and the test expects them
        // not to stop parsing.
        FileUploadAttachmentSo so = JsonEngine.getInstance().fromJson("{\"code\":200,\"message\":\"ok\",\"extra\":1,"
                + "\"data\":{\"id\":7,\"fileName\":\"a.jpg\",\"createTime\":\"2026-12-01 08:30:00\",\"unknown\":true}}",
                FileUploadAttachmentSo.class);
        // Code 200 counts as success, while code 165 in the next test does not.
        assertTrue(so.isSuccess());
        AccessorySo data = so.getData();
        assertEquals(Long.valueOf(7), data.getId());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-12-01 08:30:00"), data.getCreateTime());
    }

    @Test
    public void anEmptyStringIsReadAsNull() {
        FileUploadAttachmentSo so = JsonEngine.getInstance().fromJson("{\"code\":165,\"message\":\"\",\"data\":\"\"}",
                FileUploadAttachmentSo.class);
        assertFalse(so.isSuccess());
        assertNull(so.getData());
    }

    @Test
    public void writesWhatItReads() {
        AccessorySo so = new AccessorySo();
        so.setFileName("b.png");
        so.setSize(12L);
        String json = JsonEngine.getInstance().toJson(so);
        assertEquals("b.png", JsonEngine.getInstance().fromJson(json, AccessorySo.class).getFileName());
        // isSuccess is derived on reading and is not expected as a written property.
        assertFalse(json.contains("success"));
    }
}
