/*
 * Holds the outcome of a plugin call: the status as an ordinal of Status, a message type code, the
 * message text, and whether the callback stays open. JSON, number, boolean and byte messages are
 * encoded to text when built, while a string is kept raw and quoted only when getMessage is first
 * called. setMessage can swap a result's message, and clears the cached text so the new message is
 * encoded on the next read. A multipart result holds a list of child results instead of any
 * message text.
 */
package org.apache.cordova;

import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Cordova's plugin result, as the app's fork has it: the message of a kept callback's result can
 * be replaced (setMessage) before it is sent again.
 */
public class PluginResult {
    private final int status;
    private int messageType;
    private boolean keepCallback = false;
    private String strMessage;
    private String encodedMessage;
    private List<PluginResult> multipartMessages;

    public PluginResult(Status status) {
        // The default message is looked up by ordinal, so StatusMessages must list its texts in
        // the enum's order; for example Status.OK (ordinal 1) gives "OK".
        this(status, PluginResult.StatusMessages[status.ordinal()]);
    }

    public PluginResult(Status status, String message) {
        this.status = status.ordinal();
        // A null string gives MESSAGE_TYPE_NULL instead of a string type.
        setMessage(message);
    }

    public PluginResult(Status status, JSONArray message) {
        this.status = status.ordinal();
        this.messageType = MESSAGE_TYPE_JSON;
        // The array is encoded at once and strMessage stays null.
        encodedMessage = message.toString();
    }

    public PluginResult(Status status, JSONObject message) {
        this.status = status.ordinal();
        setMessage(message);
    }

    public PluginResult(Status status, int i) {
        this.status = status.ordinal();
        this.messageType = MESSAGE_TYPE_NUMBER;
        // The int becomes its decimal text, e.g. 42 becomes "42".
        this.encodedMessage = "" + i;
    }

    public PluginResult(Status status, float f) {
        this.status = status.ordinal();
        this.messageType = MESSAGE_TYPE_NUMBER;
        // Java's float-to-string conversion sets the text, e.g. 1.5f becomes "1.5".
        this.encodedMessage = "" + f;
    }

    public PluginResult(Status status, boolean b) {
        this.status = status.ordinal();
        this.messageType = MESSAGE_TYPE_BOOLEAN;
        this.encodedMessage = Boolean.toString(b);
    }

    public PluginResult(Status status, byte[] data) {
        this(status, data, false);
    }

    public PluginResult(Status status, byte[] data, boolean binaryString) {
        this.status = status.ordinal();
        this.messageType = binaryString ? MESSAGE_TYPE_BINARYSTRING : MESSAGE_TYPE_ARRAYBUFFER;
        // The bytes are Base64 text without line breaks, and the type code tells the receiver
        // whether to rebuild a binary string or an ArrayBuffer.
        this.encodedMessage = Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public PluginResult(Status status, List<PluginResult> multipartMessages) {
        this.status = status.ordinal();
        this.messageType = MESSAGE_TYPE_MULTIPART;
        // No message text is set here; the parts are read through getMultipartMessagesSize and
        // getMultipartMessage.
        this.multipartMessages = multipartMessages;
    }

    public void setMessage(String message) {
        this.messageType = message == null ? MESSAGE_TYPE_NULL : MESSAGE_TYPE_STRING;
        this.strMessage = message;
        // Dropping the cached text makes getMessage quote the new string instead of returning the
        // old message.
        this.encodedMessage = null;
    }

    public void setMessage(JSONObject message) {
        this.messageType = MESSAGE_TYPE_JSON;
        this.strMessage = null;
        // strMessage is cleared so getStrMessage returns null for a JSON message.
        this.encodedMessage = message.toString();
    }

    public void setKeepCallback(boolean b) {
        this.keepCallback = b;
    }

    public int getStatus() {
        return status;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getMessage() {
        // The JSON form is built only on the first call and then cached: the null type gives the
        // literal null, and a string such as a"b becomes "a\"b".
        if (encodedMessage == null) {
            encodedMessage = messageType == MESSAGE_TYPE_NULL ? "null" : JSONObject.quote(strMessage);
        }
        return encodedMessage;
    }

    public int getMultipartMessagesSize() {
        // Valid only for a result built from a list; otherwise multipartMessages is null.
        return multipartMessages.size();
    }

    public PluginResult getMultipartMessage(int index) {
        return multipartMessages.get(index);
    }

    public String getStrMessage() {
        return strMessage;
    }

    public boolean getKeepCallback() {
        return this.keepCallback;
    }

    /**
     * Each message type has its own number, and the text from getMessage is read according to it.
     */
    public static final int MESSAGE_TYPE_STRING = 1;
    public static final int MESSAGE_TYPE_JSON = 2;
    public static final int MESSAGE_TYPE_NUMBER = 3;
    public static final int MESSAGE_TYPE_BOOLEAN = 4;
    public static final int MESSAGE_TYPE_NULL = 5;
    public static final int MESSAGE_TYPE_ARRAYBUFFER = 6;
    public static final int MESSAGE_TYPE_BINARYSTRING = 7;
    public static final int MESSAGE_TYPE_MULTIPART = 8;

    /**
     * These entries line up with Status by position, so both must keep the same order and count.
     */
    public static String[] StatusMessages = new String[] {
            "No result",
            "OK",
            "Class not found",
            "Illegal access",
            "Instantiation error",
            "Malformed url",
            "IO error",
            "Invalid action",
            "JSON error",
            "Error"
    };

    /**
     * Only the ordinal is stored, so reordering these constants changes the status numbers that
     * are sent.
     */
    public enum Status {
        NO_RESULT,
        OK,
        CLASS_NOT_FOUND_EXCEPTION,
        ILLEGAL_ACCESS_EXCEPTION,
        INSTANTIATION_EXCEPTION,
        MALFORMED_URL_EXCEPTION,
        IO_EXCEPTION,
        INVALID_ACTION,
        JSON_EXCEPTION,
        ERROR
    }
}
